/*
 * Reports any RxJava error to the optional callback as a bare failure, without the throwable.
 */
package com.cylerix.android.keepbooster.util

import io.reactivex.functions.Consumer

internal class ErrorCallbackConsumer<T>(private val callback: FailureCallback?) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callback?.onFailure()
        throwable.message
    }
}
