/*
 * Forwards a view click to one of the permission dialog's three button handlers.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.view.View

internal class ClickListener(private val index: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // Index must match initListener's wiring: 0 yes, 1 no, 2 close.
        when (index) {
            0 -> (owner as PermissionUserCheckDialog).onConfirmClick()
            1 -> (owner as PermissionUserCheckDialog).onCancelClick()
            2 -> (owner as PermissionUserCheckDialog).onCloseClick()
            else -> throw NullPointerException()
        }
    }
}
