package com.cylerix.android.keepbooster.ui.accelerate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.cylerix.android.keepbooster.R
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.Locale

/**
 * Animates the scan percentage from 0 to targetPercent at a linear rate, then emits true once.
 */
class ScanProgressEmitter(
    private val activity: AccelerateScanAndListActivity,
    private val targetPercent: Float
) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val animator = ValueAnimator.ofFloat(0f, targetPercent).apply {
            duration = AccelerateScanAndListActivity.getScanDuration()
            interpolator = LinearInterpolator()
        }

        // If the activity goes away mid-scan, the stream completes without emitting true.
        animator.addUpdateListener { animation ->
            if (activity.isActivityGone()) {
                emitter.onComplete()
                return@addUpdateListener
            }

            val value = animation.animatedValue as Float
            // Label uses one decimal with Locale.ENGLISH, so 12.34 shows as "12.3" and always uses
            // a dot.
            activity.findViewById<AccelerateScanView>(R.id.accelerateScanView)?.let { scanView ->
                val formatted = String.format(
                    Locale.ENGLISH,
                    "%.1f",
                    value
                )
                // percentage label text
                scanView.setRampercentageScan(
                    activity.getString(
                        2131755710,
                        formatted
                    )
                )
            }
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                if (activity.isActivityGone()) {
                    emitter.onComplete()
                    return
                }

                activity.findViewById<AccelerateScanView>(R.id.accelerateScanView)?.finishScan()

                // The final label uses targetPercent.toString(), not the one-decimal format, so
                // 12.34 shows as "12.34".
                activity.findViewById<SemiBoldTextView>(R.id.tvRampercentage)?.text =
                    activity.getString(
                        2131755710,
                        targetPercent.toString()
                    )

                activity.refreshRamLabel()

                // true is emitted only on normal completion, after the label and RAM text are set.
                emitter.onNext(true)
                emitter.onComplete()
            }
        })

        // The animator is stored so it can be paused and resumed from elsewhere.
        activity.setScanAnimator(animator)
        activity.getScanAnimator()?.start()
    }
}
