/*
 * Forwards a splash-complete signal to the callback of the dialog held by the given
 * ScanResultHandler, and does nothing when that callback is null.
 */
package com.cylerix.android.keepbooster.ui.dialog

import com.cylerix.android.keepbooster.ui.SplashCompleteListener

internal class CompleteRelay ( private val outer: ScanResultHandler ) : SplashCompleteListener {
    override fun onComplete() {
        if (outer.fragment.callback != null)
            outer.fragment.callback!!.onComplete()
    }
}
