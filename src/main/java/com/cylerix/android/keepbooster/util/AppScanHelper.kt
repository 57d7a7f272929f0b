/*
 * Holds scan state shared across screens: a scanning flag, the ad position names, and one
 * PushReminderTask runnable that can be cancelled on BaseApp's handler. checkCurrentActivity
 * closes the activity named by BoosterApplication.lastLaunchTag unless that activity is one of the
 * four scan or list screens. reloadAd forwards to InnovaAdUtil.reload.
 */
package com.cylerix.android.keepbooster.util

import com.android.pelrivik.ad.InnovaAdUtil
import com.cylerix.android.keepbooster.BoosterApplication
import com.cylerix.android.keepbooster.ui.accelerate.AccelerateScanAndListActivity
import com.cylerix.android.keepbooster.ui.battery.BatteryScanAndListActivity
import com.cylerix.android.keepbooster.ui.clean.TrashListActivity
import com.cylerix.android.keepbooster.ui.security.SecurityActivity
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp

object AppScanHelper {
    const val NONE = 0
    /**
     * Class names of the screens that checkCurrentActivity leaves open.
     */
    private val excludedActivities = mutableListOf(TrashListActivity::class.java.name,
            AccelerateScanAndListActivity::class.java.name,
            SecurityActivity::class.java.name,
            BatteryScanAndListActivity::class.java.name)

    /**
     * These are the same thirteen names that PushReminderTask.run switches on. A name missing
     * there falls to its empty else branch and nothing is shown.
     */
    val adPositions = mutableListOf("Open_Screen_Junkfiles_Scan_Insert",
            "Junkfiles_Scan_Insert_NotExcellent",
            "Junkfiles_Scan_Insert_Excellent",
            "PhoneBooster_Scan_Insert_NotExcellent",
            "PhoneBooster_Scan_Insert_Excellent",
            "Open_Screen_Safety_Scan_Insert",
            "Safety_Scan_Insert",
            "Battry_Scan_Insert_NotExcellent",
            "Battry_Scan_Insert_Excellent",
            "Junkfiles_ScanResult_Mix",
            "PhoneBooster_ScanResult_Mix",
            "Safety_RepairResult_Mix",
            "Battry_ScanResult_Mix"
    )
    private var scanning = false
    fun checkCurrentActivity() {
        if (!excludedActivities.contains(BoosterApplication.lastLaunchTag)) {
            ActivityStackManager.getInstance().finishActivityByName(BoosterApplication.lastLaunchTag)
        }
    }

    private val hideRunnable = PushReminderTask()

    /**
     * Removes only pending posts of this one hideRunnable instance; other runnables on the handler
     * are untouched.
     */
    fun cancelPendingHide() {
        BaseApp.getHandler().removeCallbacks(hideRunnable)
    }

    /**
     * Has the same effect as setScanning(false).
     */
    fun resetScanning() {
        scanning = false
    }

    fun setScanning(isScanning: Boolean) {
        this.scanning = isScanning
    }

    fun isScanning() = scanning
    fun reloadAd() {
        InnovaAdUtil.reload()
    }
}
