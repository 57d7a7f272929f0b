/*
 * Shows the battery scan result page. initData reads the app count and permission count from the
 * intent, marks the battery as optimised and logs the result event. initView loads the two
 * recommendation views and bumps a persisted save counter. On the first layout pass it schedules
 * the MotionLayout transition for 1 s later and shows a foreground ad, then the native ad. The
 * fade-in animator exists only once the native ad is ready; the lifecycle methods pause, resume,
 * cancel and release it through null-safe calls.
 */
package com.cylerix.android.keepbooster.ui.battery

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.android.pelrivik.ad.AdHelper
import com.android.pelrivik.ad.showNativeAdWithLayout
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.widget.CommonAdContainerView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.clean.TrashResultRecommendView
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.ui.view.NewRecommendListView
import com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView
import com.cylerix.android.keepbooster.util.Analytics
import com.cylerix.android.keepbooster.util.AppScanHelper
import com.cylerix.android.keepbooster.util.CommonUtil
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PreferenceHelper
import androidx.constraintlayout.motion.widget.getRequiredPermissions

/**
 * 电池医生-扫描完成
 * Battery-complete
 */
class BatteryDetailADActivity : BaseActivity() {
    /**
     * Read from "intent_param_appnum" with a default of 0; it only feeds the State parameter.
     */
    private var appNum: Int = 0
    /**
     * A value of -1 means the caller passed no count, and initData then computes it.
     */
    private var permissionCount = 0
    /**
     * Stays null until the native ad is prepared, and stays null if the container view is missing.
     */
    private var animator: ObjectAnimator? = null

    override fun getLayoutId() = R.layout.activity_battery_detail_ad

    override fun initOther() {
    }

    override fun initListener() {
    }

