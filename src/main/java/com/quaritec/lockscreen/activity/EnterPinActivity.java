package com.quaritec.lockscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peltemex.callrecorder.R;
import com.quaritec.lockscreen.andrognito.pinlockview.PinLockView;

/**
 * Sets a PIN (typed twice; the two must agree) or checks one against the stored PIN. Ends with
 * RESULT_OK on success; leaving the screen gives RESULT_CANCELED.
 */
public class EnterPinActivity extends AppCompatActivity {

    private static final String EXTRA_SET_PIN = "set_pin";
    private static final String EXTRA_CHANGE_MODE = "change_mode";
    private static final String PREFERENCES = "lockscreen";
    private static final String KEY_PIN = "pin";

    private TextView titleView;
    private boolean setPin;
    private String firstPin;

    /**
     * setPin: set a new PIN, else check the stored one. changeMode: the step belongs to changing
     * the PIN (the current PIN is checked first, then the new one set), which only the titles tell.
     */
    public static Intent getIntent(Context context, boolean setPin, boolean changeMode) {
        return new Intent(context, EnterPinActivity.class)
                .putExtra(EXTRA_SET_PIN, setPin)
                .putExtra(EXTRA_CHANGE_MODE, changeMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_pin);
        titleView = findViewById(R.id.pinTitle);
        setPin = getIntent().getBooleanExtra(EXTRA_SET_PIN, false);
        boolean changeMode = getIntent().getBooleanExtra(EXTRA_CHANGE_MODE, false);
        if (setPin) {
            titleView.setText(changeMode ? R.string.pin_new : R.string.pin_set);
        } else {
            titleView.setText(changeMode ? R.string.pin_current : R.string.pin_enter);
        }
        ((PinLockView) findViewById(R.id.pinLockView)).setPinLockListener(new PinLockView.PinLockListener() {
            @Override
            public void onComplete(String pin) {
                onPinEntered(pin);
            }
        });
    }

    private void onPinEntered(String pin) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        if (!setPin) {
            if (pin.equals(preferences.getString(KEY_PIN, null))) {
                setResult(RESULT_OK);
                finish();
            } else {
                titleView.setText(R.string.pin_wrong);
            }
        } else if (firstPin == null) {
            firstPin = pin;
            titleView.setText(R.string.pin_confirm);
        } else if (firstPin.equals(pin)) {
            preferences.edit().putString(KEY_PIN, pin).apply();
            setResult(RESULT_OK);
            finish();
        } else {
            firstPin = null;
            titleView.setText(R.string.pin_mismatch);
        }
    }
}
