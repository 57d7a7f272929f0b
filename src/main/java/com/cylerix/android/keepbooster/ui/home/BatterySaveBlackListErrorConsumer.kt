/*
 * Error handler for the black-list request: casts the error to Throwable and reads its message.
 */
package com.cylerix.android.keepbooster.ui.home

import io.reactivex.functions.Consumer

object BatterySaveBlackListErrorConsumer : Consumer<Any> {
    override fun accept(e: Any) {
        val th = e as Throwable
        th.message
    }
}
