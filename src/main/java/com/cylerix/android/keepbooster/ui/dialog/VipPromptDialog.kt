/*
 * Dialog fragment prompting the user to join VIP. It shows dialog_vip_prompt and sets the join
 * text on the VIP button. Taps on the close and VIP views go through one click handler to an
 * optional VipDialogListener set with setListener.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils

class VipPromptDialog : BaseDialogFragment(), View.OnClickListener {

    private var listener: VipDialogListener? = null

    interface VipDialogListener {
        fun onConfirmClicked()
        fun onCloseClicked()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_vip_prompt
    }

    override fun initViews(view: View?) {
        // Reads the fragment's own root view rather than the view parameter; if that is still null
        // here, the text is not set.
        val confirm = this.view?.findViewById<TextView>(R.id.tv_vip)
        confirm?.setText(R.string.screenrecorder_VIPDia_JoinVIP)
    }

    override fun initListeners() {
        view?.findViewById<TextView>(R.id.iv_close)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_vip)?.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        // Taps that ClickUtils reports as too fast are dropped before any dismiss or callback.
        if (ClickUtils.isFastClick()) return
        when (v?.id) {
            // Close dismisses first and then notifies, while the VIP button notifies before
            // dismissing.
            R.id.iv_close -> {
                dismissDialog()
                listener?.onCloseClicked()
            }
            R.id.tv_vip -> {
                listener?.onConfirmClicked()
                dismissDialog()
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Passing null clears the listener, so taps then only dismiss the dialog.
     */
    fun setListener(listener: VipDialogListener?) {
        this.listener = listener
    }
}
