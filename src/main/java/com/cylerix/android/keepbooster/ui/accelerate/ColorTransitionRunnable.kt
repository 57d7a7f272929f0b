/*
 * Runs a one-second color and progress transition on the scan screen, but only while the activity
 * is alive. Each frame of a 0-to-1 ValueAnimator blends, from start to end colors, the backgrounds
 * of the progress bar, title bar, root and result top, and the color of the percentage text. The
 * same frame fades in the selected-programs row and moves the label and the bar toward total. The
 * end background and text colors are held in IntRefs and read on every frame, so anyone sharing
 * those refs can change the target while the animation runs.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.cylerix.android.keepbooster.R
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref.IntRef

class ColorTransitionRunnable(
    private val activity: AccelerateScanAndListActivity,
    private val evaluator: ArgbEvaluator,
    private val startBgColor: Int,
    private val endBgColorRef: IntRef,
    private val startTopColor: Int,
    private val endTopColor: Int,
    private val startTextColor: Int,
    private val endTextColorRef: IntRef,
    private val format: DecimalFormat,
    private val total: Float
) : Runnable {

    override fun run() {
        // Nothing starts once the activity is finishing or destroyed.
        if (activity.isFinishingOrDestroyed()) {
            return
        }

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000L
            addUpdateListener {
                val fraction = animatedValue as Float

                val bgColor = evaluator.evaluate(
                    fraction,
                    startBgColor,
                    endBgColorRef.element
                ) as Int

                activity.findViewById<ProgressBar>(R.id.progressBar).progressBackgroundTintList =
                    ColorStateList.valueOf(bgColor)
                activity.findViewById<ProgressBar>(R.id.progressBar).progressTintList =
                    ColorStateList.valueOf(bgColor)

                val topColor = evaluator.evaluate(
                    fraction,
                    startTopColor,
                    endTopColor
                ) as Int

                activity.titleBarView?.setBackgroundColor(topColor)
                activity.findViewById<View>(R.id.root)?.setBackgroundColor(topColor)
                activity.findViewById<View>(R.id.bgResultTop)?.setBackgroundColor(topColor)

                val textColor = evaluator.evaluate(
                    fraction,
                    startTextColor,
                    endTextColorRef.element
                ) as Int

                activity.findViewById<SemiBoldTextView>(R.id.tvRampercentage)
                    ?.setTextColor(textColor)

                // The row's opacity follows the same fraction, going from invisible to fully
                // visible.
                activity.findViewById<LinearLayout>(R.id.llSelectedPrograme)?.alpha = fraction

                // percentage label text
                activity.findViewById<SemiBoldTextView>(R.id.tvRampercentage)?.text =
                    activity.getString(R.string.scan_progress_accelerate_scan_view, format.format(total * fraction))

                // Example: with total 85 at fraction 0.5, the label shows format applied to 42.5,
                // while the bar is set to 42 because toInt truncates.
                activity.findViewById<ProgressBar>(R.id.progressBar)?.progress =
                    (total * fraction).toInt()
            }
        }.start()
    }
}
