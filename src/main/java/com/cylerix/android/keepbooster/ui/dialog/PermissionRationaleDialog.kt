/*
 * Shows a permission rationale dialog with a confirm button and a close icon. Both clicks go
 * through ClickForwarder into onClick, which ignores fast repeated clicks, notifies the listener
 * only for confirm, then dismisses the dialog either way. The listener is set with setListener,
 * which returns the dialog for chaining, and is dropped in onDestroy.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils

class PermissionRationaleDialog : BaseDialogFragment() {

    private var listener: RationaleListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_permission_rationale
    }

    override fun initViews(view: View) {
    }

    override fun initListeners() {
        view?.findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(ClickForwarder(0, this))
        view?.findViewById<AppCompatImageView>(R.id.btn_close)?.setOnClickListener(ClickForwarder(1, this))
    }

    override fun initData() {
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    /**
     * The close icon also reaches here but falls through the when without calling the listener.
     */
    fun onClick(v: View) {
        if (ClickUtils.isFastClick()) {
            return
        } else {
            when (v.id) {
                R.id.btn_confirm -> listener?.onButtonClick(v)
            }
            dismissDialog()
        }
    }

    override fun onDestroy() {
        // Cleared so the dialog holds no reference to the listener after it is destroyed.
        listener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    interface RationaleListener {
        fun onButtonClick(v: View?)
    }

    /**
     * Index 0 and index 1 both forward to the owner's onClick. The owner must be a
     * PermissionRationaleDialog, or the cast throws.
     */
    class ClickForwarder(val index: Int, val owner: Any?) : View.OnClickListener {
        override fun onClick(view: View) {
            when(this.index) {
                0 -> (this.owner as PermissionRationaleDialog).onClick(view)
                1 -> (this.owner as PermissionRationaleDialog).onClick(view)
                else -> throw NullPointerException()
            }
        }
    }

    fun setListener(listener: RationaleListener?): PermissionRationaleDialog {
        this.listener = listener
        return this
    }
}
