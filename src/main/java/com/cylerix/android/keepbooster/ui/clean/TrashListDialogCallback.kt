/*
 * Button callback for a CommonDialog shown by TrashListActivity: cancel stops the presenter's scan
 * and returns home, and confirm starts cleaning.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.pelrivik.android.base.utils.PreferenceHelper

class TrashListDialogCallback constructor(private val activity: TrashListActivity) : CommonDialog.CommonButtonListener {


    override fun onCancel(index: Int?) {
        activity.presenter?.setStopped(true)
        activity.presenter?.stopScan()
        // Copies the last saved status into the current status preference, or 0 if nothing was
        // saved, before leaving.
        PreferenceHelper.getInstance().putInt("current_home_ball_execution_status", PreferenceHelper.getInstance().getInt("last_home_ball_execution_status", 0))
        TrashListActivity.backToHomeCallback(activity)
    }

    override fun onConfirm(index: Int?) {
        val selectedSize: Long = activity.presenter?.getSelectedSize() ?: 0L
        // A null presenter yields 0, so cleaning does not start.
        if (selectedSize > 0L) {
            activity.presenter?.startClean()
        }
    }

}
