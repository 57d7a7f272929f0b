/*
 * Handles the auto-start guide opened by performAction(6). A grant reloads the owning row with its
 * stored type and funcType, while a denial or a cancel leaves the row unchanged.
 */
package com.cylerix.android.keepbooster.ui.view

class PermissionResultCallback(view: com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView) : com.cylerix.android.keepbooster.util.PermissionHelper.PermissionCallback {
    override fun onResult(granted: kotlin.Boolean) {
        if (granted) {
            owner.loadRecommend(owner.oldRecommendType, owner.funcType)
        }
    }

    override fun onCancel() {
    }

    val owner: com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView = view
}
