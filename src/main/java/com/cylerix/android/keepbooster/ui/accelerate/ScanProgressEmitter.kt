/*
 * Drives the progress of the cached scan replay as an RxJava source. Subscribing runs a linear
 * animation from 0 to targetPercent over AccelerateScanAndListActivity.scanDuration and writes
 * each value to the scan view. At the end it stops the scan view, shows the final percent and runs
 * the activity's result cross-fade. It emits true and completes only after that cross-fade ends,
 * and it completes without a value if the activity is finishing.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.animation.AnimatorListenerAdapter
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R

import java.util.Locale

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ScanProgressEmitter(
        private val activity: AccelerateScanAndListActivity,
        private val targetPercent: Float
) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        with(activity) {
            val animator = ValueAnimator.ofFloat(0f, targetPercent).apply {
                duration = AccelerateScanAndListActivity.scanDuration
                interpolator = LinearInterpolator()
                addUpdateListener {
                    if (isFinishingOrDestroyed()) {
                        emitter.onComplete()
                        return@addUpdateListener
                    }
                    // Each frame shows the value with one decimal in English format; with a target
                    // of 100, the text at 1500 ms reads 50.0.
                    val percent = it.animatedValue as Float
                    findViewById<AccelerateScanView>(R.id.accelerateScanView)?.setRampercentageScan(activity.getString(R.string.scan_progress_accelerate_scan_view, String.format(Locale.ENGLISH, "%.1f", percent)))
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        if (isFinishingOrDestroyed()) {
                            emitter.onComplete()
                            return
                        }
                        findViewById<AccelerateScanView>(R.id.accelerateScanView)?.stopScan()
                        // The final text uses Float.toString, so a target of 100 shows as 100.0.
                        findViewById<SemiBoldTextView>(R.id.tvRampercentage)?.text =
                            activity.getString(R.string.scan_progress_accelerate_scan_view, targetPercent.toString())
                        runResultAnimation {
                            emitter.onNext(true)
                            emitter.onComplete()
                            EventStatistics.onEventParams("Sum_Booster_ScanningResult_Show", "State", activity.scanState,
                                    "Permission", if (activity.permissionMissing) "1" else "0", "From", activity.fromTag)
                        }
                    }
                })
            }
            // Stored on the activity so that its lifecycle methods can pause, resume and release
            // the animator.
            scanAnimator = animator
            scanAnimator?.start()
        }
    }
}
