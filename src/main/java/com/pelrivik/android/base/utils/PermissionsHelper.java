/*
 * Reports whether the app holds a given permission or special access, and opens the system screens
 * where the user grants them. The two-argument hasPermission dispatches by name:
 * notification-listener, overlay and usage-stats names go to their own checks, and every other
 * name goes to the runtime check. hasAllPermissions walks the manifest's requested permissions and
 * runs hasPermission on the dangerous ones. Most other public methods only forward to one of these
 * checks. The screen openers all go through startForResult, which returns false instead of
 * throwing when no activity can handle the intent. Every member is static and no state is kept
 * between calls.
 */
package com.pelrivik.android.base.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.List;

/**
 * Checks for runtime and special permissions, and the settings screens that grant them.
 */
public class PermissionsHelper {

    /**
     * Request code used by requestPermissions.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 1001;

    /**
     * Notification listener access and overlay drawing are special permissions and are read from
     * their own settings; any other name is checked as a runtime permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        // A null context or name gives false rather than an exception, so callers may pass values
        // they have not checked.
        if (context == null || permission == null) {
            return false;
        }
        if (Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE.equals(permission)) {
            // Access counts only when this app's own package is among the enabled listener
            // packages; another app's enabled listener does not count.
            return NotificationManagerCompat.getEnabledListenerPackages(context)
                    .contains(context.getPackageName());
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return canDrawOverlays(context);
        }
        // Usage stats is also read from its own source, through the app-ops check, although the
        // doc comment above names only the other two.
        if (Manifest.permission.PACKAGE_USAGE_STATS.equals(permission)) {
            return hasUsageStatsAccess(context);
        }
        // Any other string reaches the runtime check, including a name the app never declared,
        // which then reads as not granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Forwards unchanged to hasPermission.
     */
    public static boolean checkPermission(Context context, String permission) {
        return hasPermission(context, permission);
    }

