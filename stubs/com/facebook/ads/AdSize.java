/*
 * Stand-in for the Audience Network SDK (served, but its classes fail the JVM verifier under
 * Robolectric): with no ad network here it fills nothing.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
