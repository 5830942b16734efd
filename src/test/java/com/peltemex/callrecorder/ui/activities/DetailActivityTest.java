/*
 * Drives the detail activity through Robolectric. Each feedback test opens the Feedback screen,
 * fills the three text fields and the type spinner, and presses save. It then checks the toast,
 * whether the activity finished, and which JSON bodies reached a local server that is started
 * before each test and stopped after it. Another test checks that the pin screen is started when
 * the detail screen comes back from the background with the pin-lock preference on, and is not
 * started again after a successful entry. The static texts helper is also used by other tests to
 * search a view tree for labels.
 */
package com.peltemex.callrecorder.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.IdRes;
import com.quaritec.lockscreen.activity.EnterPinActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.PreferenceStore;
import report.ReportSender;
import run.ProcessStart;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Rule
    public final ProcessStart processStart = new ProcessStart();

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The server's URL, whatever port it gets, is written to the system property under the
        // report sender's setting key, so the feedback requests in these tests land here.
        server = new LocalServer(0);
        System.setProperty(ReportSender.URL_SETTING, server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void feedbackIsSentWithAndWithoutEmail() throws Exception {
        // Type 1 with an email makes the screen finish at once and show the toast; the second send
        // uses type 2 and an empty email.
        assertTrue(sendFeedback("ann@example.com", "Crash", "It stopped", 1).isFinishing());
        assertEquals("Feedback sent", ShadowToast.getTextOfLatestToast());
        sendFeedback("", "Idea", "Add colours", 2);
        // Requests may arrive after the click returns, so this polls up to 300 times at 10 ms,
        // about three seconds, until both are recorded.
        for (int i = 0; i < 300 && server.requests().size() < 2; i++) {
            Thread.sleep(10);
        }
        List<JSONObject> bodies = new ArrayList<>();
        for (LocalServer.Request request : server.requests()) {
            bodies.add(new JSONObject(request.body));
        }
        // The two requests can arrive in either order, so they are sorted by title; "Bug : Crash"
        // sorts before "Suggestion : Idea", which fixes index 0 and index 1.
        bodies.sort((a, b) -> a.optString("title").compareTo(b.optString("title")));
        assertEquals("Bug : Crash", bodies.get(0).getString("title"));
        // With an email, the body starts with the app version lines and ends with the message, a
        // blank line and the email; without an email the body is the bare message.
        assertTrue(bodies.get(0).getString("body").endsWith("It stopped\n\nann@example.com"));
        assertTrue(bodies.get(0).getString("body").startsWith("App version: 1.0\nApp version code: 1\n"));
        assertEquals("Suggestion : Idea", bodies.get(1).getString("title"));
        assertEquals("Add colours", bodies.get(1).getString("body"));
    }

    @Test
    public void feedbackFormStopsAtTheFirstMissingField() {
        // Each call leaves out one thing: an empty body, an empty subject, a malformed email
        // (which sets an error on the email field), then spinner position 0, which gives a toast
        // asking for a type. None of these may reach the server.
        assertFalse(sendFeedback("", "Subject", "", 1).isFinishing());
        assertFalse(sendFeedback("", "", "Body", 1).isFinishing());
        Activity badEmail = sendFeedback("ann@", "Subject", "Body", 1);
        assertNotNull(((EditText) badEmail.findViewById(IdRes.firstField)).getError());
        assertFalse(sendFeedback("", "Subject", "Body", 0).isFinishing());
        assertEquals("Select feedback type", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void pinIsAskedWhenTheAppComesBackWithThePinLockOn() {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean("cr_pin_lock", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause();
        // The main activity is paused before the detail screen is set up and stopped only
        // afterwards, so the app never counts as backgrounded and no pin screen is expected yet.
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("key_screen", "Feedback")).setup();
        main.stop();
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());

        // After the helper sends the screen to the background and back, the pin screen must be the
        // next activity started for a result.
        ProcessStart.toBackgroundAndBack(controller);
        Intent pin = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(EnterPinActivity.class.getName(), pin.getComponent().getClassName());
        // A cancelled pin result leaves the lock on, so the next resume asks again; only after
        // RESULT_OK does a resume start nothing.
        shadowOf(controller.get()).receiveResult(pin, Activity.RESULT_CANCELED, null);
        controller.pause().resume();
        pin = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        shadowOf(controller.get()).receiveResult(pin, Activity.RESULT_OK, null);
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    @Test
    public void unknownOrMissingScreenCloses() {
        // An unknown screen name and a missing screen extra must both make the activity finish
        // during setup.
        assertTrue(open("Unknown").isFinishing());
        assertTrue(Robolectric.buildActivity(DetailActivity.class).setup().get().isFinishing());
    }

    /**
     * The one-second idle lets work that setup posted with a delay run before the caller inspects
     * the screen.
     */
    private static Activity open(String screen) {
        Intent intent = new Intent().putExtra("key_screen", screen);
        Activity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * The spinner position selects the feedback type, and position 0 counts as no type chosen. The
     * activity is returned whether or not it finished, so callers check isFinishing themselves.
     */
    private static Activity sendFeedback(String email, String subject, String body, int type) {
        Activity activity = open("Feedback");
        ((EditText) activity.findViewById(IdRes.firstField)).setText(email);
        ((EditText) activity.findViewById(IdRes.secondField)).setText(subject);
        ((EditText) activity.findViewById(IdRes.thirdField)).setText(body);
        ((Spinner) activity.findViewById(IdRes.categorySpinner)).setSelection(type);
        activity.findViewById(IdRes.saveButton).performClick();
        return activity;
    }

    /** The texts of the view and of every view under it. */
    public static List<String> texts(View view) {
        // The search is depth first, so texts come out in child order. Buttons are TextViews and
        // are included. A plain View that is neither contributes nothing, and an empty group gives
        // an empty list.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
