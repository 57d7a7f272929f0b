/*
 * Rx error consumer for the fragment's ad-event subscription; it reads the message without
 * rethrowing.
 */
package com.cylerix.android.keepbooster.ui.permission

import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.message
    }
}
