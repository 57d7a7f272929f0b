/*
 * Marks the scan finished on the presenter and, when clean was requested, starts cleaning right
 * after.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.functions.Consumer

internal class TrashFinishSuccessConsumer(private val host: TrashListPresenter, private val clean: Boolean) : Consumer<Any> {
    override fun accept(t: Any?) {
        host.onScanFinished()
        if (clean) host.cleanAfterScan()
    }
}
