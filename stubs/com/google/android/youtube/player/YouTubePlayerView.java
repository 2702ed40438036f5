/*
 * Stand-in for the YouTube Android Player API's player view, which no reachable registry serves.
 * There is no YouTube service here: initialize() always succeeds, later on the main thread as the
 * real service answers, with a player that shows the id of the video it was asked to load.
 * No key is checked.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    private class Player implements YouTubePlayer {

        @Override
        public void loadVideo(String videoId) {
            setText(videoId);
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            // Nothing plays here, so no video ever loads, starts or ends to be reported.
        }
    }
}
