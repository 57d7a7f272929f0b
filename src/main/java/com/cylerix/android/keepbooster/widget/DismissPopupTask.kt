/*
 * Performs the delayed close for an AutoDismissPopupWindow, but only while the popup is showing
 * and its activity exists and is not finishing.
 */
package com.cylerix.android.keepbooster.widget

internal class DismissPopupTask(private val owner: AutoDismissPopupWindow) : Runnable {

    override fun run() {
        if (owner.activity != null &&
            !owner.activity.isFinishing &&
            owner.isShowing
        ) {
            owner.dismiss()
        }
    }
}
