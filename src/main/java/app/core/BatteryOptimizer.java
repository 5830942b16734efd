package app.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.annotation.Nullable;

/**
 * Wraps the system requests that exempt this app from battery optimizations. Both intents stay
 * null below Android 6, so the public methods are meant only for API 23 and later.
 */
public final class BatteryOptimizer {

    private final Activity activity;
    private final PowerManager powerManager;
    @Nullable
    private Intent requestIgnoreIntent, ignoreSettingsIntent;

    public BatteryOptimizer(final Activity activity) {
        this.activity = activity;

        powerManager = (PowerManager) activity
                .getSystemService(Context.POWER_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request targets this package through a "package:" URI. The settings intent opens
            // the general list instead.
            requestIgnoreIntent = new Intent()
                    .setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    .setData(Uri.parse("package:" + activity.getPackageName()));

            ignoreSettingsIntent = new Intent().setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        }
    }

    /**
     * Ignore battery saving. Remember the option stored in the default shared preferences.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void rememberIgnoreBattery() {
        // Only ever stores true; nothing here clears the flag. apply() writes asynchronously.
        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putBoolean("pref_battery_saving_ignore", true)
                .apply();
    }

    /**
     * Open devices battery power saving settings.
     *
     * @return {@code false} if {@link Activity} was not found
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean openIgnoreSettings() {
        // Same fallback as requestIgnoreBattery: if nothing handles the settings screen, the
        // choice is remembered and false is returned.
        try {
            activity.startActivity(ignoreSettingsIntent);
        } catch (ActivityNotFoundException e) {
            // if intent not fired, no displayed option yet: remember choice
            rememberIgnoreBattery();
            return false;
        }
        return true;
    }

    /**
     * Request ignoring battery optimizations for this app. If no screen handles the request,
     * the option is remembered in the default shared preferences.
     *
     * @return {@code false} if {@link Activity} was not found
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean requestIgnoreBattery() {
        try {
            activity.startActivity(requestIgnoreIntent);
        } catch (ActivityNotFoundException e) {
            // if intent not fired, no displayed option yet: remember choice
            rememberIgnoreBattery();
            return false;
        }
        return true;
    }

}
