// Stand-in for Facebook Audience Network's AudienceNetworkAds (audience-network-sdk is not
// served): initialisation that succeeds at once, and the switch with which a test makes the next
// native ads load fail.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {

    /**
     * Set only by a test: the next NativeAdsManager.loadAds then reports onAdError (a "No Fill"
     * AdError, code 1001) instead of onAdsLoaded. The load that reads it sets it back to false.
     */
    public static boolean failNextLoad;

    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        String getMessage();
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        private InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            listener = initListener;
            return this;
        }

        /** Marks the SDK initialised and tells the listener so on the main thread. */
        public void initialize() {
            initialized = true;
            InitListener target = listener;
            if (target != null) {
                new Handler(Looper.getMainLooper()).post(
                        () -> target.onInitialized(() -> "Initialized (stand-in)"));
            }
        }
    }
}
