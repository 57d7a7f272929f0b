/*
 * On subscription, builds the fragment's list of user-installed, launchable apps that can
 * auto-start. Each app is marked as competition when its package appears in a stored competition
 * list. The list is written straight into the fragment's mDangerousPermissionsApps, so the
 * fragment reads the result from that field rather than from the emitted value. Competition
 * entries are sorted to the front before the single signal is sent.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.content.Context
import com.cylerix.android.keepbooster.util.isSystemApp
import com.cylerix.android.keepbooster.util.isLaunchable
import com.cylerix.android.keepbooster.util.getInstalledPackageInfos
import com.cylerix.android.keepbooster.util.canAutoStart
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.cylerix.android.keepbooster.data.DangerousPermissionsApp
import com.cylerix.android.keepbooster.data.net.model.CompetitionListModel
import com.pelrivik.android.base.utils.BitmapUtils
import com.pelrivik.android.base.utils.PreferenceHelper

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class InstalledAppSource(
    private val context: Context,
    private val fragment: SelfStartingAppFragment
) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // The field is replaced before scanning, so a repeat subscription starts from an empty
        // list.
        fragment.mDangerousPermissionsApps = arrayListOf()
        val competitionModel = PreferenceHelper.getInstance().getObject("competition_list") as CompetitionListModel?
        synchronized(fragment) {
            val manager = context.packageManager
            val packageInfoList = getInstalledPackageInfos(context)
            for (pkg in packageInfoList) {
                val label = pkg.applicationInfo.loadLabel(manager).toString()
                if (isSystemApp(context, pkg.packageName)) {
                    continue
                }
                if (!isLaunchable(context, pkg.packageName)) {
                    continue
                }
                // An icon that fails to load becomes null instead of aborting the scan.
                val icon: Drawable? = try {
                    pkg.applicationInfo.loadIcon(manager)
                } catch (tr: Throwable) {
                    null
                }
                if (canAutoStart(context, pkg.packageName)) {
                    // With no stored list or an empty one, no app counts as competition.
                    val competition = if (competitionModel?.data.isNullOrEmpty()) {
                        false
                    } else {
                        competitionModel?.data?.contains(pkg.packageName) ?: false
                    }
                    fragment.mDangerousPermissionsApps?.add(
                        DangerousPermissionsApp(
                            label,
                            BitmapUtils.drawableToBytes(icon, Bitmap.CompressFormat.PNG),
                            isCompetition = competition
                        ).apply { packageName = pkg.packageName })
                }
            }
        }
        fragment.mDangerousPermissionsApps?.run {
            if (size > 1) {
                sortWith(CompetitionFirstComparator())
            }
        }

        // The emitted string carries no data; it only tells the subscriber the field is filled.
        emitter.onNext("")
        emitter.onComplete()
    }
}
