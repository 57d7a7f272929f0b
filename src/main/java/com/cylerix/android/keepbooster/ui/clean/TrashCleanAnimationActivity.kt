/*
 * Runs the trash-clean animation screen, then opens the result page and asks for an interstitial
 * ad. It takes the paths to delete from a static field set just before launch, plus sizes and
 * flags from the intent extras. Two observables are zipped: one built on the main thread and one
 * on the io scheduler. When both have emitted, a coroutine decides whether to wait before
 * finishing. The status field and saved instance state keep a recreated activity from starting a
 * second clean; it opens the result page directly instead.
 */
package com.cylerix.android.keepbooster.ui.clean

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.largefile.LargeFileManager
import com.cylerix.android.keepbooster.util.AppScanHelper
import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.widget.SwirlView
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.DeviceUtils
import g.b.a.strings.StringHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.constraintlayout.motion.widget.formatStorageNumber
import androidx.constraintlayout.motion.widget.lifecycleCoroutineScope

class TrashCleanAnimationActivity : BaseActivity() {
    companion object {
        private var pendingPaths: List<String>? = null
        fun setAnimator(activity: TrashCleanAnimationActivity, animator: ValueAnimator?) {
            activity.animator = animator
        }

        fun getAnimator(activity: TrashCleanAnimationActivity): ValueAnimator? {
            return activity.animator
        }

        /**
         * Returns true when the activity is finishing or destroyed.
         */
        fun isStillRunning(activity: TrashCleanAnimationActivity): Boolean =
            activity.isFinishingOrDestroyed()

        /**
         * Sets status to 1 before opening the result page, so a state saved after this point makes
         * a recreated instance skip the clean.
         */
        fun finishAndShowAd(activity: TrashCleanAnimationActivity) {
            activity.status = 1
            activity.openResultPage()
            InnovaAdUtil.getInstance()
                .showInterstitialAd(activity, "Junkfiles_Clean_Insert_Supplement")
            activity.finish()
        }

        /**
         * The list is held statically until the next initData copies it and clears it.
         */
        fun setPendingPaths(list: List<String>?) {
            pendingPaths = list
        }
    }

    private val logTag = "DEV_" + TrashCleanAnimationActivity::class.java.simpleName

    private val defaultStatus = 0
    // Becomes 1 once the result page has been opened
    private var status = 0
    private var animator: ValueAnimator? = null

    private var paths: MutableList<String>? = null
    private var trashSize: Long = 0
    private var isCleanRam: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Read by getAnimationDuration and set in initData from the trash size.
     */
    private var animationDuration: Long = 0L

    private var isFirstRiskScan: Boolean = false
    private var fromSource: Int = -1
    private var totalSize: Long = 0

    override fun getLayoutId(): Int = R.layout.activity_clear_animation

