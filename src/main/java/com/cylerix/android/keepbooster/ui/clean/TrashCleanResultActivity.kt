/*
 * Shows the screen that follows a junk clean. It counts the run in preferences and analytics,
 * picks the page title from the launch source, fills in the freed size, plays the icon, motion and
 * fade-in animations, and asks for a native ad. initView does the setup and schedules the
 * recommendation fade, while initData reads the size and registers a one-shot layout listener that
 * starts the icon animation, the delayed MotionLayout transition and the ad load. The two
 * ObjectAnimator fields and the popup menu are shared state that the lifecycle callbacks pause,
 * resume and release, and back navigation cancels the animators first.
 */
package com.cylerix.android.keepbooster.ui.clean

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.android.pelrivik.ad.AdHelper
import com.android.pelrivik.ad.showNativeAdWithLayout
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.widget.CleanResultAnimView
import com.android.pelrivik.baseui.widget.CommonAdContainerView
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.ui.view.NewRecommendListView
import com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView
import com.cylerix.android.keepbooster.util.Analytics
import com.cylerix.android.keepbooster.util.AppScanHelper
import com.cylerix.android.keepbooster.util.NotificationHelper
import com.cylerix.android.keepbooster.util.ScanCallback
import com.cylerix.android.keepbooster.util.SpanUtil
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.util.UserDataSync
import com.cylerix.android.keepbooster.widget.FeedbackView
import com.cylerix.android.keepbooster.widget.PermissionViewManager
import com.cylerix.android.keepbooster.widget.SelectPopupWindow
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BaseView
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import kotlinx.coroutines.launch
import androidx.constraintlayout.motion.widget.formatStorageNumber
import androidx.constraintlayout.motion.widget.lifecycleCoroutineScope

class TrashCleanResultActivity : BaseActivity(), BaseView, SelectPopupWindow.OnSelectListener, ScanCallback {

  /**
   * Launch source from the "extra_from" extra, -1 when absent; 4 and 1 choose different titles,
   * and 4 also makes initData skip the size display.
   */
  private var sourceFrom: Int = 0

  /**
   * Size from the "intent_trash_result_size" extra; any value below 1 is treated as nothing found.
   */
  private var trashSize: Long = 0L

  /**
   * Set by the ad-ready callback so showNativeView does not load a second ad; onPause clears it.
   */
  private var adLoaded: Boolean = false

  private var moreMenu: SelectPopupWindow? = null

  private var feedbackView: FeedbackView? = null

  /**
   * Despite its name, this animator fades in the ad container, not the clean icon.
   */
  private var cleanAnimator: ObjectAnimator? = null

  private var recommendAnimator: ObjectAnimator? = null

  override fun initView(savedInstanceState: Bundle?): Unit {
    AppScanHelper.resetScanning()
    SpanUtil.onTrashCleanResult()
    PreferenceHelper.getInstance().putLong("last_clean_trash_call_time", System.currentTimeMillis())
    setStatusBarBackground(R.color.result_bg)
    com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true)
    setTitleBarBackgroundRes(R.color.result_bg)
    // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so the feedback view wraps its width and fills
    // the title bar height.
    val layoutParams = FrameLayout.LayoutParams(-2, -1)
    layoutParams.setMarginStart(DeviceUtils.dpToPx(48.0f))
    this.feedbackView = FeedbackView(this, null)
    this.titleBarView?.getRightParentView()?.addView(this.feedbackView, layoutParams)
    this.feedbackView?.refreshBadge()
    this.feedbackView?.setOnClickListener { showMoreMenu() }
    this.sourceFrom = intent.getIntExtra("extra_from", -1)
    if (this.sourceFrom == 4) {
      titleBarView?.setPageTitle(R.string.pts_permission_junk)
    } else {
      titleBarView?.setPageTitle(if (this.sourceFrom == 1) R.string.scan_boost else R.string.clean_junk)
    }
    val preferenceHelper = PreferenceHelper.getInstance()
    // Lifetime counter: a stored 4 becomes 5, which is written back and sent as the user property
    // "5".
    val totalCleanTimes = preferenceHelper.getInt("total_clean_times", 0) + 1
    PreferenceHelper.getInstance().putInt("total_clean_times", totalCleanTimes)

    val totalTimesStr = totalCleanTimes.toString()
    // A failure in analytics is only printed, so the rest of setup still runs.
    try {
      val mainUIApp = BaseApp.getInstance()
      Analytics.getInstance(mainUIApp.getContext()).setUserProperty("Total_Clean_Times", totalTimesStr)
    } catch (e: Exception) {
      e.printStackTrace()
    }

