/*
 * Passes taps from the delete confirmation's buttons to DeleteFileConfirmDialog.onClick, which
 * tells confirm from cancel by view id. Kinds 0 and 1 both forward the tap, and any other kind
 * throws NullPointerException.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.view.View

class DeleteFileClickListener(private val kind: Int, private val dialog: DeleteFileConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.onClick(v)
            }
            1 -> {
                dialog.onClick(v)
            }
            else -> throw NullPointerException()
        }
    }
}
