/*
 * Sends each item to onSuccess on the callback, and does nothing if the callback is null.
 */
package com.cylerix.android.keepbooster.util

import io.reactivex.functions.Consumer

internal class SuccessForwardingConsumerB<T> internal constructor(private val callback: ResultCallback<T>?) : Consumer<T> {

    override fun accept(t: T) {
        callback?.onSuccess(t)
    }
}
