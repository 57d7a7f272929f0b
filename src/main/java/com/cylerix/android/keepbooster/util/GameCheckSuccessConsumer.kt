package com.cylerix.android.keepbooster.util

import io.reactivex.functions.Consumer

/**
 * Completes the store lookup chain; its only purpose is the cache update done before emission.
 */
internal object GameCheckSuccessConsumer : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(spec: Any) {
        // the emitted value is not used
    }
}
