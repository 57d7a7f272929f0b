/*
 * Consumer that discards every value; its shared instance swallows subscription errors.
 */
package com.cylerix.android.keepbooster.ui.vip

internal class ThrowableIgnoringConsumer<T> : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
    }

    companion object {
        val instance = ThrowableIgnoringConsumer<Any>()
    }
}
