package com.android.pelrivik.ad

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.util.SpanUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalvator.ads.admanager.log.AdLog
import com.syvitia.libs.statistics.IggAgent
import app.device.info.DeviceUtils
import java.math.BigDecimal

/**@Description 数据上报数据回调*/
internal class AdAnalyticsReporter internal constructor(application: Application) : com.jalvator.ads.b.a {
    /**获得userId*/
    override fun a(context: Context?): String {
        // Never returns null; a missing user id becomes an empty string.
        return IggAgent.getUserId(context) ?: ""
    }

    override fun b(userId: String?) {
        EventStatistics.setUserId(userId)
    }
    /**上传taiji广告数据*/
    override fun c(context: Context?, nSegmentationType: Int) {
        // Only segment types 1 to 5 map to an event; any other value yields an empty name and
        // nothing is logged.
        val eventName = when (nSegmentationType) {
            1 -> "AdLTV_OneDay_Top50Percent"
            2 -> "AdLTV_OneDay_Top40Percent"
            3 -> "AdLTV_OneDay_Top30Percent"
            4 -> "AdLTV_OneDay_Top20Percent"
            5 -> "AdLTV_OneDay_Top10Percent"
            else -> ""
        }
        if (!TextUtils.isEmpty(eventName)) {
            AdLog.d("taiji 等级变化上报 FirebaseAnalytics Upload TopX Event : $eventName")
            try {
                // Probing by reflection lets this return quietly when the Firebase Analytics
                // classes are absent, instead of failing on first use.
                Class.forName("com.google.firebase.analytics.FirebaseAnalytics")
            } catch (e: Throwable) {
                AdLog.d("taiji FirebaseAnalytics SDK Not Found Error: ${e.message}")
                return
            }
            // The context is asserted non-null here, so a null context throws once a valid segment
            // type has passed the checks.
            context!!.applicationContext?.let { FirebaseAnalytics.getInstance(it) }
                ?.logEvent(eventName, Bundle())
        }

    }
    /**上传taiji广告数据*/
    override fun d(context: Context?, response: com.jalvator.ads.a.d.b?) {
        try {
            Class.forName("com.google.firebase.analytics.FirebaseAnalytics")
        } catch (e: Throwable) {
            AdLog.d("taiji FirebaseAnalytics SDK Not Found Error: ${e.message}")
            return
        }
        context!!.applicationContext?.let { FirebaseAnalytics.getInstance(it) }?.let {
            val params: Bundle = Bundle()
            var dAdRevenue: Double = 0.0
            try {
                // Revenue is rounded half-up to 8 decimals; if the response or its value is
                // missing, the error is logged and the value stays 0.0.
                dAdRevenue = response!!.c().setScale(8, BigDecimal.ROUND_HALF_UP).toDouble()
            } catch (e: Exception) {
                AdLog.e("taiji Instance getRevenue Error: ${e.message}")
            }
            params.putDouble(FirebaseAnalytics.Param.VALUE, dAdRevenue)
            params.putString("currency", "USD")
            // Unlike the revenue read, a null response is not caught here and throws before the
            // event is logged.
            params.putString("adNetwork", response!!.a())
            params.putString("adFormat", SpanUtil.getAdFormat(response.b()))
            params.putString("controllerAdFormat", SpanUtil.getAdFormat(response.d()))
            AdLog.d("taiji 单次收入上报  bundle: $params")
            it.logEvent("Ad_Impression_Revenue", params)
        }

    }
    /**获得deviceId*/
    override fun e(context: Context?): String {
        // Never returns null; a missing device id becomes an empty string.
        return DeviceUtils.getDeviceId(context) ?: ""
    }

    /**上传事件*/
    override fun f(event: String?, bundle: Bundle?) {
        EventStatistics.logEvent(event, bundle)
    }

}
