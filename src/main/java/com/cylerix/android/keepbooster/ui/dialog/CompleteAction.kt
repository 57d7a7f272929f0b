/*
 * Runs when a clean stream completes. It notifies the dialog's callback and shows a done toast,
 * then 800 ms later stops the animation and dismisses the dialog.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.ToastUtils
import com.pelrivik.android.base.BaseApp
import io.reactivex.functions.Action

internal class CompleteAction ( private val fragment: CleanConfirmDialog ) : Action {

    override fun run() {
        fragment.callback?.onComplete()
        ToastUtils.showShortToast(R.string.trash_clean_done)
        BaseApp.getHandler().postDelayed(Runnable {
            // The resumed check skips the dismiss if the dialog was paused or closed during the
            // 800 ms delay.
            if (fragment.isResumed) {
                fragment.stopAnim()
                fragment.dismissDialog()
            }
        }, 800L)
    }
}
