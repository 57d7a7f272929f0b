/*
 * Rx error consumer: casts the value to Throwable and reads its message, discarding it.
 */
package com.cylerix.android.keepbooster.ui.permission

import io.reactivex.functions.Consumer

internal object ErrorLogConsumer2 : Consumer<Any> {

    override fun accept(value: Any) {
        (value as Throwable).message
    }
}
