/*
 * Handles the add-to-whitelist click inside the item dialog. It sets holder.selected, switches
 * dialogCancel to a single button labelled with dialog_cancel_click_text, and installs an undo
 * listener. The undo listener restores the action view and both buttons and clears selected.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.view.View
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.dialog.DialogViewHolder

internal class DialogCancelClickListener(private val holder: DialogViewHolder, private val dialogCancel: CommonDialog) : View.OnClickListener {
    override
    fun onClick(v: View?) {
        holder.selected = true
        holder.setUndoClickListener(object : View.OnClickListener {
            override
            fun onClick(v: View?) {
                holder.showActionOnly()
                dialogCancel.showDualButtons()
                holder.selected = false
            }
        })
        dialogCancel.setSingleButtonText(R.string.dialog_cancel_click_text)
    }
}
