/*
 * Reacts to status changes from a PermissionGuideControllView. It stores the new value as the
 * activity's current type and asks the activity to refresh. When the value equals DEFAULT_VALUE,
 * it also reports a click and opens the auto-start guide dialog, and that dialog's result re-sorts
 * the permission list through PermissionResultCallback.
 */
package com.cylerix.android.keepbooster.ui.permission

import com.cylerix.android.keepbooster.ui.home.EventReporter
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.widget.PermissionGuideControllView

import java.util.ArrayList

class PermissionGuideListener: PermissionGuideControllView.StatusCallBack {
    private val activity: PermissionControllActivity

    constructor(activity: PermissionControllActivity, dangerousPermissionsApps: ArrayList<*>?, isPermissionUsual: Boolean) {
        this.activity = activity
    }

    override fun onStatusChanged(permissionControllView: PermissionGuideControllView, value: Int) {
        activity.currentType = value
        activity.postRefreshRunnable()
        if (value == PermissionGuideControllView.DEFAULT_VALUE) {
            EventReporter.trackAutoStartPermissionClick("PermissionManage")
            PermissionHelper.showAutoStartGuideDialog(activity, PermissionResultCallback(activity), "PermissionManage")
        }
    }
}
