/*
 * On any permission result, granted or not, asks AutoSetTimeFragment to schedule a permission
 * check for this page key; cancel does nothing.
 */
package com.cylerix.android.keepbooster.ui.vip

import com.cylerix.android.keepbooster.util.PermissionHelper

internal class ConfirmSettingListener(
    private val fragment: AutoSetTimeFragment,
    private val pageKey: String
) : PermissionHelper.PermissionCallback {
    override fun onResult(granted: Boolean) {
        AutoSetTimeFragment.schedulePermissionCheck(fragment, pageKey)
    }

    override fun onCancel() {
    }
}
