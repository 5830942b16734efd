/*
 * Sets up process-wide state when the application starts and exposes it through static getters
 * that read the single instance assigned in onCreate. onCreate sets up, in order, logging,
 * preferences, ads, remote config, device-name lookup, the Room database, the recording broadcast
 * receiver, the session id, analytics, the per-flavor detector list and device info. Static
 * getters such as getContext, getRecordingDao and getDeviceInfo dereference instance, so they
 * throw NullPointerException if called before it is set. Process lifecycle events keep
 * inBackground current, activity callbacks track a resumed MainActivity, and onTerminate
 * unregisters the receiver registered in onCreate.
 */
package com.peltemex.callrecorder;

import com.amplitude.api.Amplitude;
import app.context.AppContextHolder;
import androidx.multidex.MultiDexApplication;
import app.core.AppPreferences;
import app.core.CrashlyticsLogTree;
import app.core.PreferenceStore;
import app.recording.dao.RecordingDao;
import app.calls.detection.CallAppDetector;
import app.calls.detection.MessengerDetector;
import app.calls.detection.SignalDetector;
import app.calls.detection.SkypeDetector;
import app.calls.detection.TelegramDetector;
import app.calls.detection.WhatsAppDetector;
import app.calls.detection.ZoomDetector;
import com.jaredrummler.android.device.DeviceName;
import flavor.AppFlavor;
import host.ActivityAwareHost;
import logging.Logger;
import app.report.SessionUtil;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.Room;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.peltemex.callrecorder.recorder.AudioRecordController;
import com.peltemex.callrecorder.repository.RecordingRepository;
import com.peltemex.callrecorder.repository.db.AppDatabase;
import com.peltemex.callrecorder.repository.models.DeviceInfo;
import com.peltemex.callrecorder.ui.activities.MainActivity;
import com.peltemex.callrecorder.util.ads.AppOpenManager;
import com.peltemex.callrecorder.util.ads.FacebookAdsManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

/**
 * Application entry point, set up when the app or one of its services starts
 */
