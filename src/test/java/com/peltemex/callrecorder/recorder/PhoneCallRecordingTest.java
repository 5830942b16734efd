/*
 * Drives the call-recording flow through simulated phone-state broadcasts from PhoneCalls. An
 * answered call must produce a WAV file and a finished database row, settings can suppress
 * recording, a floating bubble toggles the speakerphone, the after-call screen opens once, and
 * each boot starts the wake service. A fresh PhoneCalls per test grants microphone permission and
 * installs an audio source, which is cleared after each test so it does not carry over. The
 * samples are read off the test thread, so tests sleep in real time until all of them have been
 * consumed.
 */
package com.peltemex.callrecorder.recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.DrawableRes;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.service.RecorderWakeService;
import com.peltemex.callrecorder.ui.activities.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import app.core.AppPreferences;
import model.Recording;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallRecordingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PhoneCalls calls;

    @Before
    public void setUp() {
        calls = new PhoneCalls();
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void answeredCallIsRecordedToAWavFileAndAFinishedRow() throws Exception {
        // The number contains spaces, so the check below shows that the row keeps only the digits.
        ServiceController<AudioRecorderService> service = calls.answer("555 123 4567", true);
        // Waits until the recorder has read all 8000 sample bytes before ending the call; without
        // this wait the file could hold fewer bytes than the comparison below expects.
        while (calls.delivered < calls.samples.length) {
            Thread.sleep(10);
        }
        // The idle state is expected to stop the recorder service; the service is then destroyed
        // explicitly, because the shadow only records the stop request.
        calls.state(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertTrue(shadowOf(app).getNextStoppedService().getComponent().getClassName().endsWith("AudioRecorderService"));
        service.destroy();

        Recording recording = App.getRecordingDao().getRecordingByIdAndState(1, 1);
        assertEquals("5551234567", recording.getPhoneNumber());
        assertTrue(recording.isIncoming());
        assertEquals("wav", recording.getAudioFormat());
        // The stored duration must equal the span between the start time and the end time.
        assertEquals(recording.getRecordingEndTime() - recording.getRecordingStartTime(), recording.getDuration());
        byte[] file = Files.readAllBytes(new File(recording.getAbsolutePath()).toPath());
        // The size in KB uses integer division: 8044 bytes (a 44-byte header plus 8000 samples)
        // give 7.
        assertEquals(file.length / 1024, recording.getAudioSizeInKb());
        assertEquals("RIFF", new String(file, 0, 4));
        // Bytes 40 and 41 are the low half of the little-endian data-chunk size in the standard
        // WAV header, and 8000 fits in them.
        assertEquals(calls.samples.length, file[40] & 0xff | (file[41] & 0xff) << 8);
        // The data after the 44-byte header must be exactly the samples the source gave, with no
        // conversion.
        assertArrayEquals(calls.samples, Arrays.copyOfRange(file, 44, file.length));
    }

    @Test
    public void nothingIsRecordedWhilePhoneCallsOrRecordingAreOff() {
        AppPreferences.setPhoneCallEnabled(false);
        calls.state(TelephonyManager.EXTRA_STATE_OFFHOOK, "5551234567");
        // With phone calls turned off, an off-hook state starts no service at all.
        assertNull(shadowOf(app).getNextStartedService());
        calls.state(TelephonyManager.EXTRA_STATE_IDLE, null);

        AppPreferences.setPhoneCallEnabled(true);
        AppPreferences.setOppoRecordingEnabled(false);
        // With calls on but recording off, the service starts but stops itself at once, writing no
        // row and creating no recordings folder.
        ServiceController<AudioRecorderService> service = calls.answer("5551234567", true);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(App.getRecordingDao().getRecordingById(1));
        assertFalse(new File(app.getFilesDir(), "recordings").exists());
        calls.state(TelephonyManager.EXTRA_STATE_IDLE, null);
    }

    @Test
    public void bubbleShowsWhileRecordingAndItsClickTogglesTheSpeakerphone() throws Exception {
        // Overlay permission is granted so that the service can add the bubble window.
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<AudioRecorderService> service = calls.answer("5551234567", true);
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The bubble is taken to be the first view added to the window manager while the recorder
        // runs.
        View bubble = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().get(0);
        ImageView icon = bubble.findViewById(IdRes.bubbleIcon);
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

        bubble.performClick();
        assertEquals(DrawableRes.speakerOn, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The icon changes at once, but the speakerphone is not necessarily on when the click
        // returns, so it is polled up to 100 times at 10 ms intervals.
        for (int i = 0; i < 100 && !audioManager.isSpeakerphoneOn(); i++) {
            Thread.sleep(10);
        }
        assertTrue(audioManager.isSpeakerphoneOn());
        bubble.performClick();
        assertEquals(DrawableRes.speakerOff, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(audioManager.isSpeakerphoneOn());

        calls.state(TelephonyManager.EXTRA_STATE_IDLE, null);
        service.destroy();
        // Destroying the service must remove the bubble from the window manager.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().isEmpty());
    }

    @Test
    public void afterCallScreenOpensOnceWhileUnpurchasedAndNeverWhenPurchased() {
        // A phone-state broadcast with no state extra comes first; the idle state that follows is
        // expected to open the splash screen.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        calls.state(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second idle state opens nothing, so the screen opens only once.
        calls.state(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertNull(shadowOf(app).getNextStartedActivity());

        // CALLDRODO_LOADED is set back to false before the purchase flag, so the missing screen
        // below is due to the purchase and not to the earlier opening.
        AppPreferences.putBoolean("CALLDRODO_LOADED", false);
        AppPreferences.setOppoPurchased(true);
        calls.state(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void eachBootStartsTheWakeServiceInTheForegroundUntilItStopsItself() {
        // Two boots in one test check that the wake service starts on each boot, not only on the
        // first.
        for (int boot = 0; boot < 2; boot++) {
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            shadowOf(Looper.getMainLooper()).idle();
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(RecorderWakeService.class.getName(), start.getComponent().getClassName());
            // The service is built from the started intent and started by hand, because
            // Robolectric only records the start request.
            ServiceController<RecorderWakeService> service = Robolectric.buildService(RecorderWakeService.class, start).create().startCommand(0, 1);
            assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
            assertFalse(shadowOf(service.get()).isStoppedBySelf());
            // The service is still running after the start; five seconds of main-looper time must
            // be enough for it to stop itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
        }
    }
}
