/*
 * Shows a daily lucky article after a timed loading screen, and may show an interstitial ad in
 * between. initView records today's day of month and shows the loading page, and initData requests
 * the item in the background. initListener starts the spinner and a coroutine that polls two
 * things: whether an ad has loaded and whether the dataLoaded flag set by the request callbacks is
 * true. It then either shows the ad or calls showResult directly. If the ad is shown,
 * resultPending defers showResult to the next onResume.
 */
package com.cylerix.android.keepbooster.lucky

import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation

import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.addObserver
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.KeepBoosterApi
import com.cylerix.android.keepbooster.data.net.model.LuckyItem
import com.pelrivik.android.base.net.model.ResponseModel
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.CoroutineScopes
import com.pelrivik.android.base.utils.TimeUtils

import java.util.Calendar

import kotlinx.android.synthetic.main.act_lucky.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LuckyDayActivity : BaseActivity() {
    private var loadingAnimation: RotateAnimation? = null
    private var luckyItem: LuckyItem? = null
    private var dataLoaded = false
    /**
     * Set only when the interstitial was shown; onResume consumes it so the result page appears
     * once, after the activity comes back.
     */
    private var resultPending = false
    private var loadJob: Job? = null

    override fun getLayoutId(): Int = R.layout.act_lucky

    override fun initExtra() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.black)
        initStatusBar()
        // Clear the light status bar flag so the status bar icons are drawn light
        val window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            if (decorView != null) {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        // Only the day of month (1 to 31) is stored, not the full date.
        PreferenceHelper.getInstance().putInt("KEY_EVERYDAY_LUCKY", Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
        tv_content.movementMethod = ScrollingMovementMethod.getInstance()
        result_page.visibility = View.GONE
        loading_page.visibility = View.VISIBLE
    }

    override fun initListener() {
        fl_back.setOnClickListener {
            onBackPressed()
        }

        // Each cycle spins 1080 degrees around the view's centre in 3000 ms. With 9999 repeats
        // that is roughly 8.3 hours, so the spinner keeps running until showResult cancels it.
        val animation = RotateAnimation(
            0f,
            360f * 3,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animation.duration = 3000L
        animation.repeatCount = 9999
        animation.interpolator = AccelerateInterpolator()
        animation.setAnimationListener(NoOpAnimationListener())
        animation.addObserver(lifecycle)
        lot_loading.startAnimation(animation)
        loadingAnimation = animation

        // Hide the ribbon once its animation has finished
        ribbon.addAnimatorListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}

            override fun onAnimationEnd(animation: android.animation.Animator) {
                ribbon.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {}

            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })

        // Worst-case timing is a 3 s fixed delay, then up to 2 s for the ad in 500 ms steps, then
        // up to 5 s for the data in 1 s steps. The decision to show the ad or the result therefore
        // comes no later than about 10 s after start, plus the delay overshoot.
        loadJob = CoroutineScopes.getMainScope().launch {
            delay(3000)
            var waited = 0L
            val maxWait = 2000L
            // Give the interstitial ad some time to load
            while (waited < maxWait && !InnovaAdUtil.instance.isInterstitialLoaded() && !isFinishingOrDestroyed()) {
                delay(500)
                waited += 500
            }
            // Returning here skips both the ad and the result when the activity is closing during
            // the ad wait.
            if (isFinishingOrDestroyed()) return@launch
            waited = 0L
            // Wait for the lucky item request to finish
            while (!dataLoaded && waited < 5000) {
                delay(1000)
                // Breaking still reaches runOnUiThread below, which checks the activity state
                // again before doing anything.
                if (isFinishingOrDestroyed()) break
                waited += 1000
            }
            runOnUiThread {
                if (isFinishingOrDestroyed()) return@runOnUiThread
                val adShowed = InnovaAdUtil.instance.showInterstitialAd(
                    this@LuckyDayActivity,
                    "Luck_loading_insert"
                )
                // If no ad was displayed the result is shown at once; otherwise it waits for
                // onResume.
                if (!adShowed) {
                    showResult()
                } else {
                    resultPending = true
                }
            }
        }
    }

    protected override fun initData() {
        lot_loading.visibility = View.VISIBLE
        KeepBoosterApi.getInstance().getLuckyItem().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
            { response: ResponseModel<LuckyItem> ->
                if (response.code.toInt() == 0) {
                    response.data?.let {
                        luckyItem = it
                    }
                }
                // Set in both callbacks so the polling loop in initListener can stop.
                dataLoaded = true
            },
            { _: Throwable ->
                dataLoaded = true
            },
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        )
    }

    /**
     * Swaps loading for result and stops the spinner. It shows the article with today's date and a
     * one-shot ribbon, or the empty text when no item arrived.
     */
    fun showResult() {
        result_page.visibility = View.VISIBLE
        loading_page.visibility = View.GONE
        loadingAnimation?.let {
            try {
                it.cancel()
            } catch (e: Throwable) {
            }
        }

        EventStatistics.onEvent("KB_Detail_Luck")
        luckyItem?.let {
            tv_date.text = DateFormat.getMediumDateFormat(this).format(System.currentTimeMillis())
            tv_content.text = it.article
            ribbon.visibility = View.VISIBLE
            ribbon.setRepeatCount(0)
            ribbon.playAnimation()
            tv_empty.visibility = View.GONE
            tv_content.visibility = View.VISIBLE
        } ?: run {
            tv_date.text = ""
            tv_empty.visibility = View.VISIBLE
            tv_content.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        loadingAnimation?.cancel()
    }

    override fun onResume() {
        loadingAnimation?.start()
        // The flag is cleared before showResult so later resumes do not replay the result
        // animation.
        if (resultPending) {
            resultPending = false
            showResult()
        }
        super.onResume()
    }

    /**
     * Attached to the rotation so it has a listener that does nothing on any event.
     */
    private class NoOpAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
    }
}
