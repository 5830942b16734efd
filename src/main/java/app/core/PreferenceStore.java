/*
 * Wraps the app's default SharedPreferences behind one lazily built instance that holds the
 * application context. Typed getters read values on each call, and the put methods write them
 * asynchronously with apply. It also keeps a generated device UUID, and it saves and rebuilds a
 * DeviceInfo record as a set of "pref_" keys, with pref_deviceId marking a stored record.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.peltemex.callrecorder.repository.models.DeviceInfo;

import java.util.UUID;

public class PreferenceStore {

    private Context context;
    private static PreferenceStore instance;

    /**
     * Keeps the application context rather than the caller's, so no activity is held; after the
     * first call the context argument is ignored.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    private PreferenceStore(Context context) {
        this.context = context;
    }

    /**
     * Each getter fetches the default preferences anew; on a missing key the given default is
     * returned.
     */
    public String getString(String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Creates and stores a random UUID when none is stored or the stored one is empty; later calls
     * return that same value.
     */
    public static String getDeviceUuid(Context context) {
        String deviceId = getInstance(context).getString("device_uuid", null);

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            saveDeviceUuid(context, deviceId);
        }
        return deviceId;
    }

    private static void saveDeviceUuid(Context context, String uuid) {
        getInstance(context).putString("device_uuid", uuid);
    }

    /**
     * All fields go into one editor and one apply, so readers see the whole record change
     * together.
     */
    public void saveDeviceInfo(DeviceInfo device) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("pref_deviceId", device.deviceId);
        editor.putString("pref_manufacturer", device.manufacturer);
        editor.putString("pref_name", device.name);
        editor.putString("pref_model", device.model);
        editor.putString("pref_codename", device.codename);
        editor.putString("pref_deviceName", device.deviceName);
        editor.putString("pref_deviceManufacturer", device.deviceManufacturer);
        editor.putString("pref_deviceModel", device.deviceModel);
        editor.putString("pref_deviceBrand", device.deviceBrand);
        editor.putString("pref_deviceProduct", device.deviceProduct);
        editor.putString("pref_supportedAbis", device.supportedAbis);
        // The only int field, so it is read back with getInt rather than getString.
        editor.putInt("pref_buildVersion", device.buildVersion);
        editor.putString("pref_buildCodeName", device.buildCodeName);
        editor.putString("pref_installedtime", device.installedTime);
        editor.apply();
    }

    /**
     * Returns null unless a non-empty pref_deviceId is stored; other missing fields come back as
     * "" or 0.
     */
    public DeviceInfo getDeviceInfo() {

        DeviceInfo info = null;

        String deviceId = getString("pref_deviceId", null);

        if (!TextUtils.isEmpty(deviceId)) {
            info = new DeviceInfo();
            info.deviceId = deviceId;
            info.manufacturer = getString("pref_manufacturer", "");
            info.name = getString("pref_name", "");
            info.model = getString("pref_model", "");
            info.codename = getString("pref_codename", "");
            info.deviceName = getString("pref_deviceName", "");
            info.deviceManufacturer = getString("pref_deviceManufacturer", "");
            info.deviceModel = getString("pref_deviceModel", "");
            info.deviceBrand = getString("pref_deviceBrand", "");
            info.deviceProduct = getString("pref_deviceProduct", "");
            info.supportedAbis = getString("pref_supportedAbis", "");
            info.buildVersion = getInt("pref_buildVersion", 0);
            info.buildCodeName = getString("pref_buildCodeName", "");
            // With no stored value, the time of this read is returned, so repeated calls give
            // different install times until one is saved.
            info.installedTime = getString("pref_installedtime", String.valueOf(System.currentTimeMillis()));
        }

        return info;
    }
}
