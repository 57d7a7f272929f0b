/*
 * Shows the result screen after CPU cooling. It reads the launch extras, logs a result event with
 * the permission state, records the feature use and fills two recommendation views. After the
 * scroll container's first layout it plays the result motion transition and shows a foreground
 * interstitial, whose completion runs showNativeView. nativeAdShown and adAnimator are shared
 * between showNativeView and the lifecycle callbacks, which pause, resume, release or cancel the
 * animator. Back navigation opens MainActivity first when it is not in the activity stack.
 */
package com.cylerix.android.keepbooster.ui.cpu

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView
import com.android.pelrivik.ad.AdHelper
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
import com.cylerix.android.keepbooster.util.NotificationHelper
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.SpanUtil
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp

class CPUDetailActivity : BaseActivity() {
    
    /**
     * Guards showNativeView against running its body twice. It is set to true only inside the
     * onAdPrepare lambda, and every onPause resets it to false.
     */
    private var nativeAdShown: Boolean = false
    /**
     * Fade-in animator for the ad container. It is null until created, so every lifecycle use goes
     * through a null-safe let.
     */
    private var adAnimator: ObjectAnimator? = null
    /**
     * Comes from the "intent_skipperm" extra, or is counted from
     * PermissionUtils.getUsageStatsPermissionList when the extra is absent.
     */
    private var permissionCount: Int = 0
    
    /**
     * 设置布局 ID
     */
    protected override fun getLayoutId(): Int {
            return R.layout.activity_cpu_detail
        }
    
    /**
     * 初始化界面
     */
    protected override fun initView(bundle: Bundle?) {
        initTitleBar()
        
        initStatusBar()
        
        // Each extra defaults to 0 when the launcher did not supply it.
        val num = intent.getIntExtra("intent_param_appnum", 0)
        val mode = intent.getIntExtra("intent_param_mode", 0)
        val from = intent.getIntExtra("cpu_cooling_from", 0)
        
        setStatusBarBackground(R.color.photo_improve_bar)
        setTitleBarBackgroundRes(R.color.photo_improve_bar)
        titleBarView?.setPageTitle(R.string.cpu)
        findViewById<TextView>(R.id.trash_size)?.text = getString(R.string.cpudetail_text)
        
        // -1 marks a missing extra, so a caller that explicitly passes 0 skips the permission
        // lookup.
        permissionCount = intent.getIntExtra("intent_skipperm", -1)
        if (permissionCount == -1) {
            permissionCount = PermissionUtils.getUsageStatsPermissionList(this@CPUDetailActivity).size
        }
        // This is 1 only when the count is 0. For example, an extra of 0 logs Permission=1, while
        // any positive count logs 0; State is always logged as 0.
        val isNoPermission = if (permissionCount == 0) 1 else 0
        
        EventStatistics.logEvent("Sum_CPUCool_OptimizingResult_Show", "State",
            0, "Permission", isNoPermission)
        SpanUtil.onCpuCoolingDone()
        
        // num is widened to Long, so a missing extra records 0.
        TodayUseFunctionUtils.recordUse(num.toLong(), TodayUseFunctionUtils.UseFunction.CPUCooling, false)
        
        NotificationHelper
        // The function name is read from the single-line view with type 3, and an empty value is
        // sent when that view is not in the layout.
        AdHelper.reportKeyValues("Recommend_Show", "function",
            findViewById<NewRecommendSingleLineView>(R.id.recommendSlView)?.getTypeName(3) ?: "")
        
        // The single-line view loads with 4 and 3. Its listener forwards the chosen index to the
        // list view's loadRecommend with the same 3, so the list's content follows the single-line
        // result.
        findViewById<NewRecommendSingleLineView>(R.id.recommendSlView)?.loadRecommend(4, 3,
            object : NewRecommendSingleLineView.RecommendLineListener {
                override fun onResult(index: Int?) {
                    findViewById<NewRecommendListView>(R.id.recommendListView)?.loadRecommend(index, 3)
                }
            })
        
        findViewById<NewRecommendSingleLineView>(R.id.recommendSlView)?.setVisibility(View.VISIBLE)
        findViewById<NewRecommendListView>(R.id.recommendListView)?.setVisibility(View.VISIBLE)
        
        // The listener removes itself at the end of its first call, so the delayed transition and
        // the interstitial run only once per activity instance.
        findViewById<NestedScrollView>(R.id.sv_cpu_detail_ad_bg)?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The transition waits 1000 ms and is skipped if the activity is finishing or
                // destroyed by then, because the posted runnable can outlive the activity.
                BaseApp.postDelayed(Runnable {
                    if (!this@CPUDetailActivity.isFinishingOrDestroyed()) {
                        findViewById<MotionLayout>(R.id.vgResult)?.transitionToEnd()
                    }
                }, 1000)
                // showNativeView runs only as the callback of the interstitial flow.
                showInsertAdForeground { showNativeView() }
                findViewById<NestedScrollView>(R.id.sv_cpu_detail_ad_bg)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }
    
