/*
 * Stand-in for the Audience Network SDK (served, but its classes fail the JVM verifier under
 * Robolectric): with no ad network here it fills nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
