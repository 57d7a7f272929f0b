/*
 * Error handler for a delete call that casts the received value to Throwable and formats it into a
 * local message.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

object DeleteErrorConsumer :
    io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        val throwable = t as Throwable
        val message = "deleteOneById error >>> $throwable"
    }
}
