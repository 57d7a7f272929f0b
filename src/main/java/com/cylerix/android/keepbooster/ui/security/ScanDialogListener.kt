/*
 * Permission callback: a successful result starts the activity's scan with argument 0, while a
 * failed result or a cancel does nothing.
 */
package com.cylerix.android.keepbooster.ui.security

import com.cylerix.android.keepbooster.util.PermissionHelper

class ScanDialogListener internal constructor(private val activity: SecurityActivity) : PermissionHelper.PermissionCallback {

    override fun onResult(success: Boolean) {
        if (success) {
            activity.startScan(0)
        }
    }

    override fun onCancel() {}
}
