/*
 * Counts the displayed trash size down on the activity. A value animator runs for the activity's
 * duration, and each frame scales the total size and shows the number and its unit. The animator
 * is stored on the activity with setAnimator and read back with getAnimator, so the activity holds
 * it. When the animation ends the emitter completes, and it emits true first only if
 * isStillRunning reports false.
 */
package com.cylerix.android.keepbooster.ui.clean

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.CleanUnitUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import androidx.constraintlayout.motion.widget.formatNumber

internal class TrashAnimationSubscriber(private val activity: TrashCleanAnimationActivity) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val animDuration = activity.getAnimationDuration()
        val animator = ValueAnimator().apply {
            setFloatValues(1f, 0f)
            interpolator = AccelerateDecelerateInterpolator()
            duration = animDuration
        }
        TrashCleanAnimationActivity.setAnimator(activity, animator)

        TrashCleanAnimationActivity.getAnimator(activity)?.addUpdateListener {
            // Frames are skipped while isStillRunning is true, which leaves the shown size
            // unchanged.
            if (TrashCleanAnimationActivity.isStillRunning(activity)) return@addUpdateListener
            // animatedFraction goes from 0 to 1, so value goes from 1 to 0; at a fraction of 0.25
            // with a total of 400 bytes, 300 bytes are shown.
            val value = 1 - it.animatedFraction
            val u = CleanUnitUtil.getStorageSize((value * activity.getTotalSize()).toLong())
            activity.findViewById<SemiBoldTextView>(R.id.trash_size)?.text =
                formatNumber(u.value)

            activity.findViewById<TextView>(R.id.unit_tv)?.text = u.unit
        }
        TrashCleanAnimationActivity.getAnimator(activity)?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Ending while isStillRunning is true completes without emitting, so no onNext
                // handler runs.
                if (TrashCleanAnimationActivity.isStillRunning(activity)) {
                    emitter.onComplete()
                    return
                }
                emitter.onNext(true)
                emitter.onComplete()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        TrashCleanAnimationActivity.getAnimator(activity)?.start()
    }
}
