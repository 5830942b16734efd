package com.peltemex.callrecorder.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.Layouts;
import com.peltemex.callrecorder.StringIds;

import app.databinding.BaseMainBinding;
import app.notify.NotificationHelper;
import app.settings2.NotificationAccessDialog;

/**
 * The main screen: the toolbar with the app's name, the tabs, and the containers of the
 * recordings list and of the drawer.
 */
public class MainActivity extends AppCompatActivity {

    BaseMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, Layouts.activity_main);
        binding.titleText.setText(StringIds.APP_NAME);
        // Calls of messaging apps are found from their notifications.
        if (savedInstanceState == null && !App.isNotificationListenerEnabled()) {
            NotificationAccessDialog.newInstance().show(getSupportFragmentManager(), NotificationAccessDialog.class.getSimpleName());
        }
        // A pushed message that launched the app shows as a dialog.
        NotificationHelper.showFromBundle(this, getIntent().getExtras());
    }
}
