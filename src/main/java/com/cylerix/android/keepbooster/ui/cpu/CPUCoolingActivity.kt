/*
 * Runs the CPU cooling screen. initView reads permission and scan state, then initData zips an
 * app-loading source on the io scheduler with an animation source on the main thread. Once both
 * have emitted, CoolingStatusConsumer marks cooling done, may wait for an ad and moves on to
 * CPUDetailActivity. coolingStatus survives instance-state saves, so a screen recreated after
 * cooling jumps straight to the detail page. The animator is reachable through the companion
 * accessors and follows the activity's pause, resume and stop.
 */
package com.cylerix.android.keepbooster.ui.cpu

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.BatteryInfo
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.util.AppInfoCpu
import com.cylerix.android.keepbooster.util.NotificationHelper
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.ToastUtils
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.DeviceUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import g.b.a.strings.StringHelper

class CPUCoolingActivity : BaseActivity() {
    private var appInfoList: ArrayList<AppInfoCpu>? = null
    private var animator: ValueAnimator? = null
    private var disposable: Disposable? = null
    /**
     * Either the intent value or, when that is -1, the size of the usage-stats permission list; it
     * is forwarded to the detail page.
     */
    private var skipPermission = 0
    /**
     * 0 until the zipped sources emit, then 1. Any nonzero value stops initData and, after
     * recreation, sends the user to the detail page.
     */
    private var coolingStatus = 0
    private var appNum = 0
    private var temperature = 0
    private var fromSource = 0

    override fun initListener() {
    }

    override fun initOther() {
    }

    override fun initData() {

        if (this.coolingStatus != 0) {
            return
        }
        this.fromSource = this.intent.getIntExtra("cpu_cooling_from", 0)
        val size = this.resources.getDimensionPixelOffset(R.dimen.cpucooling_mideleline_start)
        val loadSize = this.resources.getDimensionPixelOffset(R.dimen.cpucooling_mideleline_end)
        this.appNum = this.intent.getIntExtra("intent_param_appnum", 0)
        this.temperature = this.intent.getIntExtra("intent_param_cpu_temperature", 30)
        val appsSource = ObservableCreate(CpuCoolingAppsEmitter(this)).subscribeOn(Schedulers.io())
        BatteryInfo.loadTemperature()
        // 30 is the default. If the value is still 30 and the battery reading is nonzero, that
        // reading replaces it: no extra and a reading of 41 gives 41, while an extra of 35 stays
        // 35.
        if (this.temperature == 30 && BatteryInfo.temperature != 0) {
            this.temperature = BatteryInfo.temperature
        }
        val animSource: Observable<String> = ObservableCreate(CpuCoolingAnimEmitter(this)).subscribeOn(AndroidSchedulers.mainThread())
        // zip pairs one item from each source, so the consumer runs only after both the app list
        // and the animation have emitted; bindToLifecycle ties the subscription to the activity's
        // lifecycle.
        this.disposable = Observable.zip(appsSource, animSource, SecondValueCombiner).observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(CoolingStatusConsumer(this))
    }

    // Keeps the value emitted by the second source.
    object SecondValueCombiner : BiFunction<Any, Any, Any> {
        override fun apply(t1: Any, t2: Any): Any {
            // Both casts throw ClassCastException if either source emits something other than a
            // String.
            val first = t1 as String
            val second = t2 as String
            return second
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_cpu_cooling
    }

