/*
 * Shows the launch screen, fades in the branding, may show a privacy-policy step, and then either
 * shows a splash ad or opens the main screen. initView resets the flags, starts ad loading and
 * runs playEntranceAnimation. When that animation ends, decideNextScreen picks a direct jump, a
 * progress bar that polls for the ad, or one ad attempt through tryLoadOpenAd. Every route to the
 * main screen passes through jumpToHome, whose jumping flag lets only one navigation run; onStop
 * holds navigation and onResume replays the held mode. onNewIntent together with onResume restarts
 * the whole flow when the screen is relaunched with a mode.
 */
package com.cylerix.android.keepbooster.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.ad.event.AdCommandEvent
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.addObserver
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.android.skyunion.statistics.EventReporter
import com.android.skyunion.statistics.EventStatistics
import com.android.pelrivik.statistics.events.PushOpenEvent
import com.cylerix.android.keepbooster.BoosterApplication
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.notification.ui.NotifyBaseActivity
import com.cylerix.android.keepbooster.push.PushManager
import com.cylerix.android.keepbooster.receiver.HomeWatcherReceiver
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.StatisticsReporter
import com.cylerix.android.keepbooster.util.UserDataSync
import com.cylerix.android.keepbooster.util.finishNonBaseActivities
import com.cylerix.android.keepbooster.util.showFormattedText
import com.ralrobex.tool.MCLA
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.DisplayConfig
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.StatusBarUtils
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.language.LanguageUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.RemoteConfigUtils
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.constraintlayout.motion.widget.updateDefaultTrashFromDisk

/**
 * The ad result arrives in one of two ways: as the return value of tryLoadOpenAd, or later as an
 * AdCommandEvent handled by CommandListener. Both paths end in jumpToHome with a numeric mode, and
 * that mode is only kept so it can be replayed after a stop.
 */
class SplashActivity : BaseActivity() {
    /** Whether the splash ad was shown */
    private var openAdReady = false
    /** Action forwarded to the main screen */
    private var intentAction: String? = null
    /** Loading timeout in milliseconds (default 6s) */
    private var loadingTimeMs: Int = 6000
    /** Whether onStart has run once */
    private var startHandled = false
    /** Extras forwarded to the main screen */
    private var pendingExtras: Bundle? = null
    /** Animator for launch fade-in animation */
    private var fadeSet: AnimatorSet? = null
    /** Inflated privacy-policy view */
    private var privacyStub: View? = null
    /** CTA breathing animation */
    private var pulseSet: AnimatorSet? = null
    /** Launch mode passed in via Intent */
    private var launchMode: Int = 0
    /** Guard flag preventing duplicate jump-to-home logic */
    @Volatile private var jumping = false
    /** Result of the language check in initView */
    private var localeChanged = true
    /** Whether ads are skipped for the current launch */
    @Volatile private var skipAds = false
    /** Whether the privacy-policy view is showing */
    @Volatile private var privacyShown = false
    /** Job managing boot-progress coroutine */
    private var progressJob: Job? = null
    /** Animator driving progress bar fill */
    private var progressAnimator: ObjectAnimator? = null
    /** Whether jumping was set by onStop rather than by a real jump */
    @Volatile private var stopBlocked = false
    /** Jump mode requested while stopped, or -1 */
    @Volatile private var stopPendingMode = -1

    private fun jumpIfAdReady() {
        // This is true only after tryLoadOpenAd has shown an ad, so an ad command event that
        // arrives when no ad was shown does nothing.
        if (openAdReady) {
            jumpToHome(4)
        }
    }

