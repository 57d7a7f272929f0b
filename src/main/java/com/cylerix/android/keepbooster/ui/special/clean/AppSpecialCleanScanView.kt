/*
 * Shows an app's trash-scan screen and plays a one-second animation that slides the big-file panel
 * off the top of the screen while it fades out. Attaching to a window starts the TrashScanView
 * animation. Detaching, or calling stopScan, cancels both animations. startScan works only while
 * attached, so it must be called after onAttachedToWindow. setListener puts the app icon in place
 * and stores the callback that startScan reports to.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView

import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.widget.TrashScanView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.pelrivik.android.base.utils.DeviceUtils

class AppSpecialCleanScanView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {
    /**
     * Holds the slide-out animation from the latest startScan; each call replaces it.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Receives onScanStarted from startScan; a null value makes that report a no-op.
     */
    internal var listener: ScanListener? = null
    /**
     * Set by onAttachedToWindow and cleared by onDetachedFromWindow; startScan reads it.
     */
    private var attached = false

    init {
        // If inflation throws, the view stays empty, every lookup returns null, and each safe cast
        // and call below does nothing.
        try {
            inflate(context, R.layout.view_trash_scan, this)
        } catch (e: Throwable) {
        }
    }

    /**
     * Stops only the slide animation; the TrashScanView animation keeps running, whereas stopScan
     * ends both.
     */
    fun pauseAnimation() {
        animator?.cancelAnimAndRemoveListeners()
    }

    fun stopScan() {
        animator?.release()
        (findCachedView(R.id.trashScanView) as? TrashScanView)?.cancelAnimations()
    }

    fun startScan() {
        // Before attach, nothing animates and the listener is not told.
        if (!attached) return
        if (findCachedView(R.id.rl_scan_big_file) as? RelativeLayout != null) {
            // On a 2000 px tall screen the panel ends 2000 px above where it started, fully off
            // screen, while alpha falls from 1 to 0 at the same time.
            val propertyValuesHolder1 = PropertyValuesHolder.ofFloat(
                "translationY",
                0f,
                -DeviceUtils.getScreenHeight(null).toFloat()
            )
            val propertyValuesHolder2 = PropertyValuesHolder.ofFloat(
                "alpha",
                1f,
                0f
            )
            animator = ObjectAnimator.ofPropertyValuesHolder(
                findCachedView(R.id.rl_scan_big_file) as? RelativeLayout,
                propertyValuesHolder1,
                propertyValuesHolder2
            )
            animator?.let {
                it.addListener(ScanViewAnimatorListener(this))
                it.interpolator = LinearInterpolator()
                it.duration = 1000
            }
            animator?.start()
            // Fires as soon as the animation starts, not when it ends.
            listener?.onScanStarted()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        val trashScanView = findCachedView(R.id.trashScanView) as? TrashScanView
        trashScanView?.startScanAnimation(
            this.context
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        // Detaching clears both animations so none keeps running against a view that is gone.
        animator?.release()
        (findCachedView(R.id.trashScanView) as? TrashScanView)?.cancelAnimations()
    }

    /**
     * The icon is shown only when getAppIcon returns a drawable; otherwise ic_app keeps its
     * visibility. The listener is stored either way, and null clears it.
     */
    fun setListener(packageName: String?, listener: ScanListener?) {
        AppInstallReceiver.getAppIcon(packageName)?.let {
            (findCachedView(R.id.ic_app) as? AppCompatImageView)?.setImageDrawable(it)
            (findCachedView(R.id.ic_app) as? AppCompatImageView)?.visibility = View.VISIBLE
        }
        this.listener = listener
    }

    interface ScanListener {
        fun onScanStarted()
        fun onScanCompleted()
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks up each id once and caches it. getOrPut treats a stored null as absent, so a missing
     * view is searched for again on every call.
     */
    private fun findCachedView(id: Int): View? {
        return ((viewCache
            ?: HashMap<Int, View?>().also { this.viewCache = it })
            .getOrPut(id) { this.findViewById(id) }
                as View?)
    }
}
