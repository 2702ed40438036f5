/*
 * Shows a list of videos whose data comes from a JSON asset named by the "filename" intent extra,
 * with a banner ad at the top. onCreate reads the extras, sets the title, starts loading native
 * ads, sets up the RecyclerView and then calls launchHomeScreen. That method reads the asset,
 * takes its "links" string, turns it into products through AppController.SetactDetail and hands
 * products and the native ads manager to NativeAdRecyclerAdapter. assetFileName, recyclerView and
 * mNativeAdsManager must be set before launchHomeScreen runs, which is why it comes last in
 * onCreate.
 */
package com.garreza.justbeauty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.garreza.justbeauty.Adapter.NativeAdRecyclerAdapter;
import com.garreza.justbeauty.App.AppController;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdsManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideosListActivity extends AppCompatActivity {
    String assetFileName;
    private RecyclerView recyclerView;
    List<Product> products;
    private String video_name;
    private AppController appController;
    private String update_alllinks_links_val;

    AdView bannerAd;


    private void bannerdisplay() {

        // Instantiate an AdView view
        bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.banneraplacementid), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);
        // Set an ad listener to get notified when an ad has been loaded.
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        bannerAd.setAdListener(listener);
        // Request an ad
        bannerAd.loadAd();

    }

    private void launchHomeScreen() {
        appController = AppController.getInstance();
        try {
            // A null from loadJSONFromAsset, bad JSON or a missing "links" key throws here and
            // lands in the catch below, leaving the empty list from onCreate and no adapter on the
            // list.
            String update_alllinks = loadJSONFromAsset();
            JSONObject obj = new JSONObject(update_alllinks);
            update_alllinks_links_val = obj.getString("links");
            products = appController.SetactDetail(update_alllinks_links_val);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(dividerItemDecoration);


            NativeAdRecyclerAdapter adapter = new NativeAdRecyclerAdapter(getApplicationContext(), products, mNativeAdsManager);
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {


        }
    }

    /**
     * Reads the asset into a buffer sized by available() and decodes it as UTF-8; any IOException
     * prints the trace and returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getAssets().open(assetFileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    private NativeAdsManager mNativeAdsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest);
        bannerdisplay();
        Intent intent = getIntent();
        assetFileName = intent.getStringExtra("filename");
        video_name = intent.getStringExtra("video_name");
        setTitle(video_name + "");
        // Starts as an empty list so products is never null even when launchHomeScreen fails
        // before replacing it.
        products = new ArrayList<>();
        recyclerView = findViewById(R.id.song_list);


        final String placementId = getResources().getString(R.string.YOUR_Native_PLACEMENT_ID);
        // The third argument asks the manager for up to 8 native ads; loading starts now, and the
        // same manager is later given to the adapter.
        mNativeAdsManager = new NativeAdsManager(getApplicationContext(), placementId, 8);
        mNativeAdsManager.loadAds();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getApplicationContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        launchHomeScreen();
    }

    /**
     * Only the banner is released here; it is also cleared so no later call uses the destroyed
     * view.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        super.onDestroy();
    }
}
