/*
 * Routes a view click to AppSpecialFileCalculateResultDialog.onClick, casting the stored target
 * for both type 0 and type 1, so the receiving method tells the buttons apart by view id. Any
 * other type throws NullPointerException.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.view.View

class DialogClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val dialog = target as AppSpecialFileCalculateResultDialog
                dialog.onClick(v)
            }
            1 -> {
                val dialog = target as AppSpecialFileCalculateResultDialog
                dialog.onClick(v)
            }
            else -> {
                throw NullPointerException()
            }
        }
    }



}
