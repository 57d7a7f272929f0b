/*
 * Finishes an export on the CleanConfirmDialog. It posts PermissionEvent(true), then shows
 * ExportResultDialog with the path and the dialog's category as its type unless the activity is
 * finishing, then stops the animation and dismisses.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.os.Bundle
import com.cylerix.android.keepbooster.command.PermissionEvent
import com.pelrivik.android.base.EventBus

internal class ShowResultRunnable(
    private val fragment: CleanConfirmDialog, private val path: String?
) : Runnable {

    override fun run() {
        EventBus.getInstance().post(PermissionEvent(true))

        if (!fragment.activity!!.isFinishing) {

            val type = fragment.category

            val dialog = ExportResultDialog().apply {
                arguments = Bundle().apply {
                    putString("path", path)
                    putInt("type", type)
                }
            }
            dialog.showDialog(fragment.fragmentManager, "")
        }

        // These run even when the result dialog is skipped.
        fragment.stopAnim()

        fragment.dismissDialog()

    }
}
