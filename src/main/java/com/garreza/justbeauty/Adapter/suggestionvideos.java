/*
 * Lists suggested videos for VideoPlayActivity. Each row binds a product's name, second text and
 * YouTube thumbnail, and a tap on the row or the thumbnail hands that product and its index to the
 * activity's setVideoplay. The click casts the adapter's context, so the adapter must be built
 * with the VideoPlayActivity itself as its context. The tap also writes the static
 * MainActivity.presentvideoposition but never touches the advalue interstitial counter.
 */
package com.garreza.justbeauty.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.justbeauty.MainActivity;
import com.garreza.justbeauty.Product;
import com.garreza.justbeauty.R;
import com.garreza.justbeauty.SharedPreferenceF;
import com.garreza.justbeauty.VideoPlayActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class suggestionvideos extends RecyclerView.Adapter<suggestionvideos.Myvieholder> {
    private Context context;
    List<Product> items;
    SharedPreferenceF preferences;
    private  String img_url;
    ArrayList<Integer> selectedIds;

    public suggestionvideos(Context context, List<Product> items) {
        this.context = context;
        this.items = items;

        preferences = new SharedPreferenceF();
        selectedIds = new ArrayList<>();


    }

    @Override
    public int getItemCount() {

        // One row per item, so position indexes items directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(final Myvieholder myvieholder,  final int position) {


            myvieholder.title.setText(items.get(position).getName());
            myvieholder.count.setText(items.get(position).getMovie_name());

            // getUrl supplies the video id segment of a YouTube thumbnail address.
            img_url = "http://img.youtube.com/vi/" + items.get(position).getUrl() + "/0.jpg";


            RequestOptions myOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.app_icon)
                    .error(R.mipmap.app_icon);
            // A half-resolution copy shows first, and the app icon covers both the loading and the
            // failed state.
            Glide.with(context)
                    .load(img_url)
                    .thumbnail(0.5f)

                    .apply(myOptions)
                    .into(myvieholder.thumbnail);




        myvieholder.video_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Stores the bind-time position in the shared static, then switches the player;
                // the cast throws ClassCastException if context is not a VideoPlayActivity.
                MainActivity.presentvideoposition=position;

                ((VideoPlayActivity)context).setVideoplay(items.get(position), position);


            }

        });
        // The thumbnail gets an identical handler, so tapping the image matches tapping the row.
        myvieholder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                MainActivity.presentvideoposition=position;
                ((VideoPlayActivity)context).setVideoplay(items.get(position), position);



            }

        });


    }

    @Override
    public Myvieholder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // With a null parent the root's XML layout_ attributes are not applied, and RecyclerView
        // supplies default layout params instead.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.suggestions_layout, null);
        return new Myvieholder(view);
    }

    public class Myvieholder extends RecyclerView.ViewHolder {

        public TextView title, count;
        public ImageView thumbnail;
        public LinearLayout video_layout;

        public Myvieholder(View view) {
            super(view);
            title = view.findViewById(R.id.song_title);
            count = view.findViewById(R.id.song_author);
            thumbnail = view.findViewById(R.id.song_cover);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            // Thumbnail fills a third of the screen width and a ninth of its height, recomputed
            // for each new holder.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, height / 9);
            thumbnail.setLayoutParams(params);
            video_layout = view.findViewById(R.id.video_layout);

        }

    }
}
