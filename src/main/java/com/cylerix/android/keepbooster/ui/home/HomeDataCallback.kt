/*
 * Result callback that shows the fragment's scan-finished state on any success, a null result
 * included. onError only reads the message.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.util.ResultCallback

class HomeDataCallback(private val fragment: MainFragment) : ResultCallback<Any> {
    override fun onError(e: Throwable?) {
        if (e != null) {
            e.message
        }
    }
    override fun onSuccess(result: Any?) {
        fragment.showScanFinished()
    }
}
