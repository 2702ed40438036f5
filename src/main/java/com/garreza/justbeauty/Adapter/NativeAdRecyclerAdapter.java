/*
 * Feeds a list that mixes native ads into product video rows: every eighth position, starting at
 * 0, is an ad slot, and the seven positions after it show consecutive products. getItemViewType
 * picks the slot kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder maps
 * the position back either to a product index or to a cached ad from the shared NativeAdsManager.
 * Tapping a product starts VideoPlayActivity with the whole list and the tapped index. Each tap
 * also steps the static MainActivity.advalue counter; when the counter equals the adnumber
 * resource, an interstitial is requested first and the counter returns to 1.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreza.justbeauty.MainActivity;
import com.garreza.justbeauty.Product;
import com.garreza.justbeauty.R;
import com.garreza.justbeauty.VideoPlayActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

public class NativeAdRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Period of the pattern: positions 0, 8, 16 and so on are ads, so each block of eight rows
     * holds one ad and seven products.
     */
    private static final int AD_DISPLAY_FREQUENCY = 8;
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    /**
     * Rows to show; the click handler also passes this list to the player, casting it to
     * ArrayList, so it has to be one at runtime.
     */
    private List<Product> products = null;
    private NativeAdsManager mNativeAdsManager;
    public Context mContext;
    /**
     * Ads already handed out, indexed by ad slot (position / 8), so rebinding a slot reuses its ad
     * instead of pulling a new one from the manager.
     */
    private List<NativeAd> mAdItems;
    /**
     * Scratch values rewritten on every bind or click; the click handler recomputes its own index
     * because index by then belongs to whichever row was bound last.
     */
    private int index,clickedIndex;
    private  String img_url;
    /**
     * Current interstitial, kept so the next request can destroy it first.
     */
    private InterstitialAd interstitialAd;
    public NativeAdRecyclerAdapter(Context context, List<Product> products, NativeAdsManager NativeAdsManager) {
        mNativeAdsManager = NativeAdsManager;
        this.products = products;
        mAdItems = new ArrayList<>();
        mContext = context;

    }
    /**
     * Each call destroys the previous interstitial, creates a new one and shows it from onAdLoaded.
     * The ad appears only after loading finishes, by which time the video activity has already
     * been started. A load error shows nothing.
     */
    private void interstitialAddisplay()
    {
        if (interstitialAd != null)
            interstitialAd.destroy();
        interstitialAd = new  InterstitialAd(mContext, mContext.getResources().getString(R.string.intertitialaplacementid));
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

    /**
     * Worked example: 10 products give (10 + 6) / 7 = 2 ads and 12 rows: ad at 0, products 0–6 at
     * 1–7, ad at 8, products 7–9 at 9–11. 0 products give 0 rows.
     */
    @Override
    public int getItemCount() {
        // One ad slot heads each run of seven products, bound or not.
        return products.size() + (products.size() + AD_DISPLAY_FREQUENCY - 2) / (AD_DISPLAY_FREQUENCY - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and every multiple of 8 are ads; all others are products.
        return (position % AD_DISPLAY_FREQUENCY == 0) ? AD_TYPE : POST_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == AD_TYPE) {
            NativeAd ad;
            // Slot number is position / 8; a slot already in the cache reuses its ad, otherwise
            // the manager's next ad is appended. A null ad is stored as well, so that slot stays
            // empty on later binds.
            if (mAdItems.size() > position / AD_DISPLAY_FREQUENCY) {
                ad = mAdItems.get(position / AD_DISPLAY_FREQUENCY);
            } else {
                ad = mNativeAdsManager.nextNativeAd();
                mAdItems.add(ad);
            }

            AdHolder adHolder = (AdHolder) holder;

            // Holders are recycled, so the old AdChoices view is removed and all ad layouts are
            // hidden until this bind knows an ad exists.
            adHolder.choicesContainer.removeAllViews();

            adHolder.adUnit.setVisibility(View.GONE);
            adHolder.firstLayout.setVisibility(View.GONE);
            adHolder.secondLayout.setVisibility(View.GONE);

            if (ad != null) {

                adHolder.adUnit.setVisibility(View.VISIBLE);
                adHolder.firstLayout.setVisibility(View.VISIBLE);
                adHolder.secondLayout.setVisibility(View.VISIBLE);
                adHolder.adTitle.setText(ad.getAdvertiserName());
                adHolder.adBody.setText(ad.getAdBodyText());
                adHolder.adSocialContext.setText(ad.getAdSocialContext());
                adHolder.sponsoredLabel.setText(ad.getSponsoredTranslation());
                adHolder.callToAction.setText(ad.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the ad layout doesn't
                // shift when there is no call to action.
                adHolder.callToAction.setVisibility(
                        ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                    AdChoicesView adChoicesView = new AdChoicesView(mContext, ad, true);
                    adHolder.choicesContainer.addView(adChoicesView, 0);




                // Only the icon, media and call-to-action button are registered as clickable, so
                // taps on the title or body text don't open the ad.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adHolder.adIcon);
                clickableViews.add(adHolder.adMedia);
                clickableViews.add(adHolder.callToAction);
                ad.registerViewForInteraction(
                        adHolder.itemView, adHolder.adMedia, adHolder.adIcon, clickableViews);
            }

        } else {
            Myvieholder myvieholder = (Myvieholder) holder;
            // Undo the ad offset by subtracting the ads before this block (position / 8) plus the
            // one heading it: position 1 gives product 0, position 7 gives 6, position 9 gives 9 -
            // 1 - 1 = 7.
            index = position - position/AD_DISPLAY_FREQUENCY - 1;

            myvieholder.title.setText(products.get(index).getName());
            myvieholder.count.setText(products.get(index).getMovie_name());

            // getUrl supplies the video id segment of a YouTube thumbnail address.
            img_url = "http://img.youtube.com/vi/" + products.get(index).getUrl() + "/0.jpg";


            // The app icon shows while the image loads and also stays in place if the load fails.
            RequestOptions myOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.app_icon)
                    .error(R.mipmap.app_icon);
            Glide.with(mContext)
                    .load(img_url)


                    .apply(myOptions)
                    .into(myvieholder.thumbnail);


            myvieholder.video_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the position captured when this row was bound, not the shared index
                    // field.
                    clickedIndex = position - position/AD_DISPLAY_FREQUENCY - 1;
                    try {



                        MainActivity.presentvideoposition=clickedIndex;
                        // adnumber is parsed on every tap, and a non-numeric value throws into the
                        // catch below. With adnumber 3, taps that find advalue at 1 or 2 only
                        // increment it; the tap that finds 3 requests an ad and resets it to 1.
                        if (MainActivity.advalue==Integer.parseInt(mContext.getString(R.string.adnumber)))
                        {
                            // Only starts loading the ad; the player activity starts right after,
                            // and the interstitial appears over it whenever loading ends.
                            interstitialAddisplay();

                            Intent intent =new Intent(mContext, VideoPlayActivity.class);
                            // The cast needs products to be an ArrayList at runtime; otherwise the
                            // ClassCastException lands in the catch below and no activity starts.
                            intent.putParcelableArrayListExtra("products", (ArrayList<? extends Parcelable>) products);
                            intent.putExtra("position", clickedIndex);
                            // NEW_TASK lets startActivity work when mContext is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            mContext.startActivity(intent);

                            MainActivity.advalue=1;
                        }
                        else {

                            MainActivity.advalue++;
                            Intent intent =new Intent(mContext, VideoPlayActivity.class);
                            intent.putParcelableArrayListExtra("products", (ArrayList<? extends Parcelable>) products);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("position", clickedIndex);
                            mContext.startActivity(intent);
                        }

                    }catch (Exception e)
                    {
                        // Any failure is printed and shown as a long toast holding the exception
                        // text.
                        e.printStackTrace();
                        Toast.makeText(mContext,"error  "+e,Toast.LENGTH_LONG).show();
                    }



                }

            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType, so ad slots get the native ad layout and every
        // other row gets the product layout.
        if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.native_ad_unit, viewGroup, false);
            return new AdHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.song_list_layout, viewGroup, false);
            return new Myvieholder(view);
        }
    }

    /**
     * Looks up the ad layout's views once per holder; it is static because it reads no adapter
     * state.
     */
    private static class AdHolder extends RecyclerView.ViewHolder {
        MediaView adMedia;
        TextView adTitle;
        TextView adBody;
        TextView adSocialContext;
        TextView sponsoredLabel;
        Button callToAction;
        AdIconView adIcon;
        LinearLayout choicesContainer;
        LinearLayout adUnit, firstLayout, secondLayout;

        AdHolder(View itemView) {
            super(itemView);
            adMedia = itemView.findViewById(R.id.native_ad_media);
            adTitle = itemView.findViewById(R.id.native_ad_title);
            adBody = itemView.findViewById(R.id.native_ad_body);
            adSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            sponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
            callToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            adIcon = itemView.findViewById(R.id.native_ad_icon);
            choicesContainer = itemView.findViewById(R.id.ad_choices_container);
            adUnit = itemView.findViewById(R.id.ad_unit);
            firstLayout = itemView.findViewById(R.id.layout1);
            secondLayout = itemView.findViewById(R.id.layout2);
        }
    }

    /**
     * This is an inner class because it reads mContext for the screen metrics.
     */
    public class Myvieholder extends RecyclerView.ViewHolder {

        public TextView title, count;
        public ImageView thumbnail;
        public LinearLayout video_layout;

        public Myvieholder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            count = view.findViewById(R.id.count);
            thumbnail = view.findViewById(R.id.thumbnail);
            video_layout = view.findViewById(R.id.video_layout);
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            // Thumbnail fills half the screen width and a sixth of its height, recomputed for each
            // new holder.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 2, height / 6);
            thumbnail.setLayoutParams(params);


        }

    }
}
