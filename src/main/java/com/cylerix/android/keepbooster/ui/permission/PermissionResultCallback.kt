/*
 * Callback for the auto-start guide: any result, granted or not, re-sorts the activity's
 * permission views, and cancel does nothing.
 */
package com.cylerix.android.keepbooster.ui.permission

import com.cylerix.android.keepbooster.util.PermissionHelper

class PermissionResultCallback(private val activity: PermissionControllActivity) :
    PermissionHelper.PermissionCallback {
    override fun onResult(valueOf: Boolean) {
        activity.getSortedPermissionViewList()
    }

    override fun onCancel() {}
}
