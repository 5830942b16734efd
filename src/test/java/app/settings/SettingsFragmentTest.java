/*
 * Drives the settings screen hosted in DetailActivity through its preferences. It covers rows that
 * start activities or show dialogs, the audio source that RecordingSession reads, the PIN lock and
 * fingerprint switches that go through EnterPinActivity, and the cloud backup switches. setUp
 * clears the static instance fields of SyncManager and PreferenceStore so each test gets objects
 * tied to its own application, then opens the screen. click() and answerPin() idle the main looper
 * afterward, so results sent back to the fragment are handled before the assertions. The
 * ProcessStart rule also provides toBackgroundAndBack for the PIN test.
 */
package app.settings;

import static com.quaritec.lockscreen.andrognito.pinlockview.PinLockViewTest.type;
import static com.peltemex.callrecorder.ui.activities.DetailActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.dropbox.core.android.AuthActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.R;
import com.peltemex.callrecorder.recorder.RecordingSession;
import com.peltemex.callrecorder.ui.activities.DetailActivity;
import com.quaritec.lockscreen.activity.EnterPinActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import app.core.PreferenceStore;
import app.settings2.PitchVolumeDialog;
import cloudsync.SyncManager;
import run.ProcessStart;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Rule
    public final ProcessStart processStart = new ProcessStart();

    private ActivityController<DetailActivity> controller;
    private DetailActivity activity;
    private SettingsFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Both keep the first test's application.
        for (Class<?> singleton : new Class<?>[]{SyncManager.class, PreferenceStore.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The "key_screen" extra chooses the screen DetailActivity shows, and the fragment is then
        // found in its container.
        controller = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("key_screen", "Settings")).setup();
        activity = controller.get();
        fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(IdRes.fragmentContainer);
    }

    @Test
    public void settingsScreenShowsItsRowsAndSummaries() {
        List<String> texts = texts(activity.getWindow().getDecorView());
        // texts() gathers the visible text under the decor view, and the list is printed if the
        // check fails. The trailing space in "Voice Recognition " must match the summary text
        // exactly.
        assertTrue(texts.toString(), texts.containsAll(List.of("Recording", "Audio source", "Voice Recognition ", "Pitch and volume", "PIN lock")));
        // Change PIN stays hidden until a PIN is set, and the storage location row is not shown on
        // this screen.
        assertFalse(texts.contains("Change PIN"));
        assertFalse(texts.contains("Storage location"));
    }

    @Test
    public void chosenAudioSourceIsTheOneTheNextRecordingUses() throws Exception {
        ListPreference source = fragment.findPreference("cr_audio_source");
        // callChangeListener runs the fragment's listener as if "mic" were chosen. It returns true
        // when the change is accepted, and the summary then shows the new source.
        assertTrue(source.callChangeListener("mic"));
        assertEquals("Mic ", source.getSummary().toString());

        // Recording needs this permission before the session can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordingSession session = new RecordingSession();
        session.start("source");
        session.stop();
        // The private field is read by reflection to see which MediaRecorder source the session
        // actually used.
        Field audioSource = RecordingSession.class.getDeclaredField("audioSource");
        audioSource.setAccessible(true);
        assertEquals(MediaRecorder.AudioSource.MIC, audioSource.getInt(session));
    }

    @Test
    public void rowsOpenWhatTheyName() {
        click("cr_feedback");
        // Each click starts one intent, and getNextStartedActivity takes them in the order they
        // were started.
        assertEquals("Feedback", shadowOf(activity).getNextStartedActivity().getStringExtra("key_screen"));
        click("cr_rate");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.callrecorder.oppo", shadowOf(activity).getNextStartedActivity().getDataString());
        click("cr_more_apps");
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", shadowOf(activity).getNextStartedActivity().getDataString());
        click("cr_audio_settings");
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PitchVolumeDialog);

        // Each pair is a row key and the tag of the WebView dialog it opens. The loaded HTML must
        // contain "Security" and must not still contain the "#APPLICATION" marker.
        for (String[] document : new String[][]{{"cr_privacy", "privacy_dialog"}, {"cr_terms", "terms_conditions"}}) {
            click(document[0]);
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(document[1]);
            WebView page = dialog.getView().findViewById(IdRes.webView);
            String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
            assertTrue(html.contains("Security"));
            assertFalse(html.contains("#APPLICATION"));
            // Closing each dialog before the next click means the tag lookup finds the newly
            // opened dialog.
            dialog.getView().findViewById(R.id.dialogClose).performClick();
            idle();
        }
    }

    @Test
    public void pinLockSetIsAskedOnReturnAndTurningItOffNeedsItAndDropsFingerprint() {
        SwitchPreferenceCompat lock = fragment.findPreference("cr_pin_lock");
        // Turning the lock on asks for a new PIN twice, so "1234" is typed two times in a row.
        click("cr_pin_lock");
        answerPin("1234" + "1234");
        assertTrue(lock.isChecked());
        assertTrue(fragment.findPreference("cr_change_password").isVisible());
        // With a PIN already set, the fingerprint switch turns on directly, with no prompt, unlike
        // in the next test.
        click("cr_finger_print_enabled");
        assertTrue(PreferenceStore.getInstance(activity).getBoolean("fingerprint", false));

        // Coming back from the background opens the PIN screen again with request code 12345, and
        // entering the correct PIN clears App.inBackground.
        ProcessStart.toBackgroundAndBack(controller);
        assertEquals(12345, answerPin("1234"));
        assertFalse(App.inBackground);

        click("cr_pin_lock");
        // A wrong PIN is cancelled by answerPin's back press, so the lock stays on.
        answerPin("0000");
        assertTrue(lock.isChecked());
        click("cr_pin_lock");
        answerPin("1234");
        assertFalse(lock.isChecked());
        assertFalse(fragment.findPreference("cr_change_password").isVisible());
        // Turning the lock off also clears fingerprint, both the switch and the stored flag. The
        // default of true makes the false result show a stored false.
        assertFalse(((SwitchPreferenceCompat) fragment.findPreference("cr_finger_print_enabled")).isChecked());
        assertFalse(PreferenceStore.getInstance(activity).getBoolean("fingerprint", true));
    }

    @Test
    public void fingerprintFirstSetsAPinAndChangingThePinNeedsTheOldOne() {
        // With no PIN yet, the fingerprint switch first shows an alert, and its positive button
        // leads on to setting a PIN.
        click("cr_finger_print_enabled");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        answerPin("1234" + "1234");
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference("cr_pin_lock")).isChecked());
        assertTrue(PreferenceStore.getInstance(activity).getBoolean("fingerprint", false));

        // Changing the PIN asks for the old one once and the new one twice; afterward the old PIN
        // no longer turns the lock off, but the new one does.
        click("cr_change_password");
        answerPin("1234");
        answerPin("5678" + "5678");
        click("cr_pin_lock");
        answerPin("1234");
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference("cr_pin_lock")).isChecked());
        click("cr_pin_lock");
        answerPin("5678");
        assertFalse(((SwitchPreferenceCompat) fragment.findPreference("cr_pin_lock")).isChecked());
    }

    @Test
    public void backupSwitchesSignInAndOutAndStayInStepAfterResume() {
        SwitchPreferenceCompat drive = fragment.findPreference("cr_backup_drive");
        SwitchPreferenceCompat dropbox = fragment.findPreference("cr_backup_dropbox");
        GoogleSignIn.accountToPick = "ann@example.com";
        click("cr_backup_drive");
        // Drive sign-in starts an activity for result, and returning its own intent with RESULT_OK
        // completes the sign-in.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, android.app.Activity.RESULT_OK, signIn.intent);
        idle();
        assertTrue(drive.isChecked());

        click("cr_backup_dropbox");
        // The Dropbox switch stays off until the auth result, set through AuthActivity.result, is
        // read during the pause and resume that follow.
        assertFalse(dropbox.isChecked());
        AuthActivity.result = new Intent()
                .putExtra(AuthActivity.EXTRA_ACCESS_TOKEN, "oauth2:")
                .putExtra(AuthActivity.EXTRA_ACCESS_SECRET, "dropbox-token")
                .putExtra(AuthActivity.EXTRA_UID, "1");
        controller.pause().resume();
        assertTrue(dropbox.isChecked());

        // A second click on Drive signs it out, and a later resume must not turn it back on or
        // affect Dropbox.
        click("cr_backup_drive");
        assertFalse(drive.isChecked());
        controller.pause().resume();
        assertFalse(drive.isChecked());
        assertTrue(dropbox.isChecked());
    }

    private void click(String key) {
        fragment.findPreference(key).performClick();
        idle();
    }

    /** Answers the PIN screen that was asked for last with the keys, and returns its request code. */
    private int answerPin(String keys) {
        // Takes the latest started-for-result request and opens EnterPinActivity with that same
        // intent, so the PIN screen runs in the mode the settings screen asked for.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<EnterPinActivity> pinScreen = Robolectric.buildActivity(EnterPinActivity.class, request.intent).setup();
        EnterPinActivity pin = pinScreen.get();
        type(pin, keys);
        // If the keys did not finish the screen, as with a wrong PIN, pressing back cancels it so
        // a result is still sent.
        if (!pin.isFinishing()) {
            pin.onBackPressed();
        }
        // Hands the PIN screen's result code and data to the settings activity under the original
        // request, then tears the PIN screen down.
        shadowOf(activity).receiveResult(request.intent, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        pinScreen.pause().stop().destroy();
        idle();
        return request.requestCode;
    }

    private static void idle() {
        // Advances the paused main looper clock by 300 ms so tasks posted with short delays also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
