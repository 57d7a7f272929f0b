/*
 * Handles the buttons of a dialog shown over the clean screen. Confirm stops the scan view and
 * closes the screen. If the main screen is not on the activity stack, it opens the main screen
 * first. Cancel does nothing.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.view.View
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp

class CleanDialogCallback internal constructor(private val activity: AppSpecialCleanNewActivity) : CommonDialog.CommonButtonListener {
    override fun onConfirm(value: Int?) {
        // 首页不在栈中时先打开首页，再关闭当前页
        if (!ActivityStackManager.getInstance().containsActivity(MainActivity::class.java.name)) {
            activity.stopScanView()
            activity.openActivity(MainActivity::class.java)
            // Finishing waits 300 ms and is skipped if the scan view is visible at that moment.
            BaseApp.postDelayed({
                if (activity.findViewById<AppSpecialCleanScanView>(R.id.scan_view)?.visibility != View.VISIBLE) {
                    activity.finish()
                }
            }, 300)
        } else {
            activity.stopScanView()
            activity.finish()
        }
    }

    override fun onCancel(value: Int?) {
    }
}