public class App extends MultiDexApplication implements ActivityAwareHost, LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Assigned partway through onCreate; every static getter that dereferences it throws
     * NullPointerException before then.
     */
    private static App instance;
    /**
     * Starts true and is flipped by the process-level ON_RESUME and ON_PAUSE handlers below, not
     * by individual activities.
     */
    public static boolean inBackground = true;
    /**
     * Bound to the main looper in onCreate; volatile so a thread other than the one that assigned
     * it sees the handler.
     */
    public static volatile Handler mainHandler;
    /**
     * Set once AppOpenManager has loaded an app-open ad.
     */
    public static boolean appOpenAdLoaded;
    private static boolean ready = false;
    /**
     * Captured once in onCreate and handed out by getAppResources.
     */
    private Resources res;
    /**
     * Null until loadDeviceInfo either finds a stored copy or the asynchronous device-name lookup
     * reaches saveDeviceInfo.
     */
    private DeviceInfo deviceInfo = null;
    /**
     * Holds MainActivity only between its resume and its stop; null at all other times.
     */
    private Activity currentActivity = null;
    /**
     * Configured in onCreate with a twelve-hour minimum fetch interval and in-app defaults.
     */
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Raw map from AppFlavor to a raw ArrayList of CallAppDetector; initHandlers clears it before
     * adding, so it holds at most one entry.
     */
    private static HashMap handlersByAppType = new HashMap();
    /**
     * Raw map from key to Boolean, filled only by setFlag and kept in memory for the life of the
     * process.
     */
    private static HashMap flagValues = new HashMap();
    /**
     * Set by initSessionId during onCreate and read through getSessionId.
     */
    private String sessionId;
    /**
     * Receiver for the two recording actions; registered in onCreate and passed to
     * unregisterReceiver in onTerminate.
     */
    private AudioRecordController recordController;
    /**
     * Built in onCreate; allowMainThreadQueries lets callers of getRecordingDao query from the UI
     * thread without Room rejecting it.
     */
    private AppDatabase database;
    /**
     * Created at the end of onCreate only when the purchase flag is false; otherwise it stays
     * null.
     */
    private AppOpenManager appOpenManager;
    /**
     * Created early in onCreate, before instance is assigned, and returned by getAdManager.
     */
    FacebookAdsManager adManager;

    public static boolean isReady() { return ready; }

    /**
     * Return true when user enabled NotificationListener Service
     *
     * @return boolean
     */
    public static boolean isNotificationListenerEnabled() {

        // getContext itself throws while instance is unset; this guard only catches a null
        // application context.
        if (getContext() == null)
            return false;

        // The secure setting lists each enabled listener as a flattened component name, with names
        // joined by ':'.
        final String flat = Settings.Secure.getString(getContext().getContentResolver(), "enabled_notification_listeners");

        if (!TextUtils.isEmpty(flat)) {
            // Example: a value of "pkg.a/.Svc:com.peltemex.callrecorder/.Listener" splits into two
            // names; the second has this app's package, so the method returns true. Any component
            // of this package matches, not one particular service.
            for (String name : flat.split(":")) {
                // Entries that fail to unflatten come back null and are skipped rather than ending
                // the scan.
                final ComponentName cn = ComponentName.unflattenFromString(name);
                if (cn != null) {
                    if (TextUtils.equals(getContext().getPackageName(), cn.getPackageName()))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Save firebase token to SharedPreferences
     *
     * @param task Task<InstanceIdResult>
     */
    private static void saveFirebaseToken(Task<InstanceIdResult> task) {
        // A failed task or a null result leaves any token saved earlier untouched.
        if (task.isSuccessful() && task.getResult() != null) {
            AppPreferences.putString("PREFS_FIREBASE_TOKEN", task.getResult().getToken());
        }
    }

    /**
     * Return true when is running in amazon build
     *
     * @return boolean
     */
    public static boolean isAmazonBuild() {
        // Always false while getFlavor returns OPPO.
        return getFlavor() == AppFlavor.AMAZON_FULL || getFlavor() == AppFlavor.AMAZON_WHATSAPP;
    }

    /**
     * Build device info from the device snapshot and store it
     */
    private void saveDeviceInfo(DeviceName.DeviceInfo deviceSnapshot, Exception exception) {

        // Combines the names reported by the device-name library with android.os.Build fields,
        // then persists the object and caches it on this instance.
        DeviceInfo deviceInfo = new DeviceInfo();

        deviceInfo.deviceId = PreferenceStore.getDeviceUuid(getContext());
        deviceInfo.name = deviceSnapshot.marketName;
        deviceInfo.model = deviceSnapshot.model;
        deviceInfo.codename = deviceSnapshot.codename;
        deviceInfo.manufacturer = deviceSnapshot.manufacturer;
        deviceInfo.deviceName = deviceSnapshot.getName();

        deviceInfo.buildVersion = Build.VERSION.SDK_INT;
        deviceInfo.buildCodeName = Build.VERSION.CODENAME;

        // The install time is stored in its decimal string form.
        deviceInfo.installedTime = String.valueOf(DeviceInfo.getInstallTime(getContext()));
        deviceInfo.deviceManufacturer = Build.MANUFACTURER;
        // Arrays.toString gives a bracketed, comma-separated list such as "[arm64-v8a,
        // armeabi-v7a]".
        deviceInfo.supportedAbis = Arrays.toString(Build.SUPPORTED_ABIS);
        deviceInfo.deviceModel = Build.MODEL;
        deviceInfo.deviceProduct = Build.PRODUCT;
        deviceInfo.deviceBrand = Build.BRAND;

        // Persisting before caching means a later launch finds the stored copy in loadDeviceInfo
        // and skips the lookup.
        PreferenceStore.getInstance(this).saveDeviceInfo(deviceInfo);
        setDeviceInfo(deviceInfo);

    }

    /**
     * The context argument is not used; the flag is kept only in AppPreferences.
     */
    public static void setRecordingEnabled(Context context, boolean enabled) {
        AppPreferences.setOppoRecordingEnabled(enabled);
    }

    public static boolean isRecordingEnabled() {
        return AppPreferences.isOppoRecordingEnabled();
    }

    /**
     * Return the recording DAO
     *
     * @return RecordingDao
     */
    public static RecordingDao getRecordingDao() {
        // Returns a DAO from the single database built in onCreate; throws NullPointerException
        // before onCreate has assigned instance.
        return instance.database.getRecordingDao();
    }

    /**
     * Return the lists of recordings that the screens observe
     *
     * @return RecordingRepository
     */
    public RecordingRepository getRepository() {
        // Builds a new repository on every call; nothing is cached here, so callers that need one
        // shared instance must keep it.
        return new RecordingRepository();
    }

    /**
     * Register the recording receiver
     */
    private void registerRecordingReceiver() {

        // Both actions are delivered to recordController, which decides how to handle each one.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.peltemex.callrecorder.oppo.START_RECORDING");
        intentFilter.addAction("com.peltemex.callrecorder.oppo.STOP_RECORDING");

        // API 33 and later require an export flag on runtime registration; not exported means only
        // this app and the system can deliver these broadcasts.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(recordController, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(recordController, intentFilter);
        }
    }

    /**
     * Return application resources object
     *
     * @return Resources
     */
    public static Resources getAppResources() {
        return instance.res;
    }

    /**
     * Store a boolean flag
     *
     * @param key String
     * @param value boolean
     */
    public static void setFlag(String key, boolean value) {
        // A later call with the same key overwrites the earlier value.
        flagValues.put(key, value);
    }

    /**
     * Take the session id from the session URL, or generate a random uuid when there is none
     */
    private void initSessionId() {
        URL sessionUrl = SessionUtil.getSessionUrl();
        // With no session URL the id is a random UUID, so it differs on every process start.
        if (sessionUrl == null) {
            sessionId = UUID.randomUUID().toString();
        } else {
            String urlStr = sessionUrl.toString();
            // Keeps the text after the last '/', so a URL ending in "/s/abc123" yields "abc123"
            // and a URL ending in '/' yields an empty id.
            sessionId = urlStr.substring(urlStr.lastIndexOf('/') + 1);
        }
    }

    /**
     * Return true, If battery optimization is ignored
     *
     * @return boolean
     */
    public static boolean isBatteryOptimizationIgnored() {

        final Context context = getContext();

        // Without a context the app reports that it is not exempt.
        if (context == null)
            return false;

        // isIgnoringBatteryOptimizations exists only from API 23; older releases have no such
        // optimizations, so the method reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A missing PowerManager service counts as not exempt.
            return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }

        return true;
    }

    /**
     * Init handlers for current app flavor
     */
    private void initHandlers() {

        AppFlavor type = getFlavor();

        // Clearing first keeps only the current flavor's list; each branch builds new detector
        // objects and stores them under its own flavor key.
        handlersByAppType.clear();
        ArrayList handlers = new ArrayList<>();

        // Single-app flavors get one detector, Signal included; every device-brand flavor, Amazon
        // full and the fallback get the same five, in the order WhatsApp, Skype, Zoom, Messenger,
        // Telegram.
        if (type.equals(AppFlavor.WHATSAPP)) {
            handlers.add(new WhatsAppDetector());
            handlersByAppType.put(AppFlavor.WHATSAPP, handlers);
        } else if (type.equals(AppFlavor.AMAZON_WHATSAPP)) {
            handlers.add(new WhatsAppDetector());
            handlersByAppType.put(AppFlavor.AMAZON_WHATSAPP, handlers);
        } else if (type.equals(AppFlavor.SKYPE)) {
            handlers.add(new SkypeDetector());
            handlersByAppType.put(AppFlavor.SKYPE, handlers);
        } else if (type.equals(AppFlavor.ZOOM)) {
            handlers.add(new ZoomDetector());
            handlersByAppType.put(AppFlavor.ZOOM, handlers);
        } else if (type.equals(AppFlavor.TELEGRAM)) {
            handlers.add(new TelegramDetector());
            handlersByAppType.put(AppFlavor.TELEGRAM, handlers);
        } else if (type.equals(AppFlavor.MESSENGER)) {
            handlers.add(new MessengerDetector());
            handlersByAppType.put(AppFlavor.MESSENGER, handlers);
        } else if (type.equals(AppFlavor.SIGNAL)) {
            handlers.add(new SignalDetector());
            handlersByAppType.put(AppFlavor.SIGNAL, handlers);
        } else if (type.equals(AppFlavor.REDMI)) {
            handlers.add(new WhatsAppDetector());
            handlers.add(new SkypeDetector());
            handlers.add(new ZoomDetector());
            handlers.add(new MessengerDetector());
            handlers.add(new TelegramDetector());
            handlersByAppType.put(AppFlavor.REDMI, handlers);
        } else if (type.equals(AppFlavor.OPPO)) {
            handlers.add(new WhatsAppDetector());
            handlers.add(new SkypeDetector());
            handlers.add(new ZoomDetector());
            handlers.add(new MessengerDetector());
            handlers.add(new TelegramDetector());
            handlersByAppType.put(AppFlavor.OPPO, handlers);
        } else if (type.equals(AppFlavor.VIVO)) {
            handlers.add(new WhatsAppDetector());
            handlers.add(new SkypeDetector());
            handlers.add(new ZoomDetector());
            handlers.add(new MessengerDetector());
            handlers.add(new TelegramDetector());
            handlersByAppType.put(AppFlavor.VIVO, handlers);
        } else if (type.equals(AppFlavor.REALME)) {
            handlers.add(new WhatsAppDetector());
            handlers.add(new SkypeDetector());
            handlers.add(new ZoomDetector());
            handlers.add(new MessengerDetector());
            handlers.add(new TelegramDetector());
            handlersByAppType.put(AppFlavor.REALME, handlers);
        } else if (type.equals(AppFlavor.POCO)) {
            handlers.add(new WhatsAppDetector());
            handlers.add(new SkypeDetector());
            handlers.add(new ZoomDetector());
            handlers.add(new MessengerDetector());
            handlers.add(new TelegramDetector());
            handlersByAppType.put(AppFlavor.POCO, handlers);
        } else if (type.equals(AppFlavor.INFINIX)) {
            handlers.add(new WhatsAppDetector());
            handlers.add(new SkypeDetector());
            handlers.add(new ZoomDetector());
            handlers.add(new MessengerDetector());
            handlers.add(new TelegramDetector());
            handlersByAppType.put(AppFlavor.INFINIX, handlers);
        } else if (type.equals(AppFlavor.LEECO)) {
            handlers.add(new WhatsAppDetector());
            handlers.add(new SkypeDetector());
            handlers.add(new ZoomDetector());
            handlers.add(new MessengerDetector());
            handlers.add(new TelegramDetector());
            handlersByAppType.put(AppFlavor.LEECO, handlers);
        } else if (type.equals(AppFlavor.ZTE)) {
            handlers.add(new WhatsAppDetector());
            handlers.add(new SkypeDetector());
            handlers.add(new ZoomDetector());
            handlers.add(new MessengerDetector());
            handlers.add(new TelegramDetector());
            handlersByAppType.put(AppFlavor.ZTE, handlers);
        } else if (type.equals(AppFlavor.AMAZON_FULL)) {
            handlers.add(new WhatsAppDetector());
            handlers.add(new SkypeDetector());
            handlers.add(new ZoomDetector());
            handlers.add(new MessengerDetector());
            handlers.add(new TelegramDetector());
            handlersByAppType.put(AppFlavor.AMAZON_FULL, handlers);
        } else {
            // Stored under FULL, so getHandlers finds this list only when getFlavor returns FULL.
            handlers.add(new WhatsAppDetector());
            handlers.add(new SkypeDetector());
            handlers.add(new ZoomDetector());
            handlers.add(new MessengerDetector());
            handlers.add(new TelegramDetector());
            handlersByAppType.put(AppFlavor.FULL, handlers);
        }
    }

    /**
     * Fetch firebase token
     */
    private void fetchFirebaseToken() {

        // The listener runs when the asynchronous instance-id task finishes; saveFirebaseToken
        // stores the token only on success.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> saveFirebaseToken(task));
    }

    /**
     * Return handlers for current app build flavor
     *
     * @return ArrayList
     */
    public static ArrayList<CallAppDetector> getHandlers() {
        // Returns null until initHandlers has stored an entry under the current flavor.
        return (ArrayList<CallAppDetector>) handlersByAppType.get(getFlavor());
    }

    /**
     * Return true when the flag was stored as true
     *
     * @param key String
     * @return boolean
     */
    public static boolean isFlagSet(String key) {
        // Keys never set read as false.
        if (flagValues.containsKey(key)) {
            // Only setFlag writes this map, and it stores Boolean values, so the cast and unboxing
            // hold.
            return (Boolean) flagValues.get(key);
        }
        return false;
    }

    /**
     * Current application instance
     *
     * @return Context object
     */
    public static App getInstance() {
        // Null until onCreate assigns it; callers running before that get null, not an exception.
        return instance;
    }

    /**
     * Return session id associated with current instance
     *
     * @return String
     */
    public static String getSessionId() {
        // Throws NullPointerException before onCreate; the id is fixed for the life of the
        // process.
        return instance.sessionId;
    }

    /**
     * Return global application context
     *
     * @return Context
     */
    public static Context getContext() {
        // Throws NullPointerException before instance is assigned in onCreate.
        return instance.getApplicationContext();
    }

    /**
     * Return launchActivity class object
     */
    @Override
    public Class getLaunchActivityClass() {
        // Returned to ActivityAwareHost callers as the activity to open when the app is launched.
        return MainActivity.class;
    }

    /**
     * Save current activity in a variable
     *
     * @param activity Activity
     */
    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    /**
     * Return current activity in a variable
     */
    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The created, started, paused, save-state and destroyed callbacks do nothing; only resume and
     * stop update the tracked activity.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * Track MainActivity as the current activity while it is resumed
     *
     * @param activity Activity
     */
    @Override
    public void onActivityResumed(Activity activity) {
        // Only MainActivity is tracked; other activities resuming leave the field as it is.
        if (activity instanceof MainActivity) {
            setCurrentActivity(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Cleared on stop, not on pause, so a MainActivity only partly covered by a dialog remains
        // current.
        if (activity instanceof MainActivity) {
            setCurrentActivity(null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Attach context
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Init when application created
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Planted first so every later step in onCreate can log through Logger.
        Logger.plant(new CrashlyticsLogTree());

        // Runs before anything below reads AppPreferences, including the purchase check at the end
        // of onCreate.
        AppPreferences.init(this);

        adManager = FacebookAdsManager.createInstance(this);

        // Registers for process-level events, which reach onMoveToForeground and
        // onMoveToBackground through App_LifecycleAdapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Remote config sync
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // 12 * 3600 = 43200 seconds, so fetched values are treated as fresh for twelve hours.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(12 * 3600).build());
        // Defaults apply until a fetch succeeds.
        remoteConfig.setDefaultsAsync(RemoteConfigDefaults.defaults);

        //Query device info
        DeviceName.init(this);

        AppContextHolder.getInstance().setContext(this);

        // The static getters depend on this assignment; the steps above run before it, so they
        // cannot use them.
        instance = this;
        res = getResources();

        // Must exist before registerRecordingReceiver, which hands this object to
        // registerReceiver.
        recordController = new AudioRecordController();

        // Handler that posts work to the main thread from anywhere in the app.
        mainHandler = new Handler(getApplicationContext().getMainLooper());

        // Init database
        database = Room.databaseBuilder(App.this, AppDatabase.class, "recording_database.db").addMigrations(AppDatabase.MIGRATION_1_2).allowMainThreadQueries().build();

        // Replace the VM policy with an empty one
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        //Register receiver
        registerRecordingReceiver();

        SessionUtil.init(this, "YOUR_API_KEY", false);

        // Runs after SessionUtil.init; initSessionId reads SessionUtil.getSessionUrl and falls
        // back to a random UUID when it is null.
        initSessionId();

        if (!TextUtils.isEmpty("")) {
            Amplitude.getInstance()
                    .initialize(instance, "");
            Amplitude.getInstance().setUserId(PreferenceStore.getDeviceUuid(this));
        }

        //Init Firebase
        FirebaseAnalytics.getInstance(getContext()).setUserId(PreferenceStore.getDeviceUuid(this));
        // Analytics uses the same stored device UUID as its user id.
        FirebaseAnalytics.getInstance(getContext()).setAnalyticsCollectionEnabled(true);

        //Register activity lifecycle callbacks
        registerActivityLifecycleCallbacks(this);

        //Fetch firebase token
        fetchFirebaseToken();

        //InitHandler
        initHandlers();

        //Load device info
        loadDeviceInfo();

        // The completion callback only logs the adapter status; nothing here waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Logger.tag("App").log("onInitializationComplete: %s", initializationStatus);
            }
        });

        // Purchased users get no app-open manager.
        if (!AppPreferences.isOppoPurchased())
            appOpenManager = new com.peltemex.callrecorder.util.ads.AppOpenManager(this);
    }

    /**
     * Uses the stored copy when one exists; otherwise the lookup completes asynchronously, and
     * getDeviceInfo returns null until saveDeviceInfo runs.
     */
    public void loadDeviceInfo() {

        DeviceInfo deviceInfo = PreferenceStore.getInstance(this).getDeviceInfo();

        if (deviceInfo == null) {

            // The lambda passes the snapshot and exception to saveDeviceInfo, which stores the
            // result for later launches.
            DeviceName.with(getContext())
                    .request((deviceSnapshot, exception) -> {
                        saveDeviceInfo(deviceSnapshot, exception);
                    });
        } else {

            setDeviceInfo(deviceInfo);
        }

    }

    /**
     * Return current build flavor type
     *
     * @return AppFlavor
     */
    public static AppFlavor getFlavor() {
        // initHandlers and getHandlers both key on this value, so the list built at startup is the
        // one getHandlers finds.
        return AppFlavor.OPPO;
    }

    public void setDeviceInfo(DeviceInfo info) {
        this.deviceInfo = info;
    }

    /**
     * ProcessLifecycleOwner delays its ON_PAUSE after the last activity pauses, so quick switches
     * between activities do not set inBackground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onMoveToBackground() {
        inBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onMoveToForeground() {
        inBackground = false;
    }

    /**
     * Return device info object
     *
     * @return DeviceInfo
     */
    public static DeviceInfo getDeviceInfo() {
        return instance.deviceInfo;
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, not on production
        // devices.
        unregisterReceiver(recordController);
        super.onTerminate();
    }

    /**
     * Return room database object
     *
     * @return AppDatabase
     */
    public static AppDatabase getDatabase() {
        // Throws NullPointerException before onCreate has assigned instance.
        return instance.database;
    }

    /**
     * Return admanager object for ads
     *
     * @return FacebookAdsManager
     */
    public static FacebookAdsManager getAdManager() {
        // Throws NullPointerException before onCreate; the manager itself is created early in
        // onCreate.
        return instance.adManager;
    }
}
