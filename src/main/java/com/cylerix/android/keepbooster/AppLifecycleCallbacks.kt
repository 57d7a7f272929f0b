/*
 * Keeps app-wide state on BoosterApplication in step with activities entering and leaving the
 * foreground. On foreground it clears the register flag, marks the app visible, stamps preference
 * times, registers the activity with ActivityStackManager and records its name and start time in
 * lastLaunchTag and application.lastCheckTime. On background it checks the leaving activity
 * against those two values to decide whether to relaunch SplashActivity, may finish
 * non-BaseActivity activities, then fires the active and retention reports.
 */
package com.cylerix.android.keepbooster

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import com.android.pelrivik.ad.AdHelper
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.statistics.events.SessionEvent
import com.cylerix.android.keepbooster.ui.SplashActivity
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.util.ActiveReporter
import com.cylerix.android.keepbooster.util.AppScanHelper
import com.cylerix.android.keepbooster.util.finishNonBaseActivities
import com.cylerix.android.keepbooster.util.StatisticsReporter
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApplication
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.lifecycle.AppStateListener

class AppLifecycleCallbacks(private val application: BoosterApplication) : AppStateListener() {

    override fun onActivityForeground(activity: Activity?, name: String) {
        // Any return to the foreground clears isRegisterDone, which onActivityBackground sets to
        // true only when it starts the splash relaunch.
        if (BoosterApplication.isRegisterDone) {
            BoosterApplication.isRegisterDone = false
        }
        BaseApplication.isInBackground = false
        // Elapsed realtime ignores wall-clock changes, which keeps the 300000 ms comparison in
        // onActivityBackground consistent.
        val time: Long = SystemClock.elapsedRealtime()

        if (InnovaAdUtil.instance.getPositionType() != 0) {
            val scene = AppScanHelper.NONE
            // onActivityBackground reads this wall-clock stamp back to decide whether to cancel a
            // pending hide within 30 s.
            PreferenceHelper.getInstance().putLong("insertad_background_time", System.currentTimeMillis())
        }
        if (SplashActivity.initialLaunch) {
            SplashActivity.adShowing = true
        }
        SessionEvent.onAppStart(activity)
        AdHelper.setAdShowing(true)

        PreferenceHelper.getInstance().putLong("InAppPushHelper_IN_BG_TIME", System.currentTimeMillis())

        if (activity != null) {
            val activityManager = ActivityStackManager.getInstance()
            // The name check keeps the same activity from being pushed onto the stack twice.
            if (!activityManager.hasActivity(name)) {
                activityManager.addActivity(activity)
            }
            // Both values are written only for a non-null activity; the background path treats a
            // name equal to lastLaunchTag as the activity last brought forward.
            BoosterApplication.lastLaunchTag = name
            application.lastCheckTime = time
        }
        application.lastProcessName = name
        if (!ActivityStackManager.getInstance().hasActivity(MainActivity::class.java.name)) {
            ActivityStackManager.getInstance().addActivity(activity)
        }

        try {
            Thread(ActivityBackgroundTask(activity, name)).start()
        } catch (e: OutOfMemoryError) {
        }
    }

    override fun onActivityBackground(activity: Activity, name: String) {
        BaseApplication.isInBackground = true
        SessionEvent.onAppStop(activity)
        val scene = AppScanHelper.NONE
        // With the key missing the default is the current time, so the difference is about 0 ms
        // and cancelPendingHide still runs; a stamp 20000 ms old also cancels, 45000 ms does not.
        val backgroundTime =
            PreferenceHelper.getInstance().getLong("insertad_background_time", System.currentTimeMillis())
        if ((System.currentTimeMillis() - backgroundTime) < 30 * 1000L) {
            AppScanHelper.cancelPendingHide()
        }
        BoosterApplication.isRegisterDone = false
        // The splash relaunch needs the leaving activity to be the last one recorded, not
        // SplashActivity itself, and more than 300000 ms past lastCheckTime: 1000000 then 1400000
        // gives 400000 and relaunches.
        if (BoosterApplication.lastLaunchTag == name) {
            StatisticsReporter.report(-1, -2)
            // After a long stay in the background, show the splash screen again
            if (name != SplashActivity::class.java.name && SystemClock.elapsedRealtime() - application.lastCheckTime > 300000L) {
                BoosterApplication.isRegisterDone = true
                val splashIntent = Intent(activity, SplashActivity::class.java)
                splashIntent.action = "splashOnly"
                activity.startActivity(splashIntent)
            }
        }
        AdHelper.setAdShowing(false)

        if (com.jalvator.ads.device.AdDataUtil.isNotEmpty(BoosterApplication.lastLaunchTag)) {
            try {
                val activityManager = ActivityStackManager.getInstance()
                val stack = activityManager.activityStack
                var hasNonBaseActivity = false
                var hasSplash = false
                // The loop only records whether any stacked activity is outside BaseActivity and
                // whether a SplashActivity is present; null entries are skipped.
                for (item in stack) {
                    val item = item as Activity?
                    item?.let {
                        if (item !is BaseActivity) {
                            hasNonBaseActivity = true
                        }
                        if (item is SplashActivity) {
                            hasSplash = true
                        }
                    }
                }
                if (hasNonBaseActivity && hasSplash) {
                    val topActivity = ActivityStackManager.getInstance().topActivity
                    // Cleanup runs only when the top activity is outside BaseActivity or is the
                    // splash itself, and relaunchPending is set before finishNonBaseActivities is
                    // called.
                    val shouldDestroy = topActivity !is BaseActivity || topActivity is SplashActivity

                    if (shouldDestroy) {
                        // 标记需要重新启动 SplashActivity
                        SplashActivity.relaunchPending = true
                        finishNonBaseActivities()
                    }
                }
            } catch (e: Throwable) {
            }
        }

        // Any throwable from the reports is printed rather than rethrown, so the callback returns
        // normally.
        try {
            ActiveReporter.reportDailyActive()
            ActiveReporter.reportEvent("Country_Code", "")
            BoosterApplication.reportActRetention(application)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onAppVisibilityChanged(visible: Boolean) {
        BoosterApplication.isStartFlag = visible
    }

    override fun onActivityIdle(activity: Activity) {
    }
}
