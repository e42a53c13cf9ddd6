// Stand-in for Firebase Remote Config (no registry serves it): the members the app calls. Before a fetch every
// key has Firebase's static default (false, "", 0). The server's part is the data file remote_config.properties
// beside this class: fetchAndActivate() activates its values. The app sets no in-app defaults, so
// setDefaultsAsync is a test's own call, and a value set through it stands over the fetched one.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;
    private long fetchTimeMillis = -1L;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        Properties served = new Properties();
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("remote_config.properties")) {
            served.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        boolean changed = !served.equals(fetched);
        // Served keys are merged into those fetched before, so a key no longer in the file keeps
        // its old value, unlike Firebase, where activation replaces the whole active set.
        served.forEach((key, value) -> fetched.put((String) key, (String) value));
        fetchTimeMillis = System.currentTimeMillis();
        return Tasks.forResult(changed);
    }

    /** Deletes the fetched values and those set, as on a fresh install. */
    public Task<Void> reset() {
        // The config settings stay as they were, unlike Firebase, whose reset also resets the
        // settings.
        values.clear();
        fetched.clear();
        fetchTimeMillis = -1L;
        return Tasks.forResult(null);
    }

    public boolean getBoolean(String key) {
        String value = getValue(key);
        // Only true, 1, yes and on, in any case, count as true here, while Firebase also takes t
        // and y.
        return value != null && ("true".equalsIgnoreCase(value) || "1".equals(value) || "yes".equalsIgnoreCase(value) || "on".equalsIgnoreCase(value));
    }

    public String getString(String key) {
        String value = getValue(key);
        return value != null ? value : "";
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private String getValue(String key) {
        // Set defaults win over fetched values here, unlike Firebase, which reads the activated
        // value first and falls back to a default.
        return values.containsKey(key) ? values.get(key) : fetched.get(key);
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(fetchTimeMillis, settings);
    }
}
