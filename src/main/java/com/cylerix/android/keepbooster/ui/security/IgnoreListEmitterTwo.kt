/*
 * Second observable source for the ignore-list activity; it also completes immediately on each
 * subscription, emitting nothing.
 */
package com.cylerix.android.keepbooster.ui.security

internal class IgnoreListEmitterTwo<T>(private val activity: SecurityIgnoreListActivity) : io.reactivex.ObservableOnSubscribe<T> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<T>) {
        val results = arrayListOf<T>()

        emitter.onComplete()
    }
}
