/*
 * Checks that the bottom-sheet behavior, attached to a full-size view inside a CoordinatorLayout
 * with a 200-pixel peek height, lets a touch-down on the sheet pass and then claims the upward
 * drag that follows. The layout is run on the main looper first, so the sheet has a real size and
 * position before touch events are built from them.
 */
package com.peltemex.callrecorder.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetroBottomSheetBehaviorTest {
    @Test
    public void interceptsADragOnTheSheet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        View sheet = new View(activity);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RetroBottomSheetBehavior<View> behavior = new RetroBottomSheetBehavior<>();
        behavior.setPeekHeight(200);
        params.setBehavior(behavior);
        parent.addView(sheet, params);
        activity.setContentView(parent);
        // Layout only happens when the queued main-looper work runs; without this idle the sheet's
        // width and top would still be zero, and the touch points would fall at the wrong place.
        shadowOf(Looper.getMainLooper()).idle();

        float x = sheet.getWidth() / 2f;
        // The down lands 100 pixels below the sheet's top edge, so it is on the sheet; the move 10
        // ms later goes 60 pixels up, to top + 40.
        float y = sheet.getTop() + 100;
        // The down alone must not be intercepted; only the following move, after the finger has
        // travelled, is expected to be claimed.
        assertFalse(behavior.onInterceptTouchEvent(parent, sheet,
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)));
        assertTrue(behavior.onInterceptTouchEvent(parent, sheet,
                MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y - 60, 0)));
    }
}
