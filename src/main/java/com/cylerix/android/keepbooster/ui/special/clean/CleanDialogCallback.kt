package com.cylerix.android.keepbooster.ui.special.clean

import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp

class CleanDialogCallback internal constructor(private val activity: AppSpecialCleanNewActivity) : CommonDialog.CommonButtonListener {
    override fun onConfirm(value: Int?) {
        // 首页不在栈中时先打开首页，再关闭当前页
        if (!ActivityStackManager.getInstance().containsActivity(MainActivity::class.java.name)) {
            AppSpecialCleanNewActivity.stopScanView(activity)
            activity.launchActivity(MainActivity::class.java)
            // The finish waits 300 ms and is skipped if a scan is running again by then.
            BaseApp.postDelayed({
                if (!AppSpecialCleanNewActivity.isScanRunning(activity)) {
                    activity.finish()
                }
            }, 300)
        } else {
            // Home is already in the stack, so stopping the scan and finishing is enough.
            AppSpecialCleanNewActivity.stopScanView(activity)
            activity.finish()
        }
    }

    override fun onCancel(value: Int?) {
    }
}
