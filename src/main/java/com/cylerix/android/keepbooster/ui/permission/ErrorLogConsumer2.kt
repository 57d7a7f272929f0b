package com.cylerix.android.keepbooster.ui.permission

import io.reactivex.t.e_2

internal object ErrorLogConsumer2 : e_2<Any> {

    /**
     * Swallows the error the same way as ErrorLogConsumer, and casts the value the same way.
     */
    override fun accept(value: Any) {
        (value as Throwable).message
    }
}
