/*
 * When the finishing step fails, the scan is marked finished and, if clean is set, cleaning starts
 * anyway, just as on success.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.functions.Consumer

internal class TrashFinishErrorConsumer(private val host: TrashListPresenter, private val clean: Boolean) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        host.onScanFinished()
        if (clean) host.cleanAfterScan()
        throwable.message
    }
}
