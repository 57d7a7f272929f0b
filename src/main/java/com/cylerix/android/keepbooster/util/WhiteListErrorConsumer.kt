/*
 * Reports any RxJava error to the optional white-list listener as a failure, dropping the
 * throwable.
 */
package com.cylerix.android.keepbooster.util

import io.reactivex.functions.Consumer

internal class WhiteListErrorConsumer<T>(private val callback: WhiteListListener?) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        callback?.onFailure()
        throwable.message
    }
}
