/*
 * Error handler that prints the throwable's stack trace.
 */
package com.cylerix.android.keepbooster.ui.largefile

import io.reactivex.functions.Consumer

object ErrorPrintConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
