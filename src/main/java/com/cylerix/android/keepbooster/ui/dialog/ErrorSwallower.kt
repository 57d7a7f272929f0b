/*
 * An RxJava error consumer that discards every Throwable it receives, including null.
 */
package com.cylerix.android.keepbooster.ui.dialog

import io.reactivex.functions.Consumer

internal object ErrorSwallower : Consumer<Throwable> {
    // The error is ignored.
    override fun accept(e: Throwable?) {
    }
}
