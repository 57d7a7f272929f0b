/*
 * Builds the per-category app lists that a PermissionListFragment shows, then emits one empty
 * string to signal that loading finished. Installed apps come from AppInstallReceiver, and
 * packages listed by AppBlacklist.getOwnPackages() are removed first. Then, while holding the
 * fragment's lock, each remaining app is checked against the cached competition list and eight
 * permission groups. Every match raises the fragment's counter for that category, but a
 * DangerousPermissionsApp entry is built only while the counter is within
 * PermissionItemView.getVisibleLimit(). Counters and lists live on the fragment and are only added
 * to here, never reset, so the fragment must prepare them before subscribing.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.content.pm.PackageManager
import android.graphics.Bitmap
import com.cylerix.android.keepbooster.constants.PermissionGroups
import com.cylerix.android.keepbooster.data.DangerousPermissionsApp
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.data.net.model.CompetitionListModel
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.AppBlacklist
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.widget.PermissionItemView
import com.pelrivik.android.base.utils.BitmapUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Results are written into the fragment as side effects, so the emitted value itself carries no
 * data.
 */
class DangerousPermissionAppLoader<T>(private val fragment: PermissionListFragment) : ObservableOnSubscribe<String> {

    /**
     * All scanning finishes before the single onNext, so downstream only learns that loading is
     * done.
     */
    override fun subscribe(subscriber: ObservableEmitter<String>) {
        // A null list skips all scanning, but completion is still signalled at the end.
        val list = AppInstallReceiver.getAppInfoList()
        // A missing cache entry gives null through the nullable cast, while a stored object of
        // another type would throw ClassCastException.
        val model = PreferenceHelper.getInstance().getObject("competition_list") as CompetitionListModel?
        var pm: PackageManager? = null
        // True only when the cached model has a data collection, and it gates the auto-start check
        // for every app.
        var hasSpeedAccelerateData = false
        if (model?.data != null) {
            hasSpeedAccelerateData = true
        }

        // Keeps the source order and any duplicates, and removes only packages in the own-packages
        // set, which is fetched again for each app.
        val filterList = if (list == null) {
            null
        } else {
            val newList = ArrayList<AppInfo>()
            list.forEach {
                if (!AppBlacklist.getOwnPackages().contains(it.packageName)) {
                    newList.add(it)
                }
            }
            newList
        }

        // Counter increments and list additions are done under the fragment's monitor, so they
        // cannot interleave with any other block that locks on the same fragment.
        synchronized(fragment) {
            // Without a context, pm stays null and is still passed to every PermissionUtils call
            // below.
            fragment.context?.let {
                pm = it.packageManager
            }

            // The category checks are independent, so one app can enter several categories; for
            // example, an app requesting contacts and SMS permissions raises both contactCount and
            // smsCount.
            filterList?.forEach { appInfo ->
                val pkgName = appInfo.packageName
                // Apps named in the cached competition list
                if (hasSpeedAccelerateData && model != null) {
                    model.data?.let {
                        // An app counts as auto-start when its package name is contained in the
                        // model's data collection.
                        if (it.contains(pkgName)) {
                            // The counter is raised before the limit check, so it ends as the
                            // total number of matches while the list holds at most the limit; for
                            // example, with a limit of 3 and 5 matches, autoStartCount is 5 and
                            // autoStartList has 3 entries.
                            fragment.autoStartCount++
                            if (fragment.autoStartCount <= PermissionItemView.getVisibleLimit()) {
                                val icon = AppInstallReceiver.Companion.getAppIcon(pkgName)
                                val permCount = PermissionUtils.countPermissionItems(fragment.context, pm, pkgName)
                                // The final argument is true only for auto-start entries, while
                                // every permission-group entry below passes false.
                                val app = DangerousPermissionsApp(appInfo.appName, BitmapUtils.drawableToByteArray(icon, Bitmap.CompressFormat.PNG),
                                        permCount, true)
                                app.packageName = pkgName
                                // If the fragment's list is null, the app is still counted but no
                                // entry is stored.
                                fragment.autoStartList?.add(app)
                            }
                        }
                    }
                }

                // Each permission group that follows uses the same pattern: every app requesting
                // any permission in the group is counted, and an entry is built only while the
                // count is within the visible limit.
                if (PermissionUtils.hasAnyRequestedPermission(pm, PermissionGroups.contactsPermissions, pkgName)) {
                    fragment.contactCount++
                    if (fragment.contactCount <= PermissionItemView.getVisibleLimit()) {
                        // The icon fetch, PNG encoding and permission count are repeated for each
                        // category entry, so an app that is under the limit in several groups is
                        // encoded once per group.
                        val icon = AppInstallReceiver.Companion.getAppIcon(pkgName)
                        val permCount = PermissionUtils.countPermissionItems(fragment.context, pm, pkgName)
                        val app = DangerousPermissionsApp(appInfo.appName, BitmapUtils.drawableToByteArray(icon, Bitmap.CompressFormat.PNG),
                                permCount, false)
                        app.packageName = pkgName
                        fragment.contactList?.add(app)
                    }
                }

                if (PermissionUtils.hasAnyRequestedPermission(pm, PermissionGroups.locationPermissions, pkgName)) {
                    fragment.locationCount++
                    if (fragment.locationCount <= PermissionItemView.getVisibleLimit()) {
                        val icon = AppInstallReceiver.Companion.getAppIcon(pkgName)
                        val permCount = PermissionUtils.countPermissionItems(fragment.context, pm, pkgName)
                        val app = DangerousPermissionsApp(appInfo.appName, BitmapUtils.drawableToByteArray(icon, Bitmap.CompressFormat.PNG),
                                permCount, false)
                        app.packageName = pkgName
                        fragment.locationList?.add(app)
                    }
                }

                if (PermissionUtils.hasAnyRequestedPermission(pm, PermissionGroups.phonePermissions, pkgName)) {
                    fragment.phoneCount++
                    if (fragment.phoneCount <= PermissionItemView.getVisibleLimit()) {
                        val icon = AppInstallReceiver.Companion.getAppIcon(pkgName)
                        val permCount = PermissionUtils.countPermissionItems(fragment.context, pm, pkgName)
                        val app = DangerousPermissionsApp(appInfo.appName, BitmapUtils.drawableToByteArray(icon, Bitmap.CompressFormat.PNG),
                                permCount, false)
                        app.packageName = pkgName
                        fragment.phoneList?.add(app)
                    }
                }

                if (PermissionUtils.hasAnyRequestedPermission(pm, PermissionGroups.smsPermissions, pkgName)) {
                    fragment.smsCount++
                    if (fragment.smsCount <= PermissionItemView.getVisibleLimit()) {
                        val icon = AppInstallReceiver.Companion.getAppIcon(pkgName)
                        val permCount = PermissionUtils.countPermissionItems(fragment.context, pm, pkgName)
                        val app = DangerousPermissionsApp(appInfo.appName, BitmapUtils.drawableToByteArray(icon, Bitmap.CompressFormat.PNG),
                                permCount, false)
                        app.packageName = pkgName
                        fragment.smsList?.add(app)
                    }
                }

                // Usage-stats matches go to usageCount and usageList, following the same counting
                // and limit rule.
                if (PermissionUtils.hasAnyRequestedPermission(pm, PermissionGroups.usageStatsPermissions, pkgName)) {
                    fragment.usageCount++
                    if (fragment.usageCount <= PermissionItemView.getVisibleLimit()) {
                        val icon = AppInstallReceiver.Companion.getAppIcon(pkgName)
                        val permCount = PermissionUtils.countPermissionItems(fragment.context, pm, pkgName)
                        val app = DangerousPermissionsApp(appInfo.appName, BitmapUtils.drawableToByteArray(icon, Bitmap.CompressFormat.PNG),
                                permCount, false)
                        app.packageName = pkgName
                        fragment.usageList?.add(app)
                    }
                }

                if (PermissionUtils.hasAnyRequestedPermission(pm, PermissionGroups.notificationPermissions, pkgName)) {
                    fragment.notificationCount++
                    if (fragment.notificationCount <= PermissionItemView.getVisibleLimit()) {
                        val icon = AppInstallReceiver.Companion.getAppIcon(pkgName)
                        val permCount = PermissionUtils.countPermissionItems(fragment.context, pm, pkgName)
                        val app = DangerousPermissionsApp(appInfo.appName, BitmapUtils.drawableToByteArray(icon, Bitmap.CompressFormat.PNG),
                                permCount, false)
                        app.packageName = pkgName
                        fragment.notificationList?.add(app)
                    }
                }

                if (PermissionUtils.hasAnyRequestedPermission(pm, PermissionGroups.accessibilityPermissions, pkgName)) {
                    fragment.accessibilityCount++
                    if (fragment.accessibilityCount <= PermissionItemView.getVisibleLimit()) {
                        val icon = AppInstallReceiver.Companion.getAppIcon(pkgName)
                        val permCount = PermissionUtils.countPermissionItems(fragment.context, pm, pkgName)
                        val app = DangerousPermissionsApp(appInfo.appName, BitmapUtils.drawableToByteArray(icon, Bitmap.CompressFormat.PNG),
                                permCount, false)
                        app.packageName = pkgName
                        fragment.accessibilityList?.add(app)
                    }
                }

                // The device-admin group is checked last, so an app's entries appear in category
                // order, from auto-start through admin.
                if (PermissionUtils.hasAnyRequestedPermission(pm, PermissionGroups.deviceAdminPermissions, pkgName)) {
                    fragment.adminCount++
                    if (fragment.adminCount <= PermissionItemView.getVisibleLimit()) {
                        val icon = AppInstallReceiver.Companion.getAppIcon(pkgName)
                        val permCount = PermissionUtils.countPermissionItems(fragment.context, pm, pkgName)
                        val app = DangerousPermissionsApp(appInfo.appName, BitmapUtils.drawableToByteArray(icon, Bitmap.CompressFormat.PNG),
                                permCount, false)
                        app.packageName = pkgName
                        fragment.adminList?.add(app)
                    }
                }
            }
        }
        // Emitted only after the lock is released, and the empty string carries no data, because
        // the fragment's lists hold the result.
        subscriber.onNext("")
        // Completes even when no app matched or the installed-app list was null.
        subscriber.onComplete()
    }
}
