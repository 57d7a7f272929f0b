/*
 * Asks the user to confirm a permission request. The confirm text and the close icon each get a
 * PermissionClickListener that calls onClick. Only the confirm button notifies
 * PermissionConfirmListener, and both buttons close the dialog. The listener is released in
 * onDestroy.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils

/**
 *
 * 权限确认框
 */
@SuppressLint
class PermissionConfirmDialog : BaseDialog() {


    override fun getLayoutId(): Int {
        return R.layout.dialog_permission_confirm
    }

    override fun initView(view: View) {
    }

    override fun initData() {
    }

    override fun initListener() {
        view!!.findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(PermissionClickListener(0, this))
        view!!.findViewById<AppCompatImageView>(R.id.btn_close)?.setOnClickListener(PermissionClickListener(1, this))
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    fun onClick(v: View) {
        // Rapid repeat taps return here without dismissing the dialog.
        if (ClickUtils.isFastDoubleClick()) return
        if (v.id == R.id.btn_confirm) {
            // The listener receives the tapped view. If no listener is set, confirm only dismisses
            // the dialog.
            mListener?.onConfirm(v)
        }
        // Also runs for the close button, so closing never calls the listener.
        dismiss()
    }

    var mListener: PermissionConfirmListener? = null

    fun setConfirmListener(listener: PermissionConfirmListener?): PermissionConfirmDialog {
        this.mListener = listener
        return this
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so the destroyed dialog no longer holds the caller's
        // listener.
        mListener = null
        super.onDestroy()
    }

    interface PermissionConfirmListener {
        fun onConfirm(v: View?)
    }
}
