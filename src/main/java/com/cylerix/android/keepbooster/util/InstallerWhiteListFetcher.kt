package com.cylerix.android.keepbooster.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Used while nothing usable is cached: stores the bundled installer white list in preferences when
 * it is newer than json, so the next lookup loads it from there.
 */
internal class InstallerWhiteListFetcher(private val json: String?) : Function<Int, ObservableSource<Boolean>> {
    override fun apply(t: Int): ObservableSource<Boolean> {
        // json is parsed only when present. The Int that comes from upstream is ignored.
        return Observable.create(InstallerWhiteListSaver<Any>(json?.let { InstallerWhiteListManager.parseWhiteList(it) }))
    }
}
