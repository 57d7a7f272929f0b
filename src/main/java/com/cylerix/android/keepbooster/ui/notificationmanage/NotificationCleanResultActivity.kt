/*
 * Shows the result after a notification clean. The ad container, icon and size text start
 * transparent, and after 1.5 s the MotionLayout transition and the icon animation run. An
 * interstitial is shown, and its callback waits 1 s before showing another and then
 * showNativeAdView. A NotificationSyncCommand is posted on the event bus. The lifecycle overrides
 * pause and resume the icon animation and the alpha animator, and release both only when the
 * activity stops while finishing.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.NotificationSyncCommand
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import kotlinx.android.synthetic.main.activity_notification_clean_result.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 通知管理-清理结果页
 */
class NotificationCleanResultActivity : BaseActivity() {

    private var animator: ObjectAnimator? = null

    override fun getLayoutId() = R.layout.activity_notification_clean_result

    override fun initExtras() {
    }

    override fun initData() {
        //垃圾大小
        trash_size?.setText(R.string.trash_clean_result_trash_size_tip_3)
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventStatistics.onEvent("NotificationBarClean_CleanResult_Show")
        initStatusBar()

        commonAdContainerView?.alpha = 0.0f
        clean_icon?.alpha = 0.0f
        trash_size?.alpha = 0.0f

        titleBarView?.setSubPageTitle(R.string.notification_clean_result_title)

        try {
            // The coroutine is bound to lifecycleScope, so the delayed animation start is
            // cancelled if the activity is destroyed first.
            lifecycleScope.launch {
                delay(1500)
                showResultAnim()
                clean_icon?.startAnim()
            }
        } catch (e: Throwable) {
            // Fallback used only if launching the coroutine throws; it runs the same work after
            // the same 1500 ms delay.
            BaseApp.postDelayed({
                showResultAnim()
                clean_icon?.startAnim()
            }, 1500)
        }

        showInsertAdForeground {
            BaseApp.postDelayed({
                // The posted runnable is not tied to the lifecycle, so it checks the activity
                // state itself before showing the second interstitial.
                if (isFinishingOrDestroyed()) return@postDelayed
                showInsertAdForeground {
                    showNativeAdView()
                }
            }, 1000)
        }

        NotificationSyncCommand().let {
            EventBus.getInstance().post(it)
        }
    }

    override fun initListeners() {
    }

    internal fun showResultAnim() {
        motion_layout?.setTransition(R.id.transition)
        motion_layout?.transitionToEnd()
    }

    private fun showNativeAdView() {
        if (!isFinishingOrDestroyed()) {
            // Acts only while the activity is alive; the ad view and its container both end up set
            // to GONE.
            val adView = commonAdContainerView?.getLayoutAd()
            val adContainer = commonAdContainerView
            val onAdPrepare = {
                if (!isFinishingOrDestroyed()) {
                    commonAdContainerView?.let {
                        // Fades the container from alpha 0 to 1 over 500 ms. The animator is kept
                        // in a field so onPause, onResume and onStop can reach it.
                        animator = ObjectAnimator.ofFloat(it, "alpha", 0.0f, 1.0f)
                        animator?.duration = 500
                        animator?.start()
                    }
                }
            }
            // 隐藏广告区域
            adView?.visibility = View.GONE
            adContainer?.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        clean_icon?.apply {
            pauseAnim()
        }
        animator?.apply {
            // The explicit this targets the imported onPause extension on the animator, not the
            // activity's own onPause.
            this.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        clean_icon?.apply {
            resumeAnim()
        }
        animator?.apply {
            this.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        // Animations are stopped and the animator released only when the screen is finishing.
        if (isFinishingOrDestroyed()) {
            clean_icon?.apply {
                releaseAnim()
            }
            animator?.apply {
                this.release()
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
