/*
 * Sorts AppInfo by last-used time in descending order, most recently used first, by passing the
 * arguments to Long.compare in reversed order.
 */
package com.cylerix.android.keepbooster.ui.appmanage;

import com.cylerix.android.keepbooster.data.model.AppInfo;

import java.util.Comparator;

public final class LastUsedComparator implements Comparator<AppInfo> {
    public static final LastUsedComparator INSTANCE = new LastUsedComparator();

    private LastUsedComparator() {
    }

    @Override
    public final int compare(AppInfo first, AppInfo second) {
        return Long.compare(second.getLastTimeUsed(), first.getLastTimeUsed());
    }
}
