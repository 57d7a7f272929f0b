/*
 * Handles clicks on the photo browser's action buttons according to type. Type 0 removes the
 * current photo at once through deleteCurrentPhoto. Type 1 first shows a ConfirmDialog wired to
 * DeleteConfirmListener, and any other type throws. Rapid repeat clicks are ignored.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.view.View
import com.cylerix.android.keepbooster.ui.dialog.ConfirmDialog
import com.pelrivik.android.base.utils.ClickUtils

class PhotoActionClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> if (!ClickUtils.isFastDoubleClick()) {
                PhotoBrowseActivity.deleteCurrentPhoto(target as PhotoBrowseActivity)
            }
            1 -> if (!ClickUtils.isFastDoubleClick()) {
                val activity = target as PhotoBrowseActivity
                ConfirmDialog().apply { setOnConfirmListener(DeleteConfirmListener(activity)) }.apply {
                    // The dialog is skipped while the activity is already finishing.
                    if (!activity.isFinishing) {
                        showDialog(activity.supportFragmentManager, ConfirmDialog::class.java.name)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
