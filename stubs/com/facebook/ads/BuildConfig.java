// Stand-in for Facebook Audience Network's BuildConfig (audience-network-sdk is not served): the
// library's own build flag, false as in a released library.
package com.facebook.ads;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
