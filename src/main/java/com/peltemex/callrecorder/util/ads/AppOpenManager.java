/*
 * Loads and shows Google Mobile Ads app open ads for a fixed set of build flavors while
 * isOppoPurchased is false. The constructor hooks into both per-activity callbacks and the process
 * lifecycle, and builds one load callback that stores the loaded ad and its load time. A process
 * ON_START runs onStart, which requests an ad for the current flavor. Each activity start records
 * the activity and, for MainActivity, calls showAdIfAvailable. Showing uses up the ad: dismissal
 * or a failed show clears it and calls loadAd for the next one, and an ad older than four hours
 * counts as unavailable.
 */
package com.peltemex.callrecorder.util.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.ui.activities.MainActivity;

import java.util.Date;

import flavor.AppFlavor;
import logging.Logger;
import app.core.AppPreferences;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Holds the last loaded ad until it is shown or fails to show; null means none is held, which
     * makes isAdAvailable return false.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Shared by every load call. It stays null unless the constructor's flavor check passes, and
     * each load branch below tests a flavor from that same list.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback = null;
    /**
     * The application serves as the context for each AppOpenAd.load call and as the registration
     * point for activity callbacks.
     */
    private final App app;
    /**
     * Set on activity create and start and cleared on any activity destroy; showAdIfAvailable
     * passes it to show().
     */
    private Activity currentActivity;

    /**
     * Request an ad
     * Keep track of whether an ad is currently loading or being shown.
     */
    private AdRequest adRequest;
    /**
     * Set by loadAd and cleared by either load outcome in loadCallback; the loads started by
     * onStart do not touch it.
     */
    private boolean isLoadingAd = false;
    /**
     * Set only once the ad reports it is on screen and cleared on dismissal, so showAdIfAvailable
     * refuses a second show while one is up.
     */
    private boolean isShowingAd = false;

    /**
     * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
     */
    private long loadTime = 0;

    /**
     * Constructor
     */
    public AppOpenManager(App myApplication) {
        this.app = myApplication;
        // Registers for the per-activity callbacks below, so currentActivity follows activities as
        // they are created, started and destroyed.
        this.app.registerActivityLifecycleCallbacks(this);
        // Observes the whole process rather than one activity, so onStart runs when the app as a
        // whole comes to the foreground, not on every activity switch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Preferences are initialized before isOppoPurchased is read in the flavor check just
        // below.
        AppPreferences.init(myApplication);

        // Because && binds tighter than ||, each line reads as "this flavor and not purchased".
        // The callback is built only for these seventeen flavors; otherwise loadCallback stays
        // null.
        if (App.getFlavor() == AppFlavor.SKYPE && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.MESSENGER && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.FULL && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.ZOOM && !AppPreferences.isOppoPurchased()||
                App.getFlavor() == AppFlavor.WHATSAPP && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.TELEGRAM && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.OPPO && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.REDMI && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.SIGNAL && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.VIVO && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.REALME && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.POCO && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.INFINIX && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.LEECO && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.ZTE && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.AMAZON_WHATSAPP && !AppPreferences.isOppoPurchased() ||
                App.getFlavor() == AppFlavor.AMAZON_FULL && !AppPreferences.isOppoPurchased()
        ) {
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd ad) {
                            Logger.tag("AppOpenManager").log("onAdLoaded: %s", ad);
                            // A new ad replaces whatever was held before.
                            appOpenAd = ad;
                            isLoadingAd = false;
                            // The epoch-millisecond timestamp feeds isLoadTimeFresh. It is reset
                            // on every successful load, including loads started by onStart.
                            loadTime = (new Date()).getTime();
                            // Sets a static flag on App for other code to read; nothing in this
                            // class clears it.
                            App.appOpenAdLoaded = true;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Logger.tag("AppOpenManager").log("onAdFailedToLoad: %s", loadAdError);
                            // Only the loading flag is cleared. appOpenAd keeps whatever it held
                            // and no retry is made here, so the next load comes from loadAd or
                            // onStart.
                            isLoadingAd = false;
                        }
                    };
        }
    }


    /**
     * Create a new ad request.
     */
    private AdRequest createAdRequest() {
        // Each load gets a new request built with default settings and no custom targeting.
        return new AdRequest.Builder().build();
    }

    /**
     * Check that the ad was loaded less than four hours ago.
     */
    private boolean isLoadTimeFresh() {

        // Elapsed milliseconds since the last successful load. While loadTime is still 0 this
        // equals the full epoch time and the check fails, though appOpenAd is also null then.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // Four hours is 4 × 3,600,000 = 14,400,000 ms. An ad loaded 3 h 59 min ago (14,340,000 ms)
        // is fresh; one loaded exactly 4 h ago is not, because the test is strict.
        return (dateDifference < (numMilliSecondsPerHour * 4));
    }


    /**
     * Load an app open ad for the current flavor.
     */

    public void loadAd() {

        // Do not load ad if there is an unused ad or one is already loading.
        if (isAdAvailable() || isLoadingAd) {
            return;
        }
        // Set before the load starts, so a call that arrives before the callback fires returns at
        // the guard above.
        isLoadingAd = true;
        // The request is also kept in the field; onStart overwrites it with its own.
        adRequest = createAdRequest();
        // Each branch passes the application, the flavor's ad unit, the request, portrait
        // orientation and the shared loadCallback. The result arrives asynchronously through that
        // callback. FULL shares a unit with AMAZON_FULL, and WHATSAPP shares one with
        // AMAZON_WHATSAPP.
        if (App.getFlavor() == AppFlavor.SKYPE && !AppPreferences.isOppoPurchased()) {
            AppOpenAd.load(
                    app,
                    "YOUR_SKYPE_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.MESSENGER && !AppPreferences.isOppoPurchased()) {
            //MESSANGER
            AppOpenAd.load(
                    app,
                    "YOUR_MESSENGER_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.FULL && !AppPreferences.isOppoPurchased() || App.getFlavor() == AppFlavor.AMAZON_FULL && !AppPreferences.isOppoPurchased()) {
            //FULL
            AppOpenAd.load(
                    app,
                    "YOUR_FULL_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.ZOOM && !AppPreferences.isOppoPurchased()) {
            //ZOOM
            AppOpenAd.load(
                    app,
                    "YOUR_ZOOM_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.WHATSAPP && !AppPreferences.isOppoPurchased() || App.getFlavor() == AppFlavor.AMAZON_WHATSAPP && !AppPreferences.isOppoPurchased()) {
            //WHATSAPP
            AppOpenAd.load(
                    app,
                    "YOUR_WHATSAPP_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.TELEGRAM && !AppPreferences.isOppoPurchased()) {
            //TELEGRAM
            AppOpenAd.load(
                    app,
                    "YOUR_TELEGRAM_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.OPPO && !AppPreferences.isOppoPurchased()) {
            //OPPO
            AppOpenAd.load(
                    app,
                    "YOUR_OPPO_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.REDMI && !AppPreferences.isOppoPurchased()) {
            //REDMI
            AppOpenAd.load(
                    app,
                    "YOUR_REDMI_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.SIGNAL && !AppPreferences.isOppoPurchased()) {
            AppOpenAd.load(
                    app,
                    "YOUR_SIGNAL_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.VIVO && !AppPreferences.isOppoPurchased()) {
            AppOpenAd.load(
                    app,
                    "YOUR_VIVO_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.REALME && !AppPreferences.isOppoPurchased()) {
            AppOpenAd.load(
                    app,
                    "YOUR_REALME_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.POCO && !AppPreferences.isOppoPurchased()) {
            AppOpenAd.load(
                    app,
                    "YOUR_POCO_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.INFINIX && !AppPreferences.isOppoPurchased()) {
            AppOpenAd.load(
                    app,
                    "YOUR_INFINIX_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.LEECO && !AppPreferences.isOppoPurchased()) {
            AppOpenAd.load(
                    app,
                    "YOUR_LEECO_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.ZTE && !AppPreferences.isOppoPurchased()) {
            // There is no final else. For any other flavor, or once isOppoPurchased is true, no
            // load starts and isLoadingAd stays true, so later loadAd calls return at the guard.
            AppOpenAd.load(
                    app,
                    "YOUR_ZTE_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // An ad counts only while it is held and was loaded within four hours. An expired ad stays
        // in appOpenAd but reports unavailable, so loadAd goes ahead and its result replaces it.
        return appOpenAd != null && isLoadTimeFresh();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Creation also records the activity, so currentActivity is set even before the start
        // callback.
        currentActivity = activity;
        Logger.tag("AppOpenManager").log("onActivityCreated: %s", activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Any activity's destruction clears the field, even if that activity is not the one
        // stored, so currentActivity can be null until the next create or start.
        currentActivity = null;
        Logger.tag("AppOpenManager").log("onActivityDestroyed: %s", activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Pause, resume, save-state and stop only log; they change no state.
        Logger.tag("AppOpenManager").log("onActivityPaused: %s", activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Logger.tag("AppOpenManager").log("onActivityResumed: %s", activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Logger.tag("AppOpenManager").log("onActivitySaveInstanceState: %s", activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Recorded before the show check, so show() receives the activity that has just started.
        currentActivity = activity;

        // Only the flavors listed here, each with isOppoPurchased false, can show an ad on an
        // activity start.
        if (
                 App.getFlavor() == AppFlavor.SKYPE && !AppPreferences.isOppoPurchased() ||
                    App.getFlavor() == AppFlavor.MESSENGER && !AppPreferences.isOppoPurchased() ||
                    App.getFlavor() == AppFlavor.FULL && !AppPreferences.isOppoPurchased() ||
                    App.getFlavor() == AppFlavor.ZOOM && !AppPreferences.isOppoPurchased() ||
                    App.getFlavor() == AppFlavor.WHATSAPP && !AppPreferences.isOppoPurchased() ||
                    App.getFlavor() == AppFlavor.TELEGRAM && !AppPreferences.isOppoPurchased() ||
                    App.getFlavor() == AppFlavor.OPPO && !AppPreferences.isOppoPurchased() ||
                    App.getFlavor() == AppFlavor.REDMI && !AppPreferences.isOppoPurchased() ||
                    App.getFlavor() == AppFlavor.SIGNAL && !AppPreferences.isOppoPurchased() ||
                    App.getFlavor() == AppFlavor.VIVO && !AppPreferences.isOppoPurchased()||
                    App.getFlavor() == AppFlavor.REALME && !AppPreferences.isOppoPurchased()||
                    App.getFlavor() == AppFlavor.POCO && !AppPreferences.isOppoPurchased()||
                    App.getFlavor() == AppFlavor.INFINIX && !AppPreferences.isOppoPurchased()||
                    App.getFlavor() == AppFlavor.LEECO && !AppPreferences.isOppoPurchased()||
                    App.getFlavor() == AppFlavor.ZTE && !AppPreferences.isOppoPurchased()||
                    App.getFlavor() == AppFlavor.AMAZON_WHATSAPP && !AppPreferences.isOppoPurchased()) {
                // Only starts of MainActivity lead to a show; starting any other activity records
                // it and logs without touching the ad.
                if (currentActivity instanceof MainActivity) {
                    // When no ad is ready, this call falls through to loadAd, so a MainActivity
                    // start also requests an ad.
                    showAdIfAvailable();
                }
        }
        Logger.tag("AppOpenManager").log("onActivityStarted: %s", activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Logger.tag("AppOpenManager").log("onActivityStopped: %s", activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Runs on process ON_START through the lifecycle adapter. It neither checks isAdAvailable
        // nor sets isLoadingAd, so it requests an ad even when one is held or a load is under way.
        // A successful result replaces appOpenAd and resets loadTime.
        adRequest = createAdRequest();
        // The mapping from flavor to ad unit matches loadAd branch for branch.
        if (App.getFlavor() == AppFlavor.SKYPE && !AppPreferences.isOppoPurchased()) {
            AppOpenAd.load(
                    app,
                    "YOUR_SKYPE_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.MESSENGER && !AppPreferences.isOppoPurchased()) {
            //Messenger
            AppOpenAd.load(
                    app,
                    "YOUR_MESSENGER_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.FULL && !AppPreferences.isOppoPurchased() || App.getFlavor() == AppFlavor.AMAZON_FULL && !AppPreferences.isOppoPurchased()) {
            //FULL
            AppOpenAd.load(
                    app,
                    "YOUR_FULL_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.ZOOM && !AppPreferences.isOppoPurchased()) {
            //ZOOM
            AppOpenAd.load(
                    app,
                    "YOUR_ZOOM_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.WHATSAPP && !AppPreferences.isOppoPurchased() || App.getFlavor() == AppFlavor.AMAZON_WHATSAPP && !AppPreferences.isOppoPurchased()) {
            //WHATSAPP
            AppOpenAd.load(
                    app,
                    "YOUR_WHATSAPP_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.TELEGRAM && !AppPreferences.isOppoPurchased()) {
            //TELEGRAM
            AppOpenAd.load(
                    app,
                    "YOUR_TELEGRAM_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.OPPO && !AppPreferences.isOppoPurchased()) {
            //OPPO
            AppOpenAd.load(
                    app,
                    "YOUR_OPPO_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.REDMI && !AppPreferences.isOppoPurchased()) {
            //REDMI
            AppOpenAd.load(
                    app,
                    "YOUR_REDMI_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.SIGNAL && !AppPreferences.isOppoPurchased()) {
            AppOpenAd.load(
                    app,
                    "YOUR_SIGNAL_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.VIVO && !AppPreferences.isOppoPurchased()) {
            AppOpenAd.load(
                    app,
                    "YOUR_VIVO_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.REALME && !AppPreferences.isOppoPurchased()) {
            AppOpenAd.load(
                    app,
                    "YOUR_REALME_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.POCO && !AppPreferences.isOppoPurchased()) {
            AppOpenAd.load(
                    app,
                    "YOUR_POCO_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.INFINIX && !AppPreferences.isOppoPurchased()) {
            AppOpenAd.load(
                    app,
                    "YOUR_INFINIX_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.LEECO && !AppPreferences.isOppoPurchased()) {
            AppOpenAd.load(
                    app,
                    "YOUR_LEECO_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } else if (App.getFlavor() == AppFlavor.ZTE && !AppPreferences.isOppoPurchased()) {
            // For any other flavor, or once isOppoPurchased is true, nothing is requested.
            AppOpenAd.load(
                    app,
                    "YOUR_ZTE_APP_OPEN_AD_UNIT_ID",
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        }
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            // Built anew for each show, so its events update this manager's fields for the ad
            // shown now.
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // Clearing isShowingAd before loadAd lets the next MainActivity start
                            // show the replacement ad.
                            isShowingAd = false;
                            // appOpenAd is null at this point, so loadAd's guard passes unless a
                            // load is still in progress.
                            loadAd();
                            Logger.tag("AppOpenManager").log("onAdDismissedFullScreenContent: ");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // The failed ad is dropped, as a dismissed one is, and a replacement
                            // loads; isShowingAd is left unchanged.
                            appOpenAd = null;
                            // With appOpenAd null, loadAd goes ahead unless isLoadingAd is still
                            // set.
                            loadAd();
                            Logger.tag("AppOpenManager").log("onAdFailedToShowFullScreenContent: %s", adError.getMessage());
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set when the SDK reports the ad on screen, not at the show() call
                            // below.
                            isShowingAd = true;
                            Logger.tag("AppOpenManager").log("onAdShowedFullScreenContent: ");
                        }
                    };
            // Attached before show() so that the showed, dismissed and failure events reach this
            // callback.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shows over the recorded activity; onActivityStarted sets currentActivity just before
            // it calls here.
            appOpenAd.show(currentActivity);
        } else {
            // Nothing was shown, either because an ad is already on screen or because no fresh ad
            // is held. loadAd then returns early if an ad is held or a load is running.
            loadAd();
        }
    }

}
