/*
 * Runs when the deletion stream completes: it schedules the dialog's dismissal and reports a
 * complete deletion to the listener.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.pelrivik.android.base.BaseApp
import io.reactivex.functions.Action
import kotlinx.android.synthetic.main.dialog_trash_delete_confirm.*

class TrashDeleteCompleteRunnable(private val dialog: RemoveConfirmDialog) : Action {
    override fun run() {
        try {
            BaseApp.postDelayedOnMain(Runnable {
                try {
                    // Runs 800 ms later and only if the dialog is still resumed then; errors are
                    // printed, not thrown.
                    if (dialog.isResumed) {
                        dialog.iv_clean_anim?.pauseRotation()
                        dialog.dismissDialog()
                    }
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }, 800)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        // The listener is told at once, before the delayed dismissal runs.
        dialog.callback?.onDeleteFinished(true, dialog.deletedIds)
    }
}
