/*
 * Runs one security scan screen. startScan posts StartScanRunnable, which starts a long
 * virus-counter animation together with the ThreatScanner scan, and an update-progress animation
 * lasting 2 to 4 seconds. Results arrive through ScanResultReceiver, which calls addThreats and
 * then startFinishAnimation or finishScan. The finish animation's end listener sets virusAnimDone
 * and calls finishScan, which merges in visible threats that are still present, reports the
 * elapsed time, hands the list to the ScanStateCallback and later stores a usage timestamp.
 * ScanResultReceiver and the progress and end listeners check the finishing and destroyed flags,
 * so callbacks that arrive late do nothing.
 */
package com.cylerix.android.keepbooster.ui.security

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.android.skyunion.baseui.widget.SquareLine
import com.android.skyunion.statistics.EventReporter
import com.android.pelrivik.statistics.events.ScanTimeEvent
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.ThreatInfo
import com.cylerix.android.keepbooster.scan.ThreatScanner
import com.cylerix.android.keepbooster.util.isPackageInstalled
import com.pelrivik.android.base.utils.FileUtils
import com.pelrivik.android.base.utils.PreferenceHelper

class SecurityScanView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Tracks window attachment; reportUsageTime writes its timestamp only while this is true.
     */
    private var attached: Boolean = false
    /**
     * Set when finishScan gets past its guard or when release runs. After that, addThreats and any
     * further finishScan calls return early.
     */
    internal var finishing = false
        private set
    private var destroyed = false
    /**
     * Duration of the update animation. startScan replaces the default with 2000, 3000 or 4000 ms.
     */
    private var scanDuration = 5000L
    /**
     * Null until the first addThreats call creates the list; collectThreats and the callback both
     * work on this same list.
     */
    private var threats: ArrayList<ThreatInfo>? = null
    private var scanCallback: ScanStateCallback? = null
    private var scanStartTime: Long = 0L

    /**
     * ScanResultReceiver reads this to pick its delay, and VirusAnimEndListener sets it to 100
     * when the finish animation ends.
     */
    internal var scanRound = 0
    internal var virusAnimDone = false
    internal var resultsLoaded = false
    /**
     * Counts steps taken in VirusProgressListener; only the first 75 steps add to progress.
     */
    internal var virusCounter = 0
    /**
     * Overall percentage, kept at 99 or below by addProgress.
     */
    private var progress = 0
    private var usageReported = false
    /**
     * Makes onThreatsFound fire at most once for each view instance.
     */
    private var riskReported = false

    private var kavAnimator: ValueAnimator? = null
    internal var virusAnimator: ValueAnimator? = null
        private set
    private var finishAnimator: ValueAnimator? = null

    init {
        try {
            // An inflate failure is swallowed, which leaves the child views missing; most lookups
            // below use ?. and simply skip them.
            inflate(context, R.layout.activity_security_scan, this)
        } catch (ex: Throwable) {
        }
    }

    internal fun setProgressBarUpdateKav(progress: Int) {
        findViewById<ProgressBar>(R.id.progress_bar_update_kav)?.progress = progress
        // The check mark shows once progress reaches the bar's max. For example, with max 100 and
        // progress 100 it is VISIBLE; with progress 99 it is GONE.
        findViewById<AppCompatImageView>(R.id.iv_update_kav_ok)?.visibility =
                if (progress >= (findViewById<ProgressBar>(R.id.progress_bar_update_kav)?.max
                                ?: 0)) VISIBLE
                else GONE
    }

    internal fun setProgressBarVirus(progress: Int) {
        findViewById<ProgressBar>(R.id.progress_bar_virus)?.progress = progress
        // VirusAnimEndListener passes 10000 here, so the check mark shows for any bar max up to
        // 10000.
        findViewById<AppCompatImageView>(R.id.iv_virus_ok)?.visibility =
                if (progress >= (findViewById<ProgressBar>(R.id.progress_bar_virus)?.max
                                ?: 0)) VISIBLE
                else GONE
    }

    // True once the view was released or its hosting activity is going away
    internal fun isDestroyedOrFinishing(): Boolean {
        // Casts the context to BaseActivity, so the view is expected to be hosted by one.
        return destroyed || context == null || (context as BaseActivity).isFinishing
    }

    private fun updateRiskCount() {
        val count: Int = threats?.count() ?: 0
        // Reports threats the first time the count is positive, then updates the count label on
        // every call, including a count of 0.
        if (count > 0 && !riskReported) {
            scanCallback?.onThreatsFound()
            riskReported = true
        }
        findViewById<SemiBoldTextView>(R.id.tv_risk_count)?.text = count.toString()
    }

    internal fun addThreats(threatList: List<ThreatInfo>?) {
        if (finishing) return
        try {
            // The expression is true when the list is null or empty. A non-empty list returns
            // here, so once one batch is stored, later batches are not added.
            if (threats?.isEmpty() != false) {
                threats = arrayListOf()
            } else {
                return
            }
            // A threat is ignored when an ignored entry matches it: by package name when the
            // ignored entry is an application, otherwise by full file path.
            val ignoredThreats = ThreatScanner.getIgnoredThreats()
            threatList?.forEach { threatInfo ->
                var ignored = false
                ignoredThreats.forEach { ignoreThreatInfo ->
                    if (if(ignoreThreatInfo.isApplication)
                                ignoreThreatInfo.packageName == threatInfo.packageName
                            else
                                ignoreThreatInfo.fileFullPath == threatInfo.fileFullPath) {
                        ignored = true
                    }
                }
                if (!ignored) {
                    threats?.add(threatInfo)
                    // The count is updated after each kept threat, so onThreatsFound fires as soon
                    // as the first one is added.
                    updateRiskCount()
                }
            }
            // The sort is stable: applications move ahead of files, and each group keeps its scan
            // order.
            threats?.sortWith(ThreatComparator())
        } catch (e: Exception) {
            // On an exception the stack trace is printed and whatever was added so far stays in
            // the list.
            e.printStackTrace()
        }
    }

    /**
     * Adds visible threats from the scanner that are not already in the list but still exist,
     * meaning an installed package or a file that is present. They are matched the same way as the
     * ignore check.
     */
    private fun collectThreats() {
        val residualThreats = arrayListOf<ThreatInfo>()
        ThreatScanner.getVisibleThreats().forEach { threatInfo ->
            var found = false
            threats?.forEach { info ->
                if (if(info.isApplication)
                            info.packageName == threatInfo.packageName
                        else
                            info.fileFullPath == threatInfo.fileFullPath) {
                    found = true
                }
            }
            if (!found) {
                if (threatInfo.isApplication) {
                    if (isPackageInstalled(context, threatInfo.packageName)) {
                        residualThreats.add(threatInfo)
                    }
                } else if (FileUtils.isFileExists(threatInfo.fileFullPath)) {
                    residualThreats.add(threatInfo)
                }
            }
        }
        // The residual threats go to the front of the list. If threats is still null they are
        // dropped, because addAll is not called.
        threats?.addAll(0, residualThreats)
        updateRiskCount()
    }

    internal fun startVirusAnimation() {
        // Counts from 1 to 999 over 120 s. startFinishAnimation normally cancels it before that.
        virusAnimator = ValueAnimator.ofInt(1, 999).apply {
            duration = 120000L
            interpolator = LinearInterpolator()
            addUpdateListener(ScanCounterUpdateListener(this@SecurityScanView))
            addListener(ScanCompleteAnimatorListener(this@SecurityScanView))
            start()
        }
        // The scan starts after virusAnimator is assigned, so ScanResultReceiver can check whether
        // it is paused.
        ThreatScanner.startScan(ScanResultReceiver(this))
    }

    internal fun startKavAnimation() {
        kavAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = scanDuration
            interpolator = LinearInterpolator()
            addUpdateListener(KavProgressListener(this@SecurityScanView))
            addListener(KavAnimatorEndListener(this@SecurityScanView))
            start()
        }
    }

    /**
     * Cancels both running animators, then moves the virus bar from its current value to 100 in
     * 500 ms. VirusAnimEndListener finishes the scan when this animation ends.
     */
    internal fun startFinishAnimation() {
        kavAnimator?.cancelAnimAndRemoveListeners()
        virusAnimator?.cancelAnimAndRemoveListeners()
        val virusBar = findViewById<ProgressBar>(R.id.progress_bar_virus)
        finishAnimator = ValueAnimator.ofInt(virusBar.progress, 100).apply {
            duration = 500L
            interpolator = LinearInterpolator()
            addUpdateListener(VirusProgressListener(this@SecurityScanView))
            addListener(VirusAnimEndListener(this@SecurityScanView))
            start()
        }
    }

    internal fun addProgress(add: Int){
        // For example, progress 97 plus 5 gives 102, which is capped to 99.
        progress += add
        if (progress >= 99) {
            progress = 99
        }
    }

    /**
     * Fills the update bar and adds 5 to overall progress.
     */
    internal fun completeKavProgress(){
        setProgressBarUpdateKav(100)
        addProgress(5)
    }

    internal fun finishScan(byUser: Boolean = false) {
        // The pending results are taken when the user skips, or when the animation ended before
        // any result arrived.
        if (byUser || (virusAnimDone && !resultsLoaded)) {
            addThreats(ThreatScanner.takeResults())
        }
        // Passes only once, and only for a user skip or after the animation is done. A call with
        // byUser false and virusAnimDone false returns here.
        if (finishing || !(byUser || virusAnimDone)) return
        finishing = true
        try {
            collectThreats()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The elapsed time is measured from startScan and reported in whole seconds; for example,
        // 7500 ms is reported as 7. The event code is 13 for a user skip and 12 otherwise.
        val scanDuration = System.currentTimeMillis() - scanStartTime
        EventReporter.reportEvent(if (byUser) ScanTimeEvent(13, scanDuration / 1000) else
            ScanTimeEvent(12, scanDuration / 1000))

        scanCallback?.onScanFinished(threats)
        // The usage timestamp is written one second later through DelayedStartRunnable. If the
        // view has been detached by then, nothing is written.
        postDelayed(DelayedStartRunnable(this), 1000)
    }

    fun reportUsageTime() {
        if (!usageReported && attached) {
            usageReported = true
            PreferenceHelper.getInstance().putLong("last_time_kabasiji_use_time", System.currentTimeMillis())
        }
    }

    fun release() {
        try {
            // Both flags are set before teardown, so listeners that fire during release return
            // early.
            finishing = true
            destroyed = true
            ThreatScanner.setScanning(true)
            ThreatScanner.release()
            kavAnimator?.let { it.release() }
            virusAnimator?.let { it.release() }
            finishAnimator?.let { it.release() }
            findViewById<SquareLine>(R.id.squareLine)?.stopAnimation()
            findViewById<com.cylerix.android.keepbooster.ui.security.SecurityScanAnimView>(R.id.lottie_scan)?.stopScan()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun startScan(onScanCallBack: ScanStateCallback) {
        this.findViewById<SecurityScanAnimView>(R.id.lottie_scan)?.startScanAnimation()
        // (2..4).random() gives 2, 3 or 4, so the update animation lasts 2000, 3000 or 4000 ms.
        scanDuration = (2..4).random() * 1000L
        scanCallback = onScanCallBack
        // Resets the per-scan flags that ScanResultReceiver and finishScan use to decide when and
        // how to finish.
        virusAnimDone = false
        resultsLoaded = false
        scanRound = 0

        // Hide the jump button
        this.findViewById<TextView>(R.id.tv_jump)?.apply {
            visibility = GONE
        }

        // Start the animations after a short delay
        postDelayed(StartScanRunnable(this), 100)
        scanStartTime = System.currentTimeMillis()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        // Detaching releases the view and sets destroyed, and destroyed is never cleared
        // afterwards.
        release()
    }

    fun stopAnimations() {
        kavAnimator?.cancelAnimAndRemoveListeners()
        virusAnimator?.cancelAnimAndRemoveListeners()
        finishAnimator?.cancelAnimAndRemoveListeners()
        findViewById<SecurityScanAnimView>(R.id.lottie_scan)?.pauseScan()
    }

    fun resumeAnimations() {
        kavAnimator?.onResume()
        virusAnimator?.onResume()
        // If results have already arrived, a new finish animation starts 200 ms after resuming.
        if (resultsLoaded) {
            postDelayed({
                startFinishAnimation()
            }, 200)
        }
        finishAnimator?.onResume()
        findViewById<SecurityScanAnimView>(R.id.lottie_scan)?.resumeScan()
    }

    /**
     * onThreatsFound fires at most once, when the first threat is kept. onScanFinished receives
     * the final list, which may be null or empty.
     */
    interface ScanStateCallback {
        fun onThreatsFound()
        fun onScanFinished(threats: ArrayList<ThreatInfo>?)
    }

    private class ThreatComparator : Comparator<ThreatInfo> {
        /**
         * The key is !isApplication and false sorts before true, so applications come first; two
         * threats of the same kind compare equal.
         */
        override fun compare(lhs: ThreatInfo, rhs: ThreatInfo): Int = compareValues(!lhs.isApplication, !rhs.isApplication)
    }
}
