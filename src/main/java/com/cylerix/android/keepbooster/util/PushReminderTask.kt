/*
 * Runnable that opens a scan result screen for the ad position InnovaAdUtil last reported. Below
 * API 29 it first closes any open NotificationPopupActivity. It then maps the position's feature
 * group to a code passed to TimerNotification.launchResultActivity: 25 for junk files, 26 for
 * phone booster, 27 for safety and 28 for battery. Each code comes with a summary string. Unknown
 * positions do nothing, and a null TimerNotification instance skips the launch.
 */
package com.cylerix.android.keepbooster.util

import android.os.Build
import com.android.pelrivik.ad.InnovaAdUtil
import com.cylerix.android.keepbooster.notification.service.TimerNotification
import com.cylerix.android.keepbooster.notification.ui.NotificationPopupActivity
import com.cylerix.android.keepbooster.ui.accelerate.AccelerateScanHelper
import com.cylerix.android.keepbooster.ui.battery.BatteryScanHelper
import com.cylerix.android.keepbooster.ui.clean.TrashCleanManager
import com.cylerix.android.keepbooster.ui.security.ScanDataHolder
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.CleanUnitUtil
import androidx.constraintlayout.motion.widget.formatStorageNumber

internal class PushReminderTask : Runnable {
    override fun run() {
        if (Build.VERSION.SDK_INT < 29 && ActivityStackManager.getInstance().hasActivity(NotificationPopupActivity::class.java.name)) {
            ActivityStackManager.getInstance().finishActivity(NotificationPopupActivity::class.java)
        }
        val currentPosition = InnovaAdUtil.currentPosition
        var open = 0
        when (currentPosition) {
            "Open_Screen_Junkfiles_Scan_Insert",
            "Junkfiles_ScanResult_Mix",
            "Junkfiles_Scan_Insert_Excellent",
            "Junkfiles_Scan_Insert_NotExcellent" -> {
                val allTrashSize = TrashCleanManager.getInstance().getTrashSize()
                // The trash size is turned into a value and a unit. formatStorageNumber formats
                // the value and the unit is appended directly, with no space.
                val result = CleanUnitUtil.getStorageSize(allTrashSize)
                // size value followed by its unit
                TimerNotification.getInstance()?.launchResultActivity(BaseApp.getInstance().context, 25, "${formatStorageNumber(result)}${result.unit}")
            }
            "Safety_Scan_Insert",
            "Safety_RepairResult_Mix",
            "Open_Screen_Safety_Scan_Insert" -> {
                val threatList = ScanDataHolder.threatList
                // A null threat list counts as zero. Zero passes null text rather than "0", while
                // for example 4 threats passes "4".
                val currentTitle = threatList?.size ?: 0
                if (currentTitle > 0) {
                    TimerNotification.getInstance()?.launchResultActivity(BaseApp.getInstance().context, 27, "$currentTitle")
                } else {
                    TimerNotification.getInstance()?.launchResultActivity(BaseApp.getInstance().context, 27, null)
                }
            }
            "PhoneBooster_ScanResult_Mix",
            "PhoneBooster_Scan_Insert_NotExcellent",
            "PhoneBooster_Scan_Insert_Excellent" -> {
                // The text is the size of the scan result's first element. A null result, or a
                // null first element, leaves open at 0 and sends "0".
                val accelerateData = AccelerateScanHelper.getScanResult()
                if (accelerateData != null) {
                    val first = accelerateData.first
                    if (first != null) {
                        open = first.size
                    }
                }
                TimerNotification.getInstance()?.launchResultActivity(BaseApp.getInstance().context, 26, open.toString())
            }
            "Battry_ScanResult_Mix",
            "Battry_Scan_Insert_NotExcellent",
            "Battry_Scan_Insert_Excellent" -> {
                val appList = BatteryScanHelper.apps
                // A null app list sends "0".
                TimerNotification.getInstance()?.launchResultActivity(BaseApp.getInstance().context, 28, (appList?.size ?: 0).toString())
            }
            else -> {
            }
        }
    }
}
