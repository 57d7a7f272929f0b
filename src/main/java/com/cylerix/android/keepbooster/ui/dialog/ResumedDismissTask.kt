/*
 * Stops the animation and dismisses the handler's dialog, but only if that dialog is still resumed
 * when the task runs.
 */
package com.cylerix.android.keepbooster.ui.dialog

internal class ResumedDismissTask ( private val outer: ScanResultHandler ) : Runnable {
    override fun run() {
        if (outer.fragment.isResumed) {
            outer.fragment.stopAnim()
            outer.fragment.dismissDialog()
        }
    }
}
