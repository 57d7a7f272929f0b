/*
 * Compound view that shows a scanning line and a percentage text. startScanAnimation creates an
 * endlessly repeating vertical translation of the line. The cancel, pause, resume and stop methods
 * forward to extension helpers on that animator, and detaching from the window releases it.
 * createScanObservable wraps the start in an Observable that is subscribed on the main thread.
 */
package com.cylerix.android.keepbooster.ui.cpu

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.pelrivik.android.base.utils.DeviceUtils
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.BezierInterpolator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableCreate

class CpuScanView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var scanAnimator: ObjectAnimator? = null
    
    init {
        // An inflation failure is swallowed and leaves the view empty. Later findViewById calls
        // then return null, and the null-safe calls do nothing.
        try {
            LinearLayout.inflate(getContext(), R.layout.view_cpu_scan, this)
        } catch (ignored: Throwable) {}
    }
    
    fun startScanAnimation() {
        val icon = ContextCompat.getDrawable(
            getContext(),
            R.drawable.cpu_scanning_line
        )
        val height = icon?.minimumHeight ?: 0
        val onePdp = DeviceUtils.dpToPx(20f)
        // The line rises by its drawable height plus twice 20 dp, then returns. For example, a 100
        // px drawable with 20 dp = 60 px gives -220.
        val translateHeight = -height - 2 * onePdp
        scanAnimator = findViewById<AppCompatImageView>(R.id.iv_scanning_line)?.let {
            ObjectAnimator.ofFloat(
            it, "translationY", 0f, translateHeight.toFloat(), 0f)
        }
        // The curve eases in and out. A repeatCount of -1 means infinite, so the animation loops
        // every 1800 ms until it is cancelled or released.
        scanAnimator?.interpolator = BezierInterpolator(0.42f, 0f, 0.58f, 1f)
        scanAnimator?.repeatCount = -1
        scanAnimator?.duration = 1800
        scanAnimator?.start()
    }
    
    fun cancelScan() {
        scanAnimator?.let { it.cancelAnimAndRemoveListeners() }
    }
    
    fun pauseScan() {
        scanAnimator?.let { it.onPause() }
    }
    
    fun resumeScan() {
        scanAnimator?.let { it.onResume() }
    }
    
    fun stopScan() {
        scanAnimator?.let { it.release() }
    }
    
    fun createScanObservable(): Observable<Boolean> {
        // Nothing animates until the Observable is subscribed, and subscribeOn puts the animator
        // start on the main thread.
        return ObservableCreate(CpuScanStartEmitter(this)).subscribeOn(AndroidSchedulers.mainThread())
    }
    
    fun setPercent(percent: Int) {
        findViewById<SemiBoldTextView>(R.id.tv_percent)?.text = percent.toString()
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releasing the animator on detach stops the infinite loop once the view leaves the
        // window.
        scanAnimator?.let { it.release() }
    }
}
