/*
 * Runs on each recheckPermissions call after performAction(8), and detaches itself from the owning
 * row once the notification listener permission is present, without reloading the row.
 */
package com.cylerix.android.keepbooster.ui.view

import com.pelrivik.android.base.utils.PermissionsHelper

class NotificationPermissionCallback(view: com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView) : com.cylerix.android.keepbooster.util.Callback {
    override fun onDone() {
        if (PermissionsHelper.hasPermission(owner.context, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView.clearNotificationCallback(owner, null)
        }
    }
    val owner: com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView = view
}
