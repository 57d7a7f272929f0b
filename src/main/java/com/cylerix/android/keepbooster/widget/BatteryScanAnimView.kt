/*
 * Moves a round image down and up over the battery area in an endless loop while the view is
 * attached to a window. Each constructor inflates the layout and puts one translation animator
 * into animatorSet. Attaching starts the set, and detaching cancels it and removes its listeners,
 * so a later attach starts it again. The public methods only forward to the set's extension
 * helpers.
 */
package com.cylerix.android.keepbooster.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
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

/**
 * 双添加给省电模式
 */
class BatteryScanAnimView : ConstraintLayout {

    private val ivBatteryRound by lazy {
        findViewById<ImageView>(R.id.batteryRoundView)
    }
    private val animatorSet = AnimatorSet()

    var onEnd: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_battery_scan_view, this)

        // end is 164 dp converted to pixels, for example 328 px at a density of 2. The keyframes
        // 0, end, 0, end, 0 make two trips down and back in each 5 s cycle, 1250 ms per leg. A
        // repeatCount of -1 loops without end.
        val end = DeviceUtils.dpToPx(164F).toFloat()
        val animator = ObjectAnimator.ofFloat(ivBatteryRound, "translationY", 0F, end, 0F, end, 0F).apply {
            interpolator = LinearInterpolator()
            repeatCount = -1
            duration = 5000
        }

        animatorSet.play(animator)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_battery_scan_view, this)

        val end = DeviceUtils.dpToPx(164F).toFloat()
        val animator = ObjectAnimator.ofFloat(ivBatteryRound, "translationY", 0F, end, 0F, end, 0F).apply {
            interpolator = LinearInterpolator()
            repeatCount = -1
            duration = 5000
        }

        animatorSet.play(animator)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_battery_scan_view, this)

        val end = DeviceUtils.dpToPx(164F).toFloat()
        val animator = ObjectAnimator.ofFloat(ivBatteryRound, "translationY", 0F, end, 0F, end, 0F).apply {
            interpolator = LinearInterpolator()
            repeatCount = -1
            duration = 5000
        }

        animatorSet.play(animator)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The lazy image lookup first runs in the constructor, after inflation, so the animator is
        // already bound to the view by the time it starts here.
        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSet.cancelAnimAndRemoveListeners()
    }

    fun cancelAnim() {
        animatorSet.cancelAnimAndRemoveListeners()
    }

    /**
     * stopScan and cancelAnim do the same thing. Either one leaves the set able to start again on
     * the next attach.
     */
    fun stopScan() {
        cancelAnim()
    }

    fun pauseAnim() {
        animatorSet.onPause()
    }

    fun resumeScan() {
        animatorSet.onResume()
    }

    fun releaseAnim() {
        animatorSet.release()
    }
}
