package com.cylerix.android.keepbooster.ui.appmanage

import io.reactivex.t.e

object ErrorLogConsumer: e<Any> {
    override fun accept(it: Any?) {
        // Any item that is not a Throwable makes this cast throw.
        val error = it as Throwable
        error.message
    }
}
