/*
 * Shows a scanning effect: a line image moves down and up over two stacked images. On each frame,
 * the first image is clipped to the area above the line plus lineOffset, and the second shows the
 * rest. The constructors inflate the layout and give the second image empty clip bounds, so only
 * the first image is visible until startScanLineAnimation runs. The single AnimatorSet is shared
 * by start, cancel, pause, resume and stop.
 */
package com.cylerix.android.keepbooster.ui.imageclean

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
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.DeviceUtils

/**
 * 清理图片扫描帧动画
 */
class ImageCleanScanAnimView : ConstraintLayout {

    /**
     * Looked up lazily on first use, which comes after the constructor has inflated the layout
     * into this view.
     */
    private val ivImageCleanScanFirst by lazy {
        findViewById<ImageView>(R.id.ivImageCleanScanFirst)
    }

    private val ivImageCleanScanSecond by lazy {
        findViewById<ImageView>(R.id.ivImageCleanScanSecond)
    }

    private val ivImageCleanScanLine by lazy {
        findViewById<ImageView>(R.id.ivImageCleanScanLine)
    }

    // 动画组合
    private val animatorSet = AnimatorSet()
    // 扫描高度
    private val scanHeight = DeviceUtils.dpToPx(114.0f).toFloat()
    // 图片宽度
    private val imageWidth = DeviceUtils.dpToPx(112.0f)
    // 分割线高度
    private val lineOffset = DeviceUtils.dpToPx(4.0f)

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_image_clean_scan_anim, this)
        ivImageCleanScanSecond.clipBounds = Rect(0, 0, 0, 0)
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        LayoutInflater.from(context).inflate(R.layout.layout_image_clean_scan_anim, this)
        ivImageCleanScanSecond.clipBounds = Rect(0, 0, 0, 0)
    }

    constructor(context: Context, attr: AttributeSet?, def: Int) : super(context, attr, def) {
        LayoutInflater.from(context).inflate(R.layout.layout_image_clean_scan_anim, this)
        ivImageCleanScanSecond.clipBounds = Rect(0, 0, 0, 0)

    }


    /**
     * 取消动画
     */
    fun cancelAnimation() {
        // Cancels the set and removes its listeners.
        animatorSet.cancelAnimAndRemoveListeners()
    }

    /**
     * 暂停动画
     */
    fun pauseAnimation() {
        animatorSet.onPause()
    }

    /**
     * 恢复动画
     */
    fun resumeAnimation() {
        animatorSet.onResume()
    }

    /**
     * 释放动画
     */
    fun stopAnimation() {
        animatorSet.release()
    }

    /**
     * 线性扫描动画，速度恒定
     */
    fun startScanLineAnimation() {
        // Moves the line from scanHeight to 0 and back at constant speed, taking 3200 ms per cycle
        // and repeating without end.
        val animator = ObjectAnimator.ofFloat(
                ivImageCleanScanLine,
                "translationY",
                scanHeight, 0f, scanHeight
        ).apply {
            interpolator = LinearInterpolator() //线性
            addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                // Worked example: if dpToPx returned 228 for scanHeight, 224 for imageWidth and 8
                // for lineOffset, a translationY of 100 clips the first image to rows 0–108 and
                // the second to rows 108–228.
                val index = ivImageCleanScanLine.translationY.toInt()

                ivImageCleanScanFirst.clipBounds = Rect(0, 0, imageWidth, index + lineOffset)
                ivImageCleanScanSecond.clipBounds = Rect(0, index + lineOffset, imageWidth, scanHeight.toInt())
            })
            repeatCount = ValueAnimator.INFINITE //重复播放
            duration = 200 * 16L //持续时间
        }
        // The animator is played through the shared set, so pauseAnimation, resumeAnimation,
        // stopAnimation and cancelAnimation act on it.
        animatorSet.play(animator)
        animatorSet.start()
    }
}
