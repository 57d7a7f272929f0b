package com.pelrivik.android.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * App-level helpers.
 */
public class Utils {

    /**
     * The app's label as the launcher shows it, empty without a context.
     */
    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel falls back to the package name when there is no label. String.valueOf turns
        // the CharSequence into a String.
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }
}
