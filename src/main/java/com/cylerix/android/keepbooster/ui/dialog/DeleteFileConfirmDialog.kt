/*
 * Asks the user to confirm a file deletion. Each of the two buttons gets a DeleteFileClickListener
 * that calls back into onClick. onClick drops rapid repeat taps, notifies the optional
 * ConfirmDelListener according to the button's id, and then dismisses the dialog.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils

/**
 *
 * 删除文件确认框
 */
class DeleteFileConfirmDialog : BaseDialog() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_delete_file_confirm
    }

    override fun initView(view: View?) {
    }

    override fun initData() {
    }

    override fun initListener() {
        view!!.findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(DeleteFileClickListener(0, this))
        view!!.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener(DeleteFileClickListener(1, this))
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    fun onClick(v: View) {
        // A tap rejected as a fast double click returns before dismiss, so the dialog stays open.
        if (ClickUtils.isFastDoubleClick()) return
        if (v.id == R.id.btn_confirm) {
            // The fast-click check above already filtered this tap, so the listener is called
            // whenever one is set.
            if (confirmDelListener != null) confirmDelListener?.onConfirm()
        } else if (v.id == R.id.btn_cancel) {
            // Cancel is reported through onCancel before the dialog closes.
            if (confirmDelListener != null) confirmDelListener?.onCancel()
        }
        // Reached for any view id, so every accepted tap closes the dialog after the listener has
        // run.
        dismiss()
    }

    private var confirmDelListener: ConfirmDelListener? = null

    fun setOnConfirmDelListener(confirmDelListener: ConfirmDelListener?) {
        this.confirmDelListener = confirmDelListener
    }

    interface ConfirmDelListener {
        fun onConfirm()
        fun onCancel()
    }
}
