/*
 * Offers an install action and can be made impossible to dismiss. isForceUpdate and
 * setInstallListener are chained before showing. initData turns the force flag into the cancelable
 * setting, and the install button calls the stored lambda.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R

class InstallDialog : BaseDialog() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_install
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun initView(view: View?) {

    }

    override fun initData() {
        // With forceUpdate true, the dialog cannot be cancelled by the back key or a tap outside.
        // The flag is read here, so it must be set before initData runs.
        isCancelable = !forceUpdate
    }

    override fun initListener() {
        // The click only calls the listener and does not dismiss the dialog.
        view!!.findViewById<TextView>(R.id.btn_install).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.invoke()
            }
        })
    }

    private var forceUpdate: Boolean = false

    fun isForceUpdate(isForce: Boolean) : InstallDialog {
        forceUpdate = isForce
        return this
    }

    /**
     * Must be set through setInstallListener before the install button is tapped, because reading
     * an unset lateinit property throws.
     */
    private lateinit var listener: () -> Unit

    fun setInstallListener(listener: (() -> Unit)): InstallDialog {
        this.listener = listener
        return this
    }
}
