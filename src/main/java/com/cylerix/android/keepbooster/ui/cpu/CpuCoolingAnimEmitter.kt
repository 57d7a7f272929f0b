/*
 * Runs the cooling animation for CPUCoolingActivity and reports its natural end as one
 * empty-string emission followed by completion. A 5-second linear ValueAnimator counts from 0 up
 * to the size of the activity's app list. Each update shows the icon and name of the app at the
 * current index. The animator is stored on the activity through setAnimator before it starts, so
 * the activity can control it.
 */
package com.cylerix.android.keepbooster.ui.cpu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.cylerix.android.keepbooster.R
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class CpuCoolingAnimEmitter(private val activity: CPUCoolingActivity) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // A null list animates from 0 to 1. For example, 10 apps give integer values 0 through 10
        // over 5000 ms.
        val animator = ValueAnimator.ofInt(0, CPUCoolingActivity.getAppInfoList(activity)?.size ?: 1).apply {
            duration = 5000
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                if (CPUCoolingActivity.isCoolingActive(activity)) {
                    emitter.onComplete()
                    return@addUpdateListener
                }
                val index = anim.animatedValue as Int
                CPUCoolingActivity.getAppInfoList(activity)?.let { list ->
                    if (list.size > index) {
                        activity.findViewById<ImageView>(R.id.iv_icon)?.setImageDrawable(list[index].drawable)
                        activity.findViewById<TextView>(R.id.tv_bom)?.text =
                            activity.getString(R.string.cpu_scan_doing_scan, list[index].appName)
                    }
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    emitter.onNext("")
                    emitter.onComplete()
                }
            })
        }
        CPUCoolingActivity.setAnimator(activity, animator)
        CPUCoolingActivity.getAnimator(activity)?.start()
    }
}
