// Stand-in for Firebase Remote Config (a service, not rebuilt): only the members this app calls.
// With no server, the active config is the defaults the app set; a fetch finds nothing new.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    /** Completes at once: nothing new was fetched, so nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    /** The default set for key; a key without one reads as "" (0 as a number). */
    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        final Object value = defaults.get(key);
        final String text = value == null ? "" : String.valueOf(value);
        return new FirebaseRemoteConfigValue() {
            @Override
            public long asLong() {
                try {
                    return text.isEmpty() ? 0L : Long.parseLong(text.trim());
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("[Value: " + text + "] cannot be converted to a long.");
                }
            }

            @Override
            public String asString() {
                return text;
            }
        };
    }
}
