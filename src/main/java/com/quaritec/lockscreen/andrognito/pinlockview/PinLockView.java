/*
 * Builds its whole view in code: a vertical layout with PIN_LENGTH dot images above a three-column
 * RecyclerView keypad that PinLockAdapter fills. The typed digits live only in the pin string.
 * Every change to it goes through setPin, which also repaints the dots, so the dots always match
 * the string. Digit keys append, delete drops the last digit, a long delete clears all, and the
 * fourth digit clears the string before the listener is called.
 */
package com.quaritec.lockscreen.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltemex.callrecorder.R;

import pinstyle.PinStyle;

/**
 * A row of dots over the keypad of PinLockAdapter. Each key fills one more dot; the last digit
 * empties the dots and hands the PIN to the listener.
 */
public class PinLockView extends LinearLayout {

    /**
     * Sets the number of dots, the length the adapter is given, and the length at which onPinClick
     * hands the PIN over.
     */
    private static final int PIN_LENGTH = 4;

    private final LinearLayout dots;
    /**
     * Holds at most PIN_LENGTH digits, because it is emptied as soon as it reaches that length.
     */
    private String pin = "";
    private PinLockListener pinLockListener;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        dots = new LinearLayout(context);
        for (int i = 0; i < PIN_LENGTH; i++) {
            // Each dot is 16dp square, with 8dp on each side and 24dp below it, which keeps the
            // row apart from the keypad.
            LayoutParams params = new LayoutParams(dp(metrics, 16), dp(metrics, 16));
            params.setMargins(dp(metrics, 8), 0, dp(metrics, 8), dp(metrics, 24));
            dots.addView(new ImageView(context), params);
        }
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The style and the length go in before the keypad creates its keys: the delete key
        // reads them when it is created.
        PinLockAdapter adapter = new PinLockAdapter();
        adapter.setPinLength(PIN_LENGTH);
        adapter.setStyle(new PinStyle(0xFF212121, null,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, metrics),
                dp(metrics, 64), true, null, dp(metrics, 24)));
        adapter.setPinClickListener(new PinLockAdapter.PinClickListener() {
            @Override
            public void onPinClick(int digit) {
                setPin(pin + digit);
                if (pin.length() == PIN_LENGTH) {
                    // The digits are copied before clearing, so the listener gets the full PIN
                    // while the dots already show empty. For example, keys 1, 2, 3 and 4 pass
                    // "1234" and leave pin as "".
                    String entered = pin;
                    setPin("");
                    if (pinLockListener != null) {
                        pinLockListener.onComplete(entered);
                    }
                }
            }
        });
        adapter.setDeleteListener(new PinLockAdapter.DeleteListener() {
            @Override
            public void onDeleteClick() {
                // On an empty PIN a delete does nothing, so substring never gets an end of -1.
                if (!pin.isEmpty()) {
                    setPin(pin.substring(0, pin.length() - 1));
                }
            }

            @Override
            public void onDeleteLongClick() {
                setPin("");
            }
        });

        RecyclerView keypad = new RecyclerView(context);
        keypad.setLayoutManager(new GridLayoutManager(context, 3));
        keypad.setAdapter(adapter);
        // Three keys of 64dp with 6dp around each.
        addView(keypad, new LayoutParams(dp(metrics, 3 * 76), LayoutParams.WRAP_CONTENT));
        // Gives every dot its empty image; until then the ImageViews show nothing.
        setPin("");
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        this.pinLockListener = pinLockListener;
    }

    /**
     * setPin is the only writer of pin. getChildAt(i) relies on dots holding exactly PIN_LENGTH
     * ImageViews, which the constructor ensures.
     */
    private void setPin(String pin) {
        this.pin = pin;
        for (int i = 0; i < PIN_LENGTH; i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(i < pin.length() ? R.drawable.pin_dot_filled : R.drawable.pin_dot_empty);
        }
    }

    /**
     * Turns dp into pixels with the display density and truncates. At density 2.0, for example,
     * 16dp gives 32px.
     */
    private static int dp(DisplayMetrics metrics, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public interface PinLockListener {
        void onComplete(String pin);
    }
}
