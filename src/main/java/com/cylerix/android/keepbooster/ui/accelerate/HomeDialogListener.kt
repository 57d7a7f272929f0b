/*
 * Confirm handler of a CommonDialog. It copies the saved last home-ball status into the current
 * one and stops the animations. It then opens MainActivity before finishing if MainActivity is not
 * in the activity stack, and otherwise just finishes. Cancel does nothing.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PreferenceHelper

class HomeDialogListener(
    private val activity: AccelerateScanAndListActivity
) : CommonDialog.CommonButtonListener {

    override fun onConfirm(type: Int?) {
        // A missing last status is copied as 0.
        PreferenceHelper.getInstance().let {
            it.putInt(
                "current_home_ball_execution_status",
                PreferenceHelper.getInstance().getInt("last_home_ball_execution_status", 0)
            )
        }

        if (!ActivityStackManager.getInstance().containsActivity(MainActivity::class.java.name)) {
            activity.stopAnimations()
            activity.openActivity(MainActivity::class.java)
            // Finishing 300 ms later, and only if the activity was not already finished meanwhile,
            // lets MainActivity start first.
            BaseApp.postDelayed({
                if (!activity.isFinishingOrDestroyed()) {
                    activity.finish()
                }
            }, 300L)
        } else {
            activity.stopAnimations()
            activity.finish()
        }
    }

    override fun onCancel(type: Int?) {
    }
}
