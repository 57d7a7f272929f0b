/*
 * Rx error callback that takes a Throwable and only reads its message.
 */
package com.cylerix.android.keepbooster.ui.special.clean

internal object ErrorLogConsumer : rx.functions.Action1<Throwable> {
    override fun call(throwable: Throwable) {
        throwable.message
    }

}
