/*
 * Handles the result of a storage permission request made through the home presenter. On a grant
 * it may log the location of the last clicked view, then clears the presenter's request code and
 * runs the caller's callback. On a denial where no rationale is offered any more, below Android
 * 11, it builds a dialog naming the app. That dialog can open the app's system details page, and
 * it is shown only while the presenter's view is unfinished.
 */
package com.cylerix.android.keepbooster.ui.home

import android.os.Build
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.blankj.utilcode.util.AppUtils
import com.pelrivik.android.base.utils.Utils
import com.tbruyelle.rxpermissions2.Permission
import g.b.a.strings.StringHelper

class StoragePermissionCallback(
    private val owner: HomePresenter,
    private val showRationale: Boolean,
    private val grantedCallback: ClickListener
) : PermissionHelper.PermissionResultListener {
    override fun onPermissionResult(result: Permission) {
        if (result.granted) {
            // The grant is logged only when no rationale was shown. The request code reset and the
            // callback run in both cases.
            if (!showRationale) {
                // A missing view counts as id 0.
                val loc = EventReporter.getLocationName(owner.homeView?.getLastClickedId() ?: 0)
                if (!loc.isNullOrEmpty()) {
                    EventStatistics.logSubBehavior("Storage_Permission_Application_Get", loc)
                }
            }
            owner.setRequestCode(0)
            grantedCallback.onClick()
            return
        }
        // A denial that still allows a rationale, or any denial on Android 11 or later, produces
        // no dialog and no callback.
        if (!result.shouldShowRequestPermissionRationale && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val dialog = CommonDialog()
            val context = (owner.homeView?.getHostActivity() ?: StringHelper.getAppContext("BaseApp.getInstance()"))
            dialog.setContent(context.getString(
                R.string.permission_set_fail_content,
                *arrayOf(Utils.getAppName(owner.homeView?.getHostActivity()))
            ))
            dialog.setDefaultConfirmResId(R.string.uninstall_app_settings)
            dialog.setDefaultCancelResId(R.string.Common_Cancel)
            dialog.setButtonListener(PermissionDialogListener())
            // The dialog is built even when it is not shown. Showing it needs an unfinished view
            // and a host activity.
            if (!owner.isViewFinished) {
                owner.homeView?.getHostActivity()?.let { dialog.show(it.supportFragmentManager) }
            }
        }
    }

    /**
     * Confirm opens the app's details settings through AppUtils; cancel does nothing.
     */
    class PermissionDialogListener : CommonDialog.CommonButtonListener {
        override fun onConfirm(value: Int?) {
            AppUtils.launchAppDetailsSettings()
        }

        override fun onCancel(value: Int?) {
        }
    }
}
