package com.peltemex.callrecorder.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.peltemex.callrecorder.Layouts;
import com.peltemex.callrecorder.StringIds;

import app.databinding.BaseLottieBinding;

/**
 * The launcher: shows the app's name over its animation for a moment, then opens the intro while
 * it has to be shown, else the main screen.
 */
public class SplashScreenActivity extends AppCompatActivity {

    static final long SPLASH_MILLIS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable openNext = () -> {
        startActivity(new Intent(this, IntroActivity.shouldShowIntro(this) ? IntroActivity.class : MainActivity.class));
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseLottieBinding binding = DataBindingUtil.setContentView(this, Layouts.activity_splash);
        binding.titleText.setText(StringIds.APP_NAME);
        handler.postDelayed(openNext, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(openNext);
        super.onDestroy();
    }
}
