/*
 * Dialog fragment that shows the notification clean guide popup and closes when the got-it view is
 * tapped.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R

class GotItFragment : BaseDialogFragment() {

    override fun getLayoutId(): Int =
        R.layout.activity_notification_clean_guide_pop

    /**
     * Returning false leaves every key, including back, to default dialog handling.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun initViews(rootView: View) {
    }

    override fun initListeners() {
        // Reads the fragment's view, so no listener is set if the view is null or lacks this id.
        view?.findViewById<TextView>(R.id.view_click_gotit)
            ?.setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }
}
