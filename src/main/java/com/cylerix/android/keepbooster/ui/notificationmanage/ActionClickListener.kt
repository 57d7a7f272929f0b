/*
 * Routes clicks from the three header views that NotificationCleanActivity builds, choosing the
 * action by the integer type fixed at construction. Type 0 toggles the master switch, type 1 opens
 * the keyword hint screen and type 2 opens information protection. For every type the target must
 * be a NotificationCleanActivity, and any other type throws. Each branch first drops rapid repeat
 * taps through ClickUtils.isFastClick.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.Manifest
import android.content.Intent
import android.view.View
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.ui.informationprotection.InformationProtectionActivity
import com.cylerix.android.keepbooster.ui.informationprotection.InformationProtectionEnableActivity
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PermissionsHelper

class ActionClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                if (ClickUtils.isFastClick()) return
                // A checked switch is never turned off directly: showEnableDialog asks first, and
                // the activity's onConfirm then calls setSwitch(false). An unchecked switch, or a
                // missing one, is turned on at once.
                if (((target as NotificationCleanActivity).getSwitch()?.isChecked == true)) {
                    target.showEnableDialog()
                } else {
                    target.setSwitch(true)
                }
            }
            1 -> {
                if (ClickUtils.isFastClick()) return
                with(target as NotificationCleanActivity) {
                    this.startActivity(Intent(this, NotificationCleanKeyHintActivity::class.java))
                }
            }
            2 -> {
                if (ClickUtils.isFastClick()) return
                with (target as NotificationCleanActivity) {
                    EventStatistics.onEvent("NotificationBarClean_SocialInforProtect_Show")
                    // The destination depends on the notification listener permission: if it is
                    // granted the user goes to InformationProtectionActivity, otherwise to the
                    // enable screen.
                    if (PermissionsHelper.isPermissionGranted(BaseApp.getInstance().application, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)) {
                        this.startActivity(Intent(this, InformationProtectionActivity::class.java))
                    } else {
                        this.startActivity(Intent(this, InformationProtectionEnableActivity::class.java))
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
