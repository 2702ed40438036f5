/*
 * Plays one video from a list of Product items passed in the intent, showing its name, its movie
 * name and a favorite toggle above a list of all items built by the suggestionvideos adapter.
 * onCreate picks the starting item from the "position" extra and starts the YouTube player;
 * onInitializationSuccess loads videolink and, whenever a video ends, advances by calling
 * setVideoplay with the static MainActivity.presentvideoposition plus one, wrapping to index 0.
 * setVideoplay updates videolink, selectpos, the static position, the text views and the favorite
 * icon, and counts calls in MainActivity.advalue to show an interstitial every Nth call. The
 * favorite button keeps its state in its view tag and mirrors each change to SharedPreferenceF.
 */
package com.garreza.justbeauty;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreza.justbeauty.Adapter.suggestionvideos;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends YouTubeBaseActivity because a YouTubePlayerView has to be hosted by that activity type;
 * it also receives the player initialization callbacks itself.
 */
public class VideoPlayActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {
    /**
     * Request code passed to the recovery error dialog and matched in onActivityResult to retry
     * initialization.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    RecyclerView songListView;
    private String movie_name;
    private InterstitialAd interstitialAd;
    /**
     * Stays null until onInitializationSuccess runs, so setVideoplay checks it before loading a
     * video.
     */
    private YouTubePlayer player;
    ImageView favoriteButton;
    SharedPreferenceF preferenceStore;
    private String video_name;
    TextView videoNameView, movieNameView;
    private String videolink;
    ArrayList<Product> products;
    /**
     * Index in products of the video now shown; the favorite click listener reads it, so it
     * follows each setVideoplay call.
     */
    private int selectpos;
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


