/*
 * Stand-in for the Audience Network SDK (served, but its classes fail the JVM verifier under
 * Robolectric): with no ad network here it fills nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
