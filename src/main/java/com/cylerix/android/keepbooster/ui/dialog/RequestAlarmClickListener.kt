/*
 * Handles the three clickable areas of RequestAlarmPermissionDialog; each one runs one of the
 * dialog's callbacks and then dismisses the dialog.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.view.View
import com.android.skyunion.statistics.EventStatistics
import com.pelrivik.android.base.utils.ClickUtils

/**
 * 申请权限点击事件
 */
class RequestAlarmClickListener(
    private val type: Int,
    private val dialog: RequestAlarmPermissionDialog
) : View.OnClickListener {
    companion object {
        const val TOP_CANCEL_CLICK = 0
        const val TOP_CONFIRM_CLICK = 1
        const val TOP_BG_CLICK = 2
    }

    /**
     * Cancel and confirm are skipped while ClickUtils.isFastClick() returns true. The background
     * tap has no such check, and an unknown type throws NullPointerException.
     */
    override fun onClick(v: View?) {
        when (type) {
            TOP_CANCEL_CLICK -> {
                if (!ClickUtils.isFastClick()) {
                    dialog.onDismiss.invoke()
                    dialog.dismissDialog()
                }
            }
            TOP_CONFIRM_CLICK -> {
                if (!ClickUtils.isFastClick()) {
                    // Logged with dialog.source before the callback, so the event is recorded even
                    // if onConfirmClick throws.
                    EventStatistics.onEvent("Android12_AlarmPermission_Confirm_Click", dialog.source)
                    dialog.onConfirmClick.invoke()
                    dialog.dismissDialog()
                }
            }
            TOP_BG_CLICK -> {
                dialog.onDismiss.invoke()
                dialog.dismissDialog()
            }
            else -> {
                throw NullPointerException()
            }
        }

    }

}
