/*
 * A dialog fragment that closes itself whenever any of its three wired views is tapped. It
 * supplies its layout through getLayoutId. initListeners points the close icon, the submit text
 * and the root view at one shared click handler, and that handler dismisses the dialog after a
 * fast-click check.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils
import kotlinx.android.synthetic.main.dialog_battery_security.*

class BatterySecurityDialog : BaseDialogFragment(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.dialog_recover_success
    }

    override fun initViews(view: View?) {
    }

    override fun initListeners() {
        iv_del?.setOnClickListener(this)
        tv_submit?.setOnClickListener(this)
        rl_security_battery_dialog?.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(view: View?) {
        // A tap that ClickUtils reports as a fast click is dropped before any view id is compared.
        if (ClickUtils.isFastClick()) {
            return
        }
        val id = view?.getId()
        if (id == R.id.rl_security_battery_dialog) {
            dismissDialog()
        } else if (id == R.id.iv_del) {
            dismissDialog()
        } else if (id == R.id.tv_submit) {
            dismissDialog()
        }
    }

    // Returning false leaves every key event, including back, to the dialog's default handling.
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