    /**
     * Does nothing when the activity is finishing or nativeAdShown is true. Otherwise it hides the
     * ad container, its layoutAd child and the divider; the fade-in animator is created only
     * inside onAdPrepare.
     */
    private fun showNativeView() {
        if (!isFinishingOrDestroyed() && !nativeAdShown) {
            findViewById<CommonAdContainerView>(R.id.common_ad_container_view)?.setVisibility(View.GONE)
            findViewById<View>(R.id.recomDivide)?.setVisibility(View.GONE)
            // layoutAd is read from the container before both are hidden below.
            val layoutAd: ViewGroup? = findViewById<CommonAdContainerView>(R.id.common_ad_container_view)?.layoutAd
            val adContainer: ViewGroup? = findViewById<CommonAdContainerView>(R.id.common_ad_container_view)
            // 广告准备好时的回调，当前未被调用，广告视图保持隐藏
            val onAdPrepare: () -> Unit = {
                if (!isFinishingOrDestroyed()) {
                    findViewById<View>(R.id.recomDivide)?.setVisibility(View.VISIBLE)
                    nativeAdShown = true
                    adAnimator = findViewById<CommonAdContainerView>(R.id.common_ad_container_view)?.let {
                        ObjectAnimator.ofFloat(it, "alpha", 0f, 1f)
                    }
                    adAnimator?.duration = 500
                    adAnimator?.start()
                }
            }
            layoutAd?.setVisibility(View.GONE)
            adContainer?.setVisibility(View.GONE)
        }
    }

    protected fun startScan() {
    }

    /**
     * 创建 Presenter
     */
    protected override fun initPresenter() {
    }

    /**
     * 初始化监听
     */
    protected override fun initListeners() {
    }
    
    override fun onPause() {
        super.onPause()
        // Resetting the flag lets showNativeView pass its guard again after the activity returns.
        nativeAdShown = false
        adAnimator?.let { it.onPause() }
    }
    
    protected override fun onResume() {
        super.onResume()
        // The notification guide is reset and permissions are rechecked on every return, because
        // the user may have changed permissions outside this screen.
        findViewById<TrashResultRecommendView>(R.id.trashResultView)?.resetNotiGuide()
        findViewById<NewRecommendSingleLineView>(R.id.recommendSlView)?.recheckPermissions()
        adAnimator?.let { it.onResume() }
    }
    
    protected override fun onStop() {
        super.onStop()
        // Cleanup runs only when the activity is finishing. Errors from dismissal or release are
        // printed and swallowed, so onStop still completes.
        if (isFinishingOrDestroyed()) {
            try {
                findViewById<TrashResultRecommendView>(R.id.trashResultView)?.dismissNotiGuide()
                adAnimator?.let { it.release() }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
    
    override fun onBackPressed() {
        // When MainActivity is not in the stack, it is opened first and the default back action
        // runs 300 ms later, so the user lands on the home screen. The animator is cancelled in
        // both branches before leaving.
        if (!ActivityStackManager.getInstance().hasActivity(MainActivity::class.java.name)) {
            // 主页不在栈中时先打开主页，再延迟返回
            adAnimator?.let { it.cancelAnimAndRemoveListeners() }
            openActivity(MainActivity::class.java)
            BaseApp.postDelayed(Runnable {
                if (!isFinishingOrDestroyed()) super.onBackPressed()
            }, 300)
        } else {
            adAnimator?.let { it.cancelAnimAndRemoveListeners() }
            super.onBackPressed()
        }
    }
    
}
