/*
 * Error callback for the app-list load; it only reads the message.
 */
package com.cylerix.android.keepbooster.ui.permission

import io.reactivex.functions.Consumer

val ErrorConsumer = Consumer<Throwable> {
    it.message
}
