/*
 * Runs the screen that plays while one app's special trash is cleaned, then switches it to a
 * result view. initViews titles the page from the package-name extra and starts the presenter's
 * animation, the swirl view and a timed chain of rotating icons. The presenter is built with this
 * activity as its DeleteAnimView; showRemainingSize and showDeletedSize are that interface's
 * callbacks. showDeletedSize fades the icons out, plays the MotionLayout transition, shows a
 * recommendation card and lists SelectedTrashHolder.trashItems through AppSpecialAdapter.
 * Lifecycle methods pause, resume and release the animators, and back navigation is refused until
 * the presenter reports it has finished.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.widget.CleanResultAnimView
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.AppSpecialTrash
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.SocialAppManager
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.util.getAppIcon
import com.cylerix.android.keepbooster.widget.FeatureCardView
import com.cylerix.android.keepbooster.widget.SwirlView
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.stats.CleanUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import androidx.constraintlayout.motion.widget.formatStorageNumber
import androidx.constraintlayout.motion.widget.lifecycleCoroutineScope

class AppSpecialCleanResultActivity : BaseActivity(), DeleteAnimView {

    /**
     * Read from the intent in initViews and used only to build the page title.
     */
    private var appSpecialPkgName: String? = null
    override fun initPresenter() {
        // The activity is passed twice, once as the context and once as the view that receives the
        // size callbacks.
        presenter = DeleteAnimPresenter(this,this )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_clean_result
    }
    /**
     * Both animators are null-checked before every pause, resume, cancel and release below, so
     * those steps run only once they have been set.
     */
    internal var trashAnimator: ObjectAnimator? = null
    internal var animatorSet: AnimatorSet? = null
    /**
     * Set in onPause; showRotatingIcon returns at once while it is true, which ends the icon
     * chain.
     */
    private var isPaused = false
    private var rotateAnimation: Animation? = null
    private var presenter: DeleteAnimContract? = null
    private var isRecommendHidden = false
    /**
     * Becomes true once showDeletedSize has run.
     */
    private var isCleanFinished = false
    /**
     * Edge length in dp of each rotating icon view, converted to pixels per icon.
     */
    private var rotateSize = 360
    /**
     * Milliseconds between adding one rotating icon and the next.
     */
    private var rotateDelay = 300
    /**
     * Passed to SwirlView.createAnimator in initViews.
     */
    private var swirlDuration = 2500L
    /**
     * Six icons, indexes 0 to 5, one for each anim_rotate_N resource. With a 300 ms step, the last
     * icon is added about 1500 ms after the first.
     */
    private val rotateIcons = intArrayOf(
        R.drawable.ic_logo_video,
        R.drawable.ic_logo_audio,
        R.drawable.ic_logo_junk,
        R.drawable.ic_logo_whatsapp,
        R.drawable.ic_logo_cpu,
        R.drawable.ic_logo_security
    )
    /**
     * Main-looper handler that posts each next step of the rotating-icon chain.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Looks the MotionLayout up on each call and does nothing if it is absent. The transition must
     * be selected before transitionToEnd, or the layout's current transition would play instead.
     */
    internal fun playResultTransition() {
        findViewById<MotionLayout>(R.id.motion_layout)?.setTransition(R.id.start_clean)
        findViewById<MotionLayout>(R.id.motion_layout)?.transitionToEnd()
    }

    private fun startPlayCleanIcon() {
        val cleanIcon = findViewById<CleanResultAnimView>(R.id.clean_icon)
        cleanIcon?.startAnim()
    }

    /**
     * Fallback path, used only when launching the coroutine in showDeletedSize throws; it runs the
     * same two steps.
     */
    private fun startResultAnim() {

        playResultTransition()
        startPlayCleanIcon()
    }

    private fun fadeInRecommend() {
        // Animates the card from the 0 alpha set in initViews to fully opaque.
        findViewById<FeatureCardView>(R.id.view_recommend)?.animate()?.alpha(1.0f)
            ?.setDuration(300L)
            ?.start()
    }

    /**
     * Runs 1000 ms after showDeletedSize. Takes the first map entry whose value is true and whose
     * key is not 4 as the card mode. For example, with {4=true, 2=true} the mode becomes 2. A mode
     * of -1 means there is nothing to recommend.
     */
    internal fun showRecommendCard() {
        if (isFinishing || isDestroyed) {
            return
        }

        isRecommendHidden = true
        // Hidden first so the card stays gone when no mode is found.
        findViewById<FeatureCardView>(R.id.view_recommend)?.visibility = android.view.View.GONE

        // first enabled recommendation, skipping type 4
        val name = findViewById<FeatureCardView>(R.id.view_recommend)?.recommendlistMap?.entries?.firstOrNull { it.value && it.key != 4 }?.key

        if (name != null) {
            findViewById<FeatureCardView>(R.id.view_recommend)?.mode = name
        }
        val recommendView = findViewById<FeatureCardView>(R.id.view_recommend)
        if (recommendView != null && recommendView.mode == -1) {
            // With no recommendation, a preference flag is stored and the card is left hidden.
            PreferenceHelper.getInstance().putBoolean("none_recommend_v1", true)
        } else {
            findViewById<FeatureCardView>(R.id.view_recommend)?.visibility = android.view.View.VISIBLE

            // Faded in one more second after it becomes visible, about 2 seconds after the result
            // arrives.
            BaseApp.postDelayed({ fadeInRecommend() }, 1000L)
        }
    }

    private fun fadeOutLayout() {
        if (isFinishing || Build.VERSION.SDK_INT >= 17 && isDestroyed) {
            return
        }
        val fadeOut: Animation = AnimationUtils.loadAnimation(baseContext, R.anim.fade_out)

        // fillAfter keeps the icons at the end state of the fade, because the animation alone does
        // not change the container's visibility.
        fadeOut.fillAfter = true
        fadeOut.duration = 500
        findViewById<RelativeLayout>(R.id.rotate_view)?.startAnimation(fadeOut)
    }

    /**
     * Recursive chain: each call inflates one icon, centres it in rotate_view, starts that index's
     * rotation, then posts the next index after rotateDelay. The chain stops when the activity is
     * paused, the index passes 5, or the activity is finishing. An exception or OutOfMemoryError
     * before the post is printed, and the chain ends there.
     */
    private fun showRotatingIcon(index: Int) {
        if (isPaused) {
            return
        }
        if (index >= rotateIcons.size) {

            return
        }
        try {
            // Inflated with no parent, so the layout params are set explicitly below before the
            // view is added.
            val rotateView: View = LayoutInflater.from(baseContext).inflate(R.layout.layout_roate_icon, null)
            // Example: 360 dp at a density of 3 gives 1080 px square.
            val rotateViewSize: Int = DeviceUtils.dpToPx(rotateSize.toFloat())
            val layoutParams = RelativeLayout.LayoutParams(rotateViewSize, rotateViewSize)
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            rotateView.layoutParams = layoutParams
            val imageView: ImageView = rotateView.findViewById(R.id.icon_iv)
            imageView.setImageResource(rotateIcons[index])
            findViewById<RelativeLayout>(R.id.rotate_view)?.addView(rotateView)
            // The bound check above makes the else branch unreachable for index values.
            rotateAnimation = AnimationUtils.loadAnimation(
                baseContext, when (index) {
                    0 -> R.anim.anim_rotate_0
                    1 -> R.anim.anim_rotate_1
                    2 -> R.anim.anim_rotate_2
                    3 -> R.anim.anim_rotate_3
                    4 -> R.anim.anim_rotate_4
                    5 -> R.anim.anim_rotate_5
                    else -> R.anim.anim_rotate_0
                }
            )
            // This 1500 ms duration and the accelerate interpolator override whatever the resource
            // defines.
            rotateAnimation?.duration = 1500
            rotateAnimation?.interpolator = AccelerateInterpolator()
            rotateAnimation?.fillAfter = true
            rotateView.startAnimation(rotateAnimation)
            handler.postDelayed(
                {
                    if (isFinishingOrDestroyed()) {
                        return@postDelayed
                    }
                    showRotatingIcon(index + 1)
                },
                rotateDelay.toLong()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels every running animation, including the presenter's, before the activity leaves
     * through back.
     */
    internal fun stopAnimations() {
        findViewById<CleanResultAnimView>(R.id.clean_icon)?.cancelAnim()
        findViewById<SwirlView>(R.id.fan_view)?.stopAnimation()
        presenter?.cancelAnim()
        if (trashAnimator != null) {
            trashAnimator!!.cancelAnimAndRemoveListeners()
        }
        if (animatorSet != null) {
            animatorSet!!.cancelAnimAndRemoveListeners()
        }
    }

    /**
     * Posted 450 ms after the result arrives. It returns when the activity is finishing or, on API
     * 17 and later, when it is destroyed.
     */
    private fun showFanView() {
        if (isFinishing || Build.VERSION.SDK_INT >= 17 && isDestroyed) {
            return
        }
        findViewById<ScrollView>(R.id.scroll_view)?.visibility = View.VISIBLE
    }

    /**
     * Progress callback. It converts the byte count to a value and a unit, and prints the value
     * with two decimals. Locale.ENGLISH keeps '.' as the decimal separator. It returns early when
     * either text view is missing.
     */
    override fun showRemainingSize(remainingSize: Long) {
        if (isFinishingOrDestroyed()) {
            return
        }
        if (findViewById<SemiBoldTextView>(R.id.tv_trash_size) == null || findViewById<TextView>(R.id.tv_unit) == null) {
            return
        }
        val size = CleanUnitUtil.getStorageSize(remainingSize)
        findViewById<SemiBoldTextView>(R.id.tv_trash_size)?.text = String.format(Locale.ENGLISH, "%.2f", size.value)
        findViewById<TextView>(R.id.tv_unit)?.text = size.unit
    }

    /**
     * Completion callback, with this timeline: interstitial deferred to foreground, 50 ms fade out
     * icons, 450 ms show scroll view, 1000 ms recommendation card, 1500 ms result transition and
     * clean icon.
     */
    override fun showDeletedSize(deletedSize: Long) {
        if (isFinishingOrDestroyed()) {
            return
        }
        isCleanFinished = true
        // The interstitial waits until the activity is in the foreground, not shown here.
        showInsertAdForeground {
            InnovaAdUtil.instance.showInterstitialAd(this, "AppClean_Clean_Insert")
        }
        EventStatistics.onEvent("AppClean_CleanResult_Show")
        BaseApp.postDelayed({ fadeOutLayout() }, 50L)
        BaseApp.postDelayed({ showFanView() }, 450L)
        findViewById<ScrollView>(R.id.scroll_view)?.visibility = android.view.View.VISIBLE

        findViewById<TextView>(R.id.trash_size_tip)?.text = "${getString(R.string.cleaning_result_title)} ${CleanUnitUtil.formatSize(deletedSize)}"

        val size = CleanUnitUtil.getStorageSize(deletedSize)

        findViewById<TextView>(R.id.trash_size_tip)?.setText(R.string.app_cleaning)

        findViewById<ConstraintLayout>(R.id.ll_trash_size)?.visibility = android.view.View.VISIBLE
        // Number and unit go to separate views, just as in showRemainingSize.
        findViewById<TextView>(R.id.result_trash_size)?.text = formatStorageNumber(size)
        findViewById<TextView>(R.id.result_unit_tv)?.text = size.unit

        try {
            // Tied to the activity's lifecycle scope. If launching throws, the same steps run
            // after the same 1500 ms delay through BaseApp.postDelayed.
            this.lifecycleCoroutineScope().launch {
                delay(1500)
                playResultTransition()
                findViewById<CleanResultAnimView>(R.id.clean_icon)?.startAnim()
            }
        } catch (e: Throwable) {
            BaseApp.postDelayed({ startResultAnim() }, 1500L)
        }
        BaseApp.postDelayed({ showRecommendCard() }, 1000L)
        // The title bar and status bar switch from the in-progress green to the completion colour.
        titleBarView.setBackgroundColorResource(R.color.clean_complete_bg)
        statusBarView?.setBackgroundColor(ContextCompat.getColor(this, R.color.clean_complete_bg))
        val pm: PackageManager = packageManager
        val adapter: BaseItemAdapter<Any, View>  = AppSpecialAdapter()
        // The items are cast to AppSpecialTrash when bound, so the holder must contain only that
        // type.
        adapter.addAll(SelectedTrashHolder.trashItems)
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
    }

    override fun onPause() {
        super.onPause()
        // The rotating-icon chain stops at its next scheduled tick.
        isPaused = true
        val focused = isCleanFinished
        if (trashAnimator != null) {
            trashAnimator!!.onPause()
        }
        if (animatorSet != null) {
            animatorSet!!.onPause()
        }
        findViewById<SwirlView>(R.id.fan_view)?.pauseAnimation()
        findViewById<CleanResultAnimView>(R.id.clean_icon)?.pauseAnim()
        presenter?.pauseAnim()
    }

    /**
     * Resumes the animations paused in onPause; the rotating-icon chain is not restarted.
     */
    override fun onResume() {
        super.onResume()
        findViewById<CleanResultAnimView>(R.id.clean_icon)?.resumeAnim()
        findViewById<SwirlView>(R.id.fan_view)?.resumeAnimation()
        presenter?.resumeAnim()
        if (trashAnimator != null) {
            trashAnimator!!.onResume()
        }
        if (animatorSet != null) {
            animatorSet!!.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        // Release happens only when the activity is going away, so an ordinary stop keeps the
        // animations for onResume.
        if (isFinishingOrDestroyed()) {
            if (trashAnimator != null) {
                trashAnimator!!.release()
            }
            if (animatorSet != null) {
                animatorSet!!.release()
            }
            findViewById<SwirlView>(R.id.fan_view)?.releaseAnimation()
            findViewById<CleanResultAnimView>(R.id.clean_icon)?.releaseAnim()
            presenter?.endAnim()
        }
    }

    /**
     * Starts the presenter's animation; initViews calls it only after presenter.init has read the
     * intent.
     */
    fun onPresenterPause() {
        presenter?.startAnim()
    }

    override fun initListeners() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The toast count is reset here, so the throttle on the back-press toast counts from this
        // screen's start.
        ToastUtils.resetToastCount()
        setStatusBarBackground(R.color.navi_green)
        titleBarView.setSubPageTitle(R.string.app_clean)
        titleBarView.setBackgroundColorResource(R.color.navi_green)
        initTitleBar()
        appSpecialPkgName = intent.getStringExtra("intent_app_special_pkg_name")
        // Without a package name, the generic app_clean title set above stays.
        if (!TextUtils.isEmpty(appSpecialPkgName)) {
            val appName: String = SocialAppManager.getInstance().getMultiLanguageName(appSpecialPkgName)
            var trueAppName = appName
            // "unknow" is the value this code treats as a missing name; it then falls back to the
            // installed app's label. If that label is also empty, the title uses "unknow".
            if ("unknow" == appName) {
                val installedLabel: String = AppInstallReceiver.Companion.getAppName(appSpecialPkgName) ?: ""
                if (!TextUtils.isEmpty(installedLabel)) {
                    trueAppName = installedLabel
                }
            }
            titleBarView.setSubPageTitle(
                getString(
                    R.string.cleaning_title,
                    trueAppName
                )
            )
        }
        // Must run before onPresenterPause starts the animation.
        presenter?.init(intent)
        onPresenterPause()
        findViewById<SwirlView>(R.id.fan_view)?.createAnimator(swirlDuration)
        findViewById<SwirlView>(R.id.fan_view)?.runAnimator()
        // Starts the icon chain at the first icon.
        showRotatingIcon(DEFAULT_INDEX)
        // Kept transparent until fadeInRecommend animates it in.
        findViewById<FeatureCardView>(R.id.view_recommend)?.alpha = 0.0f
        EventStatistics.onEvent("AppClean_Cleaning_Show")
        // Only the layout manager is set here; the adapter is attached in showDeletedSize.
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(this)
    }
    /**
     * Each row view is itself a BaseHolder; convert casts the row data and hands it to that
     * holder's bindData.
     */
    inner class AppSpecialAdapter : BaseItemAdapter<Any, View>() {
        override fun convert(view: View, data: Any?, position: Int) {
            val holder: BaseHolder? = view as BaseHolder?
            val appSpecialPkgEntity: AppSpecialTrash? = data as AppSpecialTrash?
            holder?.bindData(appSpecialPkgEntity)
        }

        override fun createView(parent: ViewGroup, viewType: Int): View {
            return object : BaseHolder(parent.context) {
                override fun getLayoutId(): Int {
                    return R.layout.special_newspaper_web_item_layout
                }

                /**
                 * Fills the row with the app name, the icon when one can be loaded, and a hint
                 * whose size text is coloured blue. A failed icon lookup is printed and leaves the
                 * layout's default image.
                 */
                override fun bindData(data: Any?) {
                    val trash: AppSpecialTrash? = data as AppSpecialTrash?
                    val appName: String = trash!!.appName
                    findViewById<TextView>(R.id.textview_name).setText(appName)
                    try {
                        val appIcon: Drawable? = getAppIcon(trash.pkgName, context)
                        if (appIcon != null) {
                            findViewById<ImageView>(R.id.iv_app_icon).setImageDrawable(appIcon)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val fileSizeCurr: CleanUnit = CleanUnitUtil.getStorageSize(trash.size)
                    // The number and unit are joined with no space, for example "1.5" and "MB"
                    // give "1.5MB". That exact text is then searched for in the localized hint.
                    val unitStr: String = formatStorageNumber(fileSizeCurr) + fileSizeCurr.unit
                    val tips: String = this@AppSpecialCleanResultActivity.getString(R.string.app_clean_for, trash.appName, unitStr)
                    val span: SpannableString = SpannableString(tips)
                    val index: Int = tips.indexOf(unitStr)
                    // If the translation does not contain the size text verbatim, the hint is
                    // shown with no colour span; only the first occurrence is coloured.
                    if (index != -1) {
                        span.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(this@AppSpecialCleanResultActivity,R.color.text_blue_color)),
                            index,
                            index + unitStr.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    findViewById<TextView>(R.id.textview_hint)
                        .setText(span)
                    // Tapping a row hands the row's trash item and an AppSpecialItemParent, built
                    // from this activity, to ResultItemClickListener.
                    setOnClickListener(ResultItemClickListener(AppSpecialItemParent(this@AppSpecialCleanResultActivity, this@AppSpecialCleanResultActivity), trash))
                }
            }
        }
    }
    companion object {
        /**
         * Index of the first rotating icon.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onBackPressed() {

        // A null presenter, or one that is not finished, keeps the user on the page and shows a
        // throttled toast instead. Leaving sets RESULT_OK after stopping the animations.
        if (presenter?.isFinished()== true) {
            stopAnimations()
            setResult(Activity.RESULT_OK)
            super.onBackPressed()
            return
        }
        ToastUtils.showToastThrottled(R.string.cleaning_toast)
    }
}
