/*
 * Handles each interval tick of the optimizing screen. While cleanedCount is within targetCount,
 * it shows the count and loads the matching app's icon. It then animates that icon toward the
 * delete image with an AnimationStepListener. The tick after the last app disposes the interval,
 * sets scanFinished and calls finishIfDone. For example, with 3 apps the ticks show 1, 2 and 3,
 * and the fourth tick, at cleanedCount 4, ends the run.
 */
package com.cylerix.android.keepbooster.ui.battery

import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.util.animateViewToTarget
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import io.reactivex.functions.Consumer
import androidx.constraintlayout.motion.widget.dispose2

class ProgressTickConsumer(val activity: BatteryOptimizingActivity, val targetCount: Int
) : Consumer<Long> {
    override fun accept(t: Long) {
        if (activity.cleanedCount <= targetCount) {
            activity.findViewById<SemiBoldTextView?>(R.id.tvCleanedNum)
                ?.text = activity.cleanedCount.toString()
            // Errors such as an index past the list are printed and do not stop the counter.
            try {
                val index = activity.cleanedCount - 1
                val drawable = AppInstallReceiver
                    .getAppIcon(activity.appList?.get(index)?.packageName)
                // An app without an icon gets no animation, so no step callback fires for it.
                drawable?.let { nonNullDrawable ->
                    activity.findViewById<AppCompatImageView?>(R.id.ivAppIcon)?.setImageDrawable(nonNullDrawable)
                    animateViewToTarget(
                        activity.findViewById<AppCompatImageView>(R.id.ivAppIcon),
                        activity.findViewById<AppCompatImageView>(R.id.iv_del_pic),
                        activity,
                        index,
                        AnimationStepListener(this, nonNullDrawable)
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (activity.cleanedCount == targetCount + 1) {
            // The interval is disposed before scanFinished is set, so no further ticks follow the
            // final one.
            activity.disposable?.let { it.dispose2() }
            activity.scanFinished = true
            activity.finishIfDone()
        } else {
            // The counter advances only before the end, so it stays at targetCount + 1 afterwards.
            activity.cleanedCount++
        }
    }
}
