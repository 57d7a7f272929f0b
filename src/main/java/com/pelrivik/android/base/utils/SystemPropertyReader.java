package com.pelrivik.android.base.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemPropertyReader {

    /**
     * The lookup is resolved once by reflection. It stays null if the class or method is absent,
     * and then every lookup returns the given default.
     */
    private static final Method getPropertyMethod;
    static {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException ignored) {
            try {
                // This is a second attempt through the system class loader.
                clazz = ClassLoader.getSystemClassLoader().loadClass("android.os.SystemProperties");
            } catch (ClassNotFoundException ignored2) {
            }
        }
        Method method = null;
        if (clazz != null) {
            try {
                method = clazz.getMethod("get", new Class[]{String.class});
            } catch (Exception ignored) {
            }
        }
        getPropertyMethod = method;
    }

    /**
     * The value is trimmed and an empty result yields the given default. Reflection errors are swallowed.
     */
    public static String getSystemProperty(String property, String def) {
        String val = null;
        if (getPropertyMethod != null) {
            try {
                val = (String) getPropertyMethod.invoke(null, new Object[]{property});
                if (val != null) {
                    val = val.trim();
                }
                if (TextUtils.isEmpty(val)) {
                    val = null;
                }
            } catch (Exception ignored) {
            }
        }
        return val != null ? val : def;
    }
}
