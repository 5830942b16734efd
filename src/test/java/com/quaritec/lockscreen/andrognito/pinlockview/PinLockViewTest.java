/*
 * Tests the pin keypad view inside the pin entry activity, and supplies the type helper that the
 * pin activity test also uses. The helper walks the window's view tree for views with the pin_key
 * id. Digit keys are buttons matched by their label, and the delete key is the first LinearLayout
 * with that id. A listener collects every completed pin, so the test sees exactly what the view
 * reports.
 */
package com.quaritec.lockscreen.andrognito.pinlockview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltemex.callrecorder.R;
import com.quaritec.lockscreen.activity.EnterPinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PinLockViewTest {

    @Test
    public void pinnedIdsResolveToTheKeypadResources() {
        // Each fixed numeric resource id must resolve to the entry name given next to it.
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("pin_number_key", resources.getResourceEntryName(0x7f0d0063));
        assertEquals("pin_delete_key", resources.getResourceEntryName(0x7f0d005d));
        assertEquals("pin_key", resources.getResourceEntryName(0x7f0a008e));
        assertEquals("pin_key_icon", resources.getResourceEntryName(0x7f0a008f));
    }

    @Test
    public void keysFillTheDotsAndDeleteTakesDigitsBack() {
        Activity activity = Robolectric.buildActivity(EnterPinActivity.class).setup().get();
        PinLockView view = activity.findViewById(R.id.pinLockView);
        List<String> pins = new ArrayList<>();
        view.setPinLockListener(pins::add);

        type(activity, "12");
        // The dots row is the view's first child; after "12" the first two of its four dots show
        // the filled drawable and the rest the empty one.
        ViewGroup dots = (ViewGroup) view.getChildAt(0);
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 2 ? R.drawable.pin_dot_filled : R.drawable.pin_dot_empty,
                    shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        // Starting from "12": 9 and a delete leave 12, then 3 and 4 complete 1234, which is
        // reported. Next, 5 and a long press clear the entry, and 6789 gives the second pin, so
        // exactly two pins are reported.
        type(activity, "9<34" + "5*6789");
        assertEquals(List.of("1234", "6789"), pins);
    }

    /** Presses the keys: a digit, '<' the delete key, '*' a long press on it. */
    public static void type(Activity activity, String keys) {
        View root = activity.getWindow().getDecorView();
        for (char key : keys.toCharArray()) {
            // The delete press and the long press both act on the first pin_key LinearLayout found
            // in the tree.
            if (key == '<') {
                find(root, LinearLayout.class, null).performClick();
            } else if (key == '*') {
                find(root, LinearLayout.class, null).performLongClick();
            } else {
                find(root, Button.class, String.valueOf(key)).performClick();
            }
        }
    }

    private static View find(View view, Class<?> type, String text) {
        // A view matches only if it has the pin_key id, is of the asked type and, when text is
        // given, is a button with exactly that label. The Button cast is reached only when text is
        // non-null, and callers pair text with Button.class.
        if (view.getId() == R.id.pin_key && type.isInstance(view)
                && (text == null || text.contentEquals(((Button) view).getText()))) {
            return view;
        }
        // The depth-first search returns the first match in child order and null when nothing
        // matches, so type throws a NullPointerException for a key that is not on screen.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
