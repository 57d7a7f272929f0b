/*
 * Shows the large-file scan screen. When the view is attached to a window, it records the attach
 * time and starts the embedded sweep animation. When the caller reports that the scan is done,
 * finishAfterMinimumDuration holds the screen until at least three seconds have passed since
 * attach, then slides the screen up and fades it out before notifying the ScanListener. A finish
 * call made while detached returns at once without notifying the listener, and detaching cancels
 * the pending wait and the animations.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelrivik.android.base.utils.DeviceUtils
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.cylerix.android.keepbooster.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BigFileScanView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * This listener is called once the dismiss animation ends, and it can be set directly or
     * through setListener.
     */
    internal var listener: ScanListener? = null
    private var attachTime = 0L
    private var attached = false
    private var updateJob: Job? = null
    private var animator: ObjectAnimator? = null

    init {
        try {
            // If inflation throws, the error is swallowed and the view stays empty; the
            // findViewById calls below then return null, and the safe calls on them do nothing.
            LinearLayout.inflate(context, R.layout.view_scan_big_file, this)
        } catch (e: Throwable) {
        }

    }

    /**
     * Stops the sweep and cancels the dismiss animator, if one has been created yet.
     */
    fun pauseScan() {
        findViewById<BigFileScanAnimView>(R.id.lottie_scan)?.stopAnimation()
        animator?.cancelAnimAndRemoveListeners()
    }

    fun resumeScan() {
        findViewById<BigFileScanAnimView>(R.id.lottie_scan)?.resumeAnimation()
        animator?.onResume()
    }

    fun stopScan() {
        findViewById<BigFileScanAnimView>(R.id.lottie_scan)?.pauseAnimation()
        animator?.onPause()
    }

    fun cancelScan() {
        // The pending minimum-duration wait is cancelled first, so it cannot start a dismiss
        // animation after the animations are torn down.
        updateJob?.cancel()
        findViewById<BigFileScanAnimView>(R.id.lottie_scan)?.stopAnimation()
        animator?.release()
        findViewById<BigFileScanAnimView>(R.id.lottie_scan)?.resetAnimation()
    }

    fun finishAfterMinimumDuration() {
        if (!attached) {
            return
        }
        // MainScope runs on the main thread, so the view lookups and the animator start happen on
        // the UI thread. For example, if the view attached at 1000 ms and this is called at 2200
        // ms, usedTimeMs is 1200 and the coroutine waits 1800 ms; if it is called 4000 ms after
        // attach, it continues at once.
        updateJob = MainScope().launch {
            val finishTime = SystemClock.elapsedRealtime()
            val usedTimeMs = finishTime - attachTime
            val minScanTime = 3000L
            if (usedTimeMs < minScanTime) {
                delay(minScanTime - usedTimeMs)
            }
            findViewById<BigFileScanAnimView>(R.id.lottie_scan)?.stopAnimation()
            dismissWithAnimation()
        }
    }

    private fun dismissWithAnimation() {
        if (findViewById<ConstraintLayout>(R.id.cl_scan_big_file) == null) {
            return
        }
        // Moves the container up by a full screen height while fading it from opaque to
        // transparent over 1000 ms, so it leaves the screen as it disappears.
        val property1 = PropertyValuesHolder.ofFloat("translationY", 0F, -DeviceUtils.getScreenHeight(null).toFloat())
        val property2 = PropertyValuesHolder.ofFloat("alpha", 1F, 0F)
        animator = ObjectAnimator.ofPropertyValuesHolder(findViewById<ConstraintLayout>(R.id.cl_scan_big_file), property1, property2)
        animator?.apply {
            addListener(object : AnimatorListenerAdapter() {
                // This is the only place the listener is told that the scan finished.
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onScanFinished()
                }
            })
            interpolator = LinearInterpolator()
            duration = 1000
        }
        animator?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        // elapsedRealtime is monotonic, so the wait in finishAfterMinimumDuration is not affected
        // by changes to the wall clock.
        attachTime = SystemClock.elapsedRealtime()
        findViewById<BigFileScanAnimView>(R.id.lottie_scan)?.startScanAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        // Setting attached to false makes later finish calls return early, and cancelScan tears
        // down the wait and all animations.
        cancelScan()
    }

    fun setListener(listener: ScanListener?) {
        this.listener = listener
    }

    interface ScanListener {
        fun onScanFinished()
    }
}
