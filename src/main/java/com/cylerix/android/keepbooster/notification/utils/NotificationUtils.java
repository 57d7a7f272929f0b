package com.cylerix.android.keepbooster.notification.utils;

import android.os.Build;

import androidx.constraintlayout.motion.widget.WidgetUtilsKt;

import com.pelrivik.android.base.utils.DeviceUtils;

public class NotificationUtils {
    public static boolean enabled = false;

    /**
     * Requires isXiaomiDevice() or API 31+, plus more than 86400 seconds since WidgetUtilsKt.getActiveDayTime(). On a
     * non-matching device at API 31+, "lge" must appear in the brand, since the N_MR1 check cannot
     * hold there.
     */
    public static boolean shouldShowReminder() {
        if (!(DeviceUtils.isXiaomiDevice() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
            return false;
        }
        String brand = Build.BRAND.toLowerCase();
        return (System.currentTimeMillis() / 1000 - WidgetUtilsKt.getActiveDayTime()) > 60 * 60 * 24
                && (DeviceUtils.isXiaomiDevice() || brand.contains("lge") || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1);
    }

    public static boolean isCompatRequired() {
        return DeviceUtils.isXiaomiDevice() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
