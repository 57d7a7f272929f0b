/*
 * Shows a two-button confirmation. Both buttons route through onClick, which ignores rapid repeat
 * taps, reports confirm or cancel to the optional listener, then dismisses.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils
import kotlinx.android.synthetic.main.dialog_home_faq.*

class ConfirmDialog : BaseDialogFragment() {
    // May stay null; clicks then just dismiss the dialog.
    private var listener: ConfirmDialogListener? = null

    override fun initData() {
    }

    override fun initListeners() {
        btn_confirm?.setOnClickListener {
            onClick(it)
        }
        btn_cancel?.setOnClickListener {
            onClick(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_home_faq
    }

    override fun initViews(view: View?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // False leaves the key unconsumed, so back-key handling is not intercepted here.
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    fun onClick(v: View) {
        // A filtered repeat tap returns before both the callback and the dismissal.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.btn_confirm -> {
                if (listener != null)
                    listener?.onConfirm()
            }
            R.id.btn_cancel -> {
                if (listener != null)
                    listener?.onCancel()
            }
        }
        // Reached for either button, after its callback.
        dismissDialog()
    }

    // Replaces any earlier listener; passing null silences callbacks.
    fun setOnConfirmListener(listener: ConfirmDialogListener?) {
        this.listener = listener
    }

    interface ConfirmDialogListener {
        fun onConfirm()
        fun onCancel()
    }
}
