/*
 * RxJava Consumer used as a subscription error handler; accept casts its argument to Throwable and
 * reads its message.
 */
package com.cylerix.android.keepbooster.ui.largefile

import io.reactivex.functions.Consumer

internal class ErrorLogger<T> : Consumer<T> {
    override fun accept(t: T) {
        val throwable = t as Throwable
        throwable.message
    }

    companion object {
        internal val ERROR_LOGGER = ErrorLogger<Any>()
    }
}
