/*
 * Observable source for the app scan. It builds an AppInfoAccelerate for each installed app and
 * appends it to the activity's pendingApps. It then posts that list to the scan view on the main
 * thread, emits one pair of the list and the given tag, and completes.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.AppInfoAccelerate
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import androidx.constraintlayout.motion.widget.getInstalledAppInfos

class ScanAppListLoader(
    private val activity: AccelerateScanAndListActivity,
    private val tag: String
) : ObservableOnSubscribe<Pair<ArrayList<AppInfoAccelerate>, String>> {

    override fun subscribe(it: ObservableEmitter<Pair<ArrayList<AppInfoAccelerate>, String>>) {
        val appList = getInstalledAppInfos(activity)

        appList.forEach { appInfo ->
            val appInfoAccelerate = AppInfoAccelerate().apply {
                appName = appInfo.appName
                packageName = appInfo.packageName
                icon = AppInstallReceiver.getAppIcon(packageName)
            }
            // Appends to whatever pendingApps already holds; if pendingApps is null the apps are
            // dropped and an empty list is emitted.
            activity.pendingApps?.add(appInfoAccelerate)
        }

        activity.runOnUiThread {
            if (!activity.isFinishingOrDestroyed()) {
                activity.findViewById<AccelerateScanView>(R.id.accelerateScanView)
                    ?.setAppList(activity.pendingApps)
            }
        }

        it.onNext(
            Pair(
                activity.pendingApps ?: arrayListOf(),
                tag
            )
        )
        it.onComplete()
    }
}
