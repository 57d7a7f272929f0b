/*
 * Reacts to the storage permission result for an AutoSetTimeFragment. On a grant, it logs a
 * statistics event for the page, turns the fragment's auto mode on and sets bit 0 on the item at
 * the pending position. It then saves the adapter's whole list as JSON under the fragment's
 * storage key and refreshes the list. On a lasting denial below Android R, it offers a dialog:
 * confirm opens the app's details settings and cancel unchecks the checkbox.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.os.Build
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.home.EventReporter
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.jalvator.ads.ad.common.GsonProvider
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.Utils
import com.tbruyelle.rxpermissions2.Permission

internal class StoragePermissionListener(
    private val activity: FragmentActivity,
    private val fragment: AutoSetTimeFragment,
    private val checkBox: CompoundButton
) : PermissionHelper.PermissionResultListener {
    override fun onPermissionResult(permission: Permission) {
        if (permission.granted) {
            // Only page type "AutoClean" picks the first resource id; every other type, null
            // included, takes the second.
            val eventId = when (fragment.getPageType()) {
                "AutoClean" -> 2131362945
                else -> 2131362947
            }
            // The event is logged only when EventReporter returns a location name for that id.
            EventReporter.getLocationName(eventId)?.let {
                EventStatistics.onEvent("Storage_Permission_Application_Get", it)
            }
            fragment.setAutoEnabled(true)
            // With no adapter, nothing is marked, saved or refreshed, though auto mode is already
            // on.
            fragment.getAdapter()?.apply {
                (getItem(fragment.getPendingPosition()) as SetTimeItem?)?.apply {
                    // OR-ing in 1 keeps the minute bits and sets the on flag, for example 1560
                    // becomes 1561.
                    flags = flags or 1
                }
                // The whole list is stored, not only the changed item, so the stored JSON matches
                // what the adapter shows.
                PreferenceHelper.getInstance().putString(fragment.getStorageKey(), GsonProvider.getGson().toJson(data))
                notifyDataSetChanged()
            }
        } else if (!permission.shouldShowRequestPermissionRationale && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Permission denied for good: offer to open the app settings
            val dialog = CommonDialog()
            val content = activity.getString(2131758239, Utils.getAppName(activity))
            dialog.setContent(content)
            dialog.setDefaultConfirmResId(2131757903)
            dialog.setDefaultCancelResId(2131757883)
            dialog.setButtonListener(object : CommonDialog.CommonButtonListener {
                override fun onCancel(integer: Int?) {
                    // Unchecks the toggle so it matches a permission that is still not granted.
                    checkBox.isChecked = false
                }

                override fun onConfirm(integer: Int?) {
                    com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings()
                }
            })
            // The cast requires an AppCompatActivity; the dialog is not shown on a finishing one.
            if ((activity as AppCompatActivity).isFinishing) {
                return
            }
            dialog.show(activity)
        }
    }
}
