package com.peltemex.callrecorder.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.peltemex.callrecorder.App;
import com.google.android.material.tabs.TabLayout;
import com.peltemex.callrecorder.Layouts;
import com.peltemex.callrecorder.R;
import com.peltemex.callrecorder.StringIds;

import app.databinding.BaseMainBinding;
import app.notify.NotificationHelper;
import app.settings2.NotificationAccessDialog;
import ui.home.HomeFragment;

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

        // The recordings list; the second tab shows only the favorites.
        HomeFragment homeFragment = HomeFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(binding.contentContainer.getId(), homeFragment).commit();
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.homeTitle));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.favoritesTitle));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                homeFragment.showFavorites(tab.getPosition() == 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
