/*
 * Error consumer for the social-app chain; reads a nullable error's message.
 */
package com.cylerix.android.keepbooster.ui.home

import io.reactivex.functions.Consumer

object LogErrorConsumer : Consumer<Any?> {
    override fun accept(e: Any?) {
        val th = e as Throwable?
        th?.message
    }
}