    val recommendationHelper = NotificationHelper
    val rec = findViewById<NewRecommendSingleLineView>(R.id.recommendSlView)?.getTypeName(0)
    AdHelper.reportKeyValues("Recommend_Show", "function", rec ?: "")
    // The single-line view loads first, and its callback passes the chosen type on to the list
    // view below it.
    findViewById<NewRecommendSingleLineView>(R.id.recommendSlView)?.loadRecommend(2, 0, object : NewRecommendSingleLineView.RecommendLineListener {
      override fun onResult(recommenType: Int?) {
        findViewById<NewRecommendListView>(R.id.recommendListView)?.loadRecommend(recommenType, 0)
      }
    })
    findViewById<NewRecommendSingleLineView>(R.id.recommendSlView)?.setVisibility(View.VISIBLE)
    findViewById<NewRecommendListView>(R.id.recommendListView)?.setVisibility(View.VISIBLE)
    // The content starts fully transparent so the later fade from 0 to 1 does not flash.
    findViewById<LinearLayout>(R.id.ll_recommend_content)?.setAlpha(0.0f)
    // Waits 1500 ms in the lifecycle coroutine scope; if launching throws, the same delay is
    // posted through BaseApp instead.
    try {
      this.lifecycleCoroutineScope().launch {
        TimeUtils.delay(1500L)
        startRecommendFadeIn()
      }
    } catch (e: Throwable) {
      BaseApp.postDelayed({ startRecommendFadeIn() }, 1500L)
    }
  }

  override fun initData(): Unit {
    intent.getBooleanExtra("is_first_risk_scaning", false)
    // For source 4 the page shows tip_3 and hides the size block, then returns before usage is
    // recorded and before the layout listener is added, so no icon animation, motion transition or
    // ad load starts.
    if (this.sourceFrom == 4) {
      findViewById<TextView>(R.id.trash_size_tip)?.setText(R.string.trash_clean_result_trash_size_tip_3)
      findViewById<ConstraintLayout>(R.id.ll_trash_size)?.setVisibility(View.GONE)
      return
    }
    this.trashSize = intent.getLongExtra("intent_trash_result_size", 0L)
    // A size of 0 or less shows the clean-phone tip; if setting the resource string throws, a
    // literal English string is used instead.
    if (this.trashSize < 1L) {
      try {
        findViewById<TextView>(R.id.trash_size_tip)?.setText(R.string.trash_clean_result_trash_size_tip_2)
      } catch (e: Exception) {
        findViewById<TextView>(R.id.trash_size_tip)?.setText("Your phone is clean, no garbage found")
      }
      EventStatistics.onEvent("Sum_Junk_CleaningResult_Show", "State", "1")
      findViewById<ConstraintLayout>(R.id.ll_trash_size)?.setVisibility(View.GONE)
    } else {
      EventStatistics.onEvent("Sum_Junk_CleaningResult_Show", "State", "0")
      // CleanUnitUtil splits the size into a number and a unit, which fill two separate views.
      val cleanUnit = CleanUnitUtil.getStorageSize(this.trashSize)
      findViewById<TextView>(R.id.trash_size_tip)?.setText(R.string.trash_clean_result_trash_size_tip)
      findViewById<ConstraintLayout>(R.id.ll_trash_size)?.setVisibility(View.VISIBLE)
      findViewById<SemiBoldTextView>(R.id.result_trash_size)?.setText(formatStorageNumber(cleanUnit))
      findViewById<TextView>(R.id.result_unit_tv)?.setText(cleanUnit.unit)
      PreferenceHelper.getInstance().putInt("last_home_ball_execution_status", 1)
      SpanUtil.onTrashCleaned()
    }
    // Records today's clean with the size, which is 0 when nothing was found.
    TodayUseFunctionUtils.recordUse(this.trashSize, TodayUseFunctionUtils.UseFunction.Clean, false)
    // Waits for a layout pass so views are measured before animating; the listener removes itself
    // at the end, so its body runs once.
    findViewById<NestedScrollView>(R.id.sv_detail_bg)?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        findViewById<CleanResultAnimView>(R.id.clean_icon)?.startAnim()
        // The MotionLayout moves to its end state 1000 ms later, unless the activity is finishing
        // by then.
        BaseApp.postDelayed({
          if (!isFinishingOrDestroyed()) {
            findViewById<MotionLayout>(R.id.motion_layout)?.transitionToEnd()
          }
        }, 1000L)
        // Posted, so the ad request runs after this layout callback returns.
        BaseApp.post { showNativeView() }
        findViewById<NestedScrollView>(R.id.sv_detail_bg)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
      }
    })
  }

  override fun initListener(): Unit {
  }

  override fun initEvent(): Unit {
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_trash_clean_result
  }

  private fun showNativeView(): Unit {
    if (this.adLoaded) return
    if (isFinishingOrDestroyed()) return
    // The container and divider stay hidden until the ad-ready callback shows the divider and
    // fades the container's alpha from 0 to 1 over 500 ms.
    findViewById<CommonAdContainerView>(R.id.common_ad_container_view)?.setVisibility(View.GONE)
    findViewById<View>(R.id.recomDivide)?.setVisibility(View.GONE)
    val frameLayout = findViewById<CommonAdContainerView>(R.id.common_ad_container_view)?.layoutAd
    val adContainer = findViewById<CommonAdContainerView>(R.id.common_ad_container_view)
    // Ad-ready callback, run once the junk result's native ad shows in the container.
    val onAdPrepare: () -> Unit = {
      if (!isFinishingOrDestroyed()) {
        findViewById<View>(R.id.recomDivide)?.setVisibility(View.VISIBLE)
        this.adLoaded = true
        val adContainerView = findViewById<CommonAdContainerView>(R.id.common_ad_container_view)
        if (adContainerView != null) {
          this.cleanAnimator = ObjectAnimator.ofFloat(adContainerView, "alpha", 0.0f, 1.0f)
          this.cleanAnimator?.setDuration(500L)
          this.cleanAnimator?.start()
        }
      }
    }
    frameLayout?.setVisibility(View.GONE)
    adContainer?.setVisibility(View.GONE)
    // The ad request is tagged "Junkfiles_ScanResult_Mix"; onAdPrepare re-checks that the activity
    // is still alive before it touches any views.
    showNativeAdWithLayout(frameLayout, adContainer, "Junkfiles_ScanResult_Mix", onAdPrepare)
  }

  private fun startRecommendFadeIn(): Unit {
    // Fades the recommendation block from the transparent state set in initView over 1000 ms.
    this.recommendAnimator = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.ll_recommend_content), "alpha", 0.0f, 1.0f)
    this.recommendAnimator?.setDuration(1000L)
    this.recommendAnimator?.start()
  }

  /**
   * Stops the icon animation and cancels both fades along with their listeners; both back-press
   * paths call this before leaving.
   */
  private fun releaseAnimators(): Unit {
    findViewById<CleanResultAnimView>(R.id.clean_icon)?.cancelAnim()
    this.cleanAnimator?.cancelAnimAndRemoveListeners()
    this.recommendAnimator?.cancelAnimAndRemoveListeners()
  }

  internal fun showMoreMenu(): Unit {
    this.feedbackView?.setCountNull()
    // The menu is built once with four entries and reused on later taps.
    if (this.moreMenu == null) {
      val list = arrayOf(getString(R.string.fl_feedback), getString(R.string.junk_clean_nt_download), getString(R.string.home_tab_june_name), getString(R.string.set_recommend))
      this.moreMenu = SelectPopupWindow(this, list, this)
    }
    this.moreMenu?.show()
  }

  /**
   * Sends the chosen menu entries as feedback tagged "TrashCleanResult", passing this activity as
   * the ScanCallback.
   */
  override fun onSelect(selects: ArrayList<String>?): Unit {
    UserDataSync.submitFeedback(this, null, null, "TrashCleanResult", selects, null, this)
  }

  /**
   * Both callbacks dismiss the loading state and the menu; onScanStart also resets the menu
   * selection and shows a warning toast, while onScanFinish shows an error toast.
   */
  override fun onScanStart(): Unit {
    dismissLoading()
    moreMenu?.reset()
    moreMenu?.dismiss()
    ToastUtils.showWarningToast(this)
  }

  override fun onScanFinish(): Unit {
    dismissLoading()
    moreMenu?.dismiss()
    ToastUtils.showErrorToast(this)
  }

  override fun onBackPressed(): Unit {
    if (isFinishingOrDestroyed()) return
    // When MainActivity is not on the stack, it is opened first and this screen closes 300 ms
    // later, so the user lands on home instead of leaving the app.
    if (!ActivityStackManager.getInstance().hasActivity(MainActivity::class.java.name)) {
      releaseAnimators()
      openActivity(MainActivity::class.java)
      BaseApp.postDelayed({
        if (!isFinishingOrDestroyed()) {
          super.onBackPressed()
        }
      }, 300L)
      return
    }
    releaseAnimators()
    super.onBackPressed()
  }

  public override fun onPause(): Unit {
    super.onPause()
    // Clearing the flag lets showNativeView request an ad again if it is called later.
    this.adLoaded = false
    findViewById<CleanResultAnimView>(R.id.clean_icon)?.pauseAnim()
    // Both animators are paused in place and resumed in onResume, so the fades continue from where
    // they stopped.
    this.cleanAnimator?.onPause()
    this.recommendAnimator?.onPause()
  }

  override fun onResume(): Unit {
    super.onResume()
    findViewById<CleanResultAnimView>(R.id.clean_icon)?.resumeAnim()
    // Permission state may have changed while the screen was in the background, so the
    // recommendation views recheck it here.
    findViewById<NewRecommendSingleLineView>(R.id.recommendSlView)?.recheckPermissions()
    findViewById<TrashResultRecommendView>(R.id.trashResultView)?.resetNotiGuide()
    this.cleanAnimator?.onResume()
    this.recommendAnimator?.onResume()
    PermissionViewManager.resetPermissionViews()
    this.feedbackView?.refreshBadge()
  }

  override fun onStop(): Unit {
    super.onStop()
    // Resources are released only when the activity is finishing, so a stop caused by
    // backgrounding keeps the menu and animators for onResume; any exception during release is
    // printed.
    if (isFinishingOrDestroyed()) {
      try {
        moreMenu?.dismiss()
        moreMenu = null
        findViewById<CleanResultAnimView>(R.id.clean_icon)?.releaseAnim()
        this.cleanAnimator?.release()
        this.recommendAnimator?.release()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
