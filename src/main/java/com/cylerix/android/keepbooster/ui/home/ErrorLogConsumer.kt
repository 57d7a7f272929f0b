/*
 * Error callback for RxJava that casts each emitted value to Throwable and reads its message; a
 * single instance is shared.
 */
package com.cylerix.android.keepbooster.ui.home

import io.reactivex.functions.Consumer

class ErrorLogConsumer : Consumer<Any?> {
    override fun accept(error: Any?) {
        // A value that is not a Throwable makes this cast throw ClassCastException.
        val err = error as Throwable
        err.message
    }

    companion object {
        val ERROR_CONSUMER = ErrorLogConsumer()
    }
}
