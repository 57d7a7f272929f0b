/*
 * Runs once on the item emitted from initData. It kills the background process of each listed app
 * that has a package name and skips apps without one.
 */
package com.cylerix.android.keepbooster.ui.battery

import com.cylerix.android.keepbooster.util.killBackgroundProcess
import io.reactivex.functions.Consumer

class PackageScanConsumer(private val activity: BatteryOptimizingActivity) : Consumer<Any?> {

    override fun accept(s: Any?) {
        activity.appList?.forEach { appInfoBattery ->
            appInfoBattery.packageName?.let { packageName ->
                killBackgroundProcess(activity, packageName)
            }
        }
    }
}
