/*
 * Reacts to the scan result dialog: cancelling shows an interstitial ad and leaves the screen,
 * while confirming starts optimisation when the scan found something.
 */
package com.cylerix.android.keepbooster.ui.battery

import android.text.SpannableString
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp

internal class BatteryResultDialogListener(
    private val activity: BatteryScanAndListActivity,
    text: SpannableString,
    textColor: Int,
    private val scanResultCount: Int
) : CommonDialog.CommonButtonListener {

    override fun onCancel(id: Int?) {
        BatteryScanAndListActivity.showInterstitialAdNow(activity)
        // Same exit path as the exit dialog: open MainActivity if it is not on the stack and
        // finish after a 300 ms check, otherwise finish right away.
        if (!ActivityStackManager.getInstance().containsActivity(MainActivity::class.java.name)) {
            BatteryScanAndListActivity.stopScanAnimation(activity)
            activity.openActivity(MainActivity::class.java)
            BaseApp.postDelayed(Runnable {
                if (!BatteryScanAndListActivity.isActivityAlive(activity)) {
                    activity.finish()
                }
            }, 300)

        } else {
            BatteryScanAndListActivity.stopScanAnimation(activity)
            activity.finish()
        }
    }

    override fun onConfirm(id: Int?) {
        // With a count of zero, confirm does nothing; otherwise an analytics event records the
        // result state and permission as 1 or 0 before stopAndOptimize runs.
        if (scanResultCount > 0) {
            EventStatistics.sendEvent(
                "Sum_Battry_AccelerateImmediately_Click",
                "State",
                BatteryScanAndListActivity.resultState(activity),
                "Permission",
                if (BatteryScanAndListActivity.hasPermission(activity)) 1 else 0
            )
            BatteryScanAndListActivity.stopAndOptimize(activity)
        }
    }
}