    /**
     * Forwards unchanged to hasPermission; the one-argument overload of this name does a different
     * check.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    /**
     * True when every named permission is granted. With no names, every runtime permission that
     * the app's manifest requests is checked.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        // An empty or null list does not mean there is nothing to check. It switches to the
        // manifest-wide check, so hasPermissions(context) can return false.
        if (permissions == null || permissions.length == 0) {
            return hasAllPermissions(context);
        }
        // Stops at the first permission that is not held. A null element makes hasPermission
        // return false, so the whole result is false.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether every dangerous (runtime) permission in the app's manifest is granted.
     */
    public static boolean hasAllPermissions(Context context) {
        if (context == null) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // GET_PERMISSIONS is what fills requestedPermissions. Without it the array stays null
            // and the method would report true.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // An app that requests no permissions counts as holding all of them.
            if (info.requestedPermissions == null) {
                return true;
            }
            for (String permission : info.requestedPermissions) {
                PermissionInfo permissionInfo;
                try {
                    permissionInfo = pm.getPermissionInfo(permission, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    continue;
                }
                // protectionLevel carries flag bits above the base level. Masking keeps only the
                // base, so a dangerous permission that also has flags set still equals
                // PROTECTION_DANGEROUS.
                int base = permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
                // Normal and signature permissions are not checked here, and neither are the
                // special ones that hasPermission handles, since their base level is not
                // dangerous.
                if (base == PermissionInfo.PROTECTION_DANGEROUS && !hasPermission(context, permission)) {
                    return false;
                }
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached when the app's own package cannot be found.
            return false;
        }
    }

    /**
     * Unlike the two-argument overload, this one checks every dangerous permission in the
     * manifest.
     */
    public static boolean isPermissionGranted(Context context) {
        return hasAllPermissions(context);
    }

    /**
     * Whether the app may post notifications.
     */
    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean areNotificationsEnabled(Context context) {
        return isNotificationEnabled(context);
    }

    public static boolean hasNotificationPermission(Context context) {
        return isNotificationEnabled(context);
    }

    public static boolean canNotify(Context context) {
        return isNotificationEnabled(context);
    }

    /**
     * Despite sharing its name with the two-argument check, this overload only reports whether
     * notifications are enabled.
     */
    public static boolean hasPermission(Context context) {
        return isNotificationEnabled(context);
    }

    public static boolean isGranted(Context context) {
        return isNotificationEnabled(context);
    }

    /**
     * Like the aliases around it, this checks notifications only, not overlay, usage or alarm
     * access.
     */
    public static boolean hasSpecialPermission(Context context) {
        return isNotificationEnabled(context);
    }

    public static boolean canPostNotifications(Context context) {
        return isNotificationEnabled(context);
    }

    /**
     * Whether the app is exempt from battery optimizations, so it keeps running in the background.
     */
    public static boolean hasBackgroundPermission(Context context) {
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing power service reads as not exempt.
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Always true before Android 12, where exact alarms need no grant.
     */
    public static boolean canScheduleExactAlarms(Context context) {
        // Build.VERSION_CODES.S is Android 12. Below it the answer is true without touching the
        // context, so even a null context gives true there but false from 12 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        if (context == null) {
            return false;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return am != null && am.canScheduleExactAlarms();
    }

    public static boolean hasAlarmPermission(Context context) {
        return canScheduleExactAlarms(context);
    }

    /**
     * Forwards to the exact-alarm check.
     */
    public static boolean hasAndroid12Permission(Context context) {
        return canScheduleExactAlarms(context);
    }

    public static boolean canDrawOverlays(Context context) {
        return context != null && Settings.canDrawOverlays(context);
    }

    /**
     * Forwards to canDrawOverlays.
     */
    public static boolean hasOverlayPermission(Context context) {
        return canDrawOverlays(context);
    }

    /**
     * Whether usage access is granted in the app-ops.
     */
    public static boolean hasUsageStatsAccess(Context context) {
        if (context == null) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        // checkOpNoThrow returns a mode instead of throwing. It is asked about this process's uid
        // together with the app's package name.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName());
        // MODE_DEFAULT leaves the decision to the permission grant, so the runtime check of
        // PACKAGE_USAGE_STATS decides.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        // MODE_IGNORED, MODE_ERRORED and any other mode count as not granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasUsageStatsPermission(Context context) {
        return hasUsageStatsAccess(context);
    }

    public static boolean isUsageStatsGranted(Context context) {
        return hasUsageStatsAccess(context);
    }

    /**
     * Whether the device has a usage access settings screen at all.
     */
    public static boolean isUsageStatsAvailable(Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // Only asks which activities would answer the action and starts none. MATCH_DEFAULT_ONLY
        // keeps those that accept an implicit start, as startActivity resolves it.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * Whether usage access actually yields data: some systems grant it and still return nothing.
     */
    public static boolean isUsageAccessEnabled(Context context) {
        if (context == null) {
            return false;
        }
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        // The window is the last day: 24 × 3600 × 1000 = 86,400,000 ms before now. The L keeps the
        // product in long arithmetic.
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24L * 3600 * 1000, now);
        // An empty list reads as false whether access is missing or no usage was recorded.
        return stats != null && !stats.isEmpty();
    }

    public static boolean isUsageStatsEnabled(Context context) {
        return isUsageAccessEnabled(context);
    }

    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports the device-wide location switch, not whether this app holds a location
        // permission.
        return lm != null && LocationManagerCompat.isLocationEnabled(lm);
    }

    public static void requestPermissions(Activity activity, String... permissions) {
        if (activity != null && permissions != null && permissions.length > 0) {
            // All names go in one request under REQUEST_CODE_PERMISSIONS, which the activity's
            // onRequestPermissionsResult receives. A null activity or an empty list sends nothing.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSIONS);
        }
    }

    /**
     * Starts the intent, adding NEW_TASK when the context is not an activity. False when nothing
     * handles it.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            // A context that is not an activity has no task to start into, so NEW_TASK is added.
            // This changes the caller's own Intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The chosen screen reports back to the activity's onActivityResult with requestCode. A null
     * activity gives false without trying.
     */
    private static boolean startForResult(Activity activity, Intent intent, int requestCode) {
        if (activity == null) {
            return false;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void openUsageAccessSettings(Activity activity, int requestCode) {
        // The boolean from startForResult is dropped, so the caller cannot tell whether the screen
        // opened.
        startForResult(activity, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
    }

    /**
     * Opens the system details screen of the package (this app's own when packageName is null).
     */
    public static void openAppSettings(Activity activity, int requestCode, String packageName) {
        if (activity == null) {
            return;
        }
        // Falls back to this app's own package when none is given.
        String pkg = packageName != null ? packageName : activity.getPackageName();
        // The package: URI selects whose details screen opens, for example
        // package:com.example.app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg));
        startForResult(activity, intent, requestCode);
    }

    public static void openAppDetailSettings(Activity activity, int requestCode, String packageName) {
        openAppSettings(activity, requestCode, packageName);
    }

    public static void gotoPermissionSetting(Activity activity, int requestCode) {
        openAppSettings(activity, requestCode, null);
    }

    public static void openPermissionSettings(Activity activity) {
        // Uses request code 0 for the result.
        openAppSettings(activity, 0, null);
    }

    public static void requestOverlayPermission(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        // Always targets this app's own package, so the overlay screen opens on its entry.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        startForResult(activity, intent, requestCode);
    }

    public static void uninstallApp(Activity activity, int requestCode, String packageName) {
        // A null package does nothing. A null activity is caught inside startForResult.
        // ACTION_DELETE opens the system's uninstall confirmation for that package.
        if (packageName == null) {
            return;
        }
        startForResult(activity, new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)), requestCode);
    }
}
