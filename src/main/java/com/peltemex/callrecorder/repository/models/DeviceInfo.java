/*
 * Holds a description of the device and the app's usage counters, and exports them in three
 * shapes: a JSON object, a map of typed values for Firebase, and a map of strings that getBundle
 * copies into a Bundle. Each export first recomputes installedDuration from installedTime and the
 * current clock, so the exported duration is current and the field changes as a side effect.
 * installedTime is a decimal count of epoch milliseconds kept as text. Only toFirebaseMap carries
 * recordsCount, recordingDuration and playbackCount. getInstallTime is a standalone static helper
 * that reads the first install time of a fixed package.
 */
package com.peltemex.callrecorder.repository.models;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.google.firebase.database.PropertyName;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DeviceInfo {

    @PropertyName("deviceId")
    public String deviceId;
    @PropertyName("manufacturer")
    public String manufacturer;
    @PropertyName("name")
    public String name;
    @PropertyName("model")
    public String model;
    @PropertyName("codename")
    public String codename;
    @PropertyName("deviceName")
    public String deviceName;
    @PropertyName("deviceManufacturer")
    public String deviceManufacturer;
    @PropertyName("deviceModel")
    public String deviceModel;
    @PropertyName("deviceBrand")
    public String deviceBrand;
    @PropertyName("deviceProduct")
    public String deviceProduct;
    @PropertyName("supportedAbis")
    public String supportedAbis;
    @PropertyName("buildVersion")
    public int buildVersion;
    @PropertyName("buildCodeName")
    public String buildCodeName;
    /**
     * Epoch milliseconds as decimal text; the default "0" parses, so an unset value makes
     * getInstalledDuration return the whole current clock value instead of 0.
     */
    @PropertyName("installedTime")
    public String installedTime = "0";
    /**
     * Derived value: every export call overwrites it with getInstalledDuration(), so a value set
     * through the setter lasts only until the next export.
     */
    @PropertyName("installedDuration")
    public long installedDuration;
    @PropertyName("recordsCount")
    public int recordsCount;
    @PropertyName("recordingDuration")
    public long recordingDuration;
    @PropertyName("playbackCount")
    public int playbackCount;

    /**
     * Returns the package's firstInstallTime in epoch milliseconds, or 0 when the lookup throws,
     * for example when that package is not installed; catching Throwable turns any failure into 0.
     */
    public static long getInstallTime(Context context) {
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo("com.peltemex.callrecorder.oppo", 0);
            if (pinfo != null) {
                return pinfo.firstInstallTime;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return 0L;
    }

    /**
     * Built from toMap, so the Bundle has the same 15 keys, all as strings, and calling it also
     * refreshes installedDuration; null fields are stored as null strings.
     */
    public Bundle getBundle() {
        HashMap<String, String> map = toMap();
        Bundle bundle = new Bundle();
        for (HashMap.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        return bundle;
    }

    /**
     * Subtracts the parsed installedTime from the current clock: with installedTime "1000" and the
     * clock at 5000 the result is 4000. A null or non-numeric installedTime makes parseLong throw,
     * which is caught and yields 0.
     */
    public long getInstalledDuration() {
        long result;
        try {
            return System.currentTimeMillis() - Long.parseLong(installedTime);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = 0;
        }

        return result;
    }

    public JSONObject getJObject() {
        JSONObject jsonObject = new JSONObject();
        // Refreshed before the puts so the JSON carries the duration at the moment of export.
        installedDuration = getInstalledDuration();

        // org.json's put removes a key when its value is null, so null string fields are absent
        // from the result; if any put throws a JSONException the method returns null instead of a
        // partial object.
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("manufacturer", manufacturer);
            jsonObject.put("name", name);
            jsonObject.put("model", model);
            jsonObject.put("codename", codename);
            jsonObject.put("deviceName", deviceName);
            jsonObject.put("deviceManufacturer", deviceManufacturer);
            jsonObject.put("deviceModel", deviceModel);
            jsonObject.put("deviceBrand", deviceBrand);
            jsonObject.put("deviceProduct", deviceProduct);
            jsonObject.put("supportedAbis", supportedAbis);
            jsonObject.put("buildVersion", buildVersion);
            jsonObject.put("buildCodeName", buildCodeName);
            jsonObject.put("installedTime", installedTime);
            jsonObject.put("installedDuration", installedDuration);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return jsonObject;
    }

    /**
     * Values keep their Java types, with the int and long fields boxed, and this is the only
     * export that also has the three usage counters, 18 keys in all; null fields stay in the map
     * as null values.
     */
    public Map<String, Object> toFirebaseMap() {
        HashMap<String, Object> map = new HashMap<>();
        installedDuration = getInstalledDuration();
        map.put("deviceId", deviceId);
        map.put("manufacturer", manufacturer);
        map.put("name", name);
        map.put("model", model);
        map.put("codename", codename);
        map.put("deviceName", deviceName);
        map.put("deviceManufacturer", deviceManufacturer);
        map.put("deviceModel", deviceModel);
        map.put("deviceBrand", deviceBrand);
        map.put("deviceProduct", deviceProduct);
        map.put("supportedAbis", supportedAbis);
        map.put("buildVersion", buildVersion);
        map.put("buildCodeName", buildCodeName);
        map.put("installedTime", installedTime);
        map.put("installedDuration", installedDuration);
        map.put("recordsCount", recordsCount);
        map.put("recordingDuration", recordingDuration);
        map.put("playbackCount", playbackCount);

        return map;
    }

    /**
     * Same 15 keys as getJObject, but numbers become text through String.valueOf, so buildVersion
     * 29 is stored as "29"; null string fields remain null values in the map.
     */
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        installedDuration = getInstalledDuration();
        map.put("deviceId", deviceId);
        map.put("manufacturer", manufacturer);
        map.put("name", name);
        map.put("model", model);
        map.put("codename", codename);
        map.put("deviceName", deviceName);
        map.put("deviceManufacturer", deviceManufacturer);
        map.put("deviceModel", deviceModel);
        map.put("deviceBrand", deviceBrand);
        map.put("deviceProduct", deviceProduct);
        map.put("supportedAbis", supportedAbis);
        map.put("buildVersion", String.valueOf(buildVersion));
        map.put("buildCodeName", buildCodeName);
        map.put("installedTime", installedTime);
        map.put("installedDuration", String.valueOf(installedDuration));

        return map;
    }

    public String getBuildCodeName() {
        return buildCodeName;
    }

    public int getBuildVersion() {
        return buildVersion;
    }

    public String getCodename() {
        return codename;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceProduct() { return deviceProduct; }

    public String getInstalledTime() {
        return installedTime;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public int getPlaybackCount() {
        return playbackCount;
    }

    public long getRecordingDuration() {
        return recordingDuration;
    }

    public int getRecordsCount() {
        return recordsCount;
    }

    public String getSupportedAbis() {
        return supportedAbis;
    }

    public void setBuildCodeName(String buildCodeName) {
        this.buildCodeName = buildCodeName;
    }

    public void setBuildVersion(int buildVersion) {
        this.buildVersion = buildVersion;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceProduct(String deviceProduct) {
        this.deviceProduct = deviceProduct;
    }

    /**
     * Any value set here is replaced by the next call to getJObject, toFirebaseMap, toMap or
     * getBundle.
     */
    public void setInstalledDuration(long installedDuration) {
        this.installedDuration = installedDuration;
    }

    /**
     * Must be epoch milliseconds as decimal text for getInstalledDuration to work; anything else
     * makes that method return 0.
     */
    public void setInstalledTime(String installedTime) {
        this.installedTime = installedTime;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaybackCount(int playbackCount) {
        this.playbackCount = playbackCount;
    }

    public void setRecordingDuration(long recordingDuration) {
        this.recordingDuration = recordingDuration;
    }

    public void setRecordsCount(int recordsCount) {
        this.recordsCount = recordsCount;
    }

    public void setSupportedAbis(String supportedAbis) {
        this.supportedAbis = supportedAbis;
    }
}
