/*
 * Caches the app's version code and name from PackageManager on first use, treating 0 and an empty
 * name as not yet loaded.
 */
package com.jalvator.ads.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppVersion {
    private static int versionCode = 0;
    private static String versionName = "";

    public static int getVersionCode(Context context) {
        if (versionCode == 0) {
            loadPackageInfo(context);
        }
        return versionCode;
    }

    private static void loadPackageInfo(Context context) {
        if (context == null) {
            return;
        }

        // 应用版本信息
        try {
            // Any Throwable is swallowed, and a null context returns early; both leave 0 and "" in
            // place.
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);

            // Each field is set only while still unset, so a lookup made for the code also fills a
            // missing name; a package that really reports 0 or no name repeats the lookup on every
            // getter call.
            if (versionCode == 0 && packageInfo.versionCode != 0) {
                versionCode = packageInfo.versionCode;
            }

            if (TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(packageInfo.versionName)) {
                versionName = packageInfo.versionName;
            }
        } catch (Throwable e) {
        }
    }

    public static String getVersionName(Context context) {
        if (TextUtils.isEmpty(versionName)) {
            loadPackageInfo(context);
        }
        return versionName;
    }
}
