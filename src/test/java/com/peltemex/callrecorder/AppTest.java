/*
 * Runs the application end to end under Robolectric: a recording's round trip through the
 * database, the launcher flow from splash to main screen, the app-open ad while unpurchased and
 * once purchased, and device info saved at first start. The ProcessStart rule wraps each test. The
 * list of screens an ad was shown over and the paid flag are static, so they are reset before and
 * after every test. The private helpers prepare preferences, permissions and notification access
 * so that the splash moves straight on to the main screen.
 */
package com.peltemex.callrecorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.peltemex.callrecorder.repository.models.DeviceInfo;
import com.peltemex.callrecorder.ui.activities.MainActivity;
import com.peltemex.callrecorder.ui.activities.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import app.core.AppPreferences;
import app.core.PreferenceStore;
import billing.Billing;
import model.Recording;
import run.ProcessStart;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Rule
    public final ProcessStart processStart = new ProcessStart();

    @Before
    public void setUp() {
        AppOpenAd.shownOver.clear();
    }

    @After
    public void tearDown() {
        Billing.setPaid(false);
    }

    @Test
    public void databaseStoresAndReadsBackEveryColumn() {
        // Every column gets a value, so a column that fails to store or load changes the parcel
        // bytes compared below.
        Recording recording = new Recording("0_1700000000000");
        recording.setRecordingSource(3);
        recording.setDate(new Date(1700000000000L));
        recording.setContactId(7);
        recording.setUserName("Ann");
        recording.setCallIdentifier("+15551234");
        recording.setPhoneNumber("5551234");
        recording.setApplicationName("Phone");
        recording.setApplicationPackage("default");
        recording.setUri("file:///r.wav");
        recording.setAudioFormat("wav");
        recording.setIncoming(true);
        recording.setFavorite(true);
        recording.setNote("note");
        recording.setDuration(65000);
        recording.setAudioSizeInKb(1536);
        recording.setState(1);
        recording.setRecordingStartTime(1700000000000L);
        recording.setRecordingEndTime(1700000065000L);
        recording.setAudioSource("1");
        recording.setAudioMode("mono");
        recording.setAbsolutePath("/r.wav");

        // The DAO returns the new row id; setting it on the object gives both sides the same id
        // before they are compared.
        recording.setId(App.getRecordingDao().insertRecording(recording));
        assertTrue(recording.getId() > 0);
        // Comparing parcel bytes covers every field that writeToParcel writes, without checking
        // the getters one by one.
        assertArrayEquals(marshall(recording), marshall(App.getRecordingDao().getRecordingById(recording.getId())));
    }

    @Test
    public void splashOpensTheMainScreen() throws Exception {
        startTheLauncher();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appOpenAdShowsOverTheMainScreenWhileUnpurchased() throws Exception {
        ActivityController<MainActivity> main = openMainFromTheLauncher();
        assertEquals(List.of(main.get()), AppOpenAd.shownOver);
        // Returning from the background shows the ad a second time over the same activity
        // instance.
        ProcessStart.toBackgroundAndBack(main);
        assertEquals(List.of(main.get(), main.get()), AppOpenAd.shownOver);
    }

    @Test
    public void noAppOpenAdOncePurchased() throws Exception {
        ActivityController<MainActivity> main = openMainFromTheLauncher();
        Billing.setPaid(true);
        // Drawer item 9 is selected after the paid flag is set; the list is then expected to keep
        // only the first showing after a return from the background.
        main.get().onDrawerItemSelected(9);
        ProcessStart.toBackgroundAndBack(main);
        assertEquals(List.of(main.get()), AppOpenAd.shownOver);
    }

    @Test
    public void deviceInfoIsSavedOnTheFirstStartAndReadBackOnTheNext() {
        // Device info is not ready at once, so the main looper is advanced in 50 ms steps, up to
        // 100 times (5 seconds of virtual time), until it appears.
        for (int i = 0; i < 100 && App.getDeviceInfo() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        DeviceInfo saved = PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getDeviceInfo();
        assertNotNull(saved);
        App app = (App) RuntimeEnvironment.getApplication();
        // Clearing the in-memory value makes loadDeviceInfo read the stored copy, so matching ids
        // and install times show that a later start reuses the first start's values.
        app.setDeviceInfo(null);
        app.loadDeviceInfo();
        assertEquals(saved.deviceId, App.getDeviceInfo().deviceId);
        assertEquals(saved.installedTime, App.getDeviceInfo().installedTime);
    }

    /**
     * Starts the launcher on a start after the intro (its pages accepted, the permissions the app
     * asks for granted and notification access on) and lets the splash open the next screen.
     */
    private static ActivityController<SplashScreenActivity> startTheLauncher() throws Exception {
        // These flags are written before the splash is built, so the splash reads them when it
        // starts.
        for (String key : new String[]{"INTRO_ABOUT", "INTRO_PRIVACY_POLICY", "INTRO_AGREEMENT"}) {
            AppPreferences.putBoolean(key, false);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, read back through the package manager so
        // the list follows the manifest.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The secure setting takes package/class component names; this single entry marks the
        // app's notification listener as enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.peltemex.callrecorder.service.NotificationService");
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Lets two seconds of main-looper time pass, so pending splash work, including starting
        // the next screen, has run before callers look for the started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /** The main screen that the splash opens, started in the order Android starts it. */
    private static ActivityController<MainActivity> openMainFromTheLauncher() throws Exception {
        ActivityController<SplashScreenActivity> splash = startTheLauncher();
        // The intent the splash started is reused to build the main screen, so that screen gets
        // the same extras it would get on a device.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Pausing the splash before building the main screen, then stopping and destroying it
        // afterwards, follows the lifecycle order used when one activity replaces another.
        splash.pause();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        splash.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static byte[] marshall(Recording recording) {
        // Parcels come from a pool; this one is recycled only after marshall has copied its bytes
        // out.
        Parcel parcel = Parcel.obtain();
        recording.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }
}
