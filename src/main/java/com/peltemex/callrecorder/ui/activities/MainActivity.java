/*
 * Builds the main screen in onCreate. It binds activity_main, may ask for notification access and
 * show a pushed message, places the recordings list in the content container behind two tabs, and
 * attaches the drawer. Drawer taps come back through onDrawerItemSelected, which closes the drawer
 * and then opens settings or feedback, shows a dialog, launches a store page or share chooser, or
 * starts a purchase.
 */
package com.peltemex.callrecorder.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.peltemex.callrecorder.App;
import com.google.android.material.tabs.TabLayout;
import com.peltemex.callrecorder.IdRes;
import com.peltemex.callrecorder.Layouts;
import com.peltemex.callrecorder.R;
import com.peltemex.callrecorder.StringIds;
import com.peltemex.callrecorder.ui.fragments.NavigationDrawerFragment;

import app.core.AnalyticsTracker;
import app.core.AppPreferences;
import app.databinding.BaseMainBinding;
import app.notify.NotificationHelper;
import app.settings2.NotificationAccessDialog;
import app.settings2.PrivacyFragment;
import billing.Billing;
import menu.AppDialogFragment;
import ui.home.HomeFragment;

/**
 * The main screen: the toolbar with the app's name, the tabs, and the containers of the
 * recordings list and of the drawer.
 */
public class MainActivity extends AppCompatActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Shared as plain text by drawer row 4 and opened in a viewer by row 5.
     */
    private static final String APP_PAGE = "https://play.google.com/store/apps/details?id=com.example.callrecorder.oppo";
    /**
     * Opened by drawer row 1.
     */
    private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Example+Developer";

    BaseMainBinding binding;
    NavigationDrawerFragment drawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleText gets a string resource id, which setText(int) resolves to the app's name.
        binding = DataBindingUtil.setContentView(this, Layouts.activity_main);
        binding.titleText.setText(StringIds.APP_NAME);
        // Calls of messaging apps are found from their notifications.
        if (savedInstanceState == null && !App.isNotificationListenerEnabled()) {
            // Shown only on a fresh start, not on recreation (such as rotation), when the saved
            // state is non-null.
            NotificationAccessDialog.newInstance().show(getSupportFragmentManager(), NotificationAccessDialog.class.getSimpleName());
        }
        // A pushed message that launched the app shows as a dialog.
        NotificationHelper.showFromBundle(this, getIntent().getExtras());

        // The recordings list; the second tab shows only the favorites.
        HomeFragment homeFragment = HomeFragment.newInstance();
        // The HomeFragment is kept in a local so the tab listener below reaches it directly; case
        // 9 later finds it again by the content container's id.
        getSupportFragmentManager().beginTransaction().replace(binding.contentContainer.getId(), homeFragment).commit();
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.homeTitle));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.favoritesTitle));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows all recordings and tab 1 only favorites; reselecting a tab does
                // nothing.
                homeFragment.showFavorites(tab.getPosition() == 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The drawer, opened from the toolbar.
        drawerFragment = new NavigationDrawerFragment();
        // commitNow adds the drawer fragment synchronously, so it is attached before setUp
        // receives the container, toolbar and drawer layout.
        getSupportFragmentManager().beginTransaction().replace(IdRes.navContainer, drawerFragment).commitNow();
        drawerFragment.setUp(IdRes.navContainer, binding.toolbar, binding.drawerLayout);
    }

    /** Does what the drawer's row with this id names. */
    @Override
    public void onDrawerItemSelected(int id) {
        // The drawer closes for every id, including ids with no case, such as 7 and 8, which do
        // nothing else.
        binding.drawerLayout.closeDrawers();
        switch (id) {
            case 0:
                // Rows 0 and 6 both open DetailActivity; the key_screen extra chooses which screen
                // it shows.
                startActivity(new Intent(this, DetailActivity.class).putExtra("key_screen", DetailActivity.SETTINGS_SCREEN));
                break;
            case 1:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DEVELOPER_PAGE)));
                break;
            case 2:
                new AppDialogFragment.AppDialogBuilder(this)
                        .setTitle(StringIds.privacyPolicy)
                        .setCancelable(false)
                        .setContent(PrivacyFragment.class, new Bundle())
                        .build()
                        .show(getSupportFragmentManager(), "privacy_dialog");
                break;
            case 3:
                new AlertDialog.Builder(this).setTitle(StringIds.ABOUT_TITLE).setMessage(StringIds.ABOUT_MESSAGE)
                        .setPositiveButton(android.R.string.ok, null).show();
                break;
            case 4:
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, APP_PAGE), getString(StringIds.drawer_menu_rate_share_label)));
                break;
            case 5:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_PAGE)));
                break;
            case 6:
                startActivity(new Intent(this, DetailActivity.class).putExtra("key_screen", DetailActivity.FEEDBACK_SCREEN));
                break;
            case 9:
                AnalyticsTracker.getInstance().logPurchaseClicked();
                // Once paid, the purchase entry and its ad row go, and no more ads load.
                Billing.purchase(this, purchased -> {
                    // Only a true result saves the purchase flag, refreshes the drawer footer and
                    // tells the HomeFragment in the content container to remove its ads; false
                    // leaves everything as it was.
                    if (purchased) {
                        AppPreferences.setOppoPurchased(true);
                        drawerFragment.refreshFooterItems();
                        ((HomeFragment) getSupportFragmentManager().findFragmentById(binding.contentContainer.getId())).removeAds();
                    }
                });
                break;
        }
    }
}
