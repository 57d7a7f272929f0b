/*
 * Casts the consumed item to Throwable and reports it through onError. The item is skipped if the
 * callback is null.
 */
package com.cylerix.android.keepbooster.util

import io.reactivex.functions.Consumer

internal class ErrorForwardingConsumerC<T> internal constructor(private val callback: ResultCallback<*>?) : Consumer<T> {

    override fun accept(t: T) {
        callback?.onError(t as Throwable)
    }
}
