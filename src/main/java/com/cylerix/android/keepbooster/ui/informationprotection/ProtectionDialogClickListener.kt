package com.cylerix.android.keepbooster.ui.informationprotection

import android.view.View
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog

/**
 * Types 0 and 1 show information dialogs with different text and the same confirm label. owner
 * must be an InformationProtectionAppAdapter, or the cast throws.
 */
class ProtectionDialogClickListener(val type: Int, val owner: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any type other than 0 or 1 throws NullPointerException.
        if (type != 0) {
            if (type != 1) {
                throw NullPointerException()
            } else {
                val dialog = CommonDialog()
                dialog.setContentResId(2131755813)
                dialog.setDefaultConfirmResId(2131757885)
                val context = view.context
                // The dialog is tied to the adapter context's lifecycle before it is shown.
                dialog.bindLifecycle(context)
                dialog.setButtonListener(EmptyDialogCallbackTwo())
                dialog.show(view.context)
                return
            }
        } else {
            val dialog = CommonDialog()
            dialog.setContentResId(2131755814)
            dialog.setDefaultConfirmResId(2131757885)
            val context = view.context
            dialog.bindLifecycle(context)
            dialog.setButtonListener(EmptyDialogCallbackOne())
            dialog.show(view.context)
        }
    }
}
