/*
 * Runs a 4-second linear count from 1 to the kill list size, showing each app's name and a
 * value/total counter, then emits true and completes when the animator ends. The animator is
 * stored as the activity's progressAnimator so the dialog listeners can resume it, and the color
 * animator starts alongside it.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.cylerix.android.keepbooster.R
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ScanAnimationSource<T>(private val activity: AccelerateCleaningActivity) :
    ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val list = activity.killList

        // A null kill list counts as one item.
        val total = list?.size ?: 1
        val animator = ValueAnimator.ofInt(1, total)
        animator.duration = 4000

        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            if (activity.isFinishingOrDestroyed()) {
                // Completes without emitting true if the activity goes away during the animation.
                emitter.onComplete()
                return@addUpdateListener
            }
            val value = it.animatedValue as Int
            activity.findViewById<TextView?>(R.id.tvAccelerateStatus)?.let { tv ->
                tv.text = activity.getString(
                    R.string.boost_stopped_tips, activity.killList?.getOrNull(value - 1)?.appName
                )
            }

            activity.findViewById<SemiBoldTextView?>(R.id.tvNum)?.text = "$value/$total"
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                emitter.onNext(true)
                emitter.onComplete()
            }
        })
        activity.progressAnimator = animator
        activity.progressAnimator?.start()
        activity.colorAnimator?.start()

    }

}
