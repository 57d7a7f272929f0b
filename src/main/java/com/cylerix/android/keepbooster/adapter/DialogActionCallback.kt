/*
 * Button callback for the non-uninstall delete dialog: on confirm it asks the adapter's listener,
 * if any, to delete the item, passing true and the refresh runnable; cancel does nothing.
 */
package com.cylerix.android.keepbooster.adapter

import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.cylerix.android.keepbooster.data.model.TrasjChildDetails
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.dialog.DialogViewHolder

class DialogActionCallback internal constructor(
    private val adapter: TrasjChildDetailsAdapter,
    private val dialogHolder: DialogViewHolder,
    private val group: TrashGroup, private val
    child: TrashChild, private val
    details: TrasjChildDetails,
    private val runnable: Runnable,
) : CommonDialog.CommonButtonListener {
    override fun onConfirm(btnId: Int?) {
        // When the holder is marked selected, the dismiss listener whitelists the item instead, so
        // confirm deletes only while the flag is clear.
        if (!this.dialogHolder.selected) {
            val listener = this.adapter.listener
            listener?.onItemDelete(this.group, this.child, this.details, true, this.runnable)
        }
    }

    override fun onCancel(integer: Int?) {

    }
}
