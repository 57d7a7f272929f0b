/*
 * Feeds PackageMonitor's notify methods from LauncherApps callbacks, so package additions, changes
 * and removals reported by the system reach the registered listeners. The constructor checks each
 * system service it needs and throws NullPointerException when one is missing.
 * PackageMonitor.getInstance catches that exception and builds FallbackPackageMonitor instead.
 */
package com.cylerix.android.keepbooster.notification.receiver;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.Objects;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LauncherPackageMonitor extends PackageMonitor {

    private Context context;
    private LauncherApps launcherApps;
    private UserManager userManager;
    private PackageManager packageManager;

    LauncherPackageMonitor(Context context) throws NullPointerException {
        super(context);
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.launcherApps = (LauncherApps)this.context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        this.userManager = (UserManager)this.context.getSystemService(Context.USER_SERVICE);
        // A null service or a null profile list stops construction before the callback is
        // registered.
        if (packageManager == null || userManager == null || launcherApps == null) {
            throw new NullPointerException("初始化异常");
        } else {
            Objects.requireNonNull(userManager.getUserProfiles(), "users 为空");
        }

        launcherApps.registerCallback(new LauncherApps.Callback() {

            // The UserHandle is dropped and null is passed as info, so events from every profile
            // arrive by package name only and PackageMonitor does its own lookup.
            @Override
            public void onPackageRemoved(String packageName, UserHandle user) {
                notifyPackageRemoved(packageName, null);
            }

            @Override
            public void onPackageAdded(String packageName, UserHandle user) {
                notifyPackageAdded(packageName, null);
            }

            @Override
            public void onPackageChanged(String packageName, UserHandle user) {
                notifyPackageChanged(packageName, null);
            }

            @Override
            public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
            }

            @Override
            public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
            }

        });
    }

}
