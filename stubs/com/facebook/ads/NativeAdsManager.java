/*
 * Stand-in for the Audience Network SDK (served, but its classes fail the JVM verifier under
 * Robolectric): with no ad network here it fills nothing.
 */
package com.facebook.ads;

import android.content.Context;

/** Loads no native ads: nextNativeAd() always answers null. */
public class NativeAdsManager {

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void loadAds() {
    }

    public NativeAd nextNativeAd() {
        return null;
    }
}
