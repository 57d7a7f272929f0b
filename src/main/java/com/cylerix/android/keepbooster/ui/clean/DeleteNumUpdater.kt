/*
 * Copies the dialog's deleted count into its counter view on the UI thread, and does nothing once
 * the dialog is detached.
 */
package com.cylerix.android.keepbooster.ui.clean

import kotlinx.android.synthetic.main.dialog_trash_delete_confirm.*

class DeleteNumUpdater(private val dialog: RemoveConfirmDialog) : Runnable {
    override fun run() {
        if (dialog.isDetached) {
            return
        }
        dialog.delete_num?.text = dialog.deletedCount.toString()
    }
}
