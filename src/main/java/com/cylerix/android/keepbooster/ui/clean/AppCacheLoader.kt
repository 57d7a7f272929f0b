/*
 * Runs the app-cache step, the last of the chain, on the subscribing thread. It fills
 * presenter.appCache, adds its group, records the elapsed time under type 2 and emits the result
 * or an empty AppCache.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.cylerix.android.keepbooster.data.model.AppCache
import com.cylerix.android.keepbooster.util.TrashScanner
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class AppCacheLoader(private val presenter: TrashListPresenter): ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val start = System.nanoTime()
        // The installed-apps map is loaded only on first use; getAppCache receives it.
        presenter.ensureAppInfoMap()
        presenter.appCache = TrashScanner.getInstance().getAppCache(presenter.appInfoMap, true)
        presenter.addAppCacheItems()
        presenter.reportScanTime(2, start)
        emitter.onNext(presenter.appCache ?: AppCache())
        emitter.onComplete()
    }
}
