/*
 * Handles taps on push notifications: it reads the redirect and tracking extras from the intent,
 * reports the open, and then opens a screen. Feedback notifications go straight to the app's
 * launch activity with the Feedback page and question id, skipping the redirect logic. Otherwise,
 * when a redirect type is present, the tap is tracked as a recommend-push event and logged; type 1
 * then opens an in-app page, while type 2 loads a URL in the in-app browser.
 */
package com.cylerix.android.keepbooster.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.android.skyunion.statistics.EventReporter
import com.android.skyunion.statistics.EventStatistics
import com.android.pelrivik.statistics.events.PushOpenEvent
import com.android.pelrivik.statistics.events.RecommendPushEvent
import com.cylerix.android.keepbooster.ui.SplashActivity
import com.cylerix.android.keepbooster.ui.browser.BrowserWebActivity
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.util.SpanUtil
import com.syvitia.libs.statistics.IggAgent
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.common.UserManager

class PushNotificationClickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any missing extra comes back as null, and the ids are passed to the open event
        // unchanged.
        val functionModule = intent.getStringExtra("function_module")
        val redirectType = intent.getStringExtra("extra_redirect_type")
        val redirectPage = intent.getStringExtra("extra_redirect_page")
        val redirectUrl = intent.getStringExtra("extra_redirect_url")
        val taskId = intent.getStringExtra("extra_task_id")
        val runlogId = intent.getStringExtra("extra_runlog_id")
        val copywriterId = intent.getStringExtra("extra_copywriter_id")

        // 点击上报
        EventReporter.reportEvent(PushOpenEvent(runlogId, taskId, copywriterId))

        if ("FEEDBACK_NOTIFICATION" == functionModule) {
            // Uses the same splash-or-main choice as the widget, but without the isMainReady
            // check; NEW_TASK allows starting from a receiver, and CLEAR_TOP drops any activities
            // above an existing instance.
            val completeIntent = Intent(context, if (SpanUtil.isSplashFirst()) SplashActivity::class.java else MainActivity::class.java)
            completeIntent.putExtra("extra_jump_page", "Feedback")
            completeIntent.putExtra("intent_param_mode", -1)
            completeIntent.putExtra("extra_question_id", intent.getStringExtra("extra_question_id"))
            completeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(completeIntent)
            return
        }

        // With no redirect type, nothing is opened, although the open was already reported above.
        if (!AdDataUtil.isEmptyText(redirectType)) {
            IggAgent.getInstance().trackEvent(RecommendPushEvent(copywriterId, 2))
            EventStatistics.logBehavior("fcm")
            UserManager.getUserModel()?.let {
                if (!TextUtils.isEmpty(it.snid)) {
                    EventStatistics.logDeviceInfo()
                }
            }
            // Any redirect type other than 1 or 2 is tracked but opens nothing.
            when (redirectType) {
                "1" -> {
                    val completeIntent = Intent(context, if (SpanUtil.isSplashFirst()) SplashActivity::class.java else MainActivity::class.java)
                    completeIntent.putExtra("extra_jump_page", redirectPage)
                    completeIntent.putExtra("intent_param_mode", -1)
                    completeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(completeIntent)
                }
                "2" -> {
                    // Failures to start the browser are ignored, so such a tap shows nothing.
                    try {
                        val webIntent = Intent(context, BrowserWebActivity::class.java)
                        webIntent.putExtra("extrs_title", "")
                        webIntent.putExtra("extrs_url", redirectUrl)
                        webIntent.putExtra("extrs_ishide_more", true)
                        webIntent.putExtra("extrs_is_changetitle", false)
                        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(webIntent)
                    } catch (e: Exception) {
                    }

                }
            }
        }
    }
}
