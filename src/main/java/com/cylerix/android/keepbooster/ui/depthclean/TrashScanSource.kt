/*
 * Drives the countdown animation of the trash size in DepthCleanAnimationActivity and exposes its
 * end as a one-shot Observable. The animator is stored on the activity. Each frame shows
 * activity.totalSize scaled down toward zero, split into a value and a unit label. When the
 * animation ends, true is emitted only if the activity is still alive; in every case the stream
 * then completes.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.CleanUnitUtil
import androidx.constraintlayout.motion.widget.formatNumber

internal class TrashScanSource(private val activity: DepthCleanAnimationActivity) : io.reactivex.ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Boolean>) {
        activity.animator = ValueAnimator.ofFloat(1F, 0F).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = activity.animDuration
        }
        activity.animator?.addUpdateListener { animation ->
            if (activity.isFinishingOrDestroyed()) return@addUpdateListener
            // animatedFraction runs from 0 to 1, so this factor runs from 1 to 0. For example,
            // with totalSize 1000 at fraction 0.25, the view shows 750.
            val animatedFraction = 1 - animation.animatedFraction
            val sizeTrashUnit = (CleanUnitUtil.getStorageSize((activity.totalSize * animatedFraction).toLong()))
            activity.findViewById<SemiBoldTextView>(R.id.trash_size)?.text = (formatNumber(sizeTrashUnit.value))
            activity.findViewById<TextView>(R.id.unit_tv)?.text = sizeTrashUnit.label
        }
        activity.animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // A finishing activity gets completion without a value, so downstream onNext code
                // does not run.
                if (activity.isFinishingOrDestroyed()) {
                    emitter.onComplete()
                    return
                }

                emitter.onNext(true)
                emitter.onComplete()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        // ValueAnimator needs a thread with a Looper, so this source must be subscribed on one,
        // such as the main thread.
        activity.animator?.start()
    }
}
