/*
 * Casts each value to Throwable and reads its message; nothing else happens.
 */
package com.cylerix.android.keepbooster.ui.appmanage

import io.reactivex.functions.Consumer

object ErrorLogConsumer: Consumer<Any> {
    override fun accept(it: Any?) {
        val error = it as Throwable
        error.message
    }
}
