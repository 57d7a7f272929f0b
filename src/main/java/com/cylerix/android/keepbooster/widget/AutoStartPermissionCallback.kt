/*
 * Refreshes the guide view's state after a permission request returns, whether it succeeded or
 * failed; a cancelled request leaves the view unchanged.
 */
package com.cylerix.android.keepbooster.widget

import com.cylerix.android.keepbooster.util.PermissionHelper

class AutoStartPermissionCallback internal constructor(internal val guide: AutoStartPermissionGuideControllView) :
    PermissionHelper.PermissionCallback {

    override fun onResult(isSuccess: Boolean) {
        guide.updateViews()
    }

    override fun onCancel() {
    }
}
