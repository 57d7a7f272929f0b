/*
 * Receives package events from PackageMonitor; info is always null on removal, and on addition or
 * change it is a looked-up or placeholder PackageInfo.
 */
package com.cylerix.android.keepbooster.notification.receiver;

import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PackageListener {

    public abstract void onPackageAdded(@NonNull String packageName, @Nullable PackageInfo info);

    public abstract void onPackageRemoved(@NonNull String packageName, @Nullable PackageInfo info);

    public abstract void onPackageChanged(@NonNull String packageName, @Nullable PackageInfo info);

}
