/*
 * Sends an RxJava error item to the callback's onError after casting it to Throwable. A null
 * callback ignores it.
 */
package com.cylerix.android.keepbooster.util

import io.reactivex.functions.Consumer

internal class ErrorForwardingConsumer<T> internal constructor(private val callback: ResultCallback<*>?) : Consumer<T> {

    override fun accept(t: T) {
        callback?.onError(t as Throwable)
    }
}