    /**
     * Runs on the main thread after the zip and sets coolingStatus to 1 before the coroutine
     * starts, so any later state save records the cooling as done.
     */
    class CoolingStatusConsumer(private val activity: CPUCoolingActivity) : Consumer<Any?> {
        override fun accept(value: Any?) {
            val text = value as String
            CPUCoolingActivity.setCoolingStatus(activity, 1)
            activity.lifecycleScope.launch {
                var hasVip: Boolean
                if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                    hasVip = StringHelper.readFlag()
                } else {
                    val model = UserManager.getUserModel()
                    hasVip = StringHelper.setFlagAndRead(model != null && model.memberlevel > 0)
                }
                // A non-member with no loaded interstitial waits 2 seconds before the ad step;
                // everyone else proceeds at once.
                if (!hasVip && !InnovaAdUtil.isInterstitialLoaded()) {
                    delay(2000L)
                }
                NotificationHelper.cancelNotification(103, activity)
                // finishAfterAd runs from the callback given to showInsertAdForeground, so the
                // detail page opens only when that callback fires.
                activity.showInsertAdForeground {
                        CPUCoolingActivity.finishAfterAd(activity)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("cpu_cooling_appnum", this.appNum)
        outState.putInt("cpu_cooling_status", this.coolingStatus)
        super.onSaveInstanceState(outState)
    }

    /**
     * Cancels the animator and drops its listeners before leaving, then passes the permission
     * count, source and app count to CPUDetailActivity in mode 1.
     */
    private fun openDetailPage() {
        val anim = this.animator
        if (anim != null) {
            anim.cancelAnimAndRemoveListeners()
        }
        val detailIntent = Intent(this, CPUDetailActivity::class.java)
        detailIntent.putExtra("intent_skipperm", this.skipPermission)
        detailIntent.putExtra("intent_param_mode", 1)
        detailIntent.putExtra("cpu_cooling_from", this.fromSource)
        detailIntent.putExtra("intent_param_appnum", this.appNum)
        this.startActivity(detailIntent)
    }

    private fun finishAfterAd() {
        this.openDetailPage()
        InnovaAdUtil.showInterstitialAd(this, "CpuCool_Result_Insert")
        this.finish()
    }

    /**
     * super is not called, so back cannot leave the screen during cooling; only a throttled toast
     * appears.
     */
    override fun onBackPressed() {
        ToastUtils.showToastThrottled(R.string.accelerate_scan_and_list_text)
    }

    override fun onPause() {
        super.onPause()
        val anim = this.animator
        if (anim != null) {
            anim.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        val anim = this.animator
        if (anim != null) {
            anim.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        // The animator is released only when the activity is finishing or destroyed; a plain stop
        // keeps it for the next resume.
        if (this.isFinishingOrDestroyed()) {
            val anim = this.animator
            if (anim != null) anim.release()
        }
    }

    override fun initView(bundle: Bundle?) {
        ToastUtils.resetToastCount()
        skipPermission = getIntent().getIntExtra("intent_skipperm", -1)
        // Example: with no extra the value is -1, so the permission list is counted. Three apps
        // give 3 and log Permission 0, and an empty list gives 0 and logs Permission 1.
        if (-1 == skipPermission) {
            val permApps = PermissionUtils.getUsageStatsPermissionList(this)
            skipPermission = permApps.size
        }
        val permVal = if (skipPermission == 0) 1 else 0
        EventStatistics.logEvent("Sum_CPUCool_Optimizing_Show", "State", 0, "Permission", permVal)
        appInfoList = ArrayList()
        initOther()
        initListener()
        setStatusBarColor(R.color.depth_clean_top_normal)
        setTitleBarBackgroundRes(R.color.depth_clean_top_normal)
        titleBarView?.setSubPageTitle("")
        titleBarView?.setPageLeftGone()
        // A nonzero saved status means cooling finished before recreation, so the saved app count
        // is restored and the detail page opens without rerunning the stream.
        if (bundle != null) {
            this.coolingStatus = bundle.getInt("cpu_cooling_status", 0)
            if (coolingStatus != 0) {
                this.appNum = bundle.getInt("cpu_cooling_appnum", 0)
                this.openDetailPage()
                this.finish()
                return
            }
        }
        val cpuList = ScanState.getCpuInfos()
        if (cpuList != null) {
            appInfoList?.addAll(cpuList)
        }
        ScanState.setBatteryInfos(null)
    }

    /**
     * Static accessors give code that holds an activity reference access to its private list,
     * animator and status.
     */
    companion object {
        @JvmStatic
        fun getAppInfoList(activity: CPUCoolingActivity): ArrayList<AppInfoCpu>? {
            return activity.appInfoList
        }

        @JvmStatic
        fun getAnimator(activity: CPUCoolingActivity): ValueAnimator? {
            return activity.animator
        }

        /**
         * Returns true when the activity is finishing or destroyed, and false while it is running.
         */
        @JvmStatic
        fun isCoolingActive(activity: CPUCoolingActivity): Boolean {
            return activity.isFinishingOrDestroyed()
        }

        @JvmStatic
        fun setCoolingStatus(activity: CPUCoolingActivity, status: Int) {
            activity.coolingStatus = status
        }

        @JvmStatic
        fun setAnimator(activity: CPUCoolingActivity, animator: ValueAnimator?) {
            activity.animator = animator
        }

        @JvmStatic
        fun finishAfterAd(activity: CPUCoolingActivity) {
            activity.finishAfterAd()
        }
    }
}
