/*
 * Shows a confirmation dialog whose button runs a callback; callers chain setCancelableFlag and
 * setListener before showing it.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import kotlinx.android.synthetic.main.dialog_action_confirm.*

class ActionConfirmDialog : BaseDialogFragment() {
    // Defaults to false, so the dialog stays non-cancelable unless setCancelableFlag(true) is
    // called before initData runs.
    private var cancelable = false
    // Must be set through setListener before btn_install is clicked, or reading this lateinit
    // property throws.
    private lateinit var listener: () -> Unit
    override fun getLayoutId(): Int {
        return R.layout.dialog_action_confirm
    }

    override fun initViews(view: View?) {
    }

    override fun initListeners() {
        btn_install.setOnClickListener {
            listener.invoke()
        }
    }

    override fun initData() {
        // The flag is passed as is: setCancelableFlag(true) leads to setDialogCancelable(true).
        setDialogCancelable(cancelable)
    }

    // Returning false leaves every key event, including back, to default handling.
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setCancelableFlag(cancelable: Boolean): ActionConfirmDialog {
        this.cancelable = cancelable
        return this
    }

    fun setListener(listener: () -> Unit): ActionConfirmDialog {
        this.listener = listener
        return this
    }

}
