package com.cylerix.android.keepbooster.ui.largefile

/**
 * Reads the message and discards it, so the error is swallowed.
 */
object LargeFileErrorConsumer : k.h.b<Throwable> {
    override fun a(throwable: Throwable) {
        throwable.message
    }
}
