/*
 * Receives errors from RxJava streams as a shared singleton error callback.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.fragment

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t:Throwable?) {
        t?.message
    }
}
