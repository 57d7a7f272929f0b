/*
 * Feeds package installs, updates and removals to the inherited notify methods from a receiver
 * registered on the given context. The second argument is always null here.
 */
package com.cylerix.android.keepbooster.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

/**
 * Used when the LauncherApps service is not available: the same package events, taken from the
 * package-added, -replaced and -removed broadcasts.
 */
class FallbackPackageMonitor extends PackageMonitor {

    FallbackPackageMonitor(Context context) {
        super(context);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The data URI has the form package:<name>, so its scheme-specific part is the
                // package name; an intent without it is dropped.
                Uri data = intent.getData();
                String packageName = data == null ? null : data.getSchemeSpecificPart();
                if (packageName == null) {
                    return;
                }
                // An update also sends removed and added broadcasts with EXTRA_REPLACING set.
                // Those are ignored, so an update is reported once, as a change.
                boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                String action = intent.getAction();
                if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                    notifyPackageChanged(packageName, null);
                } else if (Intent.ACTION_PACKAGE_ADDED.equals(action) && !replacing) {
                    notifyPackageAdded(packageName, null);
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !replacing) {
                    notifyPackageRemoved(packageName, null);
                }
            }
        }, filter);
    }
}
