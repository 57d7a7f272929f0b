/*
 * Ignores the received item and hands control to the activity's finishScanFlow.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import io.reactivex.functions.Consumer

class ScanFinishedConsumer(
    private val activity: AccelerateScanAndListActivity
) : Consumer<Any> {

    override fun accept(t: Any) {
        activity.finishScanFlow()
    }
}
