/*
 * Rx error consumer that casts its input to Throwable and only reads the message. The shared
 * instances differ only in marker.
 */
package com.cylerix.android.keepbooster.ui.home

import io.reactivex.functions.Consumer

class ThrowableLogger<T>(@JvmField val marker: Int) : Consumer<T> {
    companion object {
        @JvmField
        val ZERO = ThrowableLogger<Any>(0)
        @JvmField
        val ONE = ThrowableLogger<Any>(1)
        @JvmField
        val TWO = ThrowableLogger<Any>(2)
    }

    override fun accept(t: T) {
        val throwable = t as Throwable
        // A marker outside 0 to 2 throws NullPointerException on the first accept, not at
        // construction.
        when (marker) {
            0 -> {
                throwable.message
            }
            1 -> {
                throwable.message
            }
            2 -> {
                throwable.message
            }
            else -> throw NullPointerException()
        }
    }

}
