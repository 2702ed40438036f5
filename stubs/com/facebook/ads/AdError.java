/*
 * Stand-in for the Audience Network SDK (served, but its classes fail the JVM verifier under
 * Robolectric): with no ad network here it fills nothing.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NETWORK_ERROR = new AdError("Network Error");

    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
