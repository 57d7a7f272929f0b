package com.cylerix.android.keepbooster.ui.special.clean

/**
 * Error consumer that only reads the throwable's message, so errors reaching it end quietly.
 */
internal object ErrorLogConsumer : k.h.b<Throwable> {
    override fun a(throwable: Throwable) {
        throwable.message
    }

}
