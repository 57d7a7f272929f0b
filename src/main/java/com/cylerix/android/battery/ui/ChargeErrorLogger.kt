/*
 * Error consumer given to the battery event subscription; each received item is cast to Throwable.
 */
package com.cylerix.android.battery.ui

internal class ChargeErrorLogger<T> : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable
        var message = "battery error : $error"
    }

    companion object {
        val instance: ChargeErrorLogger<Throwable> = ChargeErrorLogger()
    }

}
