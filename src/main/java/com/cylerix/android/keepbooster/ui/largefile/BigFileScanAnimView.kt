/*
 * Draws a looping scan effect: a line image sweeps horizontally across and back, and on every
 * animation frame two overlaid document images are clipped around the line's current position, so
 * the first shows to the left of the line and the second to its right. startScanAnimation builds
 * the sweep and runs it through one shared AnimatorSet, and the pause, resume, reset and stop
 * methods act on that same set.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelrivik.android.base.utils.DeviceUtils
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.cylerix.android.keepbooster.R

class BigFileScanAnimView : ConstraintLayout {
    private val ivDocumentScanFirst by lazy { findViewById<ImageView>(R.id.iv_scan1) }
    private val ivDocumentScanSecond by lazy { findViewById<ImageView>(R.id.iv_scan2) }
    private val ivDocumentScanLine by lazy { findViewById<ImageView>(R.id.iv_line) }

    private val scanAnimatorSet = AnimatorSet()

    /**
     * The sweep range and clip sizes are converted from dp to pixels once, at construction, and
     * the per-frame clip rectangles are built from these pixel values.
     */
    private val lineStartX = DeviceUtils.dpToPx(10F).toFloat()
    private val clipHeight = DeviceUtils.dpToPx(200F)
    private val lineEndX = DeviceUtils.dpToPx(186F).toFloat()
    private val lineWidth = DeviceUtils.dpToPx(8F)

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_lottie_file_scan, this)
        // An empty clip hides the second image until the first animation frame sets its bounds.
        ivDocumentScanSecond.clipBounds = Rect(0, 0, 0, 0)
    }

    fun resumeAnimation() {
        scanAnimatorSet.onResume()
    }

    fun pauseAnimation() {
        scanAnimatorSet.onPause()
    }

    fun resetAnimation() {
        scanAnimatorSet.release()
    }

    fun startScanAnimation() {
        // One cycle runs from start to end and back to start, so each repeat begins where the last
        // one ended and the line does not jump.
        ObjectAnimator.ofFloat(ivDocumentScanLine, "translationX", lineStartX, lineEndX, lineStartX)?.apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                // The first image is shown left of the scan line, the second one right of it
                val currentLineLeft = ivDocumentScanLine.translationX.toInt()

                val anim1Left = 0
                val anim1Top = 0
                // With the line at 100 px and an 8 px line width, the first image is clipped to
                // 0..108 px and the second to 92..200 px, so the two images overlap by one line
                // width on each side of the line.
                val anim1Right = currentLineLeft + lineWidth
                val anim1Bottom = clipHeight
                val anim1Rect = Rect(anim1Left, anim1Top, anim1Right, anim1Bottom)
                ivDocumentScanFirst.clipBounds = anim1Rect

                val anim2Left = currentLineLeft - lineWidth
                val anim2Top = 0
                val anim2Right = clipHeight
                val anim2Bottom = clipHeight
                val anim2Rect = Rect(anim2Left, anim2Top, anim2Right, anim2Bottom)
                ivDocumentScanSecond.clipBounds = anim2Rect
            }
            // -1 is ValueAnimator.INFINITE, so the sweep repeats until the set is stopped.
            repeatCount = -1
            duration = 3200
        }?.also {
            // Each call adds this new animator to the same set before starting it.
            scanAnimatorSet.play(it)
        }
        scanAnimatorSet.start()
    }

    fun stopAnimation() {
        scanAnimatorSet.cancelAnimAndRemoveListeners()
    }
}
