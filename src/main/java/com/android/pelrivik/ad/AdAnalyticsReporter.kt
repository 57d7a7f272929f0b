/*
 * Bridges the ad mediation's EventTracker callbacks to the app's analytics. Identity lookups come
 * from IggAgent, DeviceUtils and AdvertisingIdHolder, general events go to EventStatistics, and
 * revenue events go straight to Firebase Analytics. Both Firebase paths first look up the Firebase
 * class by name and return quietly when it cannot be loaded, so the app still runs without that
 * SDK. reportAdShow reuses onAdRevenue, so each shown ad produces one Ad_Impression_Revenue event.
 */
package com.android.pelrivik.ad

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.util.SpanUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalvator.ads.admanager.log.AdLog
import com.jalvator.ads.core.model.AdResponse
import com.jalvator.ads.identifier.AdvertisingIdHolder
import com.jalvator.ads.runtime.EventTracker
import com.syvitia.libs.statistics.IggAgent
import app.device.info.DeviceUtils
import java.math.BigDecimal

/**@Description 数据上报数据回调*/
internal class AdAnalyticsReporter internal constructor(application: Application) : EventTracker {
    /**获得userId*/
    override fun getStoredUserId(context: Context?): String {
        // A null id from IggAgent becomes an empty string, because the interface returns a
        // non-null String.
        return IggAgent.getUserId(context) ?: ""
    }

    override fun setUserId(userId: String?) {
        EventStatistics.setUserId(userId)
    }
    /**上传taiji广告数据*/
    override fun onRevenueLevelReached(context: Context?, nSegmentationType: Int) {
        // Only segmentation types 1 to 5 map to an event. Any other value gives an empty name and
        // the method does nothing. For example, 3 logs AdLTV_OneDay_Top30Percent with an empty
        // Bundle.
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
                Class.forName("com.google.firebase.analytics.FirebaseAnalytics")
            } catch (e: Throwable) {
                AdLog.d("taiji FirebaseAnalytics SDK Not Found Error: ${e.message}")
                return
            }
            // A null context throws here, after the class lookup has succeeded.
            context!!.applicationContext?.let { FirebaseAnalytics.getInstance(it) }
                ?.logEvent(eventName, Bundle())
        }

    }
    /**上传taiji广告数据*/
    override fun onAdRevenue(context: Context?, response: AdResponse?) {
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
                // Rounds the paid amount half-up to eight decimals before converting, so
                // 0.0000123456789 becomes 0.00001235. A null response or any failure here leaves
                // the value at 0.0, and the event is still sent.
                dAdRevenue = response!!.paidAmount.setScale(8, BigDecimal.ROUND_HALF_UP).toDouble()
            } catch (e: Exception) {
                AdLog.e("taiji Instance getRevenue Error: ${e.message}")
            }
            params.putDouble(FirebaseAnalytics.Param.VALUE, dAdRevenue)
            // The currency is always reported as USD, whatever the response holds.
            params.putString("currency", "USD")
            // As with the revenue read, a null response leaves the network and format fields
            // empty and the event is still logged.
            params.putString("adNetwork", response?.adSource)
            params.putString("adFormat", response?.let { r -> SpanUtil.getAdFormat(r.sourceId) })
            params.putString("controllerAdFormat", response?.let { r -> SpanUtil.getAdFormat(r.rank) })
            AdLog.d("taiji 单次收入上报  bundle: $params")
            it.logEvent("Ad_Impression_Revenue", params)
        }

    }
    /**获得deviceId*/
    override fun getChannelId(context: Context?): String {
        return DeviceUtils.getDeviceId(context) ?: ""
    }

    /**上传事件*/
    override fun logEvent(event: String?, bundle: Bundle?) {
        EventStatistics.logEvent(event, bundle)
    }

    /** No OAID provider ships with this app. */
    override fun getOaid(context: Context?): String = ""

    /** The advertising id AdManager.init loaded. */
    override fun getGaid(context: Context?, i: Int): String = AdvertisingIdHolder.adId

    override fun reportAdShow(context: Context?, response: AdResponse?) {
        // Delegates so that a shown ad is reported through the same revenue event as onAdRevenue.
        onAdRevenue(context, response)
    }

    /** No install-attribution source is known to the mediation. */
    override fun getMediaSource(context: Context?): String = ""

    override fun onAppLovinActivated(eventName: String?) {
        // Forwards the name to logEvent with no parameters.
        logEvent(eventName, null)
    }
}
