/*
 * Gathers a snapshot of app version, Android build and device hardware details when constructed,
 * and formats them as readable labelled lines. The constructor reads every value once into final
 * fields, so a snapshot never changes after it is made. The package lookup may fail, in which case
 * the version fields hold fallback values. toString is the only way the collected values leave the
 * object.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;

import com.jaredrummler.android.device.DeviceName;

public class AppDeviceInfo {

    // App version info
    private final int versionCode;
    private final String versionName;
    // Android version info
    private final String buildIncremental;
    private final String releaseVersion;
    private final int sdkVersion;
    private final String buildDisplay;
    // Android device specs info
    private final String deviceOfficialName;
    private final String brand;
    private final String manufacturer;
    private final String device;
    private final String model;
    private final String product;
    private final String hardware;
    private final String[] supportedAbis;
    private final String[] supportedAbis32;
    private final String[] supportedAbis64;

    /**
     * Every final field must be assigned on each path through this constructor, which is why both
     * branches of the version check set both version fields.
     */
    public AppDeviceInfo(Context context) {

        // App
        PackageInfo pInfo = null;
        try {
            // Asks the package manager about this app's own package with flags 0, so only basic
            // package data such as the version is returned.
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }
        // App version info
        if (pInfo != null) {
            versionCode = pInfo.versionCode;
            versionName = pInfo.versionName;
        } else {
            // Fallbacks used when the lookup throws: code -1 and a null name, which toString
            // prints as "-1" and "null".
            versionCode = -1;
            versionName = null;
        }

        // Android
        buildIncremental = Build.VERSION.INCREMENTAL;
        // Build values are static system constants, so these reads cannot fail and reflect the
        // running OS image.
        releaseVersion = Build.VERSION.RELEASE;
        sdkVersion = Build.VERSION.SDK_INT;
        buildDisplay = Build.DISPLAY;

        brand = Build.BRAND;
        manufacturer = Build.MANUFACTURER;
        device = Build.DEVICE;
        model = Build.MODEL;
        product = Build.PRODUCT;
        hardware = Build.HARDWARE;

         // Device
        deviceOfficialName = DeviceName.getDeviceName();

        // ABIs
        supportedAbis = Build.SUPPORTED_ABIS;
        supportedAbis32 = Build.SUPPORTED_32_BIT_ABIS;
        supportedAbis64 = Build.SUPPORTED_64_BIT_ABIS;

    }

    @Override
    public String toString() {
        // One "label: value" entry per line joined by newlines; arrays go through Arrays.toString,
        // so ["arm64-v8a", "armeabi-v7a"] prints as "[arm64-v8a, armeabi-v7a]" and an empty list
        // as "[]".
        return "App version: " + this.versionName +
                "\nApp version code: " + this.versionCode +
                "\nAndroid build version: " + this.buildIncremental +
                "\nAndroid release version: " + this.releaseVersion +
                "\nAndroid SDK version: " + this.sdkVersion +
                "\nAndroid build ID: " + this.buildDisplay +
                "\nDevice brand: " + this.brand +
                "\nDevice manufacturer: " + this.manufacturer +
                "\nDevice name: " + this.device +
                "\nDevice official name: " + this.deviceOfficialName +
                "\nDevice model: " + this.model +
                "\nDevice product name: " + this.product +
                "\nDevice hardware name: " + this.hardware +
                "\nABIs: " + Arrays.toString(this.supportedAbis) +
                "\nABIs (32bit): " + Arrays.toString(this.supportedAbis32) +
                "\nABIs (64bit): " + Arrays.toString(this.supportedAbis64);
    }
}
