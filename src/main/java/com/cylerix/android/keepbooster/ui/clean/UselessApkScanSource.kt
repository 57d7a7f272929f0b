/*
 * Scans for useless APKs, adds them to the presenter's list, reports the scan time under type 5,
 * and emits the result, or an empty UselessApk when the scanner returned null.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.cylerix.android.keepbooster.data.model.UselessApk
import com.cylerix.android.keepbooster.util.TrashScanner
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class UselessApkScanSource(private val host: TrashListPresenter) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val time = System.nanoTime()
        host.uselessApk = TrashScanner.getInstance().getUselessApks(true)
        host.addUselessApkItems()
        host.reportScanTime(5, time)
        emitter.onNext(host.uselessApk ?: UselessApk())
        emitter.onComplete()
    }
}
