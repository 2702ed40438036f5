/*
 * Stand-in for the Audience Network SDK (served, but its classes fail the JVM verifier under
 * Robolectric): with no ad network here it fills nothing.
 */
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never loads: loadAd() reports a network error, so show() shows nothing. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null)
            listener.onError(this, AdError.NETWORK_ERROR);
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
