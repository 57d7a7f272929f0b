/*
 * Shows the scanning overlay on top of the recovery pages and runs its animations while it is
 * attached to a window. The host calls finishScan when results are ready; the overlay stays up at
 * least three seconds after attach, then slides up and fades out, and the end of that animation
 * tells the Listener. Detaching or stopScan cancels the pending job and releases the animators.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.widget.TrashScanView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.permission.CarouselView
import com.pelrivik.android.base.utils.DeviceUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FileRecoveryScanView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs){

    /**
     * Pending delayed hide started by finishScan; cancelled by stopScan.
     */
    private var scanJob: Job? = null
    private var attached = false
    internal var listener: Listener? = null
    private var animator: ObjectAnimator? = null
    /**
     * elapsedRealtime at attach, the base for the three-second minimum display time.
     */
    private var attachTime = 0L

    init {
        // An inflate failure is swallowed, leaving the view empty; the later findViewById calls
        // then return null and the safe calls do nothing.
        try {
            inflate(getContext(), R.layout.layout_file_recovery_scan, this)
        } catch (e: Throwable) {
            // 布局加载失败时忽略
        }
    }

    fun pauseAnimations() {
        findViewById<TrashScanView>(R.id.trashScanView)?.pauseAnimators()
        findViewById<CarouselView>(R.id.carouselView)?.resumeAnimation()
        animator?.onPause()
    }

    fun resumeAnimations() {
        findViewById<TrashScanView>(R.id.trashScanView)?.stopAnimations()
        findViewById<CarouselView>(R.id.carouselView)?.startAnimation()
        animator?.onResume()
    }

    fun stopScan() {
        scanJob?.let {
            it.cancel()
        }
        animator?.release()
        findViewById<TrashScanView>(R.id.trashScanView)?.cancelAnimations()
        findViewById<CarouselView>(R.id.carouselView)?.release()
    }

    /**
     * If the view is not attached, nothing runs and onScanOver is never called. Example: attached
     * at 10000 ms and finished at 11200 ms gives diff 1200, so the hide waits another 1800 ms;
     * after 3000 ms or more it starts at once.
     */
    fun finishScan() {
        if (attached.not()) return
        scanJob = MainScope().launch {
            val diff = SystemClock.elapsedRealtime() - attachTime
            if (diff < 3000) {
                delay(3000 - diff)
            }
            findViewById<CarouselView>(R.id.carouselView)?.release()
            startHideAnimation(this@FileRecoveryScanView)
        }
    }

    /**
     * Records the attach time before starting the scan animations so finishScan measures from when
     * the overlay first appeared.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        attachTime = SystemClock.elapsedRealtime()
        findViewById<TrashScanView>(R.id.trashScanView)?.startScanAnimation(context)
        findViewById<CarouselView>(R.id.carouselView)?.setCarouselStyle(3)
    }

    /**
     * Clearing attached first makes a later finishScan return early, and stopScan drops any
     * pending hide.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        stopScan()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onScanOver()
    }

    private class HideAnimationListener(private val view: FileRecoveryScanView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {
        }

        /**
         * Only the end callback is used; it forwards to the activity, which shows the ad.
         */
        override fun onAnimationEnd(animation: Animator?) {
            view.listener?.onScanOver()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationRepeat(animation: Animator?) {
        }
    }

    companion object {
        /**
         * Moves the scan container up by the screen height while fading alpha from 1 to 0 over
         * 1000 ms at a linear rate. The animator is kept on the view so pauseAnimations,
         * resumeAnimations and stopScan can act on it; if the container is missing, no animation
         * runs and the listener is not told.
         */
        fun startHideAnimation(view: FileRecoveryScanView) {
            if (view.findViewById<ConstraintLayout>(R.id.cl_file_recovery_scan) != null) {
                val pvhTranslation =
                    PropertyValuesHolder.ofFloat("translationY", 0.0f, (-DeviceUtils.getScreenHeight(null)).toFloat())
                val pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f)
                view.animator = ObjectAnimator.ofPropertyValuesHolder(
                    view.findViewById<View>(R.id.cl_file_recovery_scan),
                    pvhTranslation,
                    pvhAlpha
                )
                view.animator?.apply {
                    addListener(HideAnimationListener(view))
                    interpolator = LinearInterpolator()
                    duration = 1000
                }
                view.animator?.start()
            }
        }

        const val UNSET_VALUE = 0
    }
}
