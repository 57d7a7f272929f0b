/*
 * Shows a progress indicator with an optional message. initView binds the progress bar and the
 * text view. showDialog shows the dialog under the fixed tag "1" and then writes the message into
 * the bound text view.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R

class LoadingDialog : BaseDialog() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun dismiss() {
        super.dismiss()
    }
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun initView(view: View) {
        pbLoading = view.findViewById(R.id.progressbar)
        tvText = view.findViewById(R.id.tv_loading_text)
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    private var pbLoading: ProgressBar? = null
    private var tvText: TextView? = null

    override fun showDialog(fragmentManager: FragmentManager, text: String?) {
        show(fragmentManager, "1")
        // tvText stays null until initView binds it, and in that case the safe call skips setting
        // the text. A null text leaves the view empty.
        tvText?.text = text
    }
}
