/*
 * Switches the delete dialog into its selected state: a click sets the holder's flag, binds a link
 * that restores the action view, the dual buttons and a clear flag, and makes the single button
 * read cancel.
 */
package com.cylerix.android.keepbooster.adapter

import android.view.View

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.dialog.DialogViewHolder

internal class DialogConfirmClickListener(
    private val dialogHolder: DialogViewHolder,
    private val dialog: CommonDialog,
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialogHolder.selected = true

        dialogHolder.bindLinkText(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialogHolder.showActionOnly()
                dialog.showDualButtons()
                dialogHolder.selected = false
            }
        })
        dialog.setSingleButtonText(R.string.btn_cancel_s)
    }
}
