/*
 * Stand-in for the Audience Network SDK (served, but its classes fail the JVM verifier under
 * Robolectric): with no ad network here it fills nothing.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
