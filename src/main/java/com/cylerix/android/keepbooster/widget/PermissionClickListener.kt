/*
 * Forwards any click to the permission view's showNewPermissionView.
 */
package com.cylerix.android.keepbooster.widget

import android.view.View

internal class PermissionClickListener constructor(private val permissionView: NotificationSettingPermissionViewByUnknownRom) : View.OnClickListener {

    override fun onClick(v: View?) {
        permissionView.showNewPermissionView()
    }

}
