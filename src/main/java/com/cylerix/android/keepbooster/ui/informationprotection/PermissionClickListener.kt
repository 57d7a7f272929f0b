/*
 * Click listener for the enable screen's permission rows; kind selects the permission. Kind 0
 * opens an overlay-permission settings page. Kind 1 either opens notification-listener settings
 * and posts the usage guide, or goes straight to the protection list when that permission is
 * already held. owner must be an InformationProtectionEnableActivity for both kinds, or the cast
 * fails.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PermissionsHelper

class PermissionClickListener(val kind: Int, val owner: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kind 1 handles notification-listener access; kind 0, in the else branch, handles overlay
        // permission.
        if (kind != 0) {
            if (kind != 1) {
                throw NullPointerException()
            } else {
                val app = BaseApp.getInstance()
                // Without the permission, settings open with request code 300, and 500 ms later
                // GuideUsageRunnable starts the guide and permission polling; with it, the
                // protection list opens directly.
                if (!PermissionsHelper.hasPermission(app.getApplication(), "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                    val activity = owner as InformationProtectionEnableActivity
                    PermissionHelper.openNotificationListenerSettings(activity, 300)
                    BaseApp.postDelayedOnMain(GuideUsageRunnable(activity), 500L)
                } else {
                    InformationProtectionEnableActivity.openProtectionList(owner as InformationProtectionEnableActivity)
                }
                return
            }
        } else {
            val activity = owner as InformationProtectionEnableActivity
            try {
                // A device-specific settings path from DeviceUtils is tried first; otherwise, on
                // API 23 and above, the system overlay screen opens for this package with request
                // code 101.
                if (DeviceUtils.isVivoDevice()) {
                    DeviceUtils.openVivoPermissionSettings(BaseApp.getInstance().getApplication())
                } else if (Build.VERSION.SDK_INT >= 23) {
                    val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                    intent.data = Uri.parse("package:" + activity.packageName)
                    activity.startActivityForResult(intent, 101)
                } else {
                    PermissionsHelper.requestOverlayPermission(activity, 101)
                }
            } catch (e: Exception) {
                // Any failure starting a settings screen is printed and swallowed, so the click
                // then does nothing.
                e.printStackTrace()
            }
        }
    }
}
