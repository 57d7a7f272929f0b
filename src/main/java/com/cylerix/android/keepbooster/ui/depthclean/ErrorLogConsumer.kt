/*
 * Absorbs Rx stream errors; the throwable is accepted and otherwise ignored.
 */
package com.cylerix.android.keepbooster.ui.depthclean

internal object ErrorLogConsumer : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.message
    }
}
