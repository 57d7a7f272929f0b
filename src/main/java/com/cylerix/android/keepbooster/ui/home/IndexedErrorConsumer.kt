/*
 * Error consumer for the home event-bus subscriptions. The three shared instances, at levels 0, 1
 * and 2, only cast the error to Throwable, which throws ClassCastException for any other value.
 */
package com.cylerix.android.keepbooster.ui.home

import io.reactivex.functions.Consumer

class IndexedErrorConsumer<T> private constructor(private val level: Int) : Consumer<Any> {
    // 错误只被忽略
    override fun accept(e: Any) {
        when (level) {
            0 -> {
                e as Throwable
            }
            1 -> {
                e as Throwable
            }
            2 -> {
                e as Throwable
            }
            else -> {
                // Not reached through the companion instances, because the private constructor
                // only receives 0 to 2.
                throw NullPointerException()
            }
        }
    }

    companion object {
        private val zeroConsumer = IndexedErrorConsumer<Any>(0)
        val oneConsumer = IndexedErrorConsumer<Any>(1)
        val twoConsumer = IndexedErrorConsumer<Any>(2)

        fun getZeroConsumer(): IndexedErrorConsumer<Any> {
            return zeroConsumer
        }
    }
}
