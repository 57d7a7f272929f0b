/*
 * Error consumer that swallows every Throwable; the message is read and discarded.
 */
package com.cylerix.android.keepbooster.ui.dialog

import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.message
    }
}
