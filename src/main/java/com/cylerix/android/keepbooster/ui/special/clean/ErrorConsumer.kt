/*
 * Rx error consumer that discards every throwable passed to it, without logging.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import io.reactivex.functions.Consumer

 internal object ErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // errors are ignored
    }
}