    override fun initData() {
        // A nonzero status means the result page was already opened, so no second scan or clean is
        // started.
        if (status != defaultStatus) {
            return
        }
        isFirstRiskScan = intent.getBooleanExtra("is_first_risk_scaning", false)
        fromSource = intent.getIntExtra("extra_from", -1)
        paths = ArrayList()
        pendingPaths?.let { paths?.addAll(it) }
        // Cleared after the copy so a later instance does not delete the same paths again.
        pendingPaths = null
        trashSize = intent.getLongExtra("intent_trash_result_size", 0L)
        // The threshold is 1024^3 = 1073741824 bytes, which fits in an Int. For example, 2 GiB of
        // trash gives 4000 ms and 500 MB gives 2000 ms.
        animationDuration = if (trashSize >= 1024 * 1024 * 1024) 4000L else 2000L

        isCleanRam = intent.getBooleanExtra("is_clean_ram", false)

        totalSize = trashSize
        val unit = CleanUnitUtil.getStorageSize(totalSize)
        findViewById<SemiBoldTextView>(R.id.trash_size)?.text = formatStorageNumber(unit)
        findViewById<TextView>(R.id.unit_tv)?.text = unit.unit

        // Only source 1 shows a titled sub-page. Any other value, including the default -1, blanks
        // the title and hides the left control.
        if (fromSource == 1) {
            titleBarView.setSubPageTitle(R.string.trash_clean_title)
        } else {
            titleBarView.setSubPageTitle("")
            titleBarView.setPageLeftGone()
        }

        // Both sources are created with this activity, so they can reach cleanJunkFiles,
        // getAnimationDuration and getTotalSize.
        val scanData = Observable
            .create(TrashAnimationSubscriber(this))
            .subscribeOn(AndroidSchedulers.mainThread())

        // Subscribed on the io scheduler, so its work runs off the main thread.
        val scanTrash = Observable
            .create(ShowAnimationOnSubscribe(this))
            .subscribeOn(Schedulers.io())

        // Waits for both the animation and the cleaning before going on
        Observable.zip(
            scanData,
            scanTrash,
            BiFunction { _: Boolean, t2: Boolean -> t2 })
            .compose(this.bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle())
            .subscribe({
                runOnUiThread {
                    this@TrashCleanAnimationActivity.lifecycleCoroutineScope().launch {
                        // The flag is read back only when a cached VIP state exists and the
                        // throttle check passes. Otherwise it is written from whether the current
                        // user's member level is above 0, with a missing user counting as 0.
                        val isShowResult = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                            StringHelper.readFlag()
                        } else {
                            StringHelper.setFlagAndRead((UserManager.currentUser()?.memberlevel ?: 0) > 0)
                        }
                        // When no result flag is set and no interstitial is loaded yet, the screen
                        // waits 2000 ms before finishing.
                        if (!isShowResult && !InnovaAdUtil.getInstance().isInterstitialLoaded()) {
                            delay(2000L)
                        }
                        finishAndShowAd(this@TrashCleanAnimationActivity)
                    }
                }
            }, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    override fun initView(savedInstanceState: Bundle?) {
        ToastUtils.resetToastCount()
        AppScanHelper.resetScanning()
        InnovaAdUtil.getInstance().resetPosition()
        setStatusBarColor(R.color.color_main)
        titleBarView.setBackgroundColorResource(R.color.color_main)
        this.initTitleBar()

        if (savedInstanceState != null) {
            // The restored status decides below whether this instance skips straight to the result
            // page.
            status = savedInstanceState.getInt("trash_animation_status", defaultStatus)
        }
        // A recreated instance that had already reached the result page restores the values the
        // result intent needs. It then opens that page again and closes itself.
        if (savedInstanceState != null && status != defaultStatus) {
            fromSource = savedInstanceState.getInt("trash_animation_from", -1)
            totalSize = savedInstanceState.getLong("trash_animation_totalsize", 0)
            openResultPage()
            finish()
        }
    }

    override fun initPresenter() {
    }

    override fun initListener() {
    }

    private fun openResultPage() {
        // Stops the fan and shows 0, so the screen reads as cleaned even if starting the result
        // activity fails.
        findViewById<SwirlView>(R.id.fan_view)?.stopAnimation()
        findViewById<SemiBoldTextView>(R.id.trash_size)?.text = "0"

        // A failure to start the activity is only printed, and the caller still goes on to finish
        // this one.
        try {
            val intent = Intent(this@TrashCleanAnimationActivity, TrashCleanResultActivity::class.java)
            intent.putExtra("extra_from", fromSource)
            intent.putExtra("intent_trash_result_size", totalSize)
            intent.putExtra("is_first_risk_scaning", isFirstRiskScan)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each path is first removed from LargeFileManager and then deleted through TrashScanner. A
     * null paths list is treated as empty. An OutOfMemoryError stops the loop and is only printed.
     * The method returns 0L in every case.
     */
    fun cleanJunkFiles(): Long {
        try {
            // A scan is started first only when the intent asked for RAM cleaning.
            if(isCleanRam) {
                TrashScanner.getInstance().startScan(applicationContext)
            }
            for (path in paths.orEmpty()) {
                LargeFileManager.removeChildByPath(path)
                TrashScanner.getInstance().deletePath(path)
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        return 0L
    }
    fun getAnimationDuration(): Long {
        return animationDuration
    }

    fun getTotalSize(): Long {
        return totalSize
    }

    /**
     * Back presses are swallowed and only show a throttled toast, so the clean cannot be left
     * halfway.
     */
    override fun onBackPressed() {
        ToastUtils.showToastThrottled(R.string.trashclean_txt_scanning_prohibit_installation)
    }

    override fun onStop() {
        super.onStop()
        // Releases the animator and the fan only when the activity is going away. A plain stop
        // keeps them, so onResume can continue them.
        if (isFinishingOrDestroyed()) {
            try {
                animator?.let { it.release() }
                findViewById<SwirlView>(R.id.fan_view)?.releaseAnimation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // Pausing here is mirrored by resume in onResume, so the animation picks up where it
        // stopped.
        animator?.let { it.onPause() }
        findViewById<SwirlView>(R.id.fan_view)?.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        animator?.resume()
        findViewById<SwirlView>(R.id.fan_view)?.resumeAnimation()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("trash_animation_from", fromSource)
        outState.putLong("trash_animation_totalsize", totalSize)
        // These three keys are read back in initView when the activity is recreated.
        outState.putInt("trash_animation_status", status)
        super.onSaveInstanceState(outState)
    }
}
