/*
 * Shows a dialog whose only behaviour is closing itself. The delete icon, the submit text and the
 * root layout all share one click handler that dismisses. Each view lookup is null-safe, so if the
 * layout lacks one of these ids, that view simply gets no listener.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils

class SecurityBatteryDialog : BaseDialog(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.dialog_security_battery
    }

    override fun initData() {
    }

    override fun initListener() {
        requireView().findViewById<AppCompatImageView>(R.id.iv_del)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_submit)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_security_battery_dialog)
            ?.setOnClickListener(this)
    }

    override fun initView(view: View?) {
    }

    override fun onClick(v: View?) {
        // A click that ClickUtils.isFastClick() flags as too quick is dropped before any dismiss.
        if (ClickUtils.isFastClick()) return
        when (v?.id) {
            R.id.iv_del,
            R.id.tv_submit,
            R.id.rl_security_battery_dialog -> {
                dismiss()
            }
        }
    }

    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Returning false leaves every key event unconsumed.
        return false
    }
}
