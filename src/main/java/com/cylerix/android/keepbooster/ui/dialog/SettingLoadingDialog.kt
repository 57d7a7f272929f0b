/*
 * Shows the setting-loading layout with no data, listeners or view setup, and returns false from
 * onKey so this dialog never consumes key events.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R

class SettingLoadingDialog : BaseDialog() {
    override fun getLayoutId() = R.layout.dialog_setting_loading

    override fun initData() = Unit

    override fun initListener() = Unit

    override fun initView(view: View?) = Unit

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = false
}
