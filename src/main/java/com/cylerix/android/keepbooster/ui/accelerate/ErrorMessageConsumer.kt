/*
 * Casts each received error to Throwable and reads its message.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import io.reactivex.functions.Consumer

object ErrorMessageConsumer : Consumer<Any> {

    override fun accept(t: Any) {
        (t as Throwable).message
    }
}
