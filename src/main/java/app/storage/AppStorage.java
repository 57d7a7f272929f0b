/*
 * Exposes one MMKV instance through static typed get, put and remove calls, each going through
 * getStore. init must succeed before the first getStore call, since MMKV needs initialize before
 * an instance is opened.
 */
package app.storage;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * 全局存储工具类。
 * <p>
 * 使用腾讯的MMKV实现，数据保存在名为 "app_common" 的实例中。
 */
public class AppStorage {

    private static volatile boolean initialized;
    private static MMKV instance;

    /**
     * Each getter returns def when the key holds no value.
     */
    public static boolean getBoolean(String key, boolean def) {
        return getStore().decodeBool(key, def);
    }

    public static int getInt(String key, int def) {
        return getStore().decodeInt(key, def);
    }

    public static long getLong(String key, long def) {
        return getStore().decodeLong(key, def);
    }

    /**
     * Opens the instance once under a class lock; later calls return the cached one.
     */
    static MMKV getStore() {
        if (instance == null) {
            synchronized (AppStorage.class) {
                if (instance == null) {
                    instance = MMKV.mmkvWithID("app_common");
                }
            }
        }
        return instance;
    }

    public static String getString(String key, String def) {
        return getStore().decodeString(key, def);
    }

    /**
     * Raising the flag before initializing makes later calls return at once.
     */
    public static void init(Context context) {
        if (!initialized) {
            initialized = true;
                try{
                    MMKV.initialize(context);
                } catch (Throwable ignore) {
                    // 初始化失败时允许下次重试
                    initialized = false;
                }
        }
    }

    /**
     * Each put returns MMKV's encode result as a success flag.
     */
    public static boolean putBoolean(String key, boolean value) {
        return getStore().encode(key, value);
    }

    public static boolean putInt(String key, int value) {
        return getStore().encode(key, value);
    }

    public static boolean putLong(String key, long value) {
        return getStore().encode(key, value);
    }

    public static boolean putString(String key, String value) {
        return getStore().encode(key, value);
    }

    public static void remove(String key) {
        getStore().removeValueForKey(key);
    }
}
