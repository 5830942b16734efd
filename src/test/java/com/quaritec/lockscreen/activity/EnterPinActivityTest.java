/*
 * Checks the pin entry activity in its set, verify and change modes, which are chosen by the two
 * flags passed to EnterPinActivity.getIntent. Each start asserts the first title shown, keys are
 * typed through the shared keypad helper, and a finishing activity with RESULT_OK marks success. A
 * pin set in one activity is checked by later activities in the same test, so the steps inside
 * each test depend on their order.
 */
package com.quaritec.lockscreen.activity;

import static com.quaritec.lockscreen.andrognito.pinlockview.PinLockViewTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.peltemex.callrecorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnterPinActivityTest {

    @Test
    public void setModeTakesThePinTwiceAndAMismatchAsksAgain() {
        EnterPinActivity activity = start(true, false, R.string.pin_set);
        // Eight keys: 1234 is taken as the new pin and 5678 as its confirmation, which does not
        // match, so the title asks again and the activity stays open.
        type(activity, "1234" + "5678");
        assertTitle(activity, R.string.pin_mismatch);
        assertFalse(activity.isFinishing());
        type(activity, "1234");
        assertTitle(activity, R.string.pin_confirm);
        type(activity, "1234");
        assertOk(activity);
        // The pin just stored must then be accepted by a fresh verify-mode activity.
        assertOk(enter(false, false, R.string.pin_enter, "1234"));
    }

    @Test
    public void verifyModeShowsTheErrorOnAWrongPinAndOpensWithTheStoredOne() {
        // Setting a pin types it and its confirmation as one eight-key string.
        assertOk(enter(true, false, R.string.pin_set, "12341234"));
        EnterPinActivity activity = enter(false, false, R.string.pin_enter, "4321");
        assertTitle(activity, R.string.pin_wrong);
        assertFalse(activity.isFinishing());
        type(activity, "1234");
        assertOk(activity);
    }

    @Test
    public void backLeavesWithCanceled() {
        EnterPinActivity activity = start(false, false, R.string.pin_enter);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void changeFlowChecksTheCurrentPinBeforeTheNewOneIsSet() {
        enter(true, false, R.string.pin_set, "12341234");
        // Change mode without setPin asks for the current pin first; a wrong one shows the error
        // and keeps the screen open until the right one is typed.
        EnterPinActivity current = enter(false, true, R.string.pin_current, "5678");
        assertTitle(current, R.string.pin_wrong);
        type(current, "1234");
        assertOk(current);
        // With both flags set, the new pin is typed twice; afterwards the old pin 1234 is refused
        // and only 5678 opens the verify screen.
        assertOk(enter(true, true, R.string.pin_new, "56785678"));
        assertTitle(enter(false, false, R.string.pin_enter, "1234"), R.string.pin_wrong);
        assertOk(enter(false, false, R.string.pin_enter, "5678"));
    }

    /** Starts the screen as getIntent gives it, checks its first title and types the keys. */
    private static EnterPinActivity enter(boolean setPin, boolean changeMode, int title, String keys) {
        EnterPinActivity activity = start(setPin, changeMode, title);
        type(activity, keys);
        return activity;
    }

    private static EnterPinActivity start(boolean setPin, boolean changeMode, int title) {
        EnterPinActivity activity = Robolectric.buildActivity(EnterPinActivity.class,
                EnterPinActivity.getIntent(RuntimeEnvironment.getApplication(), setPin, changeMode)).setup().get();
        assertTitle(activity, title);
        return activity;
    }

    private static void assertTitle(Activity activity, int title) {
        // The title is the pinTitle text view, compared with the resolved string resource.
        assertEquals(activity.getString(title), ((TextView) activity.findViewById(R.id.pinTitle)).getText().toString());
    }

    private static void assertOk(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
