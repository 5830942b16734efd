// Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served): load events, each
// doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
