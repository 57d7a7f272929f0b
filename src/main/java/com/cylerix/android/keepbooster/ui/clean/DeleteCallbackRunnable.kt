/*
 * When the deletion stream is disposed, reports an incomplete deletion with the ids removed so
 * far.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.functions.Action

class DeleteCallbackRunnable(private val dialog: RemoveConfirmDialog) : Action {
    override fun run() {
        dialog.callback?.onDeleteFinished(false, dialog.deletedIds)
    }
}
