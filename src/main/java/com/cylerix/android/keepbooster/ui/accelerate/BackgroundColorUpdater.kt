/*
 * Maps a color animator's progress to a background color and paints it on the cleaning screen's
 * root, title bar and animation view: it holds startColor, blends to endColor, holds it, then
 * blends to midColor. Updates stop once the activity is finishing or destroyed.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.widget.RelativeLayout
import com.cylerix.android.keepbooster.R

internal class BackgroundColorUpdater(
    private val startColor: Int,
    private val evaluator: ArgbEvaluator,
    private val endColor: Int,
    private val midColor: Int,
    private val activity: AccelerateCleaningActivity
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        if (activity.isFinishingOrDestroyed()) {
            return
        }
        // The animator must produce Float values; any other type makes this cast throw.
        val fraction = it.animatedValue as Float

        val color = when {
            fraction <= 0.25 -> startColor
            // The blend weight is (fraction - 0.25) * 6, so fraction 0.3 gives 0.3 of the way from
            // startColor to endColor.
            fraction <= 0.4 -> evaluator.evaluate(
                ((fraction - 0.25) * 6).toFloat(),
                startColor,
                endColor
            ) as Int
            fraction <= 0.65 -> endColor
            fraction <= 0.8 -> evaluator.evaluate(
                ((fraction - 0.65) * 6).toFloat(),
                endColor,
                midColor
            ) as Int
            else -> midColor
        }

        activity.findViewById<RelativeLayout?>(R.id.vgRoot)?.setBackgroundColor(color)
        activity.titleBarView?.setBackgroundColor(color)

        activity.findViewById<AccelerateCleanAnimView>(R.id.jsonAnim)?.setBackgroundColor(color)
    }

}
