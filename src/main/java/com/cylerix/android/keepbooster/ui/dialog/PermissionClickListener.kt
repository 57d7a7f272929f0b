/*
 * Passes taps on the permission prompt's confirm and close buttons to
 * PermissionConfirmDialog.onClick, which decides by view id. Kinds 0 and 1 both forward the tap,
 * and any other kind throws NullPointerException.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.view.View

class PermissionClickListener(private val kind: Int, private val dialog: PermissionConfirmDialog) : View.OnClickListener {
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
