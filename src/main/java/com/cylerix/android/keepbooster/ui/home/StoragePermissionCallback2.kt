/*
 * Handles the result of HomePresenter2.requestStoragePermission. On grant it may log an event,
 * resets the presenter's selected tab to 0 and runs the caller's action. Below API 30, when no
 * rationale is to be shown, it builds a dialog whose confirm button opens app settings.
 */
package com.cylerix.android.keepbooster.ui.home

import android.app.Activity
import android.os.Build
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.pelrivik.android.base.utils.Utils
import com.tbruyelle.rxpermissions2.Permission

/**
 * 储存权限回调
 */
class StoragePermissionCallback2(private val presenter: HomePresenter2, private val fromRequest: Boolean, private val callback: ActionCallback?) : PermissionHelper.PermissionResultListener {

    override fun onPermissionResult(permission: Permission) {
        if (permission.granted) {
            if (!fromRequest) {
                // The grant is logged only when usage access was missing at request time and the
                // selected id has a location name.
                val locationName = EventReporter.getLocationName(HomePresenter2.getViewRef(presenter)!!.get()!!.getSelectedId())
                if (locationName != null) {
                    EventStatistics.logSubBehavior("Storage_Permission_Application_Get", locationName)
                }
            }
            HomePresenter2.assignSelectedTab(presenter, 0)
            callback?.onAction()
        } else if (!permission.shouldShowRequestPermissionRationale && Build.VERSION.SDK_INT < 30) {
            val dialog = CommonDialog()
            val activity: Activity = HomePresenter2.getViewRef(presenter)!!.get()!!.getHostActivity()
            val string = activity.getString(R.string.storage_permission_content, *arrayOf<Any?>(Utils.getAppName(HomePresenter2.getViewRef(presenter)!!.get()!!.getHostActivity())))
            dialog.setContent(string)
            dialog.setDefaultConfirmResId(R.string.storage_permission_confirm)
            dialog.setDefaultCancelResId(R.string.storage_permission_cancel)
            dialog.setButtonListener(DeleteDialogListener())
            // The view is checked again only before showing; if it is gone, the built dialog is
            // dropped.
            if (HomePresenter2.checkViewDestroyed(presenter)) {
                return
            }
            HomePresenter2.getViewRef(presenter)!!.get()?.getHostActivity()?.let { dialog.show(it.supportFragmentManager) }
        }
    }
}
