/*
 * Long-press handler that asks the activity's presenter to clean the selected files, and does
 * nothing while the presenter is null.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.view.View
import com.pelrivik.android.base.common.listener.ViewLongClickListener

class DeleteConfirmCallback(private val activity: LargeFileCleanActivity) : ViewLongClickListener {
    override fun onLongClick(view: View?) {
        activity.presenter?.cleanSelectedFiles()
    }
}
