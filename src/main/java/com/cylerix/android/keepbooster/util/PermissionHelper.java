/*
 * Checks and requests the permissions the app relies on: storage, notification access, exact
 * alarms and background start. The is*Granted methods combine live system state with stored
 * preference flags. The request and open* methods either show a confirmation dialog whose confirm
 * click starts a library permission flow, or launch a settings screen with startActivityForResult
 * so the caller's onActivityResult sees the return. Several settings launches call
 * scheduleGuideReset, which clears the static guideShown flag 500 ms later through the shared
 * DelayedGuideTask; markGuideShown sets that flag.
 */
package com.cylerix.android.keepbooster.util;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.cylerix.android.keepbooster.ui.dialog.RequestAlarmPermissionDialog;
import com.cylerix.android.keepbooster.ui.dialog.RequestStoragePermissionDialog;
import com.cylerix.android.keepbooster.ui.permission.AutoStartPermissionDialog;
import com.cylerix.android.keepbooster.ui.permission.HWAutoStartGuideActivity;
import com.cylerix.android.keepbooster.ui.permission.OppoAutoStartGuideActivity;
import com.cylerix.android.keepbooster.widget.NotificationSettingPermissionGuideControllView;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.PermissionsHelper;
import com.pelrivik.android.base.utils.PreferenceHelper;
import com.pelrivik.android.base.utils.permission.Storage11PermissionCheck;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class PermissionHelper {

    //是否展示过开启引导页
    private static boolean guideShown = false;

    /**
     * Clears guideShown when it runs; scheduleGuideReset posts it.
     */
    static final class DelayedGuideTask implements Runnable {
        /**
         * scheduleGuideReset posts this one shared instance every time, so overlapping resets all
         * run the same runnable and simply leave the flag false.
         */
        static final DelayedGuideTask INSTANCE = new DelayedGuideTask();

        @Override
        public void run() {
            guideShown = false;
        }
    }

    //通用权限检查
    public static boolean isNotificationPermissionGranted(Context context) {
        List<String> missingPermissions =
                PermissionUtils.getMissingPermissions(context);
        // The stored background_auto_start_is_allowed flag matters only when BACKGROUND_POP is
        // among the missing permissions; otherwise auto-start counts as granted.
        boolean hasAutoStartPermission =
                missingPermissions.contains("BACKGROUND_POP") ?
                        PreferenceHelper.getInstance().getBoolean(
                                "background_auto_start_is_allowed",
                                false) : true;
        boolean hasLockScreenVisibility = true;
        // Lock-screen visibility is examined only when background permission is missing or the
        // notification-setting guide is unconfirmed; otherwise it is taken as granted.
        if (!PermissionsHelper.hasBackgroundPermission(context) || !NotificationSettingPermissionGuideControllView.isGuideConfirmed()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // The first channel with PUBLIC or PRIVATE visibility makes the result true
                    // and stops the scan. Any other non-SECRET value replaces the result with the
                    // stored flag, and a SECRET channel leaves it unchanged. Example: channels
                    // [SECRET, NO_OVERRIDE] with the flag false give false, while [NO_OVERRIDE,
                    // PUBLIC] give true. With no channels the result stays true.
                    for (NotificationChannel channel : NotificationManagerCompat
                            .from(context).getNotificationChannels()) {
                        if (channel.getLockscreenVisibility() == Notification.VISIBILITY_PUBLIC
                                || channel.getLockscreenVisibility() == Notification.VISIBILITY_PRIVATE) {
                            hasLockScreenVisibility = true;
                            break;
                        } else if (channel.getLockscreenVisibility() != Notification.VISIBILITY_SECRET) {
                            //渠道未明确锁屏可见性时以本地记录为准
                            hasLockScreenVisibility = PreferenceHelper.getInstance().getBoolean(
                                    "noti_lockscreen_visibility", false);
                        }
                    }
                } catch (Throwable e) {
                    // A failure while reading channels keeps whatever value the scan had reached,
                    // so this check never throws from here.
                    e.printStackTrace();
                }
            } else {
                // Before API 26 there are no channels, so only the stored flag decides.
                hasLockScreenVisibility = PreferenceHelper.getInstance().getBoolean(
                        "noti_lockscreen_visibility", false);
            }
        }else{
            hasLockScreenVisibility = true;
        }
        // All five must hold: storage access, bound notification listener, auto-start, lock-screen
        // visibility and PermissionsHelper.isGranted.
        return hasStoragePermission()
                && PermissionsHelper.hasPermission(context, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
                && hasAutoStartPermission
                && hasLockScreenVisibility
                && PermissionsHelper.isGranted(context);
    }


    //后台权限检查
    public static boolean isBackgroundPermissionGranted(Context context) {
        // Exact-alarm permission exists only from API 31; earlier versions count it as granted.
        boolean hasRuntimeAlarmPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            hasRuntimeAlarmPermission =
                    PermissionsHelper.canScheduleExactAlarms(context);
        }
        // background_auto_start_is_allowed is required only when has_auto_start_permission is
        // true; when that flag is false or unset, this part passes.
        boolean hasAutoStartPermission = isAutoStartAllowed() ?
                PreferenceHelper.getInstance().getBoolean("background_auto_start_is_allowed",
                        false) : true;
        return PermissionsHelper.hasBackgroundPermission(context)
                && hasRuntimeAlarmPermission
                && hasAutoStartPermission;
    }

    public static boolean isAutoStartAllowed() {
        return PreferenceHelper.getInstance().getBoolean(
                "has_auto_start_permission", false);
    }

    /**
     * From API 30 this means all-files access; below it, both legacy read and write permissions
     * must be held. Any exception yields false.
     */
    public static boolean hasStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                return Environment.isExternalStorageManager();
            } else {
                return PermissionsHelper.hasPermissions(BaseApp.getInstance().getContext(),
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
            }
        } catch (Exception e) {
        }
        return false;
    }

    //请求存储权限
    public static void requestStoragePermission(AppCompatActivity activity, boolean iFlag, PermissionResultListener iListener) {
        // The all-files path runs only on API 30+ with iFlag false; iFlag true forces the
        // runtime-permission request even on newer versions.
        if (Build.VERSION.SDK_INT >= 30 && !iFlag) {
            if (Environment.isExternalStorageManager()) {
                // Already granted: a combined Permission is built from two granted entries, so the
                // listener gets the same shape as an RxPermissions combined result and no dialog
                // appears.
                ArrayList<Permission> permissions = new ArrayList<>();
                permissions.add(new Permission(Manifest.permission.READ_EXTERNAL_STORAGE, true));
                permissions.add(new Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, true));
                if (null != iListener) {
                    iListener.onPermissionResult(
                            new Permission(permissions)
                    );
                }
            } else {
                // The dialog only explains. Access is requested on confirm, and dismissing does
                // nothing, so iListener is never called in that case.
                RequestStoragePermissionDialog requestStoragePermissionDialog = new RequestStoragePermissionDialog();
                requestStoragePermissionDialog.setOnDismiss(new Function0() {
                    @Override
                    public Object invoke() {
                        return null;
                    }
                });
                requestStoragePermissionDialog.setOnConfirmClick(new Function0() {
                    @Override
                    public Object invoke() {
                        Storage11PermissionCheck permissionCheck = new Storage11PermissionCheck();
                        final StoragePermissionCallback callback =
                                new StoragePermissionCallback(iListener);
                        // StoragePermissionCallback carries the outcome to iListener, while
                        // GuideUsageRetryCallback shows the guide once settings open.
                        permissionCheck.setResultListener(callback);
                        permissionCheck.setCallbacks(new GuideUsageRetryCallback(activity));
                        permissionCheck.requestStorageAccess(activity);
                        return null;
                    }
                });
                requestStoragePermissionDialog.show(activity.getSupportFragmentManager(), "");
            }
        } else {
            //删除旧的回调组件
            Fragment fragment = activity
                    .getFragmentManager().findFragmentByTag("RxPermissions");
            // A previous RxPermissions request may have left its fragment, tagged "RxPermissions",
            // in the platform fragment manager; it is removed before a new request.
            if (fragment != null) {
                activity.getFragmentManager().beginTransaction()
                        .remove(fragment).commitAllowingStateLoss();
            }
            // The removal commit is applied asynchronously, so the new request waits 300 ms. The
            // activity may have finished by then, which the check inside the runnable guards.
            if (fragment != null) {
                //删除旧的fragment后延迟再去做request操作
                BaseApp.postDelayed(new Runnable() {
                    public void run() {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        RxPermissions rxPermissions = new RxPermissions(activity);
                        // requestEachCombined emits one Permission merging both results. Errors
                        // are only printed, and the completion and subscription hooks are empty.
                        rxPermissions.requestEachCombined(Manifest.permission
                                        .READ_EXTERNAL_STORAGE,
                                Manifest.permission
                                        .WRITE_EXTERNAL_STORAGE).subscribe(new PermissionRequestConsumer(iListener), Throwable::printStackTrace, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                    }
                }, 300);
            } else {
                // With no old fragment, the request starts at once and results go to
                // PermissionConsumer instead of PermissionRequestConsumer.
                RxPermissions rxPermissions = new RxPermissions(activity);
                rxPermissions.requestEachCombined(Manifest.permission
                                .READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new PermissionConsumer(iListener), Throwable::printStackTrace, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            }
        }
    }

    public interface PermissionResultListener {
        /**
         * Receives one Permission; on the all-files path it is the combination of two granted
         * entries.
         */
        void onPermissionResult(Permission permission);

    }

    public interface PermissionCallback {
        void onResult(boolean granted);

        void onCancel();
    }

    /**
     * 检查闹钟权限，如果没有则弹出权限请求弹窗
     *
     * @param activity       当前Activity
     * @param source         源名称
     * @param permissionCallback   回调
     */
    public static void showAlarmPermissionDialog(FragmentActivity activity, String source, PermissionCallback permissionCallback) {
        // When exact alarms can already be scheduled, nothing is shown and permissionCallback is
        // not invoked here.
        if (!PermissionsHelper.canScheduleExactAlarms(activity)) {
            RequestAlarmPermissionDialog dialog = new RequestAlarmPermissionDialog();
            dialog.setSource(source);
            // AlarmPermissionCallback gets the activity and the caller's callback and runs when
            // the dialog's confirm button is clicked.
            dialog.setOnConfirmClick((Function0) new AlarmPermissionCallback(activity, permissionCallback));
            dialog.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * 处理SD卡权限请求
     */
    public static void requestStoragePermissionWithCallback(AppCompatActivity activity, com.yanzhenjie.permission.PermissionListener mCallback, com.yanzhenjie.permission.RationaleListener rationale) {
        // context starts as the activity and falls back to the application only on the pre-API-30
        // path when activity is null.
        ContextWrapper context = activity;
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                Storage11PermissionCheck permissionCheck = new Storage11PermissionCheck();
                permissionCheck.setPermissionAction(mCallback);
                // Already granted: dispatchResult(true) reports success straight to mCallback
                // without any UI.
                permissionCheck.dispatchResult(true);
            } else {
                RequestStoragePermissionDialog requestStoragePermissionDialog = new RequestStoragePermissionDialog();
                requestStoragePermissionDialog.setOnDismiss(new Function0() {
                    @Override
                    public Object invoke() {
                        return null;
                    }
                });
                requestStoragePermissionDialog.setOnConfirmClick(new Function0() {
                    @Override
                    public Object invoke() {
                        Storage11PermissionCheck permissionCheck = new Storage11PermissionCheck();
                        // This variant reports through the AndPermission listener via
                        // setPermissionAction and uses GuideUsageCallback, unlike
                        // requestStoragePermission.
                        permissionCheck.setPermissionAction(mCallback);
                        permissionCheck.setCallbacks(new GuideUsageCallback(activity));
                        permissionCheck.requestStorageAccess(activity);
                        return null;
                    }
                });
                requestStoragePermissionDialog.show(activity.getSupportFragmentManager(), "");
            }
        } else {
            String[] permissions = new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            };
            if (activity == null) {
                context = BaseApp.getInstance().getApplication();
            }
            if (context != null) {
                // Below API 30 the runtime request goes through AndPermission with request code 0,
                // with the rationale and callback attached before start.
                com.yanzhenjie.permission.Request request = com.yanzhenjie.permission.AndPermission.with(context);
                request.permission(permissions);
                request.rationale(rationale);
                request.callback(mCallback);
                request.requestCode(0);
                request.start();
            }
        }
    }

    /**
     * 打开应用详情设置页
     */
    public static void openAppDetailsSettings(Activity activity, int requestCode) throws Exception {
        // Declared to throw, so callers must handle a failure to start the details screen.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开通知设置页
     */
    private static void openNotificationSettings(Activity activity, int requestCode) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Before API 26 on one vendor's devices, a vendor notification screen is tried
                // first. It is used only if it resolves and is exported; otherwise the generic
                // route below runs.
                if (DeviceUtils.isXiaomiDevice()) {
                    ComponentName localComponentName = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationFilterActivity");
                    Intent localIntent = new Intent();
                    localIntent.setComponent(localComponentName);
                    localIntent.putExtra("packageName", activity.getPackageName());
                    localIntent.putExtra("appName", activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
                    ActivityInfo activityInfo = localIntent.resolveActivityInfo(activity.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                    if (activityInfo != null && activityInfo.exported) {
                        activity.startActivityForResult(localIntent, requestCode);
                        return;
                    }
                }
            }
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // The package name and uid are each supplied under two different extra keys.
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", activity.getApplicationInfo().uid);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            activity.startActivityForResult(intent, requestCode);
        } catch (Throwable e) {
            // If the notification screen cannot start, the app details page is tried. A second
            // failure is only printed, so the method never throws.
            e.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, requestCode);
            } catch (Throwable innerEx) {
                innerEx.printStackTrace();
            }
        }
    }

    public static void openNotificationListenerSettings(Activity activity, int requestCode) {
        // Opens the system list of notification listeners; the result code lets the caller
        // re-check access in onActivityResult.
        Intent localIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        activity.startActivityForResult(localIntent, requestCode);
    }

    public static void requestNotificationPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean isGranted;
            int checkRet = ContextCompat
                    .checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS);
            // Only an explicit PERMISSION_DENIED counts as not granted.
            isGranted = checkRet != PackageManager.PERMISSION_DENIED;
            if (!isGranted) {
                boolean rationale = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // shouldShowRequestPermissionRationale is false both before the first request
                    // and after a permanent denial, so both cases open settings. Only after an
                    // ordinary denial is the runtime dialog shown again.
                    rationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS);
                }
                if (!rationale) {
                    openNotificationSettings(activity, requestCode);
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS},
                            requestCode);
                }
            } else {
                // Already granted, or below API 33, still leads to the notification settings page.
                openNotificationSettings(activity, requestCode);
            }
        } else {
            openNotificationSettings(activity, requestCode);
        }
    }

    public static boolean isGuideShown() {
        return guideShown;
    }

    public static void markGuideShown() {
        // Only DelayedGuideTask sets this back to false, 500 ms after a settings launch that
        // schedules the reset.
        guideShown = true;
    }

    private static void scheduleGuideReset() {
        BaseApp.postDelayed(DelayedGuideTask.INSTANCE, 500L);
    }

    public static void openAppSettingsWithFlags(Activity activity, int requestCode) {
        Intent intent = new Intent();
        // Unlike openAppDetailsSettings, this adds NEW_TASK and schedules the guideShown reset
        // after the launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
        scheduleGuideReset();
    }

    public static void openAutoStartSettings(Activity activity, int requestCode, boolean directSystemSettings) {
        try {
            Intent intent = new Intent();
            // directSystemSettings picks one of two vendor auto-start components. A failure to
            // start it falls back to the general settings screen with the same request code.
            ComponentName localComponentName = new ComponentName(directSystemSettings ? "com.miui.securitycenter" : "com.huawei.systemmanager",
                    directSystemSettings ? "com.miui.permcenter.autostart.AutoStartManagementActivity" : "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
            intent.setComponent(localComponentName);
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                Intent fallback = new Intent(Settings.ACTION_SETTINGS);
                activity.startActivityForResult(fallback, requestCode);
            }
            // guideShown is reset only on the directSystemSettings route, whichever screen
            // actually opened.
            if (directSystemSettings) {
                scheduleGuideReset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAutoStartGuideDialog(FragmentActivity activity, PermissionCallback permissionCallback, String source) {
        AutoStartPermissionDialog dialog = new AutoStartPermissionDialog();
        dialog.setLocation(source);
        // All three callbacks wrap the same permissionCallback.
        dialog.setCallbacks(
                new AutoStartCallback(permissionCallback),
                new AutoStartDeniedCallback(permissionCallback),
                new AutoStartGuideCallback(permissionCallback)
        );
        // The dialog shows only for a live activity, but the device route below runs either way.
        if (null != activity && !activity.isFinishing()) {
            dialog.show(activity.getSupportFragmentManager(), "");
        }
        // One vendor check opens the auto-start screen directly with code 1111 and schedules the
        // reset. Two launch in-app guide activities with code 1112. One opens a
        // background-permission screen with code 1111 and then schedules the reset. Other devices
        // get only the dialog.
        if (DeviceUtils.isXiaomiDevice()) {
            openAutoStartSettings(activity, 1111, true);
        } else if (DeviceUtils.isHuaweiDevice()) {
            Intent intent = new Intent(activity, HWAutoStartGuideActivity.class);
            activity.startActivityForResult(intent, 1112);
        } else if (DeviceUtils.isVivoDevice()) {
            try {
                DeviceUtils.openVivoBackgroundPermissionForResult(activity, 1111);
                scheduleGuideReset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (DeviceUtils.isOppoDevice()) {
            Intent intent = new Intent(activity, OppoAutoStartGuideActivity.class);
            activity.startActivityForResult(intent, 1112);
        }
    }

}
