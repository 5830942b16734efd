/*
 * Checks how the notification listener turns call notifications from other apps into recordings,
 * and how the main screen asks for notification access. A posted notification with a known package
 * and matching text starts the recorder service with that package name, and only removal of the
 * same notification, matched by package and id, stops it. Without listener access, the main screen
 * shows the access dialog until access is on in secure settings, and the dialog's continue and
 * negative buttons finish the activity.
 */
package com.peltemex.callrecorder.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.recorder.AudioRecorderService;
import com.peltemex.callrecorder.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import app.settings2.NotificationAccessDialog;
import model.Recording;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The listener is created but never bound; the tests call its callbacks directly.
     */
    private final NotificationService listener = Robolectric.buildService(NotificationService.class).create().get();

    @Test
    public void ongoingCallNotificationRecordsUntilItIsRemoved() {
        // Granted so that the recorder service started below can record.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StatusBarNotification call = notification("com.whatsapp", 7, "Ongoing voice call");
        listener.onNotificationPosted(call);
        shadowOf(Looper.getMainLooper()).idle();
        // The start intent carries the posting app's package under ARG_PACKAGE_NAME.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.whatsapp", start.getStringExtra("ARG_PACKAGE_NAME"));
        ServiceController<AudioRecorderService> service = Robolectric.buildService(AudioRecorderService.class, start).create().startCommand(0, 1);

        // Same package with a different id, then the same id with a different package: neither
        // matches, so no stop is requested.
        listener.onNotificationRemoved(notification("com.whatsapp", 8, "Other"));
        listener.onNotificationRemoved(notification("org.example.chat", 7, "Other"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStoppedService());
        // Removing the original notification matches both package and id, so the service is
        // stopped.
        listener.onNotificationRemoved(call);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(app).getNextStoppedService());
        service.destroy();

        Recording recording = App.getRecordingDao().getRecordingByIdAndState(1, 1);
        assertEquals("com.whatsapp", recording.getApplicationPackage());
        // The finished row keeps the package from the start intent and stores recording source 1.
        assertEquals(1, recording.getRecordingSource());
    }

    @Test
    public void unknownAppsAndOtherTextsRecordNothing() {
        // Matching text from an unlisted package records nothing, and neither does a listed
        // package with other text.
        listener.onNotificationPosted(notification("org.example.chat", 1, "Ongoing voice call"));
        listener.onNotificationPosted(notification("com.whatsapp", 2, "New message"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void mainScreenAsksForNotificationAccessUntilItIsOn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        String tag = NotificationAccessDialog.class.getSimpleName();
        // Without listener access, the main screen adds the dialog under the dialog class's simple
        // name.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(tag));

        // Enabling the listener uses the package/class component name format in the secure
        // setting.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationService.class.getName());
        // Pausing and resuming makes the screen check access again, which dismisses the dialog.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(tag));
    }

    @Test
    public void withoutAccessTheDialogsContinueOffersAnExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(NotificationAccessDialog.class.getSimpleName());
        // checkedPerformClick also checks that the continue button is shown and enabled before
        // clicking; the negative button of the alert that follows is then pressed.
        shadowOf((View) dialog.requireView().findViewById(IdRes.continue_button)).checkedPerformClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the negative choice has finished the activity.
        assertTrue(main.isFinishing());
    }

    private StatusBarNotification notification(String pack, int id, String text) {
        SpannableString styled = new SpannableString(text);
        // StyleSpan 1 is Typeface.BOLD, so the listener is given styled text and not a plain
        // string.
        styled.setSpan(new StyleSpan(1), 0, text.length(), 0);
        Notification notification = new Notification.Builder(app, "calls")
                .setContentTitle("Ann")
                .setContentText(styled)
                .build();
        // The package fills both package fields, with the given id, no tag and the current user;
        // removals are matched on package and id, as the first test shows.
        return new StatusBarNotification(pack, pack, id, null, 0, 0, notification, Process.myUserHandle(), null, 0);
    }
}