    @SuppressLint
    override fun initData() {
        appNum = intent.getIntExtra("intent_param_appnum", 0)
        CommonUtil.markBatteryOptimized()
        findViewById<TextView>(R.id.trash_size)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.trash_size)?.text = getString(R.string.cpudetail_text)
        permissionCount = intent.getIntExtra("intent_skipperm", -1)
        // If the extra is missing, the default -1 triggers the computed count; an explicit 0 from
        // the caller is kept.
        if (permissionCount == -1) {
            permissionCount = getRequiredPermissions(this).size
        }
        // With appNum 3 and permissionCount 2, this sends State 0 and Permission 0; with appNum 0
        // and permissionCount 0, it sends 1 and 1.
        val state = if (appNum == 0) 1 else 0
        val permission = if (permissionCount > 0) 0 else 1
        EventStatistics.sendEventWithParams("Sum_Battry_OptimizingResult_Show", "State", state, "Permission", permission)
    }

    override fun initView(savedInstanceState: Bundle?) {
        AppScanHelper.resetScanning()
        addStatusBarView()
        setStatusBarBackground(R.color.photo_improve_bar)
        setTitleBarBackgroundRes(R.color.photo_improve_bar)
        titleBarView?.setPageTitle(R.string.new_recommend_single_line_sl_title_2)
        initTitleBar()
        AdHelper.reportKeyValues("Recommend_Show", "function", findViewById<NewRecommendSingleLineView>(R.id.recommendSlView)?.getTypeName(4) ?: "")
        // The single-line view reports a function, which then drives what the list view loads;
        // both calls use type 4, the same type reported just above.
        findViewById<NewRecommendSingleLineView>(R.id.recommendSlView)?.loadRecommend(0, 4, object : NewRecommendSingleLineView.RecommendLineListener {
            override fun onResult(function: Int?) {
                findViewById<NewRecommendListView>(R.id.recommendListView)?.loadRecommend(function, 4)
            }
        })
        findViewById<FrameLayout?>(R.id.recommendSlView)?.visibility = View.VISIBLE
        findViewById<FrameLayout?>(R.id.recommendListView)?.visibility = View.VISIBLE
        // 电量省电成功次数
        var saveTimes = PreferenceHelper.getInstance().getInt("total_batterysave_times", 0)
        // A stored 4 becomes 5, is saved, and is sent as the user property "5".
        saveTimes += 1
        PreferenceHelper.getInstance().putInt("total_batterysave_times", saveTimes)
        // A failure in analytics is only printed, so page setup continues.
        try {
            Analytics.getInstance(BaseApp.getInstance().context).setUserProperty("Total_BatterySave_Times", "$saveTimes")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This listener removes itself after its first call; otherwise every later layout pass
        // would schedule another transition and request another ad.
        findViewById<FrameLayout?>(R.id.sv_battery_detail_ad_bg)?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The runnable runs 1000 ms later, possibly after the page has closed, so it
                // checks first.
                BaseApp.postDelayed(Runnable {
                    // 做动画
                    if (isFinishingOrDestroyed()) {
                        return@Runnable
                    }
                    findViewById<MotionLayout>(R.id.vgResult)?.transitionToEnd()
                }, 1000)

                // The native ad is set up only after the foreground ad callback runs.
                showInsertAdForeground {
                    showNativeView()
                }
                findViewById<FrameLayout?>(R.id.sv_battery_detail_ad_bg)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * The divider and container are hidden first, so they appear only when onAdPrepare runs and
     * fades the container in over 500 ms.
     */
    private fun showNativeView() {
        if (isFinishingOrDestroyed()) {
            return
        }
        //隐藏原生广告
        findViewById<RelativeLayout>(R.id.common_ad_container_view)?.visibility = View.GONE
        findViewById<View>(R.id.recomDivide)?.visibility = View.GONE
        findViewById<CommonAdContainerView>(R.id.common_ad_container_view)?.layoutAd?.visibility = View.GONE
        findViewById<ViewGroup>(R.id.common_ad_container_view)?.visibility = View.GONE
        //显示原生广告View
        val onAdPrepare = {
            if (!isFinishingOrDestroyed()) {
                findViewById<View>(R.id.recomDivide)?.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.common_ad_container_view)?.visibility = View.VISIBLE
                animator = findViewById<CommonAdContainerView>(R.id.common_ad_container_view)?.let {
                    ObjectAnimator.ofFloat(it, "alpha", 0f, 1f)
                }
                animator?.duration = 500
                animator?.start()
            }
        }
        // Passes the container's inner layoutAd as the ad layout and the container itself, under
        // the placement "Battry_ScanResult_Mix".
        showNativeAdWithLayout(
            findViewById<CommonAdContainerView>(R.id.common_ad_container_view)?.layoutAd,
            findViewById(R.id.common_ad_container_view),
            "Battry_ScanResult_Mix",
            onAdPrepare
        )
    }


    override fun onBackPressed() {
        // Without MainActivity in the stack, it opens MainActivity and finishes this page 300 ms
        // later; otherwise it leaves normally.
        if (!ActivityStackManager.getInstance().hasActivity(MainActivity::class.java.name)) {
            // 首页未打开时点返回直接回到首页
            animator?.cancelAnimAndRemoveListeners()
            openActivity(MainActivity::class.java)
            BaseApp.postDelayed(Runnable {
                if (!isFinishingOrDestroyed()) {
                    super.onBackPressed()
                }
            }, 300)
        } else {
            animator?.cancelAnimAndRemoveListeners()
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        animator?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets the notification guide and rechecks the recommendation view's
        // permissions.
        findViewById<TrashResultRecommendView?>(R.id.trashResultView)?.resetNotiGuide()
        findViewById<NewRecommendSingleLineView>(R.id.recommendSlView)?.recheckPermissions()
        animator?.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Cleanup runs only when the page is closing; stopping for another screen keeps the guide
        // and the animator.
        if (!isFinishingOrDestroyed()) {
            return
        }
        // Catching Throwable keeps a cleanup error from interrupting the stop.
        try {
            findViewById<TrashResultRecommendView?>(R.id.trashResultView)?.dismissNotiGuide()
            animator?.release()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
