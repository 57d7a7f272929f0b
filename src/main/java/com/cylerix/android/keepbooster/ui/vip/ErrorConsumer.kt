/*
 * Shared Rx error handler whose accept does nothing, so errors routed here cause no crash.
 */
package com.cylerix.android.keepbooster.ui.vip

import io.reactivex.functions.Consumer

object ErrorConsumer: Consumer<Throwable> {

    override fun accept(t: Throwable) {
        //忽略订阅异常
    }
}
