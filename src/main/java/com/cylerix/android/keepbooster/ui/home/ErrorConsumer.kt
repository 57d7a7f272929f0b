/*
 * Error consumer for HomePresenter2's command subscription; it only casts the value to Throwable.
 */
package com.cylerix.android.keepbooster.ui.home

import io.reactivex.functions.Consumer

/**
 * 异常
 */
object ErrorConsumer : Consumer<Any?> {
    override fun accept(throwable: Any?) {
        throwable as Throwable
    }
}
