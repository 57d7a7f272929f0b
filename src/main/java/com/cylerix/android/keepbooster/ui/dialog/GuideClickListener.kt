/*
 * Routes guide clicks to an AppSpecialGuideDialog: type 0 dismisses it, type 1 moves it on to step
 * 2, and any other type throws NullPointerException.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.view.View

class GuideClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val dialog = target as AppSpecialGuideDialog
                // Allowing state loss lets the dismiss go through even after the host has saved
                // its state.
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                val dialog = target as AppSpecialGuideDialog
                dialog.startStep2()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }



}
