/*
 * Button listener for the storage permission dialog that StoragePermissionCallback2 shows after a
 * denial; only the confirm button has an effect.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.blankj.utilcode.util.AppUtils

/**
 * 存储权限弹窗按钮监听器
 */
class DeleteDialogListener : CommonDialog.CommonButtonListener {
    /**
     * Confirm delegates to AppUtils.launchAppDetailsSettings(). Cancel does nothing.
     */
    override fun onConfirm(type: Int?) {
        AppUtils.launchAppDetailsSettings()
    }

    override fun onCancel(type: Int?) {
    }
}
