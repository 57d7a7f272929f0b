/*
 * Shows a static notification-clean guide dialog whose only action, the got-it text wired in
 * initListener, dismisses it through gotit.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R

class NotificationCleanGuideDialog : BaseDialog() {
    override fun getLayoutId(): Int {
        return R.layout.dlg_clear_notification_guide
    }

    override fun initData() {
     }

    override fun initListener() {
        view?.findViewById<TextView>(R.id.view_click_gotit)?.setOnClickListener {
            gotit()
        }
    }

    override fun initView(view: View) {
    }

    /**
     * Returning false leaves key events unconsumed, so the dialog's default key handling, such as
     * back, still applies.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }


    fun gotit() {
        dismiss()
    }

}
