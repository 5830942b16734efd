// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads is not served): what
// MobileAds.initialize reports; it carries no adapters.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
