/*
 * Rx source that rebuilds the activity's app list from installed apps that request at least one
 * permission in the group selected by permissionType. Packages listed by
 * AppBlacklist.getOwnPackages are removed first. Each remaining app is checked through
 * PackageManager, and every match is added as AppData with PNG icon bytes, a permission count from
 * PermissionUtils and the flag false. It then emits one empty string and completes so that
 * subscribers refresh. All of this work runs synchronously inside subscribe, so the subscriber's
 * scheduler decides which thread does the package queries.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap

import com.cylerix.android.keepbooster.constants.PermissionGroups
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.AppBlacklist
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.BitmapUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class SystemPermissionAppLoader constructor(
    val context: Context?,
    val activity: AutoStartListActivity,
    val permissionType: Int
) :
    ObservableOnSubscribe<String> {
    override fun subscribe(e: ObservableEmitter<String>) {
        // The list is reset first, so resubscribing rebuilds it rather than appending to the
        // previous result.
        AutoStartListActivity.setAppList(activity, ArrayList())
        var appList = AppInstallReceiver.getAppInfoList()
        if (appList != null) {
            // The own-package filter runs only when that set is non-empty, and its result is
            // copied into a new ArrayList.
            if (AppBlacklist.getOwnPackages().isNotEmpty()) {
                appList = ArrayList(appList.filter { it.packageName !in AppBlacklist.getOwnPackages() })
            }
        }

        appList?.filter { appinfo ->
            // 该应用拥有权限组中的任意一个权限则加到显示的权限列表里面
            val target = PermissionGroups.getPermissionsByGroup(permissionType)//已选择的一级界面的权限组
            val pkg = appinfo.packageName
            // Entries that AdDataUtil.isEmpty reports as empty are dropped without a package
            // lookup.
            if (AdDataUtil.isEmpty(pkg)) {
                return@filter false
            } else {
                // A null context falls back to the application instance from BaseApp.
                val p = context ?: BaseApp.getInstance()
                val packageManager = p.packageManager
                var packageInfo: PackageInfo? = null
                try {
                    // GET_PERMISSIONS is needed for requestedPermissions to be filled in. A
                    // package uninstalled since the list was built makes getPackageInfo throw, and
                    // the catch below drops that app.
                    packageInfo = packageManager.getPackageInfo(
                        pkg,
                        PackageManager.GET_PERMISSIONS
                    )
                    if (packageInfo != null) {
                        val requestedPermission = packageInfo.requestedPermissions
                        if (requestedPermission != null) {
                            for (permissionItem in requestedPermission) {
                                // The first requested permission that contains
                                // "android.permission" and is in the target group ends the check;
                                // for example, android.permission.CAMERA keeps the app only if the
                                // group lists it.
                                if (permissionItem.contains("android.permission") && target.contains(
                                        permissionItem
                                    )
                                ) {
                                    return@filter true
                                }
                            }
                        }
                    }
                } catch (err: Throwable) {
                    err.printStackTrace()
                    return@filter false
                }
            }
            // Reached when the app requests no permissions or none of them is in the group.
            return@filter false
        }?.let {
            for (element in it) {
                val drawable = AppInstallReceiver.Companion.getAppIcon(element.packageName)
                //权限数量
                val count = PermissionUtils.countPermissionItemsByPackage(context,element.packageName)
                // The false flag marks these entries apart from the competition loader's entries,
                // which use true.
                AutoStartListActivity.getAppList(activity)?.add(
                    activity.AppData(
                        element.packageName,
                        element.appName,
                        BitmapUtils.drawableToBytes(drawable, Bitmap.CompressFormat.PNG),
                        count,
                        false
                    )
                )
            }
        }
        // Emitted even when no app matched, so subscribers still refresh and show the empty list.
        e.onNext("")
        e.onComplete()
    }
}
