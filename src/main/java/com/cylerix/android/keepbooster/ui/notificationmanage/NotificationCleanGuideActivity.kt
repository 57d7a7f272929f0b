/*
 * Shows an animated guide that asks the user to grant notification listener access, then turns on
 * notification cleaning and opens the clean screen. After the top item's first layout, a scale-up
 * animation starts. Companion functions also scale that item back down, hide list items, pop in
 * icons and pulse star images; each stores its animator in a field or list so the lifecycle
 * callbacks can pause, resume, cancel or release it. Tapping the button either enables cleaning at
 * once or opens the system listener settings and starts a one-second poll that relaunches this
 * activity. onRestart and handleOpenClick then run the same steps: enable, cancel animations,
 * start the clean screen, finish.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.NotificationCleanCommand
import com.cylerix.android.keepbooster.command.NotificationScanCommand
import com.cylerix.android.keepbooster.command.NotificationSyncCommand
import com.cylerix.android.keepbooster.data.local.helper.NotificationDaoHelper
import com.cylerix.android.keepbooster.ui.permission.GuideUsageActivity
import com.cylerix.android.keepbooster.util.ActivityStarter
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.DeviceUtils

class NotificationCleanGuideActivity : BaseActivity() {
    /**
     * Each of these four fields holds the AnimatorSet most recently built by its companion
     * function; a new call replaces the reference, so onPause, onResume, onStop and
     * cancelAnimators only reach the latest set of each kind.
     */
    private var iconShowAnimator: AnimatorSet? = null
    private var itemHideAnimator: AnimatorSet? = null
    private var scaleDownAnimator: AnimatorSet? = null
    private var scaleUpAnimator: AnimatorSet? = null
    /**
     * A single instance is reused, so removeCallbacks(this) inside run() removes every pending
     * post of the poll from the main handler.
     */
    private val permissionPollTask: PermissionPollTask = PermissionPollTask()
    /**
     * Collects every pulse animator built by createPulseAnimator so lifecycle methods can pause,
     * resume, release or cancel them; entries are added and never removed.
     */
    private val animators: MutableList<ObjectAnimator> = ArrayList()

    // Re-checks every second until the notification listener permission is granted, then brings this screen back
    private inner class PermissionPollTask : Runnable {
        override fun run() {
            // Stops polling once the screen is finishing or destroyed, so the handler does not
            // keep re-posting work for a closing activity.
            if (isClosing(this@NotificationCleanGuideActivity)) {
                BaseApp.getMainHandler().removeCallbacks(this)
                return
            }
            try {
                val hasListenerPermission = PermissionsHelper.hasPermission(BaseApp.getInstance().getContext(), "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
                if (hasListenerPermission) {
                    BaseApp.getMainHandler().removeCallbacks(this)
                    // Starting this same activity class again brings the existing screen back into
                    // view; onRestart then sees the granted permission and moves on to the clean
                    // screen.
                    val intent = Intent(this@NotificationCleanGuideActivity, NotificationCleanGuideActivity::class.java)
                    startActivity(intent)
                    return
                }
                // Not granted yet: re-posts itself one second later, so the check repeats until
                // access is granted or the activity closes.
                BaseApp.getMainHandler().postDelayed(this, 1000L)
            } catch (th: Throwable) {
                // An exception is only printed; because the re-post above is skipped, polling ends
                // after any throw.
                th.printStackTrace()
            }
        }
    }

    /**
     * Used by the pulse animators: it sets the view VISIBLE when the animation starts, which is
     * after any startDelay has passed; the other callbacks do nothing.
     */
    private class VisibilityAnimatorListener(private val view: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Cancels the current scale-up, hide, icon and scale-down sets and every pulse animator, with
     * their listeners removed, so no listener fires after the handoff to the clean screen.
     */
    private fun cancelAnimators() {
        scaleUpAnimator?.let { it.cancelAnimAndRemoveListeners() }
        itemHideAnimator?.let { it.cancelAnimAndRemoveListeners() }
        iconShowAnimator?.let { it.cancelAnimAndRemoveListeners() }
        scaleDownAnimator?.let { it.cancelAnimAndRemoveListeners() }
        for (objectAnimator in animators) {
            objectAnimator.cancelAnimAndRemoveListeners()
        }
    }

    override fun getLayoutId(): Int =
        R.layout.activity_notification_clean_guide

    override fun initData() {
    }

    override fun initEvents() {
    }

    /**
     * Pauses every stored animator while the screen is in the background; onResume resumes the
     * same objects.
     */
    override fun onPause() {
        super.onPause()
        scaleUpAnimator?.let { it.onPause() }
        itemHideAnimator?.let { it.onPause() }
        iconShowAnimator?.let { it.onPause() }
        scaleDownAnimator?.let { it.onPause() }
        for (objectAnimator in animators) {
            objectAnimator.onPause()
        }
    }

    /**
     * onRestart runs when the user comes back, for example from the settings screen or after the
     * poll relaunches this activity. If access is now granted, it runs the same handoff as
     * handleOpenClick.
     */
    override fun onRestart() {
        super.onRestart()
        if (PermissionsHelper.hasPermission(BaseApp.getInstance().getContext(), "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            enableNotificationClean()
            cancelAnimators()
            ActivityStarter.startNotificationClean(this)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        scaleUpAnimator?.let { it.onResume() }
        itemHideAnimator?.let { it.onResume() }
        iconShowAnimator?.let { it.onResume() }
        scaleDownAnimator?.let { it.onResume() }
        for (objectAnimator in animators) {
            objectAnimator.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        // Animators are kept across a plain stop so onResume can continue them; they are released
        // only when the activity is finishing or destroyed.
        if (!isFinishingOrDestroyed()) {
            return
        }
        scaleUpAnimator?.let { it.release() }
        itemHideAnimator?.let { it.release() }
        iconShowAnimator?.let { it.release() }
        scaleDownAnimator?.let { it.release() }
        for (objectAnimator in animators) {
            objectAnimator.release()
        }
    }

    override fun initListeners() {
        // Clicks go through DebouncedClickListener, so a rapid second tap does not open settings
        // or start the clean screen twice.
        findViewById<Button>(R.id.btn_open)?.setOnClickListener(DebouncedClickListener {
            handleOpenClick()
        })
    }

    override fun initView(bundle: Bundle?) {
        EventStatistics.onEvent("NotificationBarClean_Guid_Show")
        initTitleBar()
        setTitleText(getString(R.string.notification_clean_result_title))
        // Waits for the first layout pass because the scale animation sets its pivots from the
        // item's width and height, which are zero before layout.
        findViewById<LinearLayout>(R.id.layout_item_0)?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The scale-up starts 500 ms after layout and is skipped if the activity is
                // closing by then.
                BaseApp.postDelayed(Runnable {
                    if (isClosing(this@NotificationCleanGuideActivity)) {
                        return@Runnable
                    }
                    Companion.playScaleUpAnimation(this@NotificationCleanGuideActivity)
                }, 500L)
                // The listener removes itself after its first call, so the delayed animation is
                // scheduled only once even if layout passes run again.
                findViewById<LinearLayout>(R.id.layout_item_0)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    companion object {
        @JvmStatic
        fun isClosing(notificationCleanGuideActivity: NotificationCleanGuideActivity): Boolean {
            // Wraps isFinishingOrDestroyed so the inner poll task and the delayed runnables can
            // make the same closing check.
            return notificationCleanGuideActivity.isFinishingOrDestroyed()
        }

        @JvmStatic
        fun playScaleUpAnimation(notificationCleanGuideActivity: NotificationCleanGuideActivity) {
            val linearLayout = notificationCleanGuideActivity.findViewById<LinearLayout>(R.id.layout_item_0) ?: return
            // The pivot is bottom-centre, so the item grows upward. For a 300×80 px item the pivot
            // is (150, 80).
            linearLayout.pivotX = (linearLayout.width / 2).toFloat()
            linearLayout.pivotY = linearLayout.height.toFloat()
            val ofFloat = ObjectAnimator.ofFloat(notificationCleanGuideActivity.findViewById(R.id.layout_item_0), View.SCALE_X, 1.0f, 1.15f)
            val ofFloat2 = ObjectAnimator.ofFloat(linearLayout, View.SCALE_Y, 1.0f, 1.15f)
            val ofFloat3 = ObjectAnimator.ofFloat(notificationCleanGuideActivity.findViewById(R.id.tv_label), View.ALPHA, 1.0f, 0.0f)
            ofFloat2.interpolator = LinearInterpolator()
            // ScaleUpEndListener is attached to the set, so it fires once after the scale on both
            // axes and the label fade finish together.
            notificationCleanGuideActivity.scaleUpAnimator = AnimatorSet().apply {
                addListener(ScaleUpEndListener(notificationCleanGuideActivity))
            }
            notificationCleanGuideActivity.scaleUpAnimator?.play(ofFloat)?.with(ofFloat2)?.with(ofFloat3)
            // The set's 300 ms duration and linear interpolator apply to all three child
            // animators, overriding their own settings.
            notificationCleanGuideActivity.scaleUpAnimator?.duration = 300L
            notificationCleanGuideActivity.scaleUpAnimator?.interpolator = LinearInterpolator()
            notificationCleanGuideActivity.scaleUpAnimator?.start()
        }

        @JvmStatic
        fun playScaleDownAnimation(notificationCleanGuideActivity: NotificationCleanGuideActivity) {
            val linearLayout = notificationCleanGuideActivity.findViewById<LinearLayout>(R.id.layout_item_0) ?: return
            // Uses the same bottom-centre pivot as the scale-up, so the item shrinks back from
            // 1.15 to 1.0 without shifting its base.
            linearLayout.pivotX = (linearLayout.width / 2).toFloat()
            linearLayout.pivotY = linearLayout.height.toFloat()
            val ofFloat = ObjectAnimator.ofFloat(linearLayout, View.SCALE_X, 1.15f, 1.0f)
            val ofFloat2 = ObjectAnimator.ofFloat(linearLayout, View.SCALE_Y, 1.15f, 1.0f)
            ofFloat2.interpolator = LinearInterpolator()
            notificationCleanGuideActivity.scaleDownAnimator = AnimatorSet().apply {
                addListener(ScaleDownEndListener(notificationCleanGuideActivity))
            }
            notificationCleanGuideActivity.scaleDownAnimator?.play(ofFloat)?.with(ofFloat2)
            notificationCleanGuideActivity.scaleDownAnimator?.duration = 300L
            notificationCleanGuideActivity.scaleDownAnimator?.interpolator = LinearInterpolator()
            notificationCleanGuideActivity.scaleDownAnimator?.start()
        }

        @JvmStatic
        fun hideItem(notificationCleanGuideActivity: NotificationCleanGuideActivity, view: View?, i: Int) {
            if (view == null) {
                return
            }
            // The pivot is top-centre, so the hidden item shrinks toward its top edge while it
            // fades out.
            view.pivotX = (view.width / 2).toFloat()
            view.pivotY = 0.0f
            // A new set is built on each call; the fields then point only at this latest hide
            // animation.
            notificationCleanGuideActivity.itemHideAnimator = AnimatorSet()
            val ofFloat = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.0f)
            val ofFloat2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.0f)
            val ofFloat3 = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f)
            val play = notificationCleanGuideActivity.itemHideAnimator?.play(ofFloat)?.with(ofFloat2)
            val playWith = play?.with(ofFloat3)
            val findViewById: View? = notificationCleanGuideActivity.findViewById(R.id.iv_item_1)
            // Items below slide up by one item height (10dp when the item view is missing)
            val height = if (findViewById != null) {
                findViewById.height
            } else {
                0 + DeviceUtils.dpToPx(10.0f)
            }
            // i selects which list position is being hidden. For i = 0, iv_item_2 slides from 0 to
            // -height so it takes the freed slot.
            if (i == 0) {
                val ofFloat4 = ObjectAnimator.ofFloat(notificationCleanGuideActivity.findViewById(R.id.iv_item_2), View.TRANSLATION_Y, 0.0f, -height.toFloat())
                playWith?.with(ofFloat4)
            }
            if (i == 0 || i == 1) {
                // iv_item_3 moves up one more step from where earlier hides left it. With height
                // 120 px: i = 0 gives 0 → -120; i = 1 gives -120 → -240. For i ≥ 2 nothing slides.
                val ofFloat5 = ObjectAnimator.ofFloat(notificationCleanGuideActivity.findViewById(R.id.iv_item_3), View.TRANSLATION_Y, (-height * i).toFloat(), ((i + 1) * -height).toFloat())
                playWith?.with(ofFloat5)
            }
            // ItemHideEndListener receives the index, so the code after the hide can tell which
            // item finished.
            notificationCleanGuideActivity.itemHideAnimator?.addListener(ItemHideEndListener(notificationCleanGuideActivity, i))
            notificationCleanGuideActivity.itemHideAnimator?.duration = 650L
            notificationCleanGuideActivity.itemHideAnimator?.interpolator = LinearInterpolator()
            notificationCleanGuideActivity.itemHideAnimator?.start()
        }

        @JvmStatic
        fun showIconItem(notificationCleanGuideActivity: NotificationCleanGuideActivity, i: Int) {
            notificationCleanGuideActivity.findViewById<LinearLayout>(R.id.layout_icon)?.visibility = View.VISIBLE
            notificationCleanGuideActivity.findViewById<TextView>(R.id.tv_label)?.alpha = 1.0f
            notificationCleanGuideActivity.findViewById<TextView>(R.id.tv_label)?.text = notificationCleanGuideActivity.getString(R.string.notification_clean_guide_label)
            // The counter shows i + 1; i = 2 displays "3".
            notificationCleanGuideActivity.findViewById<TextView>(R.id.tv_count)?.text = (i + 1).toString()
            // Index 0 and 1 map to the first two icons; any other value, including negatives, maps
            // to iv_icon_3.
            val findViewById = notificationCleanGuideActivity.findViewById<View>(if (i == 0) R.id.iv_icon_1 else if (i == 1) R.id.iv_icon_2 else R.id.iv_icon_3)
            findViewById?.visibility = View.VISIBLE
            val ofFloat = ObjectAnimator.ofFloat(findViewById, View.SCALE_X, 0.0f, 1.0f)
            val ofFloat2 = ObjectAnimator.ofFloat(findViewById, View.SCALE_Y, 0.0f, 1.0f)
            notificationCleanGuideActivity.iconShowAnimator = AnimatorSet()
            val play = notificationCleanGuideActivity.iconShowAnimator?.play(ofFloat)
            play?.with(ofFloat2)
            notificationCleanGuideActivity.iconShowAnimator?.duration = 300L
            notificationCleanGuideActivity.iconShowAnimator?.interpolator = LinearInterpolator()
            notificationCleanGuideActivity.iconShowAnimator?.start()
        }

        @JvmStatic
        fun startStarAnimations(notificationCleanGuideActivity: NotificationCleanGuideActivity) {
            // Three stars pulse at once and four start 800 ms later. That is half of the 1600 ms
            // cycle, so the two groups alternate peaks.
            notificationCleanGuideActivity.createPulseAnimator(notificationCleanGuideActivity.findViewById(R.id.iv_start_0_0), 0L).start()
            notificationCleanGuideActivity.createPulseAnimator(notificationCleanGuideActivity.findViewById(R.id.iv_start_0_1), 0L).start()
            notificationCleanGuideActivity.createPulseAnimator(notificationCleanGuideActivity.findViewById(R.id.iv_start_0_2), 0L).start()
            notificationCleanGuideActivity.createPulseAnimator(notificationCleanGuideActivity.findViewById(R.id.iv_start_1_0), 800L).start()
            notificationCleanGuideActivity.createPulseAnimator(notificationCleanGuideActivity.findViewById(R.id.iv_start_1_1), 800L).start()
            notificationCleanGuideActivity.createPulseAnimator(notificationCleanGuideActivity.findViewById(R.id.iv_start_1_2), 800L).start()
            notificationCleanGuideActivity.createPulseAnimator(notificationCleanGuideActivity.findViewById(R.id.iv_start_1_3), 800L).start()
        }

        @JvmStatic
        fun schedulePermissionPoll(notificationCleanGuideActivity: NotificationCleanGuideActivity) {
            try {
                // Posts the first poll one second ahead; PermissionPollTask re-posts itself after
                // that. Any throw while posting is dropped silently.
                BaseApp.getMainHandler().postDelayed(notificationCleanGuideActivity.permissionPollTask, 1000L)
            } catch (th: Throwable) {
            }
        }
    }

    private fun createPulseAnimator(view: View, startDelay: Long): ObjectAnimator {
        // Scale and alpha go 0 → 1 → 0 in one cycle, so a star grows and brightens to full at 800
        // ms, then fades and shrinks back to nothing by 1600 ms.
        val ofFloat = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f, 0.0f)
        val ofFloat2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f, 0.0f)
        val ofFloat3 = PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f, 0.0f)
        val ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, ofFloat, ofFloat2, ofFloat3)
        ofPropertyValuesHolder.addListener(VisibilityAnimatorListener(view))
        // A repeat count of -1 is ValueAnimator.INFINITE, so the pulse loops until it is cancelled
        // or released.
        ofPropertyValuesHolder.repeatCount = -1
        ofPropertyValuesHolder.startDelay = startDelay
        ofPropertyValuesHolder.interpolator = LinearInterpolator()
        ofPropertyValuesHolder.duration = 1600L
        // Registering here is what lets onPause, onResume, onStop and cancelAnimators reach this
        // pulse. Each call adds a new entry.
        animators.add(ofPropertyValuesHolder)
        return ofPropertyValuesHolder
    }

    private fun enableNotificationClean() {
        // The switch is saved as on before the count check, so cleaning is enabled even when no
        // notifications are stored.
        PreferenceHelper.getInstance().putBoolean("notification_clean_switch_on", true)
        // The scan, clean and sync commands are posted in that order, and only when the
        // notification table holds at least one row.
        if (NotificationDaoHelper().queryCount() > 0) {
            EventBus.getInstance().post(NotificationScanCommand())
            EventBus.getInstance().post(NotificationCleanCommand())
            EventBus.getInstance().post(NotificationSyncCommand())
        }
    }

    fun handleOpenClick() {
        val hasListenerPermission = PermissionsHelper.hasPermission(BaseApp.getInstance().getContext(), "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
        // Without listener access, it opens the system listener settings. Then, 500 ms later, it
        // shows the usage guide over them and starts polling for the grant.
        if (!hasListenerPermission) {
            PermissionHelper.openNotificationListenerSettings(this, 300)
            BaseApp.postDelayed(object : Runnable {
                override fun run() {
                    GuideUsageActivity.startGuide(this@NotificationCleanGuideActivity, 0)
                    NotificationCleanGuideActivity.Companion.schedulePermissionPoll(this@NotificationCleanGuideActivity)
                }
            }, 500L)
            return
        }
        // Access is already granted: it enables cleaning and stops every animation before opening
        // the clean screen and finishing, the same steps as onRestart.
        enableNotificationClean()
        cancelAnimators()
        ActivityStarter.startNotificationClean(this)
        finish()
    }

    private class DebouncedClickListener(private val block: (View) -> Unit) : View.OnClickListener {
        override fun onClick(view: View) {
            // Clicks that ClickUtils reports as a fast double click are dropped; otherwise the
            // block runs with the clicked view.
            if (ClickUtils.isFastDoubleClick()) {
                return
            }
            block(view)
        }
    }
}
