/*
 * Hosts one fragment picked by the "key_screen" string extra of the launching intent: feedback,
 * settings or the details of one recording. Content is laid out edge to edge and padded by the
 * system bar insets. On each resume while App.inBackground is set, a PIN entry screen may be
 * started. Its result comes back through onActivityResult, which first hands every result to
 * SyncManager and then checks the PIN request code.
 */
package com.peltemex.callrecorder.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;

import com.quaritec.lockscreen.activity.EnterPinActivity;
import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.LayoutRes;

import app.core.FragmentHelper;
import app.core.LockScreenHelper;
import app.core.PreferenceStore;
import app.databinding.BaseFrameBinding;
import app.settings.SettingsFragment;
import app.settings2.FeedbackFragment;
import cloudsync.SyncManager;

import details.RecordingDetailsFragment;

public class DetailActivity extends AppCompatActivity {

    /**
     * These values are matched against the key_screen extra with equals in onCreate, so a caller
     * must pass the exact, case-sensitive string; the fields are not final, so a reassignment
     * changes what onCreate accepts.
     */
    public static String SETTINGS_SCREEN = "Settings";
    public static String ABOUT_SCREEN = "About";
    public static String FEEDBACK_SCREEN = "Feedback";

    public static String DELETE_SCREEN = "Delete";
    /**
     * This is the key of the parcelable that the details screen reads.
     */
    public static String EXTRA_RECORDING_ITEM = "recording_item";
    /**
     * The value is a screen name compared with key_screen, not an intent extra key.
     */
    public static String DETAILS_SCREEN = "key_details";

    BaseFrameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before any fragment is placed, so the container the helper
        // replaces into already exists.
        binding = DataBindingUtil.setContentView(this, LayoutRes.BASE_FRAME);
        String screen = getIntent().getStringExtra("key_screen");
        // From API 30, the decor view is padded by the listener below. Older versions only get the
        // layout flags, and this code applies no padding there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
            getWindow().getDecorView().setOnApplyWindowInsetsListener((view, windowInsets) -> applyWindowInsets(view, windowInsets));
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // A missing or empty extra finishes the activity at once. The same happens to any name
        // that matches no branch below.
        if (TextUtils.isEmpty(screen)) {
            finish();
        } else if (screen.equals(FEEDBACK_SCREEN)) {
            FragmentHelper.replaceFragment(this, FeedbackFragment.newInstance(), false, null, FeedbackFragment.class.getSimpleName(), false, null);
        } else if (screen.equals(SETTINGS_SCREEN)) {
            FragmentHelper.replaceFragment(this, new SettingsFragment(), false, null, SettingsFragment.class.getSimpleName(), false, null);
        } else if (screen.equals(ABOUT_SCREEN) || screen.equals(DELETE_SCREEN)) {
            // Nothing is shown for these screens.
        } else if (screen.equals(DETAILS_SCREEN)) {
            // The parcelable is passed on as read, which is null when the intent lacks
            // EXTRA_RECORDING_ITEM.
            FragmentHelper.replaceFragment(this, RecordingDetailsFragment.newInstance(getIntent().getParcelableExtra(EXTRA_RECORDING_ITEM)), false, null, RecordingDetailsFragment.class.getSimpleName(), false, null);
        } else {
            finish();
        }
    }

    /**
     * Pads the decor view by the system bar insets; for example, a 63 px status bar and a 126 px
     * navigation bar give padding (0, 63, 0, 126). The insets are returned, not consumed, so child
     * views still receive them.
     */
    private static WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        Insets bars = WindowInsetsCompat.toWindowInsetsCompat(insets, v).getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The PIN check runs only when the flag says the app came back from the background, not on
        // every resume.
        if (App.inBackground) {
            showPinLockIfEnabled();
        }
    }

    /**
     * Shows the PIN lock screen if the user has enabled it in settings.
     * If PIN is not enabled, no action is taken.
     */
    private void showPinLockIfEnabled() {
        // The lock stays off unless the preference was stored as true.
        if (PreferenceStore.getInstance(this).getBoolean("cr_pin_lock", false)) {
            Intent intent = EnterPinActivity.getIntent(
                    this,
                    false,
                    false
            );
            // The request code 12345 is what onActivityResult matches to recognise the PIN result.
            startActivityForResult(intent, 12345);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen's cloud sign-in starts from this activity.
        SyncManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the screen locked: the process came to the foreground meanwhile,
        // so the flag is set again for the onResume that runs next.
        if (requestCode == 12345 && resultCode == RESULT_OK) {
            LockScreenHelper.unlockAfterPin(this);
        } else if (requestCode == 12345) {
            App.inBackground = true;
        }
    }
}
