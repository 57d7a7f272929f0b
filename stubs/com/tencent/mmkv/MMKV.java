// Stand-in for MMKV (com.tencent:mmkv-static): the served aar needs its native library, which
// cannot load on the JVM. Only the members this app calls, kept in SharedPreferences files.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A named key-value store; values of any supported type are written with encode and read with decode*. */
public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> instances = new HashMap<>();
    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Must run before any instance is opened; returns the root folder of the stores. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    /**
     * Always true here, because apply writes to disk later and reports no failure; MMKV returns
     * whether the write succeeded.
     */
    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
        return true;
    }

    /** Doubles are kept as their 64 bits. */
    public boolean encode(String key, double value) {
        prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    // A key written with another type reads as the default, as in a typeless store.
    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key, float defaultValue) {
        try {
            return prefs.getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key, double defaultValue) {
        try {
            return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToRawLongBits(defaultValue)));
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /** Each read gets its own copy, which the caller may change and write back. */
    public Set<String> getStringSet(String key, Set<String> defValues) {
        try {
            Set<String> values = prefs.getStringSet(key, null);
            return values == null ? defValues : new HashSet<>(values);
        } catch (ClassCastException e) {
            return defValues;
        }
    }

    public MMKV putStringSet(String key, Set<String> values) {
        prefs.edit().putStringSet(key, values).apply();
        return this;
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).apply();
    }

    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }
}
