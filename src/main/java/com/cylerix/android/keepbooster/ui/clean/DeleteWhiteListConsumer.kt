/*
 * Handles each id that the dialog's stream emits, on an IO thread. It removes that whitelist
 * entry, records the id, raises the count and posts the new count to the UI thread.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper
import io.reactivex.functions.Consumer

class DeleteWhiteListConsumer(private val dialog: RemoveConfirmDialog) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val id =
                (t as Number).toLong()
        // After cancel clears running, the next id deletes nothing and disposes the stream
        // instead, which triggers DeleteCallbackRunnable.
        if (dialog.running) {
            TrashWhiteListInfoDaoHelper.getInstance().remove(id)
            dialog.deletedIds.add(id)
            dialog.deletedCount++
            if (!dialog.isDetached) {
                dialog.activity?.runOnUiThread(DeleteNumUpdater(dialog))
            }
        } else {
            dialog.disposable?.dispose()
        }
    }
}
