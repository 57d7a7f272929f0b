/*
 * Handles the dialog's cancel button by hiding the scan and leaving the trash list; confirm does
 * nothing.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp

class TrashListDialogListener(private val activity: TrashListActivity) : CommonDialog.CommonButtonListener {
    override fun onCancel(integer: Int?) {
        val hasActivity = ActivityStackManager.getInstance().hasActivity(MainActivity::class.java.name)
        // When MainActivity is not on the stack it is opened first, and the finish waits 300 ms
        // and is skipped if an ad is showing by then.
        if (!hasActivity) {
            TrashListActivity.callHideScan(activity)
            activity.openActivity(MainActivity::class.java)
            BaseApp.postDelayed({
                if (!TrashListActivity.isAdShowing(activity)) {
                    activity.finish()
                }
            }, 300L)
        } else {
            TrashListActivity.callHideScan(activity)
            activity.finish()
        }
    }

    override fun onConfirm(nothing: Int?) {
    }
}
