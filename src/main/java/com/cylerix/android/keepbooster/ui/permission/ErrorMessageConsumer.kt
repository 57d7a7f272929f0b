/*
 * Receives a stream error, casts it to Throwable and reads its message without using it.
 */
package com.cylerix.android.keepbooster.ui.permission

import io.reactivex.functions.Consumer

object ErrorMessageConsumer : Consumer<Any> {

    override fun accept(t: Any?) {
        (t as Throwable).message
    }
}
