/*
 * Error consumer that reads the throwable's message and takes no other action.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import io.reactivex.functions.Consumer

internal object ThrowableLogConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        t?.message
    }
}
