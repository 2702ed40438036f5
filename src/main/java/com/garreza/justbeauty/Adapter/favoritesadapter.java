/*
 * Binds a product list to video rows and opens VideoPlayActivity on a tap. whichactivity, fixed at
 * construction, changes only how the thumbnail loads: 1 loads the full image directly, while any
 * other value shows a half-size preview first. Taps on the row and on the thumbnail run the same
 * logic. That logic shares the static MainActivity.advalue counter and presentvideoposition with
 * NativeAdRecyclerAdapter: when the counter equals the adnumber resource, an interstitial is
 * requested and the counter is reset to 1; otherwise it is incremented.
 */
package com.garreza.justbeauty.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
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
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

public class favoritesadapter extends RecyclerView.Adapter<favoritesadapter.Myvieholder> {
    private Context context;
    List<Product> items;
    SharedPreferenceF preferences;
    private  String img_url;
    ArrayList<Integer> favoriteIds;
    /**
     * Chooses the image-loading branch in onBindViewHolder; 1 means no preview.
     */
    private int whichactivity;
    /**
     * Current interstitial, destroyed before each new request.
     */
    private InterstitialAd interstitialAd;

    public favoritesadapter(Context context, List<Product> items, int whichactivity) {
        this.context = context;
        this.items = items;
        this.whichactivity=whichactivity;

        preferences = new SharedPreferenceF();
        favoriteIds = new ArrayList<>();


    }
    /**
     * Each call destroys the previous interstitial and creates a new one that shows itself once
     * loaded. The player activity is started without waiting for it.
     */
    private void interstitialAddisplay()
    {
        if (interstitialAd != null)
            interstitialAd.destroy();
        interstitialAd = new  InterstitialAd(context, context.getResources().getString(R.string.intertitialaplacementid));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {


            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public int getItemCount() {

        // One row per item with no ad slots, so position indexes items directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(final Myvieholder myvieholder, final int position) {

        // Both branches set the same text and differ only in the Glide request.
        if (whichactivity==1)
        {

            myvieholder.title.setText(items.get(position).getName());
            myvieholder.count.setText(items.get(position).getMovie_name());

            // getUrl supplies the video id segment of a YouTube thumbnail address.
            img_url = "http://img.youtube.com/vi/" + items.get(position).getUrl() + "/0.jpg";


            // The app icon shows while the image loads and also stays in place if the load fails.
            RequestOptions myOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.app_icon)
                    .error(R.mipmap.app_icon);
            Glide.with(context)
                    .load(img_url)


                    .apply(myOptions)
                    .into(myvieholder.thumbnail);

        }else
        {
            myvieholder.title.setText(items.get(position).getName());
            myvieholder.count.setText(items.get(position).getMovie_name());

            img_url = "http://img.youtube.com/vi/" + items.get(position).getUrl() + "/0.jpg";


            RequestOptions myOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.app_icon)
                    .error(R.mipmap.app_icon);
            // thumbnail(0.5f) shows a half-resolution copy of the same image while the full one
            // loads.
            Glide.with(context)
                    .load(img_url)
                    .thumbnail(0.5f)

                    .apply(myOptions)
                    .into(myvieholder.thumbnail);

        }



        // The handler uses position as captured at bind time.
        myvieholder.video_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                MainActivity.presentvideoposition=position;
                // Counting from advalue 1, every adnumber-th tap requests an interstitial and
                // resets the counter. A non-numeric adnumber throws NumberFormatException, which
                // nothing here catches.
                if (MainActivity.advalue==Integer.parseInt(context.getString(R.string.adnumber)))
                {
                    // The ad loads asynchronously and shows over the player once ready; a load
                    // error shows nothing.
                    interstitialAddisplay();

                    Intent intent =new Intent(context, VideoPlayActivity.class);
                    // The cast needs items to be an ArrayList at runtime, or it throws
                    // ClassCastException.
                    intent.putParcelableArrayListExtra("products", (ArrayList<? extends Parcelable>) items);
                    intent.putExtra("position", position);
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(intent);

                    MainActivity.advalue=1;
                }
                else {

                    MainActivity.advalue++;
                    Intent intent =new Intent(context, VideoPlayActivity.class);
                    intent.putParcelableArrayListExtra("products", (ArrayList<? extends Parcelable>) items);
                    intent.putExtra("position", position);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(intent);
                }



            }

        });
        // The thumbnail gets an identical handler, so tapping the image does exactly what tapping
        // the row does.
        myvieholder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                MainActivity.presentvideoposition=position;
                if (MainActivity.advalue==Integer.parseInt(context.getString(R.string.adnumber)))
                {
                    interstitialAddisplay();

                    Intent intent =new Intent(context, VideoPlayActivity.class);
                    intent.putParcelableArrayListExtra("products", (ArrayList<? extends Parcelable>) items);
                    intent.putExtra("position", position);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(intent);

                    MainActivity.advalue=1;
                }
                else {

                    MainActivity.advalue++;
                    Intent intent =new Intent(context, VideoPlayActivity.class);
                    intent.putParcelableArrayListExtra("products", (ArrayList<? extends Parcelable>) items);
                    intent.putExtra("position", position);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(intent);
                }



            }

        });


    }

    @Override
    public Myvieholder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflating against the parent without attaching keeps the root's XML layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.song_list_layout, viewGroup, false);
        return new Myvieholder(view);
    }

    public class Myvieholder extends RecyclerView.ViewHolder {

        public TextView title, count;
        public ImageView thumbnail;
        public LinearLayout video_layout;

        public Myvieholder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            count = view.findViewById(R.id.count);
            thumbnail = view.findViewById(R.id.thumbnail);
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
