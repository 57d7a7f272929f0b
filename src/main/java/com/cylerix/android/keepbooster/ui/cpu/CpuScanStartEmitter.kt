/*
 * Starts the scan view's looping animation on subscription. It never emits or completes, so
 * subscribers get only that side effect.
 */
package com.cylerix.android.keepbooster.ui.cpu

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class CpuScanStartEmitter(private val view: CpuScanView) :
    ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        view.startScanAnimation()
    }
}
