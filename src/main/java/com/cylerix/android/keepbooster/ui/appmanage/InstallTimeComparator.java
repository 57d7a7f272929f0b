/*
 * Orders AppInfo by first install time, newest first. second is compared against first, so a later
 * install time sorts earlier, and Long.compare avoids overflow from subtraction.
 */
package com.cylerix.android.keepbooster.ui.appmanage;

import com.cylerix.android.keepbooster.data.model.AppInfo;

import java.util.Comparator;

public final class InstallTimeComparator implements Comparator<AppInfo> {
    public static final InstallTimeComparator INSTANCE = new InstallTimeComparator();

    private InstallTimeComparator() {
    }

    @Override
    public final int compare(AppInfo first, AppInfo second) {
        return Long.compare(second.getFirstInstallTime(), first.getFirstInstallTime());
    }
}
