/*
 * Tests the player screen under Robolectric. open() starts it the way a list tap does, with the
 * whole product list and the chosen position. It then idles the main looper so work posted during
 * start-up runs before the assertions. ServicePlayer records the last video id asked for and the
 * state listener, so tests can end a video by hand and see what loads next. The tests read the
 * player view's text as the id it shows, and the heart's tag as grey or red for its saved state.
 */
package com.garreza.justbeauty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    /**
     * JUnit makes a new instance for each test, so this list holds only the three products setUp
     * adds.
     */
    private final ArrayList<Product> products = new ArrayList<>();

    /** Does the player service's part: keeps what it is asked to load and its listener. */
    private static class ServicePlayer implements YouTubePlayer {
        /**
         * Null until the activity loads a video on this player.
         */
        String loaded;
        /**
         * Set by the activity; calling onVideoEnded on it acts as the end of the current video.
         */
        PlayerStateChangeListener listener;

        @Override
        public void loadVideo(String videoId) {
            loaded = videoId;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            this.listener = listener;
        }
    }

    @Before
    public void setUp() {
        // The counter is static, so each test starts it from 1.
        MainActivity.advalue = 1;
        products.add(new Product("Hs1aB2cD3eF", "Five minute braids", "Quick Styles"));
        products.add(new Product("Gt4hJ5kL6mN", "Beach waves with a flat iron", "Curls"));
        products.add(new Product("Pq7rS8tU9vW", "Messy bun tutorial", "Quick Styles"));
    }

    /** Starts the player screen as a list tap does, and lets the player service answer. */
    private ActivityController<VideoPlayActivity> open(int position) {
        // Set the same way the list screen sets it on a tap.
        MainActivity.presentvideoposition = position;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putParcelableArrayListExtra("products", products)
                .putExtra("position", position);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playShowsAndLoadsTheChosenVideoWithTheWholeListSuggested() {
        VideoPlayActivity activity = open(1).get();
        assertEquals("Beach waves with a flat iron", text(activity, R.id.videoname));
        assertEquals("Curls", text(activity, R.id.moviename));
        assertEquals("Gt4hJ5kL6mN", text(activity, R.id.youtube_view));
        // All three products are offered as suggestions, the playing one included.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.song_list)).getAdapter().getItemCount());
        assertTrue(((LinearLayout) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void suggestionTapPlaysItInPlace() {
        VideoPlayActivity activity = open(0).get();
        // The video about to be tapped is saved first, so the heart must turn red when it plays.
        new SharedPreferenceF().addFavorite(activity, products.get(1));
        // From 3, a tap is expected to wrap the counter back to 1.
        MainActivity.advalue = 3;
        RecyclerView suggestions = activity.findViewById(R.id.song_list);
        suggestions.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Beach waves with a flat iron", text(activity, R.id.videoname));
        assertEquals("Gt4hJ5kL6mN", text(activity, R.id.youtube_view));
        assertEquals("red", activity.findViewById(R.id.favorite).getTag());
        assertEquals(1, MainActivity.advalue);
    }

    @Test
    public void suggestionTapBeforeThePlayerIsReadyOrOnARestoredPlayerPlaysIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putParcelableArrayListExtra("products", products);
        // Only create() runs and no position is passed; setVideoplay is expected to show the title
        // at once and the id only after the looper idles.
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).create().get();
        activity.setVideoplay(products.get(2), 2);
        assertEquals("Messy bun tutorial", text(activity, R.id.videoname));
        ShadowLooper.idleMainLooper();
        assertEquals("Pq7rS8tU9vW", text(activity, R.id.youtube_view));

        ServicePlayer restored = new ServicePlayer();
        // With a player reported as restored, the next choice is expected to load on that player.
        activity.onInitializationSuccess(activity.findViewById(R.id.youtube_view), restored, true);
        activity.setVideoplay(products.get(1), 1);
        assertEquals("Gt4hJ5kL6mN", restored.loaded);
    }

    @Test
    public void endedVideosPlayTheNextAndWrapToTheFirst() {
        VideoPlayActivity activity = open(1).get();
        ServicePlayer player = new ServicePlayer();
        activity.onInitializationSuccess(activity.findViewById(R.id.youtube_view), player, false);
        // Starting at index 1, each end loads the next: 2, then 0 after the last, then 1 again.
        String[] next = {"Pq7rS8tU9vW", "Hs1aB2cD3eF", "Gt4hJ5kL6mN"};
        for (String url : next) {
            player.listener.onVideoEnded();
            assertEquals(url, player.loaded);
        }
        // Three ends went round the list once, so the screen shows index 1 again.
        assertEquals("Beach waves with a flat iron", text(activity, R.id.videoname));
    }

    @Test
    public void playerFailuresShowTheRecoveryDialogOrAToast() {
        VideoPlayActivity activity = open(0).get();
        YouTubePlayerView view = activity.findViewById(R.id.youtube_view);
        // INTERNAL_ERROR is not user-recoverable, so a toast with the error's name is expected
        // rather than a dialog.
        activity.onInitializationFailure(view, YouTubeInitializationResult.INTERNAL_ERROR);
        assertEquals(activity.getString(R.string.player_error, "INTERNAL_ERROR"), ShadowToast.getTextOfLatestToast());

        // Switch on a player of the test's own, so that a new one from the view shows up.
        activity.onInitializationSuccess(view, new ServicePlayer(), false);
        activity.setVideoplay(products.get(2), 2);
        // SERVICE_MISSING is user-recoverable, so its dialog is expected; its button starts the
        // recovery for a result.
        activity.onInitializationFailure(view, YouTubeInitializationResult.SERVICE_MISSING);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult recovery = shadowOf(activity).getNextStartedActivityForResult();
        // An OK result is expected to reload the video chosen last, index 2.
        shadowOf(activity).receiveResult(recovery.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals("Pq7rS8tU9vW", view.getText().toString());
    }

    @Test
    public void backInLandscapeTurnsToPortraitAndStays() {
        ActivityController<VideoPlayActivity> controller = open(0);
        VideoPlayActivity activity = controller.get();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // The same instance means the turn reached the running activity instead of recreating it.
        assertTrue(activity == controller.get());

        // The first back in landscape only asks for portrait; the second finishes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void heartSavesAndRemovesTheVideoOnScreen() {
        SharedPreferenceF preferences = new SharedPreferenceF();
        VideoPlayActivity activity = open(1).get();
        // Null, since Robolectric starts each test with empty preferences and nothing was saved.
        assertNull(preferences.getFavorites(activity));
        ImageView heart = activity.findViewById(R.id.favorite);
        assertEquals("grey", heart.getTag());
        // A tap saves the video on screen and turns the heart red.
        heart.performClick();
        assertEquals("red", heart.getTag());
        assertEquals("Gt4hJ5kL6mN", preferences.getFavorites(activity).get(0).getUrl());

        // A new screen for the same video finds it saved, and its heart removes it by url.
        VideoPlayActivity again = open(1).get();
        ImageView secondHeart = again.findViewById(R.id.favorite);
        assertEquals("red", secondHeart.getTag());
        secondHeart.performClick();
        assertEquals("grey", secondHeart.getTag());
        // Removing the only favourite leaves an empty saved list, not null.
        assertTrue(preferences.getFavorites(again).isEmpty());
    }
}
