// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not served): the error of a
// failed load, which a test provokes with MobileAds.failNextLoad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
