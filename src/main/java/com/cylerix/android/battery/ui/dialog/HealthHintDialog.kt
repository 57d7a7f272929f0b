/*
 * Shows a fixed health hint layout that closes when tapped. initData attaches the only listener,
 * and the other lifecycle hooks do nothing.
 */
package com.cylerix.android.battery.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.battery.R
import com.pelrivik.android.base.utils.ClickUtils

class HealthHintDialog : BaseDialogFragment() {

    override fun initData() {
        // Any tap on the whole layout calls dismissAllowingStateLoss(). Taps that ClickUtils reports as fast clicks are
        // ignored.
        val layoutDialog = view?.findViewById<RelativeLayout>(R.id.layout_dialog)
        // If the layout has no view with this id, no listener is attached and tapping does not
        // close the dialog.
        if (layoutDialog != null) {
            layoutDialog.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (ClickUtils.isFastClick()) {
                        return
                    }
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_health_hint
    }

    override fun initListeners() {
    }

    override fun initViews(view: View?) {

    }

    /**
     * Returning false means the key event is not consumed here.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
