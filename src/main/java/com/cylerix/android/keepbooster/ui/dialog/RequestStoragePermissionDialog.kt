/*
 * Shows a two-button storage-permission prompt and reports the user's choice through two callbacks
 * the caller assigns. Cancel, a tap on the background and the back key all run onDismiss, while
 * confirm runs onConfirmClick. Each path then closes the dialog.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils

open class RequestStoragePermissionDialog : BaseDialogFragment() {
    var onConfirmClick: () -> Unit = {}
    var onDismiss: () -> Unit = {}

    override fun getLayoutId(): Int {
        return R.layout.dialog_base_two
    }

    override fun initViews(view: View?) {

    }

    override fun initData() {

    }

    override fun initListeners() {
        view?.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener {
            // A tap that ClickUtils reports as a fast click is ignored, so a double tap cannot run
            // the callback twice.
            if (!ClickUtils.isFastClick()) {
                onDismiss()
                dismissDialog()
            }
        }
        view?.findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                onConfirmClick()
                dismissDialog()
            }
        }
        view?.findViewById<FrameLayout>(R.id.bg)?.setOnClickListener{
            if (!ClickUtils.isFastClick()) {
                onDismiss()
                dismissDialog()
            }
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onDismiss()
            dismissDialog()
        }
        // Returning false leaves the key event unconsumed, so the default handling still runs
        // after the callback.
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
