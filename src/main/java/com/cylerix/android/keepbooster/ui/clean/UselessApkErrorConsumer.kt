/*
 * When the useless APK scan fails, the scan finishes if the presenter has stopped; otherwise the
 * step is marked done and the next step runs, as on success.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.functions.Consumer

internal class UselessApkErrorConsumer(private val host: TrashListPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (host.isStopped()) {
            host.finishScan(true, "scanUselessApk1")
        } else {
            host.onUselessApkScanned()
            host.continueAfterUselessApk()
            throwable.message
        }
    }
}
