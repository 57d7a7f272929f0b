package com.cylerix.android.keepbooster.ui.security

internal class IgnoreListEmitter<T>(private val activity: SecurityIgnoreListActivity) : io.reactivex.k_2<T> {

    /**
     * Completes without emitting any item.
     */
    override fun a(emitter: io.reactivex.j_2<T>) {
        val results = arrayListOf<T>()

        emitter.onComplete()
    }
}
