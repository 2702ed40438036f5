/*
 * Stand-in for the Audience Network SDK (served, but its classes fail the JVM verifier under
 * Robolectric): with no ad network here it fills nothing.
 */
package com.facebook.ads;

import android.view.View;

import java.util.List;

/** Never made here, as NativeAdsManager fills no ad; its members are those the app calls. */
public interface NativeAd extends Ad {
    String getAdvertiserName();

    String getAdBodyText();

    String getAdSocialContext();

    String getSponsoredTranslation();

    String getAdCallToAction();

    boolean hasCallToAction();

    void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews);
}