    /**
     * Returns true on the first stored favorite whose getUrl() equals the argument; a null
     * favorites list or no match gives false.
     */
    private boolean checkFavoriteItem(String name) {
        boolean check = false;
        List<Product> favorites = preferenceStore.getFavorites(VideoPlayActivity.this);
        if (favorites != null) {
            for (int i = 0; i < favorites.size(); i++) {
                if (favorites.get(i).getUrl().equals(name)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    /**
     * Each call destroys the previous interstitial and builds a new one in the field. The listener
     * shows it once it loads.
     */
    private void interstitialAddisplay() {

        // Releases the earlier interstitial before the field is overwritten, so only the newest
        // one is kept and later freed in onDestroy.
        if (interstitialAd != null)
            interstitialAd.destroy();
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.intertitialaplacementid));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            // Interstitial ad displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            // Interstitial dismissed callback

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
            // Interstitial ad is loaded and ready to be displayed
            // Show the ad
            interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {

            // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            // Ad impression logged callback

            }
        });

        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        youTubeView = findViewById(R.id.youtube_view);
        songListView = findViewById(R.id.song_list);
        videoNameView = findViewById(R.id.videoname);
        movieNameView = findViewById(R.id.moviename);
        favoriteButton = findViewById(R.id.favorite);
        preferenceStore = new SharedPreferenceF();
        bannerdisplay();
        // Reads the whole product list from the intent extras; a missing "position" extra falls
        // back to the first item.
        products = getIntent().getExtras().getParcelableArrayList("products");
        int position = getIntent().getIntExtra("position", 0);
        // Initialization reports back through onInitializationSuccess or onInitializationFailure
        // below, which read videolink set in the next lines.
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        selectpos = position;
        videolink = products.get(position).getUrl();
        movie_name = products.get(position).getMovie_name();
        video_name = products.get(position).getName();


        videoNameView.setText(video_name);
        movieNameView.setText(movie_name);


        // A span count of 1 lays the suggestions out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getApplicationContext(), 1);
        songListView.setLayoutManager(gridLayoutManager);
        songListView.setAdapter(new suggestionvideos(this, products));
        //check favoriteItem

        if (checkFavoriteItem(products.get(position).getUrl())) {
            // The tag, not the icon, is the state the click listener reads: "red" means the item
            // is a favorite, "grey" means it is not.
            favoriteButton.setImageResource(R.drawable.ic_favorite_white_24dp);
            favoriteButton.setTag("red");
        } else {
            favoriteButton.setImageResource(R.drawable.ic_favorite_border_white_24dp);
            favoriteButton.setTag("grey");
        }


        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "grey" tag adds the current product and flips to "red"; any other tag removes
                // it and flips to "grey". selectpos makes this act on the video now playing, not
                // the one from the intent.
                if (favoriteButton.getTag().toString().equalsIgnoreCase("grey")) {
                    preferenceStore.addFavorite(VideoPlayActivity.this, products.get(selectpos));
                    favoriteButton.setTag("red");
                    favoriteButton.setImageResource(R.drawable.ic_favorite_white_24dp);

                } else {
                    preferenceStore.removeFavorite(VideoPlayActivity.this, products.get(selectpos));
                    favoriteButton.setTag("grey");
                    favoriteButton.setImageResource(R.drawable.ic_favorite_border_white_24dp);
                }
            }
        });


    }

    /**
     * Returns the same view that onCreate initialized, so onActivityResult re-initializes it
     * rather than a new player.
     */
    protected YouTubePlayer.Provider getPlayerProvider() {
        return youTubeView;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        // A recoverable error shows the library's dialog with RECOVERY_REQUEST, whose result comes
        // back in onActivityResult; any other error shows a long toast built from the player_error
        // format and the result text.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String error = String.format(getString(R.string.player_error), result.toString());
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // On a restored player the first video and the end-of-video listener are not set up here.
        this.player = player;
        if (!wasRestored) {
            player.loadVideo(videolink);
            player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                @Override
                public void onLoading() {
                }

                @Override
                public void onLoaded(String s) {


                }

                @Override
                public void onAdStarted() {
                }

                @Override
                public void onVideoStarted() {
                }

                @Override
                public void onVideoEnded() {
                    try {
                        // The next index is MainActivity.presentvideoposition + 1, which
                        // setVideoplay moves on to the video it plays. Any exception thrown here,
                        // not only an index past the end of products, lands in the catch below.
                        setVideoplay(products.get(MainActivity.presentvideoposition + 1), MainActivity.presentvideoposition + 1);
                    } catch (Exception ignored) {
                        // Past the end of the list: start over from the first video
                        MainActivity.presentvideoposition = 0;
                        // With 5 products and presentvideoposition 4, get(5) throws, so playback
                        // restarts at index 0 and setVideoplay sets the position to 0 again.
                        setVideoplay(products.get(0), 0);
                    }
                }

                @Override
                public void onError(YouTubePlayer.ErrorReason errorReason) {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RECOVERY_REQUEST triggers a retry, whatever resultCode the dialog returned.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getPlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    /**
     * Tracks the current orientation so the back button can leave landscape before leaving the
     * activity.
     */
    private boolean landscape;

    @Override
    public void onConfigurationChanged(Configuration newconfig) {
        super.onConfigurationChanged(newconfig);
        // Orientations other than landscape and portrait leave the flag as it was.
        if (newconfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;

        } else if (newconfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back locks the screen to portrait and clears the flag instead of closing;
        // the next back closes the activity.
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            landscape = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStateNotSaved() {
        super.onStateNotSaved();

    }

    public void setVideoplay(Product product, int position) {

        // Shows an interstitial when the shared counter reaches the number parsed from the
        // adnumber resource. With adnumber "3" and advalue 1, calls move it 1→2→3 and the third
        // call shows the ad and resets it to 1, so one ad per three calls.
        if (MainActivity.advalue == Integer.parseInt(getString(R.string.adnumber))) {
            interstitialAddisplay();
            MainActivity.advalue = 1;
        } else {
            MainActivity.advalue = MainActivity.advalue + 1;
        }

        // These fields must change before the load below, because the favorite listener and a
        // later onInitializationSuccess both read them.
        videolink = product.getUrl();
        selectpos = position;
        // Written to the shared static so onVideoEnded continues from this video, including one
        // picked out of order.
        MainActivity.presentvideoposition = position;
        movie_name = product.getMovie_name();
        video_name = product.getName();
        videoNameView.setText(video_name);
        movieNameView.setText(movie_name);

        // Until a player is ready (after a failure, once a retry succeeds), onInitializationSuccess
        // loads videolink instead.
        if (player != null)
            player.loadVideo(videolink);

        //check favoriteItem
        if (checkFavoriteItem(product.getUrl())) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_white_24dp);
            favoriteButton.setTag("red");
        } else {
            favoriteButton.setImageResource(R.drawable.ic_favorite_border_white_24dp);
            favoriteButton.setTag("grey");
        }

    }


    /**
     * Frees both ad objects before the activity is torn down; the banner field is cleared as well.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
