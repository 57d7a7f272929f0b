/*
 * Runs the battery optimizing screen. It copies the apps from the earlier scan out of ScanState
 * and kills their background processes once on an IO thread through PackageScanConsumer. Meanwhile
 * an interval ticks through the apps over five seconds with ProgressTickConsumer, which animates
 * each icon through AnimationStepListener. ProgressTickConsumer sets scanFinished after its last
 * tick, and AnimationStepListener sets animFinished at the last app's step. finishIfDone moves on
 * only when both flags are true, then may wait and shows an interstitial before opening
 * BatteryDetailADActivity. A saved nonzero status sends a recreated instance straight to the
 * detail screen.
 */
package com.cylerix.android.keepbooster.ui.battery

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import g.b.a.strings.StringHelper
import com.pelrivik.android.base.utils.DeviceUtils
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.util.AppInfoBattery
import com.cylerix.android.keepbooster.util.AppScanHelper
import com.cylerix.android.keepbooster.util.NotificationHelper
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.widget.BatteryOptimizeAnimView
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.common.UserManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import androidx.constraintlayout.motion.widget.dispose2
import androidx.constraintlayout.motion.widget.getRequiredPermissions
import androidx.constraintlayout.motion.widget.lifecycleCoroutineScope

/**
 * 电池优化界面
 */
class BatteryOptimizingActivity : BaseActivity() {
    
    /**
     * AnimationStepListener writes this flag and finishIfDone reads it. initData resets both flags
     * before the ticks start.
     */
    @Volatile
    @JvmField
    var animFinished = false

    /**
     * ProgressTickConsumer sets this once its counter has passed every app.
     */
    @Volatile
    @JvmField
    var scanFinished = false

    /**
     * Holds the tick subscription so ProgressTickConsumer can stop the interval after its last
     * tick, and onStop can dispose it when the activity is finishing.
     */
    @JvmField
    var disposable: io.reactivex.disposables.CompositeDisposable? = null

    
    /**
     * This is 0 while optimizing, and finishIfDone sets it to 1. onSaveInstanceState stores it so
     * that a restored instance with a nonzero value forwards to the detail screen instead of
     * running again.
     */
    private var status = 0

    
    /**
     * This only picks the Permission value logged at startup.
     */
    private var skipPerm = 0

    /**
     * Apps being optimized, filled from ScanState or restored from the saved bundle. Both
     * consumers read it by index.
     */
    @JvmField
    var appList: ArrayList<AppInfoBattery>? = null

    /**
     * Total span of the tick sequence, 5000 ms, divided evenly across the apps.
     */
    private val delayMillis = TimeUnit.SECONDS.toMillis(5)

    
    /**
     * A 1-based position of the next app to show. ProgressTickConsumer reads and increments it,
     * and the value targetCount + 1 marks the end.
     */
    var cleanedCount = 1

    override fun getLayoutId(): Int = R.layout.activity_battery_optimizing

    override fun initView(bundle: Bundle?) {
        ToastUtils.resetToastCount()
        //mark 如果有扫描activty还在 通知结束
        if (AppScanHelper.isScanning()) {
            ActivityStackManager.getInstance().finishActivity(BatteryScanAndListActivity::class.java)
            AppScanHelper.checkCurrentActivity()
            AppScanHelper.resetScanning()
        }

        InnovaAdUtil.resetPosition()
        // -1 means the extra is absent. In that case, the size of the list from
        // getRequiredPermissions(this) is used instead.
        skipPerm = intent.getIntExtra("intent_skipperm", -1)
        if (-1 == skipPerm) {
            skipPerm = getRequiredPermissions(this).size
        }
        // The logged state is 0 when any permission is still needed and 1 when none is. For
        // example, skipPerm 2 logs 0.
        val permissionState = if (skipPerm > 0) {
            0
        } else 1
        EventStatistics.logKeyValues("Sum_Battry_Optimizing_Show", "State", 0, "Permission", permissionState)
        // The list is created before the restore branch, so a restored instance without saved apps
        // still forwards an empty list.
        this.appList = ArrayList()
        disposable = io.reactivex.disposables.CompositeDisposable()
        setStatusBarBackground(R.color.battery_optimizing_bar)
        setTitleBarBackgroundRes(R.color.battery_optimizing_bar)
        setSubPageText("")
        titleBarView?.setPageLeftGone()
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, false)
        // A nonzero saved status means this instance had already finished. It forwards to the
        // detail page and returns before ScanState is consumed or the animation starts.
        if (bundle != null) {
            status = bundle.getInt("battery_optimizing_status", 0)
            if (status != 0) {
                val serializable =
                    bundle.getSerializable("battery_optimizing_appsdata")
                if (serializable != null) {
                    this.appList = serializable as ArrayList<AppInfoBattery>
                }
                startDetailActivity()
                finish()
                return
            }
        }
        //battery带过来的扫描结果，直接给appList
        val batteryInfos = ScanState.getBatteryInfos()
        if (batteryInfos != null) {
            appList?.addAll(batteryInfos)
        }
        // The shared scan result is cleared after copying, so a later launch does not pick it up
        // again.
        ScanState.setBatteryInfos(null)
        findViewById<SemiBoldTextView?>(R.id.tvTotalNum)?.text =
            "${appList?.size ?: 0}"

