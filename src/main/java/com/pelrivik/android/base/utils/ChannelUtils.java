package com.pelrivik.android.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.pelrivik.android.base.BaseApp;

/**
 * The app's version and its distribution channel: the CHANNEL meta-data of the manifest when it has
 * one, else the package of the store that installed the app.
 */
public class ChannelUtils {
    private static final String UNKNOWN_CHANNEL = "unknown";

    /**
     * The version name, once a caller has read it.
     */
    public static String cachedVersionName;

    private static String channel;

    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Empty, never null, when the package info or its version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return 0L;
        }
        // getLongVersionCode exists only from API 28; before that the int versionCode is all there
        // is.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    public static synchronized String getChannel() {
        // Read once and then cached; updateChannel reads it again.
        if (channel == null) {
            channel = readChannel(BaseApp.getInstance().getContext());
        }
        return channel;
    }

    /**
     * Reads the channel again, as the installer may have changed.
     */
    public static synchronized void updateChannel(Context context) {
        // A null context falls back to the app context.
        channel = readChannel(context != null ? context : BaseApp.getInstance().getContext());
    }

    /**
     * Whether the app came through a channel other than Google Play that names itself (manifest CHANNEL or
     * installer package).
     */
    public static boolean isSpecialChannel() {
        String current = getChannel();
        // The Play Store's package is excluded, so a Play install without a manifest CHANNEL is
        // not special.
        return !UNKNOWN_CHANNEL.equals(current) && !"com.android.vending".equals(current);
    }

    private static String readChannel(Context context) {
        if (context == null) {
            return UNKNOWN_CHANNEL;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                Object value = appInfo.metaData.get("CHANNEL");
                // An empty CHANNEL value is skipped and the installer is used instead.
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    return value.toString();
                }
            }
            // This is null for apps installed by adb or sideloaded, and those give the unknown
            // channel.
            String installer = pm.getInstallerPackageName(context.getPackageName());
            return TextUtils.isEmpty(installer) ? UNKNOWN_CHANNEL : installer;
        } catch (Exception e) {
            // Any failure reads as the unknown channel rather than reaching the caller.
            return UNKNOWN_CHANNEL;
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
