/*
 * Builds the list of apps offered for battery saving when subscribed, emits it once and completes.
 * Candidates come from the install receiver's app info minus common packages. Saved blacklist
 * packages are added first, then up to 20 installed user packages that are candidates, not already
 * added and not in the saved whitelist. Each package visited in either loop is also posted to the
 * activity's handler as a delayed message, so the handler receives them one by one.
 */
package com.cylerix.android.keepbooster.ui.battery

import android.os.Bundle
import android.os.Message
import com.cylerix.android.keepbooster.data.net.model.BatterySaveListModel
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.AppBlacklist
import com.cylerix.android.keepbooster.util.AppInfoBattery
import com.cylerix.android.keepbooster.util.getInstalledUserPackageNames
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class BatteryAppLoader(private val activity: BatteryScanAndListActivity) : ObservableOnSubscribe<ArrayList<AppInfoBattery>> {
    override fun subscribe(emitter: ObservableEmitter<ArrayList<AppInfoBattery>>) {
        val context = (activity ?: BaseApp.getInstance())
        val handler = activity.handler
        // Delay for the next handler message; it grows by 100 ms per package across both loops, so
        // messages land at 100, 200, 300 ms and so on.
        var time = 100L
        val appList = ArrayList<AppInfoBattery>()

        val appHashMap = hashMapOf<String, AppInfoBattery>()

        val appInfoList = arrayListOf<AppInfoBattery>()

        AppInstallReceiver.getAppInfoList()?.forEach {
            if (!AppBlacklist.getCommonAppPackages().contains(it.packageName)) {
                val item = AppInfoBattery()
                item.packageName = it.packageName
                item.appName = it.appName
                appInfoList.add(item)
            }
        }

        val blackList = PreferenceHelper.getInstance().getObject("battery_save_black_list") as BatterySaveListModel?
        appInfoList.forEach { info ->
            info?.run {
                val pkg = packageName ?: return@run
                if (null != handler) {
                    val msg = Message()
                    val b = Bundle()
                    b.putString("package", pkg)
                    msg.data = b
                    handler.sendMessageDelayed(msg, time)
                }
                time += 100L
                appHashMap[pkg] = info
                // Blacklisted candidates join the result here, ahead of anything from the
                // installed list.
                if (blackList?.data?.isNotEmpty() == true && blackList.data.contains(pkg)) {
                    appList.add(info)
                }
            }
        }

        //备注：上面的逻辑是将黑名单的应用放进去了

        //显示的app
        var showList = getInstalledUserPackageNames(context).toList()

        // Both branches keep the first min(n, 20) packages: 35 installed gives 20, and 3 installed
        // keeps all 3.
        val size = if (showList.size <= 20) showList.size else {
            20
        }
        showList = if (size >= 5) {
            showList.subList(0, size)
        } else {
            showList
        }


        //如果有其他待清理的配置 就不添加这个app
        val whiteList = PreferenceHelper.getInstance().getObject("battery_save_white_list") as BatterySaveListModel?
        showList.forEach {
            if (null != handler) {
                val msg = Message()
                val b = Bundle()
                b.putString("package", it)
                msg.data = b
                handler.sendMessageDelayed(msg, time)
            }
            time += 100L
            // Only packages that passed the common-package filter above have an entry, so other
            // packages are still posted to the handler but are never shown.
            val app = appHashMap[it]
            if (app != null && AdDataUtil.isNotEmptyText(app.packageName)) {
                // Skips apps already added from the blacklist, so no package appears twice.
                if (!appList.contains(app)) {
                    if (whiteList?.data?.isNotEmpty() == true && whiteList.data.contains(app.packageName)) {
                        //存在白名单中  就不添加进去了
                        return@forEach
                    }
                    appList.add(app)
                }
            }
        }
        emitter.onNext(appList)
        emitter.onComplete()
    }
}
