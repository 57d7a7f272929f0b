/*
 * Runs the deep-clean result screen. initData reads the cleaned size from the intent and shows
 * either that size with its unit or an "optimal" message. initView starts the motion transition,
 * the icon animation and a fade-in of the recommendation block, each after a 1.5 s delay. The
 * pause, resume and stop callbacks pause, resume and release the icon animation and the alpha
 * animator created by the fade. Ads are requested only when nothing was cleaned, and never once
 * isResultShown is true or the activity is finishing.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.animation.ObjectAnimator
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.motion.widget.formatStorageNumber
import androidx.lifecycle.lifecycleScope
import com.android.pelrivik.ad.AdHelper
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView
import com.cylerix.android.keepbooster.util.ScanCallback
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.util.UserDataSync
import com.cylerix.android.keepbooster.util.getInstalledPackageInfos
import com.cylerix.android.keepbooster.widget.SelectPopupWindow
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.RxLifecycleView
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.PreferenceHelper
import kotlinx.android.synthetic.main.activity_depth_clean_result.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DepthCleanResultActivity : BaseActivity(), RxLifecycleView, SelectPopupWindow.OnSelectListener, ScanCallback {
    private val installedPackages = mutableListOf<PackageInfo>()
    /**
     * Read from the intent in initData; a missing extra gives 0, and any value below 1 selects the
     * "optimal" branch instead of showing a size.
     */
    private var trashResultSize = 0L
    private var alphaAnimator: ObjectAnimator? = null
    /**
     * Never set in this class; when true, loadAdIfNeeded returns without posting a loader.
     */
    internal var isResultShown = false
    
    companion object {
        /**
         * Passed as the first argument when the single-line recommendation view loads.
         */
        const val defaultIndex = 0
    }
    
    /**
     * Sends the chosen items as feedback under the "TrashCleanResult" tag and passes the activity
     * itself as the last argument.
     */
    override fun onSelect(list: ArrayList<String>?) {
        UserDataSync.submitFeedback(this, null, null, "TrashCleanResult", list, null, this)
    }
    
    /**
     * Both scan callbacks dismiss the loading indicator; start shows a warning toast, finish an
     * error toast.
     */
    override fun onScanStart() {
        dismissLoading()
        ToastUtils.showWarningToast(this)
    }
    
    override fun onScanFinish() {
        dismissLoading()
        ToastUtils.showErrorToast(this)
    }
    
    override fun onBackPressed() {
        // MainActivity missing from the stack means backing out would leave no home screen, so it
        // is opened first.
        val isHome = ActivityStackManager.getInstance().containsActivity(MainActivity::class.java.name)
        if (!isHome) {
            clean_icon?.resetView()
            // Cancelling the fade and removing its listeners stops callbacks from running on a
            // view that is being left.
            alphaAnimator?.cancelAnimAndRemoveListeners()
            openActivity(MainActivity::class.java)
            // The 300 ms delay lets MainActivity open before this activity finishes.
            BaseApp.postDelayedOnMain({
                // 防御性检查：确保 Activity 还未被销毁
                if (!isFinishingOrDestroyed) {
                    super.onBackPressed()
                }
            }, 300L)
        } else {
            clean_icon?.resetView()
            alphaAnimator?.cancelAnimAndRemoveListeners()
            super.onBackPressed()
        }
    }
    
    override fun onPause() {
        super.onPause()
        clean_icon?.pauseAnim()
        alphaAnimator?.onPause()
    }
    
    override fun onResume() {
        super.onResume()
        clean_icon?.resumeAnim()
        recommendSlView?.recheckPermissions()
        trashResultView?.resetNotiGuide()
        alphaAnimator?.onResume()
    }
    
    override fun onStop() {
        super.onStop()
        // A plain background stop keeps the animations so onResume can continue them; teardown
        // happens only when finishing, and any error is printed rather than thrown.
        if (isFinishingOrDestroyed) {
            try {
                clean_icon?.cancelAnim()
                trashResultView?.dismissNotiGuide()
                alphaAnimator?.release()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
    
    override fun initData() {
        intent.getBooleanExtra("is_first_risk_scaning", false)
        trashResultSize = intent.getLongExtra("intent_trash_result_size", 0L)
        // Example: a size of 0 shows the optimal text and hides the size row, while 2048 formats
        // the size and shows its unit.
        if (trashResultSize < 1L) {
            showInsertAdForeground {
                // With resumeFuncPending the ad is requested at once; otherwise it is requested
                // 1500 ms later if the activity is still alive.
                if (resumeFuncPending) {
                    loadAdIfNeeded()
                } else {
                    BaseApp.postDelayedOnMain({
                        // 防御性检查：确保 Activity 还未被销毁
                        if (isFinishingOrDestroyed) {
                            return@postDelayedOnMain
                        }
                        loadAdIfNeeded()
                    }, 1500L)
                }
                trash_size_tip?.setText(R.string.back_results_optimal_Optimal)
                ll_trash_size?.visibility = View.GONE
            }
        } else {
            
            // arr supplies both the number, formatted by formatStorageNumber, and the unit label
            // shown next to it.
            val arr = CleanUnitUtil.getStorageSize(trashResultSize)
            trash_size_tip?.setText(R.string.back_cleanreport_cleaned)
            ll_trash_size?.visibility = View.VISIBLE
            result_trash_size?.setText(formatStorageNumber(arr))
            result_unit_tv?.text = arr.label
            // The status is stored only when something was actually cleaned.
            PreferenceHelper.getInstance().putInt("last_home_ball_execution_status", 1)
        }
    }
    
    override fun getLayoutId() = R.layout.activity_depth_clean_result
    
    override fun initListener() {
    }
    
    override fun initView(bundle: Bundle?) {
        installedPackages.addAll(getInstalledPackageInfos(this))
        setStatusBarBackground(R.color.c_FFFEFFFF)
        setTitleBarBackgroundRes(R.color.c_FFFEFFFF)
        // The ad container starts fully transparent.
        common_ad_container_view?.alpha = 0f
        setSubTitleRes(R.string.back_UI_bottom_clean_cleaning_recently)
        // After the interstitial step, ResultCheckRunnable is posted with a 1000 ms delay.
        showInsertAdForeground {
            BaseApp.postDelayedOnMain(ResultCheckRunnable(this@DepthCleanResultActivity), 1000)
        }
        
        // If launching the coroutine throws, the catch posts ResultAnimStartRunnable with the same
        // 1500 ms delay.
        try {
            lifecycleScope.launch {
                delay(1500L)
                startMotionTransition()
                clean_icon?.startAnim()
            }
        } catch (e: Throwable) {
            BaseApp.postDelayedOnMain(ResultAnimStartRunnable(this@DepthCleanResultActivity), 1500)
        }
        EventStatistics.logEvent2("DeepClean_Intelligent_ScanResult_CleanResult_Show")
        // The list view loads only after the single-line view reports its result, and it receives
        // the value that view returns.
        recommendSlView?.loadRecommend(defaultIndex, 5, object : NewRecommendSingleLineView.RecommendLineListener {
            override fun onResult(data: Int?) {
                recommendListView?.loadRecommend(data, 5, null)
            }
        })
        recommendSlView?.visibility = View.VISIBLE
        recommendListView?.visibility = View.VISIBLE
        // Kept transparent until startRecommendAlphaAnimation fades it in.
        ll_recommend_content?.alpha = 0f
        // Fade the recommendation block in after the result animation has started
        try {
            lifecycleScope.launch {
                delay(1500L)
                startRecommendAlphaAnimation()
            }
        } catch (e: Throwable) {
            BaseApp.postDelayedOnMain({
                startRecommendAlphaAnimation()
            }, 1500)
        }
    }
    
    /**
     * Internal, so code outside this class can also trigger the result transition.
     */
    internal fun startMotionTransition() {
        // Raw transition id of the result motion scene
        motion_layout?.setTransition(R.id.transition_clean_result)
        motion_layout?.transitionToEnd()
    }
    
    private fun startRecommendAlphaAnimation() {
        // Stored in the field so onPause, onResume and onStop can act on it. Starting 1.5 s after
        // initView and lasting 1000 ms, the block is fully visible after about 2.5 s.
        alphaAnimator = ObjectAnimator.ofFloat(ll_recommend_content, "alpha", 0f, 1f)
        alphaAnimator?.duration = 1000L
        alphaAnimator?.start()
    }
    
    private fun loadAdIfNeeded() {
        if (isFinishingOrDestroyed || isResultShown) {
            return
        }
        BaseApp.postOnMain(DepthCleanAdLoader(this))
    }
    
    /**
     * Hides the divider and reports the name from getTypeName(5), or an empty string when the view
     * is absent.
     */
    internal fun reportRecommendShow() {
        if (isFinishingOrDestroyed) {
            return
        }
        recomDivide?.visibility = View.GONE
        AdHelper.reportKeyValues("Recommend_Show", "function", recommendSlView?.getTypeName(5) ?: "")
    }
    
    override fun initBaseSettings() {
    }
}
