/*
 * Keeps one process-wide package monitor that passes package events to registered listeners.
 * getInstance tries the LauncherApps-based subclass and builds FallbackPackageMonitor if that
 * throws. Each notify method updates a per-package PackageInfo cache, then calls every listener
 * whose filter is null or matches, locking each map while using it.
 */
package com.cylerix.android.keepbooster.notification.receiver;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelrivik.android.base.BaseApp;

import java.util.HashMap;
import java.util.Map;

public abstract class PackageMonitor {

    private static PackageMonitor instance = null;
    private PackageManager packageManager;

    public static PackageMonitor getInstance() {
        if (instance == null) {
            synchronized (PackageMonitor.class) {
                // Checked again under the lock so two threads arriving together build only one
                // monitor; both branches pass the application context rather than the caller's.
                if (instance == null) {
                    Context context = BaseApp.getInstance().getApplication();
                    try {
                        instance = new LauncherPackageMonitor(
                                context.getApplicationContext());
                    } catch (Exception e) {
                        // Any Exception from the launcher monitor selects the fallback, including
                        // the NullPointerException its constructor throws for missing services.
                        e.printStackTrace();
                        instance = new FallbackPackageMonitor(context.getApplicationContext());
                    }
                }
            }
        }
        return instance;
    }

    protected PackageMonitor(Context context) {
        this.packageManager = context.getPackageManager();
    }

    public void notifyPackageAdded(String packageName, PackageInfo info) {

        try {
            info = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            info = null;
        }
        if (info == null) {
            info = new PackageInfo();
            info.packageName = packageName;
        }

        synchronized (packageInfoCache) {
            packageInfoCache.put(packageName, info);
        }

        synchronized (listeners) {
            for (Map.Entry<PackageListener, PackageEventFilter> entry: listeners.entrySet()) {
                PackageListener listener = entry.getKey();
                PackageEventFilter filter = entry.getValue();
                // A null filter subscribes the listener to every package; callbacks run on the
                // calling thread while the listener lock is held.
                if (filter == null || filter.matches(packageName, info)) {
                    listener.onPackageAdded(packageName, info);
                }
            }
        }
    }

    public void notifyPackageChanged(String packageName, PackageInfo info) {
        try {
            // Unlike notifyPackageAdded, a missing package is not special-cased: every failure
            // falls through to the placeholder and listeners are still called.
            info = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (Throwable e) {
            e.printStackTrace();
            info = null;
        }
        if (info == null) {
            info = new PackageInfo();
            info.packageName = packageName;
        }

        synchronized (packageInfoCache) {
            packageInfoCache.put(packageName, info);
        }

        synchronized (listeners) {
            for (Map.Entry<PackageListener, PackageEventFilter> entry: listeners.entrySet()) {
                PackageListener listener = entry.getKey();
                PackageEventFilter filter = entry.getValue();
                if (filter == null || filter.matches(packageName, info)) {
                    listener.onPackageChanged(packageName, info);
                }
            }
        }
    }

    public void notifyPackageRemoved(String packageName, PackageInfo info) {
        synchronized (packageInfoCache) {
            packageInfoCache.remove(packageName);
        }

        synchronized (listeners) {
            for (Map.Entry<PackageListener, PackageEventFilter> entry: listeners.entrySet()) {
                PackageListener listener = entry.getKey();
                PackageEventFilter filter = entry.getValue();
                // Removal ignores the info argument; filters and listeners always get null, and
                // the cached entry has already been dropped above.
                if (filter == null || filter.matches(packageName, null)) {
                    listener.onPackageRemoved(packageName, null);
                }
            }
        }
    }

    public void addListener(PackageListener listener, PackageEventFilter filter) {
        synchronized (listeners) {
            // The map is keyed by listener, so registering the same listener again replaces its
            // filter rather than adding a second callback.
            listeners.put(listener, filter);
        }
    }

    private final Map<String,PackageInfo> packageInfoCache = new HashMap<>();
    private final Map<PackageListener, PackageEventFilter> listeners = new HashMap<>();

}
