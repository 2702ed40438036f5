/*
 * Stand-in for the Audience Network SDK (served, but its classes fail the JVM verifier under
 * Robolectric): with no ad network here it fills nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A banner that stays empty: loadAd() reports a network error to the listener. */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        // No ad fills it, so it takes no height in its container.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null)
            listener.onError(this, AdError.NETWORK_ERROR);
    }

    public void destroy() {
    }
}
