package com.android.pelrivik.ad

import com.android.pelrivik.ad.event.AdDismissEvent
import com.android.pelrivik.ad.event.AdShowEvent
import com.android.skyunion.component.ComponentFactory
import com.android.skyunion.statistics.EventStatistics
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.PreferenceHelper

internal class InterstitialAdListener2 internal constructor() : com.jalvator.ads.optAdApi.d.d {
    override fun a(interstitialInfo: com.jalvator.ads.optAdApi.bean.b?) {
        //点击
        "innovaad-clean-OptInterstitial005-onAdClicked positionId:${interstitialInfo?.f()},platformId:${interstitialInfo?.e()}"
        val id = interstitialInfo?.f()
        val platForm = interstitialInfo?.e()
        EventStatistics.onEvent(
            "Sum_InterstitialAd_Click",
            "ADID=$id;platform=${com.jalvator.ads.device.AdDataUtil.getPlatformName(platForm ?: -1)}"
        )
    }

    override fun e(interstitialInfo: com.jalvator.ads.optAdApi.bean.b?, i: Int) {
    }

    override fun c(interstitialInfo: com.jalvator.ads.optAdApi.bean.b?, error: com.jalvator.ads.optAdApi.bean.a?) {
        //广告展示失败
        "innovaad-clean-OptInterstitial005-onAdShowFailed positionId:${interstitialInfo?.f()},platformId:${interstitialInfo?.e()},errorCode=${error!!.a()};errorMsg=${error.b()}"
        InnovaAdUtil.instance.resetPosition()
        // Type 2 is the fallback ad type when the info is null, matching the close and show paths.
        EventBus.getInstance().post(AdDismissEvent(interstitialInfo?.a() ?: 2, interstitialInfo?.f()))
        EventStatistics.onEvent(
            "ad_show_fail_times",
            "scene=${interstitialInfo?.f()};errorCode=${error.a()};errorMsg=${error.b()};platformId=${interstitialInfo?.e()};adType=${interstitialInfo?.a()}"
        )
    }

    override fun g(interstitialInfo: com.jalvator.ads.optAdApi.bean.b?) {
        //关闭广告回调
        "innovaad-clean-OptInterstitial005-onAdClose positionId:${interstitialInfo?.f()},platformId:${interstitialInfo?.e()}"
        InnovaAdUtil.instance.resetPosition()
        EventBus.getInstance().post(
            AdDismissEvent(
                interstitialInfo?.a() ?: 2,
                interstitialInfo?.f() ?: ""
            )
        )
        ComponentFactory.getInstance().service.refresh()
    }

    override fun d(interstitialInfo: com.jalvator.ads.optAdApi.bean.b?) {
        "innovaad-clean-OptInterstitial005-onAdShowSuccess positionId:${interstitialInfo?.f()},platformId:${interstitialInfo?.e()}"
        // This timestamp is what AdHelper.shouldSkipAd compares against "ad_cd_time" to enforce
        // the show cooldown.
        PreferenceHelper.getInstance().putLong("ad_show_time", System.currentTimeMillis())
        val posId = interstitialInfo?.f()
        val platId = interstitialInfo?.e()
        val message = "中介源的平台 platformId:${platId}"
        val cleanProvider = ComponentFactory.getInstance().service
        if (cleanProvider.isAvailable() && !AdHelper.isNetworkAvailable()) {
            AdHelper.reportPlatformEvent("Sum_NONETWORK_InterstitialAd_Show", posId, platId)
        }
        AdHelper.reportPlatformEvent("Sum_InterstitialAd_Show", posId, platId)
        InnovaAdUtil.instance.setPosition(interstitialInfo?.f(), 1)
        val showTime = PreferenceHelper.getInstance()
            .getLong("KEY_USER_EARN_TIMESTAMP", 0L)
        // Counting only runs within 24 hours (86,400,000 ms) of the stored earn timestamp; a
        // stored 0 means the window has passed.
        if (System.currentTimeMillis() - showTime <= 1000 * 60 * 60 * 24) {
            val i = PreferenceHelper.getInstance()
                .getInt("key_insert_show", 0)
            PreferenceHelper.getInstance().putInt("key_insert_show", i + 1)
            // Each milestone fires once, on the show that moves the counter across it; for
            // example, going from 4 to 5 fires C_5 only.
            if (i < 5 && (i + 1) >= 5) {
                EventStatistics.logEvent("Ad_Insert_C_5", null)
                EventStatistics.trackEvent("Ad_Insert_C_5")
            }
            if (i < 6 && (i + 1) >= 6) {
                EventStatistics.logEvent("Ad_Insert_C_6", null)
                EventStatistics.trackEvent("Ad_Insert_C_6")
            }
            if (i < 7 && (i + 1) >= 7) {
                EventStatistics.logEvent("Ad_Insert_C_7", null)
                EventStatistics.trackEvent("Ad_Insert_C_7")
            }
        }
        // Earn tracking needs the info object, so a null info skips it while the show event is
        // still posted.
        interstitialInfo?.let { InnovaAdUtil.trackUserEarn(InnovaAdUtil.instance, it) }
        EventBus.getInstance().post(
            AdShowEvent(interstitialInfo?.a() ?: 2)
        )
        EventStatistics.onEvent("ad_show_suc_times", interstitialInfo?.f() )
    }

}
