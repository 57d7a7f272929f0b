/*
 * Drives the battery scan progress as an Observable: a 0 to 100 int animator pushes each value
 * into the scan view's percent and, on ending, emits true once and completes. The animator is
 * stored in the activity before starting so the dialog listeners can resume it later.
 */
package com.cylerix.android.keepbooster.ui.battery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.accelerate.AccelerateScanAndListActivity
import com.cylerix.android.keepbooster.widget.BatteryScanView
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ScanAnimationEmitter(private val activity: BatteryScanAndListActivity) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val valueAnimator = ValueAnimator.ofInt(0, 100)
        // When isStaleScan is true, the accelerate screen's scanDuration sets the animation
        // length; otherwise its resultTimeout does.
        val time =
            if (BatteryScanAndListActivity.isStaleScan(activity)) AccelerateScanAndListActivity.scanDuration else AccelerateScanAndListActivity.resultTimeout
        valueAnimator.duration = time
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(it: ValueAnimator) {
                // Whenever isActivityAlive returns true, the stream completes with no value and
                // the view is left untouched.
                if (BatteryScanAndListActivity.isActivityAlive(activity)) {
                    emitter.onComplete()
                    return
                }
                val value = it.animatedValue as Int
                activity.findViewById<BatteryScanView>(R.id.vgCpuScan)?.updatePercent(value)
            }
        })
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The same check at the end decides between completing silently and emitting true
                // first.
                if (BatteryScanAndListActivity.isActivityAlive(activity)) {
                    emitter.onComplete()
                    return
                }
                emitter.onNext(true)
                emitter.onComplete()
            }
        })
        BatteryScanAndListActivity.setScanAnimator(activity, valueAnimator)
        BatteryScanAndListActivity.getScanAnimator(activity)?.start()
    }

}
