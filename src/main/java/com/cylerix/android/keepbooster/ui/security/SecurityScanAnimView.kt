/*
 * Custom layout that inflates a scan graphic and moves its scan line down 134dp and back up again,
 * repeating forever. startScanAnimation adds one animator to a single shared AnimatorSet and
 * starts it. Pause, resume and stop all act on that same set through helpers from the base UI
 * library.
 */
package com.cylerix.android.keepbooster.ui.security

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.DeviceUtils

class SecurityScanAnimView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int) : super(context,attrs,defStyleAttr)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_image_scan_anim,this)
    }

    /**
     * The lookup is lazy, so findViewById runs at first use, after init has inflated the layout.
     */
    private val scanLineLazy = lazy { findViewById<ImageView>(R.id.iv_security_scan_line) }
    private val animatorSet = AnimatorSet()
    /**
     * The scan line's travel in pixels, converted once per view.
     */
    private val scanLineDistance = DeviceUtils.dpToPx(134f).toFloat()

    /**
     * pause animation
     */
    fun pauseScan() {
        animatorSet.cancelAnimAndRemoveListeners()
    }

    /**
     * resume animation
     */
    fun resumeScan() {
        animatorSet.onResume()
    }

    /**
     * Stop and release animatorSet
     */
    fun stopScan() {
        animatorSet.release()
    }

    public fun startScanAnimation() {
        // The keyframes 0 → distance → 0 make one down-and-back sweep per 3200 ms cycle. The
        // linear interpolator keeps its speed constant.
        val anim = ObjectAnimator.ofFloat(ivSecurityScanLine, "translationY", 0f, scanLineDistance, 0f)
        anim.interpolator = LinearInterpolator()
        anim.repeatCount  = ObjectAnimator.INFINITE
        anim.duration = 3200
        animatorSet.play(anim)
        animatorSet.start()
    }

    private val ivSecurityScanLine by scanLineLazy
}
