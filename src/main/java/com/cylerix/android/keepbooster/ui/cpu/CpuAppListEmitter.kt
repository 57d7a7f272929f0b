/*
 * Builds, as one RxJava emission, the app list shown by CPUScanAndListActivity. When the
 * activity's needScan is false it emits an empty list. Otherwise it turns AppInstallReceiver's app
 * info into AppInfoCpu entries keyed by package name, picks candidate package names, and keeps
 * only those found among the keys. In every case it emits exactly once and then completes.
 */
package com.cylerix.android.keepbooster.ui.cpu

import android.text.TextUtils
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.AppInfoCpu
import com.cylerix.android.keepbooster.util.getInstalledUserPackageNames
import com.cylerix.android.keepbooster.util.getRecentUsedPackages
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class CpuAppListEmitter(private val activity: CPUScanAndListActivity) : ObservableOnSubscribe<ArrayList<AppInfoCpu>> {
    override fun subscribe(emitter: ObservableEmitter<ArrayList<AppInfoCpu>>) {
        val cpuApps = ArrayList<AppInfoCpu>()
        if (activity.needScan) {
            val appPkgUidMap = HashMap<String, AppInfoCpu>()
            val appMap = ArrayList<AppInfoCpu>()
            val cpuInstalledApps = AppInstallReceiver.getAppInfoList()
            cpuInstalledApps?.forEach { app ->
                val appInfoCpu = AppInfoCpu()
                appInfoCpu.packageName = app.packageName
                appInfoCpu.appName = app.appName
                appInfoCpu.drawable = AppInstallReceiver.getAppIcon(app.packageName)
                appMap.add(appInfoCpu)
            }
            
            // A later entry with the same package name overwrites an earlier one. packageName!!
            // throws if the receiver supplied a null package name.
            appMap.forEach { app ->
                appPkgUidMap[app.packageName!!] = app
            }
            
            // With noUserApps, candidates are the recently used packages (argument 1). Otherwise
            // they are at most 20 randomly chosen installed user packages; for example, 35
            // installed gives 20 and 12 gives all 12.
            val list = if (activity.noUserApps) {
                getRecentUsedPackages(activity, 1)
            } else {
                val userList = getInstalledUserPackageNames(activity).shuffled()
                if (userList.size >= 20) userList.subList(0, 20) else userList
            }
            
            // Output order follows the candidate list. Names with no entry, or with an empty
            // package name, are dropped.
            for (useName in list) {
                val appInfoCpu = appPkgUidMap[useName]
                if (appInfoCpu != null && !TextUtils.isEmpty(appInfoCpu.packageName)) {
                    cpuApps.add(appInfoCpu)
                }
            }
        }
        emitter.onNext(cpuApps)
        emitter.onComplete()
    }
}
