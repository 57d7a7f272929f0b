/*
 * Shows a confirm-or-cancel dialog whose title and two button labels can be overridden, and
 * reports each outcome (confirm, cancel, back) to a listener the caller supplies. The caller sets
 * the strings and listeners before showing it. initViews copies the non-empty strings into the
 * layout, and initListeners wires the two buttons and the root view, while onKey handles the back
 * key. Each click path skips taps that ClickUtils.isFastDoubleClick flags, passes the dialog's
 * root view to its listener and then dismisses the dialog.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.common.listener.ViewClickListener
import com.pelrivik.android.base.common.listener.ViewLongClickListener
import com.pelrivik.android.base.utils.ClickUtils

class CpuExitDialog : BaseDialogFragment() {
    private var backListener: ViewClickListener? = null
    private var cancelListener: ViewClickListener? = null
    private var confirmListener: ViewLongClickListener? = null
    /**
     * An empty string keeps the layout's own text. message replaces the confirm button's label and
     * tip replaces the cancel button's label; neither goes into a separate text view.
     */
    private var message: String = ""
    private var tip: String = ""
    private var title: String = ""

    protected override fun getLayoutId(): Int {
        return R.layout.dialog_clean_cpu_ouit
    }

    protected override fun initData() {
    }

    protected override fun initListeners() {
        view?.findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                // The confirm listener is a ViewLongClickListener, so an ordinary tap is reported
                // through its onLongClick method.
                confirmListener?.onLongClick(view)
                dismissDialog()
            }
        }
        view?.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                cancelListener?.onClick(view)
                dismissDialog()
            }
        }
        // A tap on the root view outside the buttons counts as the back path, so it notifies
        // backListener and dismisses the dialog.
        view?.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                backListener?.onClick(view)
                dismissDialog()
            }
        }
    }

    protected override fun initViews(view: View) {
        if (!TextUtils.isEmpty(title)) {
            view.findViewById<TextView>(R.id.title).text = title
        }
        if (!TextUtils.isEmpty(message)) {
            view.findViewById<TextView>(R.id.btn_confirm).text = message
        }
        if (!TextUtils.isEmpty(tip)) {
            view.findViewById<TextView>(R.id.btn_cancel).text = tip
        }
    }

    /**
     * Reports the back key to backListener but returns false, so the event is not consumed and the
     * default back handling still runs. Unlike the root-view path, this method does not call
     * dismissDialog itself.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backListener?.onClick(view)
        }
        return false
    }

    fun setBackListener(backListener: ViewClickListener): CpuExitDialog {
        this.backListener = backListener
        return this
    }

    fun setCancelListener(cancelListener: ViewClickListener): CpuExitDialog {
        this.cancelListener = cancelListener
        return this
    }

    fun setConfirmListener(confirmListener: ViewLongClickListener): CpuExitDialog {
        this.confirmListener = confirmListener
        return this
    }

    /**
     * Unlike the listener setters, these setters return nothing and cannot be chained. initViews
     * is the only place that reads them, so a value set after it has run does not change the shown
     * text.
     */
    fun setMessage(msg: String) {
        this.message = msg
    }

    fun setTip(tip: String) {
        this.tip = tip
    }

    fun setTitle(title: String) {
        this.title = title
    }
}
