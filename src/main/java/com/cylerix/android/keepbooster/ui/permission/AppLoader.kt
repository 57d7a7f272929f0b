/*
 * Builds the list of installed apps for the dangerous-permissions screen and writes it straight
 * into the fragment's apps field, on whatever thread subscribes. Each package that lacks the
 * system flag, is not in the own-package blacklist and has at least one permission item becomes a
 * DangerousPermissionsApp with its label, PNG-compressed icon, count and whitelist flag. The list
 * is then sorted and a single signal is emitted, so the observer reads the fragment's field rather
 * than the emitted value.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.cylerix.android.keepbooster.data.DangerousPermissionsApp
import com.cylerix.android.keepbooster.data.net.model.CompetitionListModel
import com.cylerix.android.keepbooster.util.AppBlacklist
import com.cylerix.android.keepbooster.util.getInstalledPackageInfos
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.BitmapUtils

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.util.ArrayList

class AppLoader<T>(
    private val context: Context,
    private val fragment: DangerousPermissionsAppFragment
) : ObservableOnSubscribe<String> {
    override fun subscribe(subscriber: ObservableEmitter<String>) {
        fragment.apply {
            // A fresh list replaces the fragment's old one before filling, so a reload never
            // appends to earlier rows.
            apps = ArrayList()
        }
        // A missing competition_list entry, or one with null data, leaves every app's whitelist
        // flag false.
        val mCompetitionListModel = run {
            PreferenceHelper.getInstance().getObject("competition_list") as CompetitionListModel?
        }
        val pm = context.packageManager
        val pkgInfos = getInstalledPackageInfos(context)

        for (pi in pkgInfos) {
            var label = pi.applicationInfo.loadLabel(pm).toString()
            val flags = pi.applicationInfo.flags
            if ((flags and ApplicationInfo.FLAG_SYSTEM) == 1 || (flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1) {
                continue
            }
            if (AppBlacklist.getOwnPackages().contains(pi.packageName)) {
                continue
            }

            val uid = pi.applicationInfo.uid
            var icon: Drawable? = null
            try {
                icon = pi.applicationInfo.loadIcon(pm)
            } catch (throwable: Throwable) {
            }

            // Packages with zero permission items are left out of the list.
            val permissionsCount = PermissionUtils.countPermissionItemsByPackage(context, pi.packageName)
            if (permissionsCount <= 0) {
                continue
            }
            var whiteList = false
            if (mCompetitionListModel != null && mCompetitionListModel.data != null) {
                // True only when the stored data list is non-empty and contains this package name.
                whiteList = mCompetitionListModel.data?.isEmpty() == false &&
                    mCompetitionListModel.data?.contains(pi.packageName) == true
            }
            val appsInfo = DangerousPermissionsApp(
                label,
                BitmapUtils.compressDrawable(icon, Bitmap.CompressFormat.PNG),
                permissionsCount,
                whiteList
            )
            appsInfo.packageName = pi.packageName
            fragment.apps?.apply {
                add(appsInfo)
            }
        }

        try {
            fragment.apps?.apply {
                // Apps with isCompetition true sort first, because false orders before true;
                // within each group the negated count puts higher counts first. Example: two
                // non-competing apps with counts 2 and 9 end up as 9, then 2.
                sortWith(
                    compareBy<DangerousPermissionsApp>(
                        { !it.isCompetition },
                        { -it.count }
                    )
                )
            }
        } catch (e: Exception) {
            subscriber.onError(Throwable("sortData"))
        }
        // The emitted string carries no data; the observer only uses the call as a cue to read
        // fragment.apps.
        subscriber.onNext("")
        subscriber.onComplete()
    }
}
