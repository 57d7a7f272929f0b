/*
 * Shows the result screen after a phone boost: it records the boost in preferences and statistics,
 * then reveals recommendation content, a result transition and a native ad in stages. initView
 * does the page setup, increments the saved boost counter, starts loading recommendations and
 * hides their container, then fades it in after 1.5 s. initData reads the RAM and app counts from
 * the intent, posts the RAM figure on the event bus and attaches a one-shot layout listener. After
 * the first layout, that listener schedules the MotionLayout transition one second later and
 * requests an interstitial whose callback loads the native ad. The two fade animators are paused,
 * resumed and released along with the activity, and cancelled on back.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView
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
import com.cylerix.android.keepbooster.data.IntBoxOne
import com.cylerix.android.keepbooster.ui.clean.TrashResultRecommendView
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.ui.view.NewRecommendListView
import com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView
import com.cylerix.android.keepbooster.util.AppScanHelper
import com.cylerix.android.keepbooster.util.Analytics
import com.cylerix.android.keepbooster.util.ScanCallback
import com.cylerix.android.keepbooster.util.SpanUtil
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.widget.PermissionViewManager
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.PreferenceHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.constraintlayout.motion.widget.lifecycleCoroutineScope

class AccelerateDetailActivity : BaseActivity(), ScanCallback {
    /**
     * Fades the ad container in once the native ad is ready; stays null until then, which is why
     * every lifecycle call on it goes through ?.let.
     */
    private var adAnimator: ObjectAnimator? = null
    /**
     * Created only in startContentFadeIn, so it is null before the 1.5 s delay ends.
     */
    private var contentAnimator: ObjectAnimator? = null
    /**
     * Keeps showNativeView from loading a second ad while this one is shown; onPause clears it so
     * a later call can load again.
     */
    private var adShown: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_accelerate_detail
    }

    override fun initData() {
        intent.getIntExtra("accelerate_from", 0)
        try {
            // Both extras default to 0 when absent, so the count text would then read "0"; count
            // is also recorded as a Long use of the Background function.
            val memory = intent.getIntExtra(
                "intent_param_amount_ram", 0
            )
            val count = intent.getIntExtra("intent_param_amount_app", 0)
            // Sets the refresh_home_ram preference to false and posts the RAM amount wrapped in
            // IntBoxOne to any event bus subscribers.
            PreferenceHelper.getInstance().putBoolean("refresh_home_ram", false)
            EventBus.getInstance().post(IntBoxOne(memory))
            SpanUtil.onBoostFinished()
            TodayUseFunctionUtils.recordUse(
                count.toLong(), TodayUseFunctionUtils.UseFunction.Background, false
            )
            
            val recommendSlView = findViewById<NewRecommendSingleLineView>(R.id.recommendSlView)
            // Reports the recommendation type name at index 1, or an empty string if the view is
            // missing from the layout.
            AdHelper.reportKeyValues(
                "Recommend_Show",
                "function",
                recommendSlView?.getTypeName(1) ?: ""
            )
            
            val scrollView = findViewById<NestedScrollView>(R.id.sv_detail_bg)
            // Waits until the scroll view has been laid out before starting the transition and the
            // ads; the listener removes itself on its first call, so this happens once.
            scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(
                InitDataListener(this)
            )
            
            findViewById<TextView>(R.id.trash_size)?.text = getString(
                R.string.accelerate_detail_text, count.toString()
            )
            EventStatistics.onEventWithParams(
                "Sum_Booster_CleaningResult_Show",
                "State", 0,
                "Permission", "1"
            )
        } catch (e: Exception) {
            // Any failure in this setup closes the screen through onBackPressed, which also opens
            // MainActivity if it is not on the stack.
            e.printStackTrace()
            onBackPressed()
        }
    }

    override fun initListeners() {
    }

    private fun showNativeView() {
        // Skips the load if an ad is already shown or the activity is closing.
        if (!adShown && !isFinishingOrDestroyed()) {
            val adView = findViewById<CommonAdContainerView?>(R.id.common_ad_container_view)
            // Container and divider stay hidden until the ad callback runs, so no empty slot
            // appears.
            adView?.visibility = View.GONE
            findViewById<View?>(R.id.recomDivide)?.visibility = View.GONE
            
            val adViewRef = adView
            // The ad layout comes from the container itself; it is null if the container is
            // missing.
            val layout = adViewRef?.getLayoutAd()
            
            val newAdView = findViewById<CommonAdContainerView?>(R.id.common_ad_container_view)
            loadNativeAd(layout, newAdView) {
                // The ad callback can arrive after the activity has closed, so it returns early in
                // that case.
                if (isFinishingOrDestroyed()) return@loadNativeAd
                
                findViewById<View?>(R.id.recomDivide)?.visibility = View.VISIBLE
                adShown = true
                
                val commonAdView = findViewById<CommonAdContainerView?>(R.id.common_ad_container_view)
                // Fades the container's alpha from 0 to 1 over 500 ms; the animator is kept so
                // onPause, onResume and onStop can control it.
                adAnimator = commonAdView?.let { ObjectAnimator.ofFloat(it, "alpha", 0.0f, 1.0f) }
                adAnimator?.setDuration(500L)
                adAnimator?.start()
            }
        }
    }

    /** Both views stay hidden until the boost result's ad shows in them; then [onAdPrepare] runs. */
    private fun loadNativeAd(adLayout: ViewGroup?, adContainer: ViewGroup?, onAdPrepare: () -> Unit) {
        adLayout?.visibility = View.GONE
        adContainer?.visibility = View.GONE
        // The as? cast passes null when the container is not a CommonAdContainerView.
        showNativeAdWithLayout(adLayout, adContainer as? CommonAdContainerView, "PhoneBooster_ScanResult_Mix", onAdPrepare)
    }

    override fun initPresenter() {
    }

    /**
     * Holds the activity so the delayed runnable can reach its views after layout.
     */
    class InitDataListener(private val activity: AccelerateDetailActivity) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // The result transition runs 1000 ms after layout whether or not the interstitial
            // shows; the native ad waits for the interstitial callback.
            BaseApp.postDelayed(ResultLayoutRunnable(this), 1000L)
            activity.showInsertAdForeground { activity.showNativeView() }
            val scrollView = activity.findViewById<NestedScrollView?>(R.id.sv_detail_bg)
            scrollView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }

        class ResultLayoutRunnable(
            private val listener: InitDataListener
        ) : Runnable {
            override fun run() {
                // The runnable is posted on the app, so it can fire after this screen is gone.
                if (listener.activity.isFinishingOrDestroyed()) return
                // Moves vgResult to the end state of its motion scene.
                listener.activity.findViewById<MotionLayout?>(R.id.vgResult)?.transitionToEnd()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, grantPermissions: MutableList<String>) {
    }

    override fun onScanStart() {
        // Both scan callbacks dismiss the loading indicator first, then show a warning toast on
        // start or an error toast on finish.
        dismissLoading()
        ToastUtils.showWarningToast(this)
    }

    override fun onScanFinish() {
        dismissLoading()
        ToastUtils.showErrorToast(this)
    }

    override fun onBackPressed() {
        // With no MainActivity on the stack, it is opened first and this screen finishes 300 ms
        // later; otherwise back runs at once. Both branches cancel the animators.
        if (!ActivityStackManager.getInstance()
                .containsActivity(MainActivity::class.java.name)
        ) {
            contentAnimator?.let { it.cancelAnimAndRemoveListeners() }
            adAnimator?.let { it.cancelAnimAndRemoveListeners() }
            openActivity(MainActivity::class.java)
            BaseApp.postDelayed({
                // Skips the delayed back press if the activity already finished in the meantime.
                if (isFinishingOrDestroyed()) return@postDelayed
                super.onBackPressed()
            }, 300L)
        } else {
            contentAnimator?.let { it.cancelAnimAndRemoveListeners() }
            adAnimator?.let { it.cancelAnimAndRemoveListeners() }
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
        // Lets the ad load again once the screen comes back.
        adShown = false
        adAnimator?.let { it.onPause() }
        contentAnimator?.let { it.onPause() }
    }

    override fun onResume() {
        super.onResume()
        // Permission state may have changed while away, so the recommendation views and the
        // permission popups are refreshed.
        findViewById<NewRecommendSingleLineView>(R.id.recommendSlView)?.recheckPermissions()
        findViewById<TrashResultRecommendView>(R.id.trashResultView)?.resetNotiGuide()
        contentAnimator?.let { it.onResume() }
        adAnimator?.let { it.onResume() }
        PermissionViewManager.resetPermissionViews()
        PermissionViewManager.dismissBackPopPermission(false)
        PermissionViewManager.dismissAutoStartPermission(false)
    }

    override fun onStop() {
        super.onStop()
        // A plain stop keeps the animators for onResume; cleanup runs only when the activity is
        // finishing or destroyed.
        val hidden = isFinishingOrDestroyed()
        if (!hidden) return
        try {
            findViewById<TrashResultRecommendView>(R.id.trashResultView)?.dismissNotiGuide()
            contentAnimator?.let { it.release() }
            adAnimator?.let { it.release() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Resets the scan state, logs the result event and stores the time of this boost under
        // accelerate_time.
        AppScanHelper.resetScanning()
        EventStatistics.onEvent("SUM_PhoneBoost_Scan_Result")
        val timeMillis = System.currentTimeMillis()
        PreferenceHelper.getInstance().putLong("accelerate_time", timeMillis)
        
        initStatusBar()
        initTitleBar()
        setStatusBarBackground(R.color.photo_improve_bar)
        setTitleBarBackgroundRes(R.color.photo_improve_bar)
        titleBarView?.setPageTitle(R.string.accelerate_detail_title)
        
        // Increments the stored boost count, e.g. a saved 4 becomes 5, which is written back and
        // sent as the user property "5".
        val boostTimes = (PreferenceHelper.getInstance()
            .getInt("total_boost_times", 0) + 1).also {
            PreferenceHelper.getInstance().putInt("total_boost_times", it)
        }
        
        try {
            Analytics.getInstance(BaseApp.getInstance().getContext())
                .setUserProperty("Total_Boost_Times", boostTimes.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        // The single-line view's result item is passed on to the list view, so the list loads
        // after the line picks its item.
        findViewById<NewRecommendSingleLineView?>(R.id.recommendSlView)?.loadRecommend(
            2,
            1,
            object : NewRecommendSingleLineView.RecommendLineListener {
                override fun onResult(resultItem: Int?) {
                    findViewById<NewRecommendListView?>(R.id.recommendListView)?.loadRecommend(resultItem, 1)
                }
            }
        )
        
        findViewById<NewRecommendSingleLineView?>(R.id.recommendSlView)?.visibility = View.VISIBLE
        findViewById<NewRecommendListView?>(R.id.recommendListView)?.visibility = View.VISIBLE
        // The content starts fully transparent and becomes visible only through the fade-in.
        findViewById<LinearLayout?>(R.id.ll_recommend_content)?.alpha = 0.0f
        
        try {
            val scope = this.lifecycleCoroutineScope()
            // Waits 1500 ms in the lifecycle scope; if getting the scope or launching throws, the
            // same delay runs through BaseApp.postDelayed.
            scope.launch {
                delay(1500L)
                startContentFadeIn()
            }
        } catch (ex: Throwable) {
            BaseApp.postDelayed({ startContentFadeIn() }, 1500L)
        }
    }

    private fun startContentFadeIn() {
        // Fades ll_recommend_content from alpha 0 to 1 over 1000 ms; a second call would replace
        // the stored animator.
        contentAnimator = ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.ll_recommend_content),
            "alpha", 0.0f, 1.0f
        )
        contentAnimator?.setDuration(1000L)
        contentAnimator?.start()
    }
}
