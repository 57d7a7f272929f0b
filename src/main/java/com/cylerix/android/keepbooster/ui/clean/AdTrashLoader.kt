/*
 * Runs the ad-folder step on the subscribing thread. It stores the scanner's result on the
 * presenter, adds its list group, records the elapsed time under type 4, then emits the result.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.cylerix.android.keepbooster.data.model.AdTotalTrash
import com.cylerix.android.keepbooster.util.TrashScanner
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class AdTrashLoader(private val presenter: TrashListPresenter): ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val start = System.nanoTime()
        presenter.adTotalTrash = TrashScanner.getInstance().getAdTrash(true)
        val adSize = presenter.adTotalTrash?.totalSize ?: 0
        presenter.addAdTrashItems()
        presenter.reportScanTime(4, start)
        // RxJava rejects null from onNext, so a missing result is replaced by an empty
        // AdTotalTrash.
        emitter.onNext(presenter.adTotalTrash ?: AdTotalTrash())
        emitter.onComplete()
    }
}
