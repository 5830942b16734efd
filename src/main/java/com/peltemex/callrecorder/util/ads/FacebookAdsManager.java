/*
 * Creates one Audience Network native ads manager per screen, starts each one loading, and hands
 * them out by an integer screen key. The constructor builds the managers unless isOppoPurchased is
 * true. createInstance then starts SDK initialization if the SDK is not yet initialized, with this
 * object as the listener that logs the result.
 */
package com.peltemex.callrecorder.util.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.NativeAdsManager;
import com.peltemex.callrecorder.StringIds;

import java.util.HashMap;

import app.core.AppPreferences;

public class FacebookAdsManager implements AudienceNetworkAds.InitListener {

    private final Context context;
    /**
     * A raw map from an Integer screen key to a NativeAdsManager: 0 is home, 1 is detail, 2 is
     * menu. It stays empty when isOppoPurchased is true.
     */
    private HashMap adsManagers = new HashMap();

    private FacebookAdsManager(Context context) {
        this.context = context;
        if (!AppPreferences.isOppoPurchased()) {
            createAdsManagers();
        }
    }

    public static FacebookAdsManager createInstance(Context context) {

        // The constructor runs, and so the loads start, before the initialization below is
        // requested.
        FacebookAdsManager adsManager = new FacebookAdsManager(context);
        // Initialization is skipped when the SDK already reports itself initialized, so later
        // calls only build new managers.
        if (!AudienceNetworkAds.isInitialized(context)) {
            if (BuildConfig.DEBUG) {
                // DEBUG here is the Audience Network library's BuildConfig flag, as imported, not
                // the app's.
                AdSettings.turnOnSDKDebugger(context);
            }
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(adsManager)
                    .initialize();
        }

        return adsManager;
    }

    public NativeAdsManager getAdsManager(int screen) {
        // The int is boxed to Integer to match the keys put below; an unknown screen or an empty
        // map yields null.
        return (NativeAdsManager) adsManagers.get(screen);
    }

    public void createAdsManagers() {

        // The placement id comes from a string resource. The last argument is the number of ads
        // requested: 1 here and for detail, 5 for home.
        NativeAdsManager menuAdsManager = new NativeAdsManager(context, context.getResources().getString(StringIds.menuScreenPlacementId), 1);
        menuAdsManager.loadAds();
        menuAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override // com.facebook.ads.NativeAdsManager.Listener
            public void onAdError(AdError adError) {
                Log.e("FbAds", "menuScreenAds ads onError , " + adError.getErrorMessage());
            }

            @Override // com.facebook.ads.NativeAdsManager.Listener
            public void onAdsLoaded() {
                Log.e("FbAds", "menuScreenAds ads Loaded");
            }
        });
        this.adsManagers.put(2, menuAdsManager);

        NativeAdsManager detailAdsManager = new NativeAdsManager(this.context, this.context.getResources().getString(StringIds.detailScreenPlacementId), 1);
        detailAdsManager.loadAds();
        detailAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override // com.facebook.ads.NativeAdsManager.Listener
            public void onAdError(AdError adError) {
                Log.e("FbAds", "detailScreenAds ads onError , " + adError.getErrorMessage());
            }

            @Override // com.facebook.ads.NativeAdsManager.Listener
            public void onAdsLoaded() {
                Log.e("FbAds", "detailScreenAds ads Loaded");
            }
        });
        this.adsManagers.put(1, detailAdsManager);

        NativeAdsManager homeAdsManager = new NativeAdsManager(this.context, this.context.getResources().getString(StringIds.homeScreenPlacementId), 5);
        homeAdsManager.loadAds();
        homeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override // com.facebook.ads.NativeAdsManager.Listener
            public void onAdError(AdError adError) {
                Log.e("FbAds", "homeScreenAds ads onError , " + adError.getErrorMessage());
            }

            @Override // com.facebook.ads.NativeAdsManager.Listener
            public void onAdsLoaded() {
                Log.e("FbAds", "homeScreenAds ads Loaded");
            }
        });
        // Home takes key 0 with five ads. Calling this method again puts new managers over the old
        // ones under the same keys.
        this.adsManagers.put(0, homeAdsManager);
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        // Only logs the SDK's result message; nothing in this class waits for initialization.
        Log.d("FBAudienceNetwork", initResult.getMessage());
    }
}
