/*
 * Dialog fragment that only supplies the dialog_loading layout to BaseDialogFragment; its view,
 * data and listener hooks are empty, and onKey returns false, so key events are not consumed here.
 */
package com.android.pelrivik.baseui

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View

class LoadingDialog : BaseDialogFragment() {
    override fun releaseDialog() {
        super.releaseDialog()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }



    protected override fun getLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun initViews(view: View?) {
    }

    override fun initData() {
    }

    override fun initListeners() {
    }

    override fun onKey(
        dialog: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        return false
    }


}