        // The padding is half of what remains of the screen height after 246 dp, plus 198 dp. For
        // example, a 2000 px screen at 3 px per dp gives (2000 - 738) / 2 + 594 = 1225 px.
        val topPadding = (DeviceUtils.getScreenHeight(null) - DeviceUtils.dpToPx(
                246.0f
            )) / 2 + (DeviceUtils.dpToPx(198.0f))
        findViewById<LinearLayout?>(R.id.ll_progress)
            ?.setPadding(0, topPadding, 0, 0)
        findViewById<BatteryOptimizeAnimView?>(R.id.lottie_anim)?.startProgressAnimation()
    }

    override fun initData() {
        // A restored instance has already left through initView, so nothing is started.
        if (status != 0) {
            return
        }
        // A single emitted item makes PackageScanConsumer run exactly once, on an IO thread.
        Observable.just("").compose(bindToLifecycle())
            .observeOn(Schedulers.io())
            .subscribe(PackageScanConsumer(this))

        animFinished = false
        scanFinished = false
        val count = appList?.size ?: 0
        // With no apps the divisor becomes 1, which avoids division by zero, while
        // ProgressTickConsumer still receives the real count. For example, 4 apps give a 1250 ms
        // period, and the first tick comes at 0 ms.
        val tickCount = count.let { if (it == 0) 1 else it }.toLong()

        // 在 delayMillis 内逐个展示被优化的应用
        val tickDisposable = Observable.interval(0L, (delayMillis / tickCount), TimeUnit.MILLISECONDS, Schedulers.computation())
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProgressTickConsumer(this, count))
        disposable?.add(tickDisposable)

    }

    // 动画和清理都结束后才进入详情页
    fun finishIfDone() {
        // This is called after animation steps and after the final tick, and it continues only on
        // a call made when both flags are true.
        if (animFinished && scanFinished) {
            // Marking completion here means a saved state sends a recreated instance straight to
            // the detail page.
            status = 1

            this.lifecycleCoroutineScope().launch {
                var fontArg =  false
                if (null != DeviceUtils.getCachedVipState() && DeviceUtils.isThrottledWall5s()) {
                    fontArg = StringHelper.readFlag()
                } else {
                    fontArg = StringHelper.setFlagAndRead(UserManager.getCurrentUser()?.memberlevel ?: 0 >0)
                }
                // If the flag read above is false and no interstitial is loaded yet, it waits a
                // fixed 2000 ms. The wait does not re-check whether the ad has loaded.
                if (!fontArg) {
                    if (!InnovaAdUtil.isInterstitialLoaded()) {
                        delay(2000)
                    }
                }
                findViewById<ImageView?>(R.id.ivAppIcon)?.visibility = View.GONE
                NotificationHelper.cancelNotification(104, this@BatteryOptimizingActivity)
                showInsertAdForeground {
                    finishWithAd()
                }
            }
        }
    }

    
    
    /**
     * The detail screen starts first, the interstitial shows over it, and finish removes this
     * screen from the back stack.
     */
    private fun finishWithAd() {
        startDetailActivity()
        InnovaAdUtil.showInterstitialAd(
            this,
            "Battry_SpeedUp_Insert_Supplement_Permission"
        )
        finish()
    }

    
    /**
     * This is used both on normal completion and on restore. It forwards the original
     * intent_skipperm extra unchanged, which is -1 when absent, rather than the computed skipPerm.
     */
    private fun startDetailActivity() {
        findViewById<BatteryOptimizeAnimView?>(R.id.lottie_anim)?.stopAnimation()

        val detailIntent =  Intent(this, BatteryDetailADActivity::class.java).apply {
            putExtra("intent_param_appnum",
                appList?.size ?: 0
            )
            putExtra("intent_skipperm",
                intent.getIntExtra("intent_skipperm", -1)
            )
        }
        startActivity(detailIntent)
    }

    override fun initListener() {
    }

    override fun initOther() {
    }

    /**
     * Back never calls super, so leaving is blocked during optimizing and only a throttled toast
     * appears.
     */
    override fun onBackPressed() {
        ToastUtils.showToastThrottled(R.string.accelerate_scan_and_list_text)
    }

    override fun onPause() {
        super.onPause()
        // The progress animation pauses while the screen is not in the foreground, and onResume
        // resumes it.
        findViewById<BatteryOptimizeAnimView?>(R.id.lottie_anim)?.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        findViewById<BatteryOptimizeAnimView?>(R.id.lottie_anim)?.resumeAnimation()
    }

    
    /**
     * The app list and status are saved so that a recreated instance with status 1 reports the
     * same app count to the detail screen.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        appList?.let {
            outState.putSerializable("battery_optimizing_appsdata", it)
        }

        outState.putInt("battery_optimizing_status", status)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // This is guarded by isFinishingOrDestroyed, so a stop while the activity stays alive
        // keeps the tick subscription and animation running.
        if (isFinishingOrDestroyed()) {
            findViewById<BatteryOptimizeAnimView?>(R.id.lottie_anim)?.stopAnimation()
            disposable?.let { it.dispose2() }
        }
    }
}
