/*
 * RxJava error consumer that turns each throwable into a message string.
 */
package com.cylerix.android.battery.ui

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val message = "battery error : $t"
    }

}
