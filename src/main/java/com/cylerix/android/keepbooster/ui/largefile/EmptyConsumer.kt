/*
 * Final subscriber of the clean stream; casts each item to String and does nothing more.
 */
package com.cylerix.android.keepbooster.ui.largefile

import io.reactivex.functions.Consumer

object EmptyConsumer : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(any: Any) {
        val path: String = any as String
    }
}
