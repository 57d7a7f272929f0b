/*
 * Draws a scan effect over a phone image. An infinite animator moves the scan line container up
 * and back down, and a runnable that reschedules itself reads its translationY every 20 ms to
 * split the phone image between two clipped views at that height. Lifecycle callbacks and the
 * pause, resume, start and stop methods drive the animator, the clip loop and the app icon
 * carousel together. Failures while inflating or clipping are swallowed so the view keeps running.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelrivik.android.base.utils.DeviceUtils
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.AppInfoAccelerate
import com.cylerix.android.keepbooster.widget.BezierInterpolator

class AccelerateScanView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var lineWidth = 0
    private var lineHeight = 0
    private var scanOffset = 0
    private var lineAnimator: ObjectAnimator? = null

    // Splits the phone image at the scan line: iv_phone1 shows the part above it, iv_phone2 the rest
    private val clipUpdater = Runnable {
        try {
            // offset is translationY plus scanOffset, so it runs from 0 down to -lineHeight as the
            // animator moves; e.g. lineHeight 300, scanOffset 150 and translationY -250 give
            // offset -100 and a split at y = 200.
            val offset = findViewById<ConstraintLayout?>(R.id.cl_line_and_light)?.translationY?.plus(scanOffset)
                ?: 0f

            val clipBound1 = Rect(0, 0, lineWidth, lineHeight + offset.toInt())
            findViewById<ImageView?>(R.id.iv_phone1)?.clipBounds = clipBound1

            val clipBound2 = Rect(0, lineHeight + offset.toInt(), lineWidth, lineHeight)
            findViewById<ImageView?>(R.id.iv_phone2)?.clipBounds = clipBound2
        } catch (e: Throwable) {
        }

        // Rescheduled outside the try so the 20 ms loop keeps going even when a lookup throws;
        // only removeCallbacks ends it.
        scheduleClipUpdate()
    }

    init {
        try {
            inflate(context, R.layout.layout_accelerate_scan_view, this)

            var clipBound = Rect(0, 0, 0, 0)
            // iv_phone2 starts fully clipped, so only iv_phone1 shows until the first clip update.
            findViewById<ImageView?>(R.id.iv_phone2)?.clipBounds = clipBound

            initAnimator()
        } catch (e: Throwable) {
        }
    }

    private fun initAnimator() {
        val lineDrawable = ContextCompat.getDrawable(context, R.drawable.bg_accelerate_scan_line)
        lineWidth = lineDrawable?.intrinsicWidth ?: 0
        // Line size comes from the scan line drawable; if it is missing, both are 0 and every clip
        // rect is empty.
        lineHeight = lineDrawable?.minimumHeight ?: 0
        scanOffset = DeviceUtils.dpToPx(50f)

        lineAnimator = findViewById<ConstraintLayout?>(R.id.cl_line_and_light)?.let {
            // Travels from -scanOffset up by lineHeight and back again, which matches the offset
            // range that clipUpdater expects.
            ObjectAnimator.ofFloat(it, "translationY", -scanOffset.toFloat(), -lineHeight.toFloat() - scanOffset, -scanOffset.toFloat())
        }

        lineAnimator?.interpolator = BezierInterpolator(0.42f, 0f, 0.58f, 1f) //先加再减去
        lineAnimator?.repeatCount = ValueAnimator.INFINITE //0 不重复
        lineAnimator?.duration = 1600L
    }

    fun pauseScan() {
        lineAnimator?.cancelAnimAndRemoveListeners()
        findViewById<AccelerateCarouselView?>(R.id.accelerateCarouselView)?.pause()
        removeCallbacks(clipUpdater)
    }

    fun resumeScan() {
        findViewById<AccelerateCarouselView?>(R.id.accelerateCarouselView)?.resume()
        lineAnimator?.start()
        // Removed first so that repeated resumes never queue a second clip loop.
        removeCallbacks(clipUpdater)
        scheduleClipUpdate()
    }

    fun startScan() {
        findViewById<AccelerateCarouselView?>(R.id.accelerateCarouselView)?.resume()
        lineAnimator?.onResume()
    }

    fun stopScan() {
        findViewById<AccelerateCarouselView?>(R.id.accelerateCarouselView)?.reset()
        lineAnimator?.release()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lineAnimator?.start()
        postDelayed(clipUpdater, 20)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            lineAnimator?.release()
            removeCallbacks(clipUpdater)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun scheduleClipUpdate() {
        postDelayed(clipUpdater, 20)
    }

    fun setAppList(appList: ArrayList<AppInfoAccelerate>?) {
        val appIconList = ArrayList<Drawable>()
        appList?.forEach {
            // Null entries and apps without an icon are skipped.
            it?.icon?.let { icon -> appIconList.add(icon) }
        }
        findViewById<AccelerateCarouselView?>(R.id.accelerateCarouselView)?.setAppList(appIconList)
    }

    fun setBg(resId: Int) {
        findViewById<ConstraintLayout>(R.id.container).setBackgroundResource(resId)
    }

    fun setRampercentageScan(pro: String?) {
        // A null string clears the text.
        findViewById<SemiBoldTextView?>(R.id.tvRampercentageScan)?.text = pro
    }

}
