/*
 * Shows a tip dialog whose title, body and button text each come from a string or a string
 * resource, and which dismisses itself on a submit click or a tap on its root layout. The
 * chainable setters must run before the views are built, because initViews reads the fields only
 * once. On submit, the optional listener is notified after the dialog is dismissed.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.utils.ClickUtils
import kotlinx.android.synthetic.main.dialog_common_tip.*

class CommonTipDialog : BaseDialogFragment(), View.OnClickListener {
    private var titleResId = R.string.app_name
    private var title: String = ""
    private var content: String = ""
    // Zero means no body resource, so with an empty content string the layout's own text is kept.
    private var contentResId: Int = 0
    private var confirmText: String = ""
    private var confirmResId: Int = R.string.action_confirm
    private var listener: CommonTipDialogListener? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_common_tip
    }

    // For each view a non-empty string wins over the resource id; for example, content "x" with
    // contentResId set still shows "x".
    override fun initViews(view: View?) {
        if (!AdDataUtil.isEmptyText(title)) {
            tv_title?.text = title
        } else {
            tv_title?.setText(titleResId)
        }
        if (!AdDataUtil.isEmptyText(content)) {
            tv_content?.text = content
        } else if (contentResId != 0) {
            tv_content?.setText(contentResId)
        }
        if (!AdDataUtil.isEmptyText(confirmText)) {
            btn_confirm?.text = confirmText
        } else {
            btn_confirm?.setText(confirmResId)
        }
    }


    override fun initListeners() {
        btn_submit?.setOnClickListener(this)
        rl_common_tip_dialog?.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setTitleResId(titleResId: Int): CommonTipDialog {
        this.titleResId = titleResId
        return this
    }

    fun setContentResId(contentResId: Int): CommonTipDialog {
        this.contentResId = contentResId
        return this
    }

    fun setContent(content: String): CommonTipDialog {
        this.content = content
        return this
    }


    fun setListener(listener: CommonTipDialogListener?): CommonTipDialog {
        this.listener = listener
        return this
    }

    override fun onClick(view: View?) {
        // Taps that ClickUtils judges too close together are dropped, so the listener is not fired
        // twice.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (view?.id) {
            R.id.btn_submit -> {
                // The dialog is dismissed before onConfirm runs, so the callback cannot rely on
                // the dialog still being shown.
                dismissDialog()
                listener?.onConfirm()
            }
            R.id.rl_common_tip_dialog ->
                dismissDialog()
        }
    }

    interface CommonTipDialogListener {
        fun onConfirm()
    }
}
