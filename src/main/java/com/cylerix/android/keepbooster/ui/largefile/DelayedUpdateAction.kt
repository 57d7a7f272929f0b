/*
 * Completion step of the clean stream. It queues a task for 800 ms later that pauses the fan
 * animation and dismisses the dialog if the fragment is still attached and visible, then at once
 * reports a direct finish with the deleted paths.
 */
package com.cylerix.android.keepbooster.ui.largefile

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.FanFastAnimView
import com.pelrivik.android.base.BaseApp
import io.reactivex.functions.Action

class DelayedUpdateAction(private val fragment: LargeFileCleanFragment) : Action {

    override fun run() {
        try {
            BaseApp.postDelayed(object : Runnable {
                override fun run() {
                    if (!fragment.isDetached && fragment.isVisible) {
                        try {
                            val fanAnim = fragment.view?.findViewById<FanFastAnimView>(R.id.iv_clean_anim)
                            fanAnim?.pauseRotation()
                            fragment.dismissDialog()
                        } catch (ex: Throwable) {
                            ex.printStackTrace()
                        }

                    }
                }
            }, 800)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }

        // This report runs before the delayed dismissal fires, so the listener gets the result
        // while the dialog is still shown.
        if (fragment.callback != null) {
            fragment.callback!!.onFinished(true, fragment.scannedPaths)
        }
    }
}
