/*
 * Walks the first-run intro activity slide by slide through Robolectric. Each slide is the single
 * fragment in the support fragment manager; the helpers find the current slide and the Next button
 * by its text, and advance by clicking Next and draining the main looper. The splash helper
 * reports which screen the app opens next: the intro while an intro step is unfinished, the main
 * screen once all are done. Permission grants and notification-listener access are changed
 * directly in the shadow application and the secure settings, with the activity paused and resumed
 * around each change.
 */
package com.peltemex.callrecorder.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.core.AppPreferences;
import app.core.PermissionUtils;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void firstStartWalksEverySlideThenTheNextStartOpensTheMainScreen() {
        // On a fresh start the splash must open the intro.
        Intent first = splashNext();
        assertEquals(IntroActivity.class.getName(), first.getComponent().getClassName());
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class, first).setup();
        IntroActivity intro = controller.get();

        assertSlide(intro, IntroActivity.AboutSlide.class);
        next(intro);
        assertSlide(intro, IntroActivity.PrivacyPolicySlide.class);
        next(intro);
        IntroActivity.AgreementSlide agreement = assertSlide(intro, IntroActivity.AgreementSlide.class);
        // The agreement slide keeps Next disabled until its checkbox is ticked, and unticking it
        // disables Next again.
        assertFalse(nextButton(intro).isEnabled());
        agreement.binding.checkBox.setChecked(true);
        assertTrue(nextButton(intro).isEnabled());
        agreement.binding.checkBox.setChecked(false);
        assertFalse(nextButton(intro).isEnabled());
        agreement.binding.checkBox.setChecked(true);
        next(intro);

        IntroActivity.PermissionSlide permissions = assertSlide(intro, IntroActivity.PermissionSlide.class);
        permissions.binding.button.performClick();
        // The permission button must ask for exactly the permissions PermissionUtils reports as
        // missing, in the same order.
        String[] asked = shadowOf(intro).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(PermissionUtils.getMissingPermissions(intro).toArray(), asked);
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The result is delivered by hand with request code 444 and an all-zero array; zero is
        // PERMISSION_GRANTED, so every permission reads as granted. The grants were also applied
        // to the shadow application, so later permission checks agree with this result.
        intro.onRequestPermissionsResult(444, asked, new int[asked.length]);
        controller.resume();
        idle();

        assertSlide(intro, IntroActivity.NotificationAccessSlide.class);
        controller.pause();
        // Once notification access is enabled and the activity resumes, the intro must move on to
        // the battery slide.
        enableNotificationAccess();
        controller.resume();
        idle();

        IntroActivity.RuntimePermissionSlide battery = assertSlide(intro, IntroActivity.RuntimePermissionSlide.class);
        // Declining the dialog opened by the battery slide's primary button still ends the intro:
        // the activity finishes, starts the main screen, and from then on the splash goes straight
        // to the main screen.
        battery.binding.primaryButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(intro.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        assertEquals(MainActivity.class.getName(), splashNext().getComponent().getClassName());
    }

    @Test
    public void permissionSlideIsNotSkippedWhilePhoneAndContactsAreMissing() {
        // The first three steps are marked done and every permission except the phone and contacts
        // ones is granted, yet the splash must still open the intro on the permission slide.
        for (String key : new String[]{"INTRO_ABOUT", "INTRO_PRIVACY_POLICY", "INTRO_AGREEMENT"}) {
            AppPreferences.putBoolean(key, false);
        }
        enableNotificationAccess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS);

        Intent next = splashNext();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertSlide(Robolectric.buildActivity(IntroActivity.class, next).setup().get(), IntroActivity.PermissionSlide.class);
    }

    @Test
    public void deniedPermissionsKeepTheSlideAndOfferTheSettings() {
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity intro = controller.get();
        next(intro);
        next(intro);
        ((IntroActivity.AgreementSlide) slide(intro)).binding.checkBox.setChecked(true);
        next(intro);
        IntroActivity.PermissionSlide permissions = assertSlide(intro, IntroActivity.PermissionSlide.class);
        permissions.binding.button.performClick();
        String[] asked = shadowOf(intro).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        // -1 is PERMISSION_DENIED, so every requested permission comes back refused.
        Arrays.fill(denied, -1);
        intro.onRequestPermissionsResult(444, asked, denied);
        controller.pause().resume();
        idle();

        assertSlide(intro, IntroActivity.PermissionSlide.class);
        // After a denial the slide stays, Next stays disabled, the request button remains visible
        // and a dialog is shown; that dialog's negative button closes the intro.
        assertFalse(nextButton(intro).isEnabled());
        assertEquals(View.VISIBLE, permissions.binding.button.getVisibility());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(intro.isFinishing());
    }

    /** Starts the splash and returns the screen it opens. */
    private static Intent splashNext() {
        // The splash may post its launch with a delay, so two seconds of looper time run before
        // the started intent is read from the application shadow.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void enableNotificationAccess() {
        // The value is the package name, a slash and the notification service class, which is the
        // component-name form this setting holds.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                RuntimeEnvironment.getApplication().getPackageName() + "/com.peltemex.callrecorder.service.NotificationService");
    }

    private static Fragment slide(IntroActivity intro) {
        return intro.getSupportFragmentManager().getFragments().get(0);
    }

    private static <T extends Fragment> T assertSlide(IntroActivity intro, Class<T> type) {
        // Exactly one fragment must be attached; the cast throws ClassCastException if the slide
        // is of another type.
        assertEquals(1, intro.getSupportFragmentManager().getFragments().size());
        return type.cast(slide(intro));
    }

    private static View nextButton(IntroActivity intro) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window for views showing the text Next; get(0) throws if none is
        // found.
        intro.getWindow().getDecorView().findViewsWithText(found, "Next", View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static void next(IntroActivity intro) {
        // The button must be enabled before the click, so a slide that blocks progress fails here
        // instead of silently staying put.
        assertTrue(nextButton(intro).isEnabled());
        nextButton(intro).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
