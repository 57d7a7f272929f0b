/*
 * Shows an install-failure notice as a dialog whose only action is its confirm button, which
 * dismisses it unless ClickUtils reports a rapid repeat click.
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
 * @Describe 未安装成功弹窗
 *
 */
class AppSpecialNotInstallDialog : BaseDialog() {

    override fun getLayoutId() = R.layout.dialog_special_install_fail

    override fun initView(view: View) {
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ClickUtils.isFastClick()) return
                dismiss()
            }
        })
    }

    override fun initData() {

    }

    /**
     * Returning false leaves key events, back included, to default dialog handling.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent) = false



    companion object {

    }
}
