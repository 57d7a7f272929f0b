/*
 * Shows the result screen after information protection cleans up. Views start invisible; after a
 * 1500 ms delay a coroutine runs the motion transition and the clean icon animation, with
 * ShowCleanIconRunnable as a fallback. When showInsertAdForeground runs its callback, the feature
 * card is hidden and ShowRecommendCardRunnable is posted. That runnable calls showRecommendCard,
 * which picks a card mode and then posts FeatureCardFadeRunnable. The animator field is shared
 * between that runnable and this activity's pause, resume and stop callbacks.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.widget.CleanResultAnimView
import com.android.pelrivik.baseui.widget.CommonAdContainerView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.FeatureCardView
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PreferenceHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class InformationProtectionResultActivity : BaseActivity() {
    /**
     * Null until FeatureCardFadeRunnable runs. onPause/onResume pass it to the baseui pause and
     * resume helpers, and onStop releases it when finishing, so each new animator must be assigned
     * here to be managed.
     */
    internal var animator: ObjectAnimator? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_notification_clean_result
    }

    override fun initData() {
    }

    override fun initView() {
        val trashSize = findViewById<TextView>(R.id.trash_size)
        if (trashSize != null) {
            trashSize.setText(R.string.trash_clean_result_trash_size_tip_3)
        }
    }

    /**
     * Chooses the feature card's mode from its recommend map and shows the card, or records that
     * nothing could be recommended; called from ShowRecommendCardRunnable.
     */
    internal fun showRecommendCard() {
        if (isFinishingOrDestroyed()) {
            return
        }
        val it = findViewById<FeatureCardView>(R.id.viewFeatureCard).recommendlistMap.entries.iterator()
        StringBuilder().append("javascript:(function JsAddJavascriptInterface_(){")
        while (it.hasNext()) {
            val entry = it.next()
            // Takes the first entry, in the map's iteration order, whose value is true and whose
            // key is not 19. For example, entries 19→true, 4→false, 7→true give mode 7; once set,
            // the loop stops.
            if (entry.value && entry.key != 19) {
                val cardView = findViewById<FeatureCardView>(R.id.viewFeatureCard)
                cardView.mode = entry.key
                break
            }
        }
        // When no entry qualifies, mode keeps its earlier value, so -1 here means no
        // recommendation; otherwise the ad container is hidden, the card is made visible at alpha
        // 0 and faded in 1500 ms later.
        if (findViewById<FeatureCardView>(R.id.viewFeatureCard).mode != -1) {
            val containerView = findViewById<CommonAdContainerView>(R.id.commonAdContainerView)
            if (containerView != null) {
                containerView.visibility = View.GONE
            }
            val cardView = findViewById<FeatureCardView>(R.id.viewFeatureCard)
            if (cardView != null) {
                cardView.visibility = View.VISIBLE
            }
            BaseApp.postDelayedOnMain(FeatureCardFadeRunnable(this), 1500L)
        } else {
            // Stored only when no mode was chosen; a chosen mode leaves this preference untouched.
            PreferenceHelper.getInstance().putBoolean("none_recommend_v1", true)
        }
    }

    override fun onPause() {
        super.onPause()
        val cleanIcon = findViewById<CleanResultAnimView>(R.id.clean_icon)
        if (cleanIcon != null) {
            cleanIcon.pauseAnim()
        }
        animator?.onPause()
    }

    override fun onResume() {
        super.onResume()
        val cleanIcon = findViewById<CleanResultAnimView>(R.id.clean_icon)
        if (cleanIcon != null) {
            cleanIcon.resumeAnim()
        }
        animator?.onResume()
    }

    /**
     * Animations are cancelled and released only when the activity is finishing or destroyed; a
     * plain stop keeps them so onResume can continue them.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishingOrDestroyed()) {
            val cleanIcon = findViewById<CleanResultAnimView>(R.id.clean_icon)
            if (cleanIcon != null) {
                cleanIcon.cancelAnim()
            }
            animator?.release()
        }
    }

    override fun initBaseSettings() {
    }

    override fun initArgs(bundle: Bundle?) {
        EventStatistics.logEvent2("SocialInforProtect_CleanResult_Show")
        initStatusBar()
        // All four views start fully transparent so the later motion transition and fade
        // animations reveal them; the card reaches alpha 1 only through FeatureCardFadeRunnable.
        val featureCard = findViewById<FeatureCardView>(R.id.viewFeatureCard)
        if (featureCard != null) {
            featureCard.alpha = 0f
        }
        val adContainer = findViewById<CommonAdContainerView>(R.id.commonAdContainerView)
        if (adContainer != null) {
            adContainer.alpha = 0f
        }
        val cleanIcon = findViewById<CleanResultAnimView>(R.id.clean_icon)
        if (cleanIcon != null) {
            cleanIcon.alpha = 0f
        }
        val trashSize = findViewById<TextView>(R.id.trash_size)
        if (trashSize != null) {
            trashSize.alpha = 0f
        }
        titleBarView.setSubPageTitle(R.string.information_protection_result_title)
        try {
            // Tied to lifecycleScope, so the delayed transition does not run if the lifecycle ends
            // within the 1500 ms.
            lifecycleScope.async {
                delay(1500L)
                startMotionTransition()
                findViewById<CleanResultAnimView>(R.id.clean_icon)?.startAnim()
            }
        } catch (e: Throwable) {
            // Fall back to a plain delayed post when the coroutine cannot be started
            BaseApp.postDelayedOnMain(ShowCleanIconRunnable(this), 1500L)
        }
        // The callback hides the card first; ShowRecommendCardRunnable shows it again 1000 ms
        // later only if showRecommendCard picks a mode.
        showInsertAdForeground {
            findViewById<FeatureCardView>(R.id.viewFeatureCard).visibility = View.GONE
            BaseApp.postDelayedOnMain(ShowRecommendCardRunnable(this), 1000L)
        }
    }

    /**
     * The transition must be set before transitionToEnd, or the layout animates whatever
     * transition it already has; either step is skipped when motion_layout is missing.
     */
    internal fun startMotionTransition() {
        val layout = findViewById<MotionLayout>(R.id.motion_layout)
        if (layout != null) {
            layout.setTransition(R.id.transition_clean_result)
        }
        val layout1 = findViewById<MotionLayout>(R.id.motion_layout)
        if (layout1 != null) {
            layout1.transitionToEnd()
        }
    }

    /**
     * Used by the posted runnables so they stop once the activity is finishing or destroyed.
     */
    internal fun isActivityInvalid(): Boolean {
        return isFinishingOrDestroyed()
    }
}
