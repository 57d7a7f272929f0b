/*
 * Permission callback that ignores both the result and a cancel.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import com.cylerix.android.keepbooster.util.PermissionHelper

class SilentCleanCallback : PermissionHelper.PermissionCallback {
    override fun onResult(granted: Boolean) {
    }

    override fun onCancel() {
    }
}
