/*
 * Rx error handler that reads the throwable's message and does nothing else.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.functions.Consumer

object ThrowableConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        throwable.message
    }
}
