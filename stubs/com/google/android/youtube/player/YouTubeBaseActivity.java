/*
 * Stand-in for the YouTube Android Player API, which no reachable registry serves (on a phone the
 * player is a service of the YouTube app): a plain Activity for the player screen to extend.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
