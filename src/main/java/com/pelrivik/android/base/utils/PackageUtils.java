/*
 * Tells whether a package is installed by asking PackageManager for its info.
 * NameNotFoundException means not installed, and a null context or name also gives false.
 */
package com.pelrivik.android.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Installed-package checks.
 */
class PackageUtils {

    static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
