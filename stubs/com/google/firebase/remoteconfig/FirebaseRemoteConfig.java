// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served): keeps
// the settings and defaults it is given in memory for a test to read; fetches nothing. One
// instance per process, as with the real SDK.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    /** The last settings given to setConfigSettingsAsync; null until it is called. */
    public volatile FirebaseRemoteConfigSettings configSettings;
    /** The defaults last given to setDefaultsAsync, which replaces them as a whole. */
    public final Map<String, Object> defaults = Collections.synchronizedMap(new HashMap<>());

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        configSettings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(defaultsMap);
        }
        return Tasks.forResult(null);
    }
}
