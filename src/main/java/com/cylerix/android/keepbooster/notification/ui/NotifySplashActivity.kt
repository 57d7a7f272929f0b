/*
 * Handles a tap on a push notification: it clears pending notification work, records which push
 * was opened, and then forwards to SplashActivity with launch extras chosen from the "type" extra.
 * initData fills pushType, launchMode, launchFrom, notificationType and otherData, may swap
 * launchTask for a SplashRedirectRunnable, and then posts launchTask to the main looper. The task
 * reads those fields when it runs and finishes this activity. Some update pushes open a store page
 * or link instead and finish without posting.
 */
package com.cylerix.android.keepbooster.notification.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.BoosterApplication
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.notification.WeatherPushManager
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.receiver.ScreenOnReceiver
import com.cylerix.android.keepbooster.ui.SplashActivity
import com.ralrobex.tool.MCLA
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import java.text.SimpleDateFormat

class NotifySplashActivity : BaseActivity() {
    /**
     * Copy of the "type" extra with default 0; a missing extra matches no branch in initData and
     * leaves launchMode 0.
     */
    private var pushType = 0
    private var launchMode = 0
    private var otherData: String? = null
    /**
     * Here and in notificationType, -1 means unset: launchTask only adds the extra once a branch
     * has changed the value.
     */
    private var launchFrom = -1
    private var notificationType = -1
    /**
     * Reads the fields when it runs, not when built, so values set later in initData reach
     * SplashActivity.
     */
    private var launchTask: Runnable = object : Runnable {
        override fun run() {
            val intent = Intent(this@NotifySplashActivity, SplashActivity::class.java)
            intent.putExtra("intent_param_mode", launchMode)
            if (launchFrom != -1) {
                intent.putExtra("intent_param_from", launchFrom)
            }
            if (notificationType != -1) {
                intent.putExtra(
                    "extra_notification_type",
                    notificationType
                )
            }
            if (otherData != null) {
                intent.putExtra("OTHER_DATA", otherData)
            }
            startActivity(intent)
            finish()
        }

    }
    private var mainHandler: Handler? = null

    //随机显示作为随机文案点击的类型
    private val randomTxtShowTypes = listOf(0, 1, 2, 4, 6, 7)

