/*
 * Asks the user to confirm leaving through two replaceable callbacks that default to doing
 * nothing. Confirm runs confirmFunc, while cancel and a tap on the root view both run cancelFunc.
 * Every path then dismisses, and all go through TrashExitClickListener, so fast repeat taps are
 * ignored.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R

class TrashExitDialog : BaseDialog() {

    /**
     * These are read when a click happens, not when listeners are attached, so they can be set any
     * time before the tap.
     */
    var confirmFunc: () -> Unit = {}
    var cancelFunc: () -> Unit = {}

    override fun getLayoutId() = R.layout.dialog_trash_exit
    override fun initData() {}
    override fun initView(view: View?) {}
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = false

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.btn_confirm)?.let {
            it.setOnClickListener(TrashExitClickListener(0) {
                confirmFunc()
                dismiss()
            })
        }

        requireView().findViewById<TextView>(R.id.btn_cancel)?.let {
            it.setOnClickListener(TrashExitClickListener(1) {
                cancelFunc()
                dismiss()
            })
        }

        view?.let {
            it.setOnClickListener(TrashExitClickListener(2) {
                cancelFunc()
                dismiss()
            })
        }
    }

}
