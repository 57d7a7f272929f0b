/*
 * Action1 error handler that only reads the throwable's message.
 */
package com.cylerix.android.keepbooster.ui.largefile

object LargeFileErrorConsumer : rx.functions.Action1<Throwable> {
    override fun call(throwable: Throwable) {
        throwable.message
    }
}
