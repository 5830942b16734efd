// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served): initialisation
// that reports at once, and the switch with which a test makes the next ad load fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * Set only by a test: the next AppOpenAd.load or AdLoader.loadAd then reports
     * onAdFailedToLoad with a "no fill" LoadAdError (code 3) instead of a placeholder ad. The load
     * that reads it sets it back to false.
     */
    public static boolean failNextLoad;

    private MobileAds() {
    }

    /** Calls the listener back on the main thread; there is nothing to set up. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
            @Override
            public String toString() {
                return "InitializationStatus{stand-in, no adapters}";
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
