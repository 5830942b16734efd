/*
 * Keeps one static SharedPreferences handle for the app and offers typed reads and writes over it,
 * plus named accessors for the audio source, the phone-call switch, per-package recording switches
 * and a purchase flag. init must run before any other method, because every accessor dereferences
 * the handle, which is null until then. Boolean writes use commit and block until the value is
 * stored, while int and string writes use apply and return at once. Setting the purchase flag to
 * true also merges the device details into a Firebase Realtime Database node.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.google.firebase.database.FirebaseDatabase;
import com.peltemex.callrecorder.App;
import com.peltemex.callrecorder.XmlResources;
import com.peltemex.callrecorder.repository.models.DeviceInfo;

@SuppressWarnings({"unused", "deprecation"})
public abstract class AppPreferences {

    private static Context appContext;
    private static SharedPreferences preferences;

    public static int getRecordingAudioSource() {
        // With no stored value the audio source falls back to VOICE_RECOGNITION.
        return preferences.getInt("recording_audio_source", MediaRecorder.AudioSource.VOICE_RECOGNITION);
    }

    public static boolean getBoolean(final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static int getInt(final String key, final int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static Uri filesDirUri;
    public static void init(final Context context) {
        appContext = context;
        // The false flag applies the XML defaults only on the first run, so later calls never
        // overwrite values the user changed.
        PreferenceManager.setDefaultValues(context, XmlResources.preferences, false);
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        filesDirUri = Uri.fromFile(context.getFilesDir());
    }

    public static boolean isOppoRecordingEnabled() {
        return preferences.getBoolean("oppo_RECORD_STATUS", true);
    }

    public static boolean isPhoneCallEnabled() {
        return preferences.getBoolean("phone_call_enabled", true);
    }

    public static boolean isOppoPurchased() {
        return preferences.getBoolean("oppo_PURCHASE_STATUS", false);
    }

    public static boolean isRecordingEnabledFor(String packageName) {
        // Dots become underscores, so com.example.app reads the key com_example_app_RECORD_STATUS,
        // and an unset key counts as enabled.
        String key = packageName.replace(".", "_") + "_RECORD_STATUS";
        return preferences.getBoolean(key, true);
    }

    public static void setRecordingAudioSource(final int source) {
        putInt("recording_audio_source", source);
    }

    public static void putBoolean(final String key, final boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public static void setOppoRecordingEnabled(final boolean enabled) {
        putBoolean("oppo_RECORD_STATUS", enabled);
    }

    public static void putInt(final String key, final int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void setPhoneCallEnabled(final boolean enabled) {
        putBoolean("phone_call_enabled", enabled);
    }

    public static void setOppoPurchased(final boolean isOppoPurchased) {
        DeviceInfo deviceInfo = App.getDeviceInfo();
        if(deviceInfo != null && isOppoPurchased){
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            // The node path is purchased/brand/name/build version/device id, with the first three
            // segments run through sanitizeForKey, which turns a null segment into unknown.
            database.getReference()
                    .child("purchased")
                    .child(TextFormatter.sanitizeForKey(deviceInfo.deviceBrand, "unknown"))
                    .child(TextFormatter.sanitizeForKey(deviceInfo.deviceName, "unknown"))
                    .child(TextFormatter.sanitizeForKey(deviceInfo.buildVersion + "", "unknown"))
                    .child(deviceInfo.deviceId)
                    .updateChildren(deviceInfo.toFirebaseMap());
        }
        // The local flag is stored whether or not the remote write ran, and before that write
        // completes.
        putBoolean("oppo_PURCHASE_STATUS", isOppoPurchased);
    }

    public static void putString(final String key, final String value) {
        preferences.edit().putString(key, value).apply();
    }
}
