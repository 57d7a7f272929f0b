/*
 * Shared Rx error callback that reads the error's message and does nothing else.
 */
package com.cylerix.android.keepbooster.ui.security

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.message
    }
}
