/*
 * Package event filter that accepts every package event: matches returns true for any package name
 * and package info, and one shared INSTANCE is used because the class holds no state.
 */
package com.cylerix.android.keepbooster;

import android.content.pm.PackageInfo;

import com.cylerix.android.keepbooster.notification.receiver.PackageEventFilter;

public final class AcceptAllPackageFilter implements PackageEventFilter {

    public static final AcceptAllPackageFilter INSTANCE = new AcceptAllPackageFilter();

    private AcceptAllPackageFilter() {
    }

    @Override
    public boolean matches(String packageName, PackageInfo pkgInfo) {
        if (BoosterApplication.Companion.isAppCreated()) {
        }
        return true;
    }
}
