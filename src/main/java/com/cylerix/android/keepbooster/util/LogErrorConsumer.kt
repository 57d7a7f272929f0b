/*
 * RxJava error Consumer that reads the Throwable's message and does nothing else.
 */
package com.cylerix.android.keepbooster.util

import io.reactivex.functions.Consumer

object LogErrorConsumer: Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.message
    }
}
