/*
 * Handles confirmation of the battery screen's exit dialog by stopping the scan animation and
 * leaving the screen; cancelling does nothing.
 */
package com.cylerix.android.keepbooster.ui.battery

import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp

class BatteryExitDialogListener(private val activity: BatteryScanAndListActivity) :
    CommonDialog.CommonButtonListener {

    override fun onConfirm(id: Int?) {
        // When MainActivity is not on the stack it is opened first, and the battery screen
        // finishes 300 ms later only if isActivityAlive then returns false.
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

    override fun onCancel(id: Int?) = Unit

}
