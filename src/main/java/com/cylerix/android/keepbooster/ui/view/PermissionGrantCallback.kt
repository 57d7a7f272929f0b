/*
 * Runs on each recheckPermissions call after performAction(7). Once the special permission is
 * granted, it detaches itself and reloads the row with the stored type and funcType, which runs
 * checkPermissionRemind again.
 */
package com.cylerix.android.keepbooster.ui.view

import com.pelrivik.android.base.utils.PermissionsHelper

class PermissionGrantCallback(view: com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView) : com.cylerix.android.keepbooster.util.PermissionCallback {
    override fun onRefresh() {
        if (PermissionsHelper.hasSpecialPermission(owner.context)) {
            com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView.clearPermissionCallback(owner, null)
            owner.loadRecommend(owner.oldRecommendType, owner.funcType)
        }
    }
    val owner: com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView = view
}
