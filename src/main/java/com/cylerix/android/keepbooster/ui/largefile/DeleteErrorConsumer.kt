/*
 * Error handler for the delete stream that only reads the throwable's message.
 */
package com.cylerix.android.keepbooster.ui.largefile

import io.reactivex.functions.Consumer

object DeleteErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.message
    }
}
