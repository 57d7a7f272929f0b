/*
 * Dialog button handler bound to a NotificationCleanActivity, which serves as the context for
 * starting screens. On confirm it checks the notification-listener permission and opens
 * InformationProtectionActivity if granted, or InformationProtectionEnableActivity if not. Cancel
 * takes no action.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.content.Intent
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.informationprotection.InformationProtectionActivity
import com.cylerix.android.keepbooster.ui.informationprotection.InformationProtectionEnableActivity
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PermissionsHelper

class NotificationPermissionDialogListener internal constructor(private val activity: NotificationCleanActivity) : CommonDialog.CommonButtonListener {

    override fun onConfirm(id: Int?) {
        var intent: Intent?
        if (PermissionsHelper.hasPermission(BaseApp.getInstance().getContext(), "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            intent = Intent(activity,
                    InformationProtectionActivity::class.java)
            activity.startActivity(intent)
        } else {
            intent = Intent(activity, InformationProtectionEnableActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCancel(id: Int?) {
    }
}
