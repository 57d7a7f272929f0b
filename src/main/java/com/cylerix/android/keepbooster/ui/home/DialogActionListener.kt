/*
 * Confirm handler for a MainActivity tip dialog; confirming sends the VIP ad switch broadcast
 * through PermissionUtils, with the activity as context.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.ui.dialog.CommonTipDialog
import com.cylerix.android.keepbooster.util.PermissionUtils

/**
 * 弹窗确认监听
 */
class DialogActionListener(private val activity: MainActivity) : CommonTipDialog.CommonTipDialogListener {
    override fun onConfirm() {
        PermissionUtils.sendVipAdSwitchBroadcast(activity)
    }
}
