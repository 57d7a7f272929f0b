/*
 * Click listener that opens a CommonDialog explaining protection. type 0 shows the second content
 * string and type 1 shows the first, both with the same confirm label. Each dialog gets an empty
 * button listener, so both buttons have no extra action.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

import android.view.View
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog

class ProtectionDialogClickListener(val type: Int, val owner: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        if (type != 0) {
            if (type != 1) {
                throw NullPointerException()
            } else {
                val dialog = CommonDialog()
                dialog.setContentResId(R.string.protection_dialog_click_content)
                dialog.setDefaultConfirmResId(R.string.protection_dialog_click_text)
                val context = view.context
                // The dialog is bound to the view's context before show, so it follows that
                // context's lifecycle.
                dialog.bindLifecycle(context)
                dialog.setButtonListener(EmptyDialogCallbackTwo())
                dialog.show(view.context)
                return
            }
        } else {
            // type 0 differs from type 1 only in content text and listener class.
            val dialog = CommonDialog()
            dialog.setContentResId(R.string.protection_dialog_click_content_2)
            dialog.setDefaultConfirmResId(R.string.protection_dialog_click_text)
            val context = view.context
            dialog.bindLifecycle(context)
            dialog.setButtonListener(EmptyDialogCallbackOne())
            dialog.show(view.context)
        }
    }
}
