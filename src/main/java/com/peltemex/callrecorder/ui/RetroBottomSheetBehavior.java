/*
 * Touch interception by the CoordinatorLayout can be switched off while the flag is cleared;
 * otherwise every event goes through the standard bottom-sheet handling.
 */
package com.peltemex.callrecorder.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class RetroBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private boolean touchInterceptEnabled = true;

    public RetroBottomSheetBehavior() {
    }

    public RetroBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // With the flag cleared, this returns false so the parent never steals the gesture, and
        // touches reach the sheet's own views instead of dragging the sheet.
        if (!touchInterceptEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(parent, child, event);
    }


}
