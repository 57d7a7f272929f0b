/*
 * Rx error handler that only prints the throwable's stack trace.
 */
package com.cylerix.android.keepbooster.widget

import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(err: Throwable) {
        err.printStackTrace()
    }
}
