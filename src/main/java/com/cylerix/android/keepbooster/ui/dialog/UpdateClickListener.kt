/*
 * Handles the two buttons of an UpdateDialog, reading its versionModel and updateCallback at click
 * time. Kind 0 dismisses the dialog, kind 1 opens a download page or app store without dismissing,
 * and any other kind throws NullPointerException.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.text.TextUtils
import android.view.View
import com.android.skyunion.statistics.EventStatistics
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import java.util.HashSet

class UpdateClickListener(private val kind: Int, private val dialog: UpdateDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                if (!ClickUtils.isFastClick()) {
                    dialog.versionModel?.let {
                        // Unless forceType is 2, the shown version is added to the
                        // "ignore_version" preference set. A copy is extended and written back, so
                        // a version already present leaves the set unchanged.
                        if (it.forceType != 2) {
                            val version = it.version
                            val stringSet =
                                PreferenceHelper.getInstance().getStringSet("ignore_version")
                            val newSet = HashSet(stringSet)
                            newSet.add(version)
                            PreferenceHelper.getInstance().putStringSet("ignore_version", newSet)
                        }
                        // onCancel fires only when a versionModel exists, but dismiss below runs
                        // either way.
                        dialog.updateCallback?.onCancel()
                    }
                    dialog.dismiss()
                }
            }

            1 -> {
                if (!ClickUtils.isFastClick()) {
                    dialog.updateCallback?.onUpdateDismissed()
                    dialog.versionModel?.let {
                        EventStatistics.onEvent("Sum_UpdatePopup_Click", "Style", 1, "Type", it.forceType)
                        // Update method 4 with a non-empty downloadUrl opens that URL; anything
                        // else opens the market entry for this app's own package name.
                        if (it.updateMethod == 4 && !TextUtils.isEmpty(it.downloadUrl)) {
                            ClickUtils.openDownloadUrl(
                                dialog.context,
                                it.downloadUrl
                            )
                        } else {
                            ClickUtils.openMarket(dialog.activity, dialog.context!!.packageName)
                        }
                    }
                }
            }

            else -> {
                throw NullPointerException()
            }
        }
    }
}
