package com.pelrivik.android.base.utils;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import com.pelrivik.android.base.model.AppInfo;

/**
 * Receives the sizes that PackageManager.getPackageSizeInfo reports before Android O and writes
 * them into the app's AppInfo.
 */
class PackageStatsObserver extends IPackageStatsObserver.Stub {
    private final AppInfo appInfo;

    PackageStatsObserver(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        // A failed or empty report leaves the AppInfo sizes as they were.
        if (!succeeded || stats == null) {
            return;
        }
        // Each size adds the internal and external parts. For example, 2 MB internal cache and 3
        // MB external cache give 5 MB.
        appInfo.setCacheSize(stats.cacheSize + stats.externalCacheSize);
        appInfo.setDataSize(stats.dataSize + stats.externalDataSize);
        appInfo.setAppSize(stats.codeSize + stats.externalCodeSize);
    }
}