    /**
     * FLAG_ACTIVITY_NEW_TASK lets context be a non-activity context; failures are printed, not
     * thrown.
     */
    internal fun openSplash(context: Context) {
        try {
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("intent_param_mode", 3)
            intent.putExtra("intent_param_from", 3)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Drops launchTask from the handler if it is still queued, so finishing early does not start
     * SplashActivity afterwards.
     */
    override fun finish() {
        super.finish()
        try {
            mainHandler?.removeCallbacks(launchTask)
        } catch (e: Throwable) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notify_splash
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenOnReceiver.notifyJob?.cancel()
        WeatherPushManager.instance.weatherJob?.cancel()

        // These two notifications are cleared whatever push was tapped; the tapped one, if passed
        // as notifyId, is cleared below.
        NotificationManagerCompat.from(applicationContext).cancel(1101)
        NotificationManagerCompat.from(applicationContext).cancel(1103)

        // Any Throwable from these calls is swallowed so the redirect still happens.
        try {
            MCLA.notificationId = -1
            MCLA.T(-1)
        } catch (e: Throwable) {
        }

        NotifyBaseActivity.finishMatching { it is NotifyBaseActivity }
        val notifyId = intent.getIntExtra("notifyId", -1)
        if (notifyId != -1) {
            NotificationManagerCompat.from(applicationContext).cancel(notifyId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.transparent)
        hideTitleBar()
    }

    override fun initData() {
        val create = BoosterApplication.isAppCreated
        mainHandler = Handler(Looper.getMainLooper())

        // pushType and type read the same extra with different defaults: without "type", pushType
        // is 0 and type is -1, so no feature is reported but the default launch still runs.
        pushType = intent.getIntExtra("type", 0)
        val comeFrom = intent.getStringExtra("come_from")

        val type = intent.getIntExtra("type", -1)
        if (!TextUtils.isEmpty(comeFrom)) {
            if (comeFrom == "notice_uninstall_click") {
                val comefrom = "notice_uninstall"
            } else if (comeFrom == "optimize") {
                val comefrom = "notice_optimize"
            } else if (comeFrom == "notiybar") {
                val comefrom = "notice_pushbar"
            } else if (comeFrom == "notifiy") {
                val comefrom = "notice_module"
            }
        }

        val showTypeInt = intent.getIntExtra("showType", -1)

        //标记文案点击
        if (randomTxtShowTypes.contains(showTypeInt)) {
            // Example: showType 4 sets KEY_PUSH_TXT_RANDOM_CLICKED_4 and reports the stored
            // KEY_PUSH_TXT_RANDOM_TYPE_4 value as text, "0" if none was stored.
            PreferenceHelper.getInstance().putBoolean("KEY_PUSH_TXT_RANDOM_CLICKED_" + showTypeInt, true)
            NotifyTracker.reportEvent(
                "ON_Push_Click_Txt",
                "" + PreferenceHelper.getInstance()
                    .getInt("KEY_PUSH_TXT_RANDOM_TYPE_" + showTypeInt, 0)
            )
        }

        //统计进入 字段
        val feature: String? = when (type) {
            // Type 3 counts as AutoScan only when showType is 15, otherwise as Security like type
            // 0.
            3 -> if (intent.getIntExtra("showType", -1) == 15) "AutoScan" else "Security"
            0 -> "Security"
            1 -> "Boost"
            2 -> "Clean"
            4 -> "Battery_Setting"
            5 -> "Saver"
            6 -> "Install_VirusApp"
            7 -> "Download_VirusFiles"
            9 -> "Install"
            10 -> "Install_Setting"
            11 -> "Cpu"
            12 -> "Uninstall"
            15 -> "AppClean"
            17 -> "Battery"
            18 -> "DailyReport"
            20 -> "Charge_end"
            21 -> {
                val comeFrom = intent.getStringExtra("from")
                // weather_warm only when "from" says so; any other value, null included, gives
                // weather_today.
                if (comeFrom != null && comeFrom == "weather_warm") "weather_warm" else "weather_today"
            }
            26 -> "weather_tomorrow"
            27 -> "Install_Sensitive"
            28 -> "Boost2"
            30 -> "Lucky"
            else -> null
        }

        // Types 4 and 10 go to a separate setting-click event with the feature as its Features
        // property; every other mapped type goes through NotifyTracker.
        if (feature != null) {
            //设置进入统计
            if ((4 == type || 10 == type)) {
                EventStatistics.onEventWithProperty(
                    "Sum_On_Push_Setting_Click",
                    "Features",
                    feature
                )
            } else {
                NotifyTracker.reportPushClick(feature)
            }
        }

        // Fields a branch leaves alone keep their defaults; for example pushType 3 sends mode 3
        // and from 14 with no notification type.
        when (pushType) {
            1, 28 -> {
                launchMode = 2
                launchFrom = 1008
            }
            2 -> {
                launchMode = 4
                launchFrom = 1008
            }
            3 -> {
                launchMode = 3
                launchFrom = 14
            }
            4 -> {
                launchMode = 43
                notificationType = 1
            }
            5 -> {
                launchMode = 8
                notificationType = 10004
            }
            6, 7 -> {
                launchMode = 3
                launchFrom = 11
            }
            9 -> {
                launchMode = 4
                launchFrom = 1009
            }
            10 -> {
                launchMode = 43
                notificationType = 2
            }
            11 -> {
                launchMode = 7
                // Without come_from "notice", pushType 11 sends mode 7 alone.
                if (TextUtils.equals("notice", intent.getStringExtra("come_from"))) {
                    launchFrom = 3
                }
            }
            12 -> {
                launchMode = 4
                launchFrom = 1009
            }
            15, 16 -> {
                launchMode = 48
                otherData = intent.getStringExtra("FROM")
            }
            17 -> {
                launchMode = 8
                notificationType = 10001
            }
            18, 19 -> {
                val comeFrom = intent.getStringExtra("function")
                // Replaces the default task, so the launch fields are not used; the redirect
                // runnable sends fixed extras.
                launchTask = SplashRedirectRunnable(this@NotifySplashActivity)
            }
            20 -> {
                launchMode = 8
                notificationType = 10003
            }
            21, 26 -> {
                val from = intent.getStringExtra("from")
                if (from != null && from == "weather_warm") {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Formatting the time as a date and parsing it back gives local midnight in
                    // the default time zone.
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    val date = format.parse(format.format(currentTimeMillis))
                    // seconds elapsed since local midnight
                    val seconds = (currentTimeMillis - date!!.time) / 1000
                    val dayLength = 86400L
                    val secondsOfDay = seconds % dayLength
                    // Example: at 09:30 secondsOfDay is 34200, between 25200 and 61200, so the day
                    // warning is marked; at 20:00 it is 72000 and the night warning is marked.
                    // Exactly 25200 or 61200, or earlier than 25200, marks neither.
                    if (secondsOfDay > 25200 && secondsOfDay < 61200) {
                        WeatherPushManager.instance.markDayWarningClicked()
                    }
                    if (secondsOfDay > 61200 && secondsOfDay < dayLength) {
                        WeatherPushManager.instance.markNightWarningClicked()
                    }
                }
                launchMode = 51
            }
            22 -> {
                launchTask = SplashRedirectRunnable(this@NotifySplashActivity)
            }
            27 -> {
                launchMode = 14
            }
            29 -> {
                EventStatistics.onEvent("Push_Update_Click")
                EventStatistics.setUserProperty("update")
                val user = UserManager.getUserModel()
                if (user != null && !TextUtils.isEmpty(user.snid)) {
                    EventStatistics.reportUserProperties()
                }
                // A type-3 update without a URL falls back to type 1; values other than 1, 2 and 3
                // set nothing and get the default launch with mode 0.
                var updateType = intent.getIntExtra("extra_update_type", 1)
                var url: String? = null
                if (updateType == 3) {
                    url = intent.getStringExtra("bundle_key_redirect_url")
                    if (TextUtils.isEmpty(url)) {
                        updateType = 1
                    }
                }

                if (updateType == 1) {
                    try {
                        launchMode = 54
                        launchFrom = 3
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (updateType == 2) {
                    // Returns before the post at the end, so no splash is started.
                    ClickUtils.openGooglePlay(this, packageName)
                    finish()
                    return
                } else if (updateType == 3) {
                    //统计下载的包名
                    if (com.jalvator.ads.device.AdDataUtil.isNotEmpty(url)) {
                        ClickUtils.openUrl(this, url)
                        if (url!!.startsWith("https://play.google.com/store/apps/details")) {
                            // Example: for a details link ending in ?id=com.example.app the text
                            // after the first "id=" is com.example.app, stored as B_pkg unless it
                            // equals this app's package.
                            val index = url.indexOf("id=")
                            val b_pkg = url.substring(index + 3)
                            if (com.jalvator.ads.device.AdDataUtil.isNotEmpty(b_pkg) && b_pkg != packageName) {
                                PreferenceHelper.getInstance().putString("B_pkg", b_pkg)
                            }
                        }
                    }
                    finish()
                    return
                }
            }
            30 -> {
                launchMode = 53
            }
            else -> {}
        }

        // Posting runs launchTask on a later main-thread pass, after initData returns.
        mainHandler?.post(launchTask)
    }

    override fun initListener() {}

    override fun initOther() {}

    companion object {
        const val DEFAULT_MODE = 0
    }
}
