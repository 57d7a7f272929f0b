/*
 * A click handler that walks through eighteen test notification screens, one per click. It picks
 * each screen from the shared counter ReportFlags.count and then advances that counter.
 * ReportFlags.enabled is raised before the screen is chosen and lowered again both after the
 * normal path and in the catch block. Several cases first write sample values into shared holders,
 * such as the threat list, battery level, deep-clean total and trash sizes, before the screen is
 * shown. Those values are left in place after the click.
 */
package com.cylerix.android.keepbooster.ui.home

import android.content.pm.PackageInfo
import android.view.View
import com.cylerix.android.keepbooster.data.BatteryInfo
import com.cylerix.android.keepbooster.data.ThreatInfo
import com.cylerix.android.keepbooster.data.model.GlobalTrash
import com.cylerix.android.keepbooster.notification.WeatherPushManager
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyBoosterActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyChargeActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyChargeEndActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCleanOverActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCleanerActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyCpuActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyInstallActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifySaverActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyScanOverActivity
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyUninstallActivity
import com.cylerix.android.keepbooster.scan.ThreatScanner
import com.cylerix.android.keepbooster.ui.clean.TrashCleanManager
import com.cylerix.android.keepbooster.ui.depthclean.DepthCleanManager
import com.cylerix.android.keepbooster.ui.security.ScanDataHolder
import com.cylerix.android.keepbooster.util.ReportFlags
import com.cylerix.android.keepbooster.util.UseReportHelper
import com.pelrivik.android.base.BaseApp
import java.util.ArrayList

object NotiTestActivityInitListener1 : (View) -> Unit {
    // Each click shows the next test notification, wrapping around after the last one.
    override fun invoke(it: View) {
        try {
            // Raised before any case runs and lowered at the end or in the catch block, so this
            // handler leaves it false when it returns.
            ReportFlags.enabled = true
            val application = BaseApp.getInstance().getApplication()

            // Counter values 0 to 17 each pick one screen. Any other value matches no branch, and
            // the counter is still advanced below.
            when (ReportFlags.count) {
                0 -> {
                    NotifyCleanerActivity.show(application)
                }
                1 -> {
                    NotifyBoosterActivity.Companion.show(application, "Boost", 1)
                }
                2 -> {
                    NotifySaverActivity.show(application)
                }
                3 -> {
                    NotifyUninstallActivity.show(application, "Security", null)
                }
                4 -> {
                    NotifyCpuActivity.show(application)
                }
                5 -> {
                    // Replaces ScanDataHolder.threatList with a new list holding one sample entry
                    // before the scan-over screen is shown.
                    ArrayList<ThreatInfo>().also { ScanDataHolder.threatList = it }.add(
                        ThreatInfo(
                            "com.cylerix.android.keepclean",
                            "clean",
                            "sdcard/Download/unknown",
                            "unknown"
                        )
                    )
                    NotifyScanOverActivity.show(application, "Safe_Scaned", 5)
                }
                6 -> {
                    // A sample level is written into the shared BatteryInfo before the charge
                    // screen; case 7 writes 10 before the charge-end screen.
                    BatteryInfo.batteryLevel = 60
                    NotifyChargeActivity.show(application)
                }
                7 -> {
                    BatteryInfo.batteryLevel = 10
                    NotifyChargeEndActivity.show(application)
                }
                8 -> {
                    val info = PackageInfo()
                    info.packageName = "com.cylerix.android.keepclean"

                    NotifyInstallActivity.show(application, "Install", info)
                }
                9 -> {
                    val info = PackageInfo()
                    info.packageName = "com.cylerix.android.keepclean"
                    NotifyUninstallActivity.show(application, "Uninstall", info)
                }
                10 -> {
                    // A sample total is written into DepthCleanManager before the deep-scan result
                    // screen. The L suffix is needed because 5,485,760,000 is above Int.MAX_VALUE
                    // (2,147,483,647).
                    DepthCleanManager.totalSize = 5485760000L
                    NotifyCleanOverActivity.show(application, "DeepScaned")
                }
                11 -> {
                    val trash1 = GlobalTrash()
                    // 3e8 is a Double, so toLong() gives exactly 300,000,000.
                    trash1.ramSize = 3e8.toLong()
                    TrashCleanManager.getInstance().setTrash(trash1)
                    NotifyCleanOverActivity.show(application, "JunkFile_Scaned")
                }
                12 -> {
                    UseReportHelper.startUseReportActivity(application, true)
                }
                13 -> {
                    ThreatScanner.showVirusNotification(
                        BaseApp.getInstance().getApplication(),
                        ThreatInfo("com.cylerix.android.keepbooster", "clean", "sdcard/Download/unknown", "unknown")
                    )
                }
                14 -> {
                    ThreatScanner.showVirusNotification(
                        BaseApp.getInstance().getApplication(),
                        ThreatInfo(null, null, "sdcard/Download/unknown", "unknown")
                    )
                }
                15 -> {
                    NotifyScanOverActivity.show(application, "Safe_Scaned_Excellent", 5)
                }
                16 -> {
                    WeatherPushManager.testTodayWeatherPush()
                }
                17 -> {
                    WeatherPushManager.testFutureWeatherPush()
                }
            }
            // Advance and wrap: after case 17 the count becomes 18, which is above 17, so it
            // resets to 0 and the next click shows case 0 again.
            ReportFlags.count++
            if (ReportFlags.count > 17) ReportFlags.count = 0
            ReportFlags.enabled = false
        } catch (e: Exception) {
            e.printStackTrace()
            ReportFlags.enabled = false
        }
    }
}
