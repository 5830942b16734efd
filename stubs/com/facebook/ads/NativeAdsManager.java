// Stand-in for Facebook Audience Network's NativeAdsManager (audience-network-sdk is not served):
// loadAds "loads" placeholder ads and tells the listener onAdsLoaded on the main thread, or
// onAdError when a test set AudienceNetworkAds.failNextLoad. The listener set after loadAds still
// hears the result, as with the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        boolean fail = AudienceNetworkAds.failNextLoad;
        AudienceNetworkAds.failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            Listener target = listener;
            if (target == null) {
                return;
            }
            if (fail) {
                target.onAdError(new AdError(1001, "No Fill"));
            } else {
                target.onAdsLoaded();
            }
        });
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
