/*
 * Error consumer that casts its item to Throwable and reads the message without using it.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal object ThrowableLogConsumer : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        val it: Throwable = t as Throwable
        it.message
    }
}
