/*
 * Adapts a ResultCallback to an RxJava Consumer, passing each item to onSuccess.
 */
package com.cylerix.android.keepbooster.util

import io.reactivex.functions.Consumer

class CallbackConsumer<T>(private val callback: ResultCallback<T>?) : Consumer<T> {
    override fun accept(result: T) {
        // A null callback drops the item; onError is never called from here.
        callback?.onSuccess(result)
    }
}
