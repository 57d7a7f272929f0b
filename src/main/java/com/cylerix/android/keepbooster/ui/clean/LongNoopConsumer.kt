/*
 * onNext subscriber that ignores each id; the deletion work runs in doOnNext.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.functions.Consumer

object LongNoopConsumer: Consumer<Any?> {
    override fun accept(t: Any?) {
        t as Long?
    }
}
