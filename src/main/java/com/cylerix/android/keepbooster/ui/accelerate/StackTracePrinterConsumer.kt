/*
 * Casts each received error to Throwable and prints its stack trace.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import io.reactivex.functions.Consumer

object StackTracePrinterConsumer : Consumer<Any> {

    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
    }
}
