/*
 * Collects five permission states into a map, serializes the map to a JSON string and sends it as
 * the permission field of a permission_status event. Storage, AppUsage, AllowNotify and
 * NotifyUsage are each 1 or 0. AutoRun is 2 when no auto-start setting is detected; otherwise it
 * is 1 or 0, taken from the has_auto_start_permission preference. Detecting the setting combines
 * DeviceStateChecker with vendor checks in DeviceUtils and, on one branch, hasAutoStartSettings,
 * which probes for a permission screen with explicit intents.
 */
package com.android.pelrivik.statistics.events;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.ServerTimeInterceptor;
import com.syvitia.libs.statistics.GsonHolder;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.PermissionsHelper;
import com.pelrivik.android.base.utils.PreferenceHelper;
import device.state.check.DeviceStateChecker;

import java.util.HashMap;

public class PermissionStatusEvent extends BaseEvent {
    private static boolean canHandleIntent(Context context, Intent intent) {
        // Only activities that accept default implicit launches count.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Tries three explicit component targets in turn and returns canHandleIntent for the first one
     * that resolves. When none resolves, it still checks the third target, because that target was
     * set last.
     */
    public static boolean hasAutoStartSettings() {
        Context application = BaseApp.getInstance().getApplication();
        Intent intent = new Intent();
        // Set once and kept for every target, since only the action and the class name are
        // replaced.
        intent.putExtra("packagename", application.getPackageName());
        intent.setAction("com.vivo.permissionmanager");
        intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        if (intent.resolveActivity(application.getPackageManager()) != null) {
            return canHandleIntent(application, intent);
        }
        intent.setAction("com.iqoo.secure");
        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
        if (intent.resolveActivity(application.getPackageManager()) != null) {
            return canHandleIntent(application, intent);
        }
        intent.setAction("com.iqoo.secure");
        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
        if (intent.resolveActivity(application.getPackageManager()) != null) {
            return canHandleIntent(application, intent);
        }
        return canHandleIntent(application, intent);
    }

    @Override
    protected JsonArray buildPayload(Context context) {
        boolean isExternalStorageManager;
        boolean autoStartSettingFound;
        JsonArray payload = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", "permission_status");
            HashMap hashMap = new HashMap();
            try {
                // API 30 and later check all-files access. Older levels need both the read and the
                // write storage permissions.
                if (Build.VERSION.SDK_INT >= 30) {
                    isExternalStorageManager = Environment.isExternalStorageManager();
                } else {
                    isExternalStorageManager = PermissionsHelper.hasPermissions(BaseApp.getInstance().getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            } catch (Exception ignored) {
                isExternalStorageManager = false;
            }
            hashMap.put("Storage", isExternalStorageManager ? 1 : 0);
            // Also reported as 1 when usage-stats access is not available on the device at all, so
            // 0 means the access exists but is not granted.
            hashMap.put("AppUsage", (PermissionsHelper.hasUsageStatsAccess(BaseApp.getInstance().getApplication()) || !PermissionsHelper.isUsageStatsAvailable(BaseApp.getInstance().getApplication())) ? 1 : 0);
            // Whether the device offers an auto-start setting at all
            boolean hasAutoStartSetting = false;
            try {
                if (DeviceStateChecker.isAutoStartEnabled() || (DeviceUtils.isHuaweiDevice() && Build.VERSION.SDK_INT >= 26 && DeviceUtils.isComponentAvailable(BaseApp.getInstance().getApplication(), "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"))) {
                    autoStartSettingFound = true;
                } else {
                    // Reached only when the first check fails. The version test is strict, so a
                    // reported 3.1 does not qualify.
                    autoStartSettingFound = DeviceUtils.isVivoDevice() && DeviceUtils.getVivoOsVersion() > 3.1d && hasAutoStartSettings();
                }
                if (!autoStartSettingFound) {
                    if (DeviceUtils.isOppoDevice()) {
                        autoStartSettingFound = true;
                    }
                }
                hasAutoStartSetting = autoStartSettingFound;
            } catch (Throwable t) {
                // A detection error leaves hasAutoStartSetting false, so AutoRun reports 2.
                t.printStackTrace();
            }
            // For example, a device that has the setting but no stored preference reports 0, and a
            // device without the setting reports 2 whatever the preference holds.
            hashMap.put("AutoRun", !hasAutoStartSetting ? 2 : PreferenceHelper.getInstance().getBooleanWithDefault("has_auto_start_permission", false) ? 1 : 0);
            // These last two entries use the context passed in, while the earlier ones use the
            // application context.
            hashMap.put("AllowNotify", PermissionsHelper.isNotificationEnabled(context) ? 1 : 0);
            // PermissionsHelper answers this one from the enabled notification listeners, not as a
            // runtime permission.
            hashMap.put("NotifyUsage", PermissionsHelper.hasPermission(context, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE) ? 1 : 0);
            // The map becomes a string value, so the server receives escaped JSON text whose key
            // order follows the HashMap. An exception anywhere in the outer try returns an empty
            // array.
            json.addProperty("permission", GsonHolder.getGson().toJson(hashMap));
            json.addProperty("timestamp", ServerTimeInterceptor.getCorrectedTime());
            payload.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public String getEventName() {
        return "permission_status";
    }
}