    /** Decides where to go once the entrance animation is over */
    fun decideNextScreen(@Suppress("UNUSED_PARAMETER") from: Int, policyShown: Boolean) {
        // When the privacy policy was showing as the animation started, nothing happens here, and
        // the start button in initPrivacyPolicyView drives the flow instead.
        if (!policyShown) {
            // A cached flag is reused when a cached VIP state exists and
            // DeviceUtils.isThrottledWall5s() is true. Otherwise, membership level above 0 (or
            // false when there is no user model) is written to the flag and read back.
            val isVip = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                g.b.a.strings.StringHelper.readFlag()
            } else {
                val model = UserManager.getUserModel()
                g.b.a.strings.StringHelper.setFlagAndRead(model != null && model.memberlevel > 0)
            }
            // VIP users never reach the ad code and go home with mode 0.
            if (isVip) {
                jumpToHome(0)
            } else if (pushLaunch) {
                // This is a launch with a mode and no splash ad ready or loaded. With ads disabled
                // it goes home (12). With a zero loading time it makes one ad attempt and falls
                // back to mode 13; for example, push_loading_time 0 gives loadingTimeMs 0.
                // Otherwise the progress bar waits for the ad.
                if (!InnovaAdUtil.instance.isSplashReady() && !InnovaAdUtil.instance.isSplashLoaded()) {
                    if (skipAds) {
                        jumpToHome(12)
                    } else if (loadingTimeMs == 0) {
                        if (!tryLoadOpenAd()) jumpToHome(13)
                    } else {
                        showProgressBar()
                    }
                } else if (!tryLoadOpenAd()) {
                    jumpToHome(11)
                }
            } else {
                // The normal launch follows the same rules but has no zero-time branch, so
                // loadingTimeMs 0 still shows the progress bar.
                if (!InnovaAdUtil.instance.isSplashReady() && !InnovaAdUtil.instance.isSplashLoaded()) {
                    if (skipAds) {
                        jumpToHome(9)
                    } else {
                        showProgressBar()
                    }
                } else if (!tryLoadOpenAd()) {
                    jumpToHome(3)
                }
            }
        }
    }

    /** Fills the progress bar at once and moves on */
    private fun rapidProAnim(progressBar: ProgressBar?) {
        // Stops the timed fill and the polling before the bar is forced to full, so the timeout
        // path and the poll path do not both run.
        progressAnimator?.let { it.release() }
        // When called from the poll loop, this cancels the very job running it; the caller returns
        // right after anyway.
        if (progressJob?.isActive == true) {
            try { progressJob?.cancel() } catch (e: Throwable) {}
        }
        // The animated setProgress overload exists only from API 24. The value equals the bar's
        // max, so the bar shows as full either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar?.setProgress(loadingTimeMs, true)
        } else {
            progressBar?.progress = loadingTimeMs
        }
        // If no ad is shown, the code goes home with mode 6. runOnUiThread runs the jump at once
        // when the caller is already on the main thread.
        if (!tryLoadOpenAd()) {
            runOnUiThread { jumpToHome(6) }
        }
    }

    /** Pulses the start button */
    fun startPulse(retryCount: Int) {
        // A stopped screen starts no new round, which ends the repeating pulse.
        if (isStopped()) return
        if (findViewById<Button>(R.id.btn_start) != null) {
            try {
                // The five keyframes are spaced evenly over 1000 ms: 250 ms to grow to 1.1, 250 ms
                // to shrink back, then 500 ms at rest.
                val scaleDownX = ObjectAnimator.ofFloat(findViewById<Button>(R.id.btn_start), View.SCALE_X, 1f, 1.1f, 1f, 1f, 1f)
                val scaleDownY = ObjectAnimator.ofFloat(findViewById<Button>(R.id.btn_start), View.SCALE_Y, 1f, 1.1f, 1f, 1f, 1f)
                // Twenty repeats give 21 cycles, so one round lasts about 21 s.
                scaleDownX.repeatCount = 20
                scaleDownY.repeatCount = 20
                val set = AnimatorSet()
                set.play(scaleDownX).with(scaleDownY)
                pulseSet = set
                set.interpolator = LinearInterpolator()
                pulseSet?.setDuration(1000L)
                pulseSet?.let { it.addObserver(lifecycle) }
                pulseSet?.start()
                pulseSet?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // After each round the code waits 3 s and starts a new round. retryCount
                        // only grows and is never checked.
                        privacyStub?.postDelayed({ startPulse(retryCount + 1) }, 3000L)
                    }
                })
            } catch (e: Throwable) {}
        }
    }

    /** Opens the main screen */
    private fun goToMain() {
        // Stops the fade set first so its end listener cannot call decideNextScreen again after
        // the screen is left.
        fadeSet?.let { it.cancelAnimAndRemoveListeners() }
        val action = intentAction
        // The "splashOnly" action just closes this screen and opens nothing.
        if (action != null && action == "splashOnly") {
            finish()
        } else {
            // Clears the shared launch flags before the main screen opens, so it does not see a
            // relaunch still pending.
            initialLaunch = false
            relaunchPending = false
            ActivityStackManager.getInstance().finishAllExcept(SplashActivity::class.java, MainActivity::class.java)
            val homeIntent = Intent()
            homeIntent.setClass(this, MainActivity::class.java)
            // Extras are forwarded only when some were received, and the upgrade-check extra is
            // added only in that case and only for launch mode 54.
            pendingExtras?.let {
                homeIntent.putExtras(it)
                if (launchMode == 54) {
                    homeIntent.putExtra("extra_check_upgrade", true)
                }
            }
            intentAction?.let { homeIntent.action = it }
            startActivity(homeIntent)
            // The splash is finished 300 ms after the main screen is started, not at once.
            BaseApp.postDelayed(Runnable { finish() }, 300L)
        }
    }

    /** Inflates the privacy-policy view and wires the start button */
    private fun initPrivacyPolicyView() {
        // Inflating only once matters because a ViewStub can be inflated a single time; a later
        // call would fail and be swallowed by the catch.
        if (privacyStub != null) return
        try {
            privacyStub = findViewById<ViewStub>(R.id.vs_privacy_policy)?.inflate()
        } catch (e: Throwable) {}
        // playEntranceAnimation reads this flag to skip the logo text and to decide whether
        // decideNextScreen should act.
        privacyShown = true
        PermissionHelper.markGuideShown()
        findViewById<TextView>(R.id.tv_splash_kss_logo)?.visibility = View.GONE
        findViewById<PrivacyPolicyView>(R.id.privacyPolicyView)?.initPrivacyPolicyView()
        // ClickGuard drops rapid repeat taps. The agreement is saved before branching, so any path
        // through the button counts as consent.
        findViewById<Button>(R.id.btn_start)?.setOnClickListener(ClickGuard {
            EventStatistics.onEvent("Welcome_ExperienceNow_Click")
            PreferenceHelper.getInstance().putBoolean("is_agreed_privacy_policy", true)
            if (skipAds) {
                if (!tryLoadOpenAd()) {
                    jumpToHome(10)
                }
            } else if (!InnovaAdUtil.instance.isSplashReady() && !InnovaAdUtil.instance.isSplashLoaded()) {
                findViewById<LinearLayout>(R.id.ll_privacy_policy)?.visibility = View.GONE
                privacyShown = false
                try {
                    findViewById<ViewStub>(R.id.vs_bom_pb)?.inflate()
                    val progressBar = findViewById<ProgressBar>(R.id.progressBar_splash_bom)
                    progressBar.max = loadingTimeMs
                    playProgressBar(findViewById(R.id.progressBar_splash_bom))
                } catch (e: Throwable) {
                    progressAnimator?.cancelAnimAndRemoveListeners()
                    progressJob?.cancel()
                    if (!tryLoadOpenAd()) {
                        jumpToHome(8)
                    }
                }
            } else {
                findViewById<LinearLayout>(R.id.ll_privacy_policy)?.visibility = View.GONE
                privacyShown = false
                if (!tryLoadOpenAd()) {
                    jumpToHome(3)
                }
            }
        })
        // The start button starts pulsing 3 s after the policy appears.
        privacyStub?.postDelayed({ startPulse(0) }, 3000L)
    }

    /** Navigates to the main screen once */
    private fun jumpToHome(mode: Int) {
        // Only the first call navigates. While the hold set by onStop is active, each later call
        // overwrites stopPendingMode, so onResume replays the last requested mode.
        if (jumping) {
            if (stopBlocked) stopPendingMode = mode
            return
        }
        // The flag is set before posting, so any caller that runs before goToMain also sees it and
        // returns.
        jumping = true
        runOnUiThread { goToMain() }
    }

    /** Fades in the app name, description and logo */
    private fun playEntranceAnimation(isPushed: Boolean = false) {
        // Captured now because tapping the start button can clear privacyShown before the fade
        // ends.
        val policyShownAtStart = privacyShown
        if (findViewById<SemiBoldTextView>(R.id.tv_app_name) != null && findViewById<TextView>(R.id.tv_splash_desc) != null) {
            var alphaKss: ObjectAnimator? = null
            // The logo text is prepared and faded in only when the policy is not showing, since
            // initPrivacyPolicyView hides it.
            if (!privacyShown) {
                showFormattedText(this, R.string.splash_text, R.drawable.img_kss_logo, findViewById<TextView>(R.id.tv_splash_kss_logo))
                findViewById<TextView>(R.id.tv_splash_kss_logo)?.alpha = 0f
                val kssAnimator = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_splash_kss_logo), "alpha", 0f, 1f)
                // Normal timing: name 700+700 ms, description 1000+1000 ms, logo 1300+700 ms, so
                // the set ends at about 2000 ms. Pushed timing ends at about 500 ms.
                kssAnimator.startDelay = if (isPushed) 300L else 1300L
                kssAnimator.setDuration(if (isPushed) 200L else 700L)
                alphaKss = kssAnimator
            }
            findViewById<SemiBoldTextView>(R.id.tv_app_name)?.alpha = 0f
            findViewById<TextView>(R.id.tv_splash_desc)?.alpha = 0f
            val alphaAppName: ObjectAnimator? = ObjectAnimator.ofFloat(findViewById<SemiBoldTextView>(R.id.tv_app_name), "alpha", 0f, 1f)
            alphaAppName?.startDelay = if (isPushed) 100L else 700L
            alphaAppName?.setDuration(if (isPushed) 300L else 700L)
            val alphaDesc: ObjectAnimator? = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_splash_desc), "alpha", 0f, 1f)
            alphaDesc?.startDelay = if (isPushed) 200L else 1000L
            alphaDesc?.setDuration(if (isPushed) 300L else 1000L)
            try {
                val set = AnimatorSet()
                if (alphaKss != null) {
                    set.playTogether(alphaAppName, alphaDesc, alphaKss)
                } else {
                    set.playTogether(alphaAppName, alphaDesc)
                }
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The end of the fade is the normal trigger for choosing the next screen.
                        decideNextScreen(0, policyShownAtStart)
                    }
                })
                set.addObserver(lifecycle)
                fadeSet = set
                set.start()
                return
            } catch (e: Throwable) {
                // If building or starting the set throws, the decision still happens after a fixed
                // 1000 ms (500 ms when pushed).
                BaseApp.postDelayed(Runnable { decideNextScreen(1, policyShownAtStart) }, if (isPushed) 500L else 1000L)
                return
            }
        }
        // When the name or description view is missing, there is no animation, only the same
        // delayed decision.
        BaseApp.postDelayed(Runnable { decideNextScreen(1, policyShownAtStart) }, if (isPushed) 500L else 1000L)
    }

    /** Runs the progress animation and polls for the splash ad */
    private fun playProgressBar(bar: ProgressBar?) {
        // Animates progress from its current value to loadingTimeMs over loadingTimeMs ms. With
        // max set to the same value, 6000 fills the bar in 6 s.
        progressAnimator = ObjectAnimator.ofInt(bar, "progress", loadingTimeMs).apply {
            setDuration(loadingTimeMs.toLong())
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The timeout path: the bar filled before the ad arrived, so polling stops and
                    // one ad attempt is made, with mode 5 as the fallback.
                    if (progressJob?.isActive == true) {
                        try { progressJob?.cancel() } catch (e: Throwable) {}
                    }
                    runOnUiThread {
                        if (!tryLoadOpenAd()) {
                            jumpToHome(5)
                        }
                    }
                }
            })
            this.addObserver(lifecycle)
        }
        progressAnimator?.start()
        // Checks every 200 ms, after a first 200 ms wait, whether the splash ad is ready or
        // loaded, and finishes the bar early when it is. lifecycleScope cancels this job when the
        // screen is destroyed.
        progressJob = lifecycleScope.launch {
            delay(200)
            while (true) {
                if (InnovaAdUtil.instance.isSplashReady() || InnovaAdUtil.instance.isSplashLoaded()) {
                    rapidProAnim(bar)
                    return@launch
                }
                delay(200)
            }
        }
    }

    private fun tryLoadOpenAd(): Boolean {
        // Uses the same VIP rule as decideNextScreen, so VIP users never get an ad from any
        // caller.
        val isVip = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
            g.b.a.strings.StringHelper.readFlag()
        } else {
            val model = UserManager.getUserModel()
            g.b.a.strings.StringHelper.setFlagAndRead(model != null && model.memberlevel > 0)
        }
        // False means no ad is on screen, and every caller then navigates home itself. That
        // includes the cases where an ad was already shown or a jump is underway.
        if (isVip) return false
        if (openAdReady) return false
        if (jumping) return false
        // The value is stored in openAdReady so that jumpIfAdReady and onResume can go home once
        // an ad has been displayed.
        val shown = InnovaAdUtil.instance.showSplashAd(this, "Splash_OpenScreen")
        openAdReady = shown
        // Passes the result on to the application only while its tracking flag is set.
        if (BoosterApplication.trackSplashAd) {
            BoosterApplication.splashAdShown = shown
        }
        return shown
    }

    /** Switch progress-bar visibility and kick off animation */
    private fun showProgressBar() {
        // Sets max before starting the animation so the animated value and the bar's range match.
        findViewById<Group>(R.id.group_progress)?.visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressBar_splash)?.max = loadingTimeMs
        playProgressBar(findViewById(R.id.progressBar_splash))
    }

    /** Reads the loading time from preferences */
    private fun loadLoadingTime() {
        val homeTime = PreferenceHelper.getInstance().getInt("home_loading_time", 6)
        // Preferences hold seconds. Defaults give 6000 ms for a normal launch and 2000 ms when
        // pushLaunch is set.
        loadingTimeMs = (if (pushLaunch) PreferenceHelper.getInstance().getInt("push_loading_time", 2) else homeTime) * 1000
    }

    internal fun onEventSnid(snid: String?) {
        // The snid argument is not read. The reports and the push-token upload are handed to
        // BaseApp.execute.
        BaseApp.execute {
            EventStatistics.reportUserInfo()
            EventStatistics.reportDeviceInfo()
            val token = PreferenceHelper.getInstance().getString("push_token", null)
            PushManager.getInstance().uploadToken(token)
        }
    }

    override fun checkOrientation() {
        // Android 8.0 throws when a translucent or floating activity requests a fixed orientation,
        // so only that API level takes the fix.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) fixOrientation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val rootWindowInsets = window.decorView.rootWindowInsets
            val displayCutout = rootWindowInsets?.displayCutout
            val cutoutRects = displayCutout?.boundingRects
            // Example: a cutout with insets top 80 and bottom 0 gives 80. Without a cutout or
            // bounding rects the value is -1.
            DisplayConfig.cutoutHeight = if (displayCutout != null && cutoutRects != null && cutoutRects.size != 0) {
                abs(displayCutout.safeInsetBottom - displayCutout.safeInsetTop)
            } else {
                -1
            }
            val barH = StatusBarUtils.getStatusBarHeight(this)
            // Raises the value to at least the status bar height, so -1 is replaced whenever that
            // height is 0 or more, and the margin is then applied.
            if (DisplayConfig.cutoutHeight < barH) DisplayConfig.cutoutHeight = barH
            if (DisplayConfig.cutoutHeight != -1) {
                val layout = findViewById<RelativeLayout>(R.id.ly_open_ad)
                (layout.layoutParams as ConstraintLayout.LayoutParams).topMargin = DisplayConfig.cutoutHeight
                findViewById<RelativeLayout>(R.id.ly_open_ad).requestLayout()
            }
        } else {
            // Before API 28 there is no cutout API, so the ad container is pushed down by the
            // status bar height alone.
            val layout = findViewById<RelativeLayout>(R.id.ly_open_ad)
            (layout.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtils.getStatusBarHeight(this)
            findViewById<RelativeLayout>(R.id.ly_open_ad).requestLayout()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Extras are replaced only when the new intent carries some, so earlier extras survive an
        // intent without them.
        intent.extras?.let { pendingExtras = it }
        launchMode = intent.getIntExtra("intent_param_mode", DEFAULT_MODE)
        // A non-default mode marks a relaunch. onResume, which follows onNewIntent, then replays
        // the splash flow.
        if (launchMode != DEFAULT_MODE) {
            // Request relaunch flow
            relaunchPending = true
            pushLaunch = true
            openAdReady = false
        }
    }

    override fun onResume() {
        try {
            // If super.onResume throws, the Activity field mCalled is set by reflection so the
            // framework's check that super was called does not throw as well.
            super.onResume()
        } catch (e: Throwable) {
            try {
                val callField = Activity::class.java.getDeclaredField("mCalled")
                callField.isAccessible = true
                callField.setBoolean(this, true)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        HomeWatcherReceiver.resetWidgets()
        // Clears the hold set by onStop and replays the remembered mode. The replay is skipped
        // when a relaunch is pending or when tryLoadOpenAd manages to show an ad.
        if (stopBlocked) {
            stopBlocked = false
            jumping = false
            val pendingMode = stopPendingMode
            stopPendingMode = -1
            if (pendingMode >= 0 && !relaunchPending && !tryLoadOpenAd()) {
                jumpToHome(pendingMode)
            }
        }
        // The relaunch path closes the other screens, hides the ad container, stops the running
        // fade, polling and bar, reloads the loading time (now the push time) and plays the
        // entrance again.
        if (relaunchPending) {
            // Hide launch UI during push relaunch
            relaunchPending = false
            finishNonBaseActivities()
            findViewById<RelativeLayout>(R.id.ly_open_ad)?.visibility = View.GONE
            pushLaunch = true
            openAdReady = false
            resetWindow()
            fadeSet?.let { it.release() }
            if (progressJob?.isActive == true) {
                try { progressJob?.cancel() } catch (e: Throwable) {}
            }
            val animator = progressAnimator
            // Hides the bottom bar only when its animator was running or started, and only before
            // releasing it.
            if (animator?.isRunning == true || progressAnimator?.isStarted == true) {
                findViewById<ProgressBar>(R.id.progressBar_splash_bom)?.visibility = View.GONE
            }
            progressAnimator?.let { it.release() }
            loadLoadingTime()
            playEntranceAnimation()
        } else if (openAdReady) {
            jumpToHome(4)
        }
    }

    override fun onStart() {
        super.onStart()
        // Only on the first start: copies the application's created flag and clears it, so
        // restarts of this screen do not see it again.
        if (!startHandled) {
            BoosterApplication.isStartFlag = BoosterApplication.isAppCreated
            BoosterApplication.isAppCreated = false
            startHandled = true
        }
        NotificationManagerCompat.from(this).cancel(1101)
        NotificationManagerCompat.from(this).cancel(1103)
        try {
            MCLA.notificationId = -1
            MCLA.T(-1)
        } catch (e: Throwable) {}
        // Closes any open NotifyBaseActivity screens when the splash starts.
        NotifyBaseActivity.finishMatching { it is NotifyBaseActivity }
        val startFlag: Boolean = BoosterApplication.isStartFlag
    }

    override fun onStop() {
        super.onStop()
        // Once stopped, further jumps are held until the next resume and ad polling is cancelled
        // so nothing navigates from the background.
        if (isStopped()) {
            // Marks the hold only when no real jump was underway, so onResume does not undo a
            // navigation that already began.
            if (!jumping) stopBlocked = true
            jumping = true
            // Stops ad polling so no navigation starts from the background while stopped.
            try { progressJob?.cancel() } catch (e: Throwable) {}
        }
    }

    override fun initData() {
        // Resets the first-trash-clean flag on every launch.
        PreferenceHelper.getInstance().putBoolean("has_complete_first_trash_clean", false)
        val startIntent = intent
        if (startIntent != null) {
            pendingExtras = startIntent.extras
        }
        if (startIntent != null) {
            intentAction = startIntent.action
        }
        "SplashActivity  intent:$startIntent, intent.getExtras():${startIntent?.extras}"
        val baseApp = BaseApp.getInstance()
        // Registers the application with BaseApp when it has none yet, preferring the
        // BoosterApplication instance.
        if (baseApp.getApp() == null) {
            if (BoosterApplication.getInstance() != null) {
                BaseApp.getInstance().setApp(BoosterApplication.getInstance())
            } else {
                BaseApp.getInstance().setApp(application)
            }
        }
        // Handles VIEW deep links that carry a "destination" query parameter.
        if (intent.action != null && intent.data != null && TextUtils.equals(intent.action, "android.intent.action.VIEW")) {
            val data = intent.data
            val destination = data?.getQueryParameter("destination")
            val campaignId = data?.getQueryParameter("Campaign_ID")
            if (!(destination == null || destination.length == 0)) {
                if (!TextUtils.equals(destination, "Home")) {
                    // Maps the destination to a launch mode, and any unknown name gets mode 4. For
                    // example, destination=Virus gives mode 3 with from 9.
                    val mode = when (destination) {
                        "PhotoRescure" -> 42
                        "BatterySave" -> 8
                        "JunkFile" -> 4
                        "Home" -> 0
                        "Virus" -> 3
                        "AppClean" -> 15
                        "Booster" -> 2
                        else -> 4
                    }
                    intent.putExtra("intent_param_mode", mode)
                    intent.putExtra("intent_param_from", 9)
                    // The extras forwarded to the main screen were copied above; take them again
                    // so the mode goes along.
                    pendingExtras = intent.extras
                }
                // The event parameter is "destination=X", with ";Campaign_ID=Y" appended only when
                // a campaign id is present.
                EventStatistics.onEventWithParam(
                    "App_Link_Click",
                    "destination=" + destination + if (campaignId == null || campaignId.length == 0) "" else ";Campaign_ID=$campaignId"
                )
            }
        }
        // A non-empty "function_module" extra marks a launch from a push; its ids are reported as
        // a push-open event.
        if (com.jalvator.ads.device.AdDataUtil.isNotEmpty(intent.getStringExtra("function_module"))) {
            val taskId = intent.getStringExtra("task_id")
            val runlogId = intent.getStringExtra("runlog_id")
            val copywriterId = intent.getStringExtra("copywriter_id")
            EventReporter.reportEvent(PushOpenEvent(runlogId, taskId, copywriterId))
        }
        // Reports only the plain launcher start: action MAIN with the LAUNCHER category.
        if (intent.action != null && intent.categories != null && intent.categories.size > 0
            && intent.action == "android.intent.action.MAIN"
            && intent.categories.contains("android.intent.category.LAUNCHER")
        ) {
            StatisticsReporter.report(-1, -1)
        }
        val model = UserManager.getUserModel()
        // If the user model already has a snid, the reports run now; otherwise the snid is fetched
        // first and a listener built on this activity is passed along.
        if (model != null && !TextUtils.isEmpty(model.snid)) {
            onEventSnid(model.snid)
        } else {
            UserDataSync.fetchSnid(SplashSnidListener(this))
        }
        updateDefaultTrashFromDisk()
        try {
            lifecycleScope.launch {
                delay(500L)
            }
        } catch (e: Exception) {
            findViewById<AppCompatImageView>(R.id.iv_splash)?.postDelayed({ }, 1000L)
        }
    }

    override fun initListener() {
        try {
            // Ad command events are delivered on the main thread while the lifecycle binding
            // lasts; subscription errors are only printed.
            EventBus.getInstance().observe(AdCommandEvent::class.java)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommandListener(this), ErrorLogger)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val appCreated = BoosterApplication.isAppCreated
        EventStatistics.onEvent("SplashPage_Show")
        // On a first launch on API 33 or newer, asks for the notification permission if it was
        // denied.
        if (BoosterApplication.isFirstLaunch && Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1583)
        }
        // Reset per-launch flags
        relaunchPending = false
        // initialLaunch stays true until goToMain opens the main screen.
        initialLaunch = true
        adShowing = false
        // The field name aside, this holds the EU-country check, which decides below whether the
        // privacy view is shown.
        localeChanged = LanguageUtils.isEuCountry(this)

        launchMode = intent.getIntExtra("intent_param_mode", DEFAULT_MODE)
        // Any launch mode other than the default counts as a push launch; this also selects the
        // shorter loading time.
        if (launchMode != DEFAULT_MODE) pushLaunch = true
        // Ads count as disabled when the splash position is turned off for the current ad mode.
        // Then only an interstitial is preloaded; otherwise the splash ad loads first and the
        // interstitial follows 1 s later.
        skipAds = !InnovaAdUtil.instance.isAdEnabled(RemoteConfigUtils.getAdPositionMode(), "Splash_OpenScreen")
        if (skipAds) {
            InnovaAdUtil.instance.preloadInterstitial()
        } else {
            InnovaAdUtil.instance.loadSplashAd(application, false)
            lifecycleScope.launch {
                delay(1000L)
                InnovaAdUtil.instance.preloadInterstitial()
            }
        }
        initStatusBar()
        initWindow()
        // Must run before loadLoadingTime, because loadLoadingTime reads pushLaunch, which is set
        // just above.
        openAdReady = false
        loadLoadingTime()
        val euCountry = localeChanged
        val first = BoosterApplication.isFirstLaunch
        val pushed = pushLaunch
        // In the EU the policy shows on every first launch. Elsewhere it shows only on a first
        // launch that is not a push launch.
        if (euCountry) {
            if (first) initPrivacyPolicyView()
        } else if (first && !pushed) {
            initPrivacyPolicyView()
        }
        playEntranceAnimation()
    }

    override fun preInit() {
        // Ads are initialised in preInit, ahead of the initView code that loads the splash ad.
        BoosterApplication.initAd(application)
    }

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onBackPressed() {
        // Back is ignored on the splash screen
    }

    companion object {
        const val DEFAULT_MODE = 0
        /** Set when the launch comes with a mode, e.g. from a push */
        var pushLaunch = false
        /** Set in initView, cleared when the main screen is opened */
        var initialLaunch = false
        var adShowing = false
        /** Relaunch gate set by onNewIntent */
        var relaunchPending = false
        /** Set while MainActivity handles a new intent, cleared on its resume */
        var fromNewIntent = false
    }

    /**
     * Ignores events while the screen is stopped. While adShowing is set, the check is posted
     * through the main handler first, so it runs on a later pass of the message loop.
     */
    private class CommandListener(private val activity: SplashActivity) : Consumer<AdCommandEvent> {
        override fun accept(command: AdCommandEvent) {
            if (!activity.isStopped()) {
                if (adShowing) {
                    BaseApp.getMainHandler().post { activity.runOnUiThread { activity.jumpIfAdReady() } }
                } else {
                    activity.runOnUiThread { activity.jumpIfAdReady() }
                }
            }
        }
    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            t?.message
        }
    }

    /**
     * Wraps click handlers so that taps which ClickUtils.isFastClick() reports as too quick are
     * dropped.
     */
    class ClickGuard(private val block: (View) -> Unit) : View.OnClickListener {
        override fun onClick(view: View) {
            if (ClickUtils.isFastClick()) return
            block(view)
        }
    }
}
