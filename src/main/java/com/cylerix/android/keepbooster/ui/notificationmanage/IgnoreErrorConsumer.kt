/*
 * Error consumer that does nothing with the throwable it receives.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
