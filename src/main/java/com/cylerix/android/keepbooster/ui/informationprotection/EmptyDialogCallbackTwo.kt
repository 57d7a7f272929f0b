/*
 * Dialog button listener that ignores both cancel and confirm; ProtectionDialogClickListener
 * installs it for type 1.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

import com.cylerix.android.keepbooster.ui.dialog.CommonDialog

class EmptyDialogCallbackTwo internal constructor() : CommonDialog.CommonButtonListener {

    override fun onCancel(id: Int?) {
    }

    override fun onConfirm(id: Int?) {
    }
}
