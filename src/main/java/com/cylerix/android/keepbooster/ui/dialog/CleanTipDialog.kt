/*
 * Shows the dialog_clean_tip layout as a dialog fragment that binds no views, listeners or data;
 * each lifecycle hook is empty or only calls the superclass.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R

class CleanTipDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_clean_tip
    }

    override fun initViews(view: View?) {

    }

    override fun initListeners() {

    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returning false leaves every key event, back included, unconsumed, so the dialog's default
     * key handling still applies.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
