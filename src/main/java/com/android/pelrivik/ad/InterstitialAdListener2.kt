package com.android.pelrivik.ad

import com.android.pelrivik.ad.event.AdDismissEvent
import com.android.pelrivik.ad.event.AdShowEvent
import com.android.skyunion.component.ComponentFactory
import com.android.skyunion.statistics.EventStatistics
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.PreferenceHelper
import com.jalvator.ads.core.listener.AdError2
import com.jalvator.ads.optAdApi.bean.AdInfo
import com.jalvator.ads.optAdApi.listener.AdShowListener

/**
 * Reacts to interstitial show callbacks from the ad SDK by updating shared state and reporting
 * events. A successful show stores ad_show_time, which AdHelper.shouldSkipAd reads for its
 * cooldown. It also marks the position through InnovaAdUtil, counts shows and posts AdShowEvent. A
 * close or a failed show resets the position and posts AdDismissEvent, so EventBus listeners see a
 * dismiss whichever way the ad ends. A missing adType defaults to 2 in every posted event.
 */
internal class InterstitialAdListener2 internal constructor() : AdShowListener {
    override fun onAdClicked(interstitialInfo: AdInfo?) {
        //点击
        "innovaad-clean-OptInterstitial005-onAdClicked positionId:${interstitialInfo?.scene},platformId:${interstitialInfo?.platformId}"
        val id = interstitialInfo?.scene
        val platForm = interstitialInfo?.platformId
        // A missing platform id is reported through getPlatformName as -1.
        EventStatistics.onEvent(
            "Sum_InterstitialAd_Click",
            "ADID=$id;platform=${com.jalvator.ads.device.AdDataUtil.getPlatformName(platForm ?: -1)}"
        )
    }

    override fun onAdProgress(interstitialInfo: AdInfo?, progress: Int) {
    }

    override fun onShowFailed(interstitialInfo: AdInfo?, error: AdError2?) {
        //广告展示失败
        "innovaad-clean-OptInterstitial005-onAdShowFailed positionId:${interstitialInfo?.scene},platformId:${interstitialInfo?.platformId},errorCode=${error!!.errorCode};errorMsg=${error.errorMessage}"
        // Resets the position and posts a dismiss first, as on a normal close, and only then
        // counts the failure.
        InnovaAdUtil.instance.resetPosition()
        EventBus.getInstance().post(AdDismissEvent(interstitialInfo?.adType ?: 2, interstitialInfo?.scene))
        EventStatistics.onEvent(
            "ad_show_fail_times",
            "scene=${interstitialInfo?.scene};errorCode=${error.errorCode};errorMsg=${error.errorMessage};platformId=${interstitialInfo?.platformId};adType=${interstitialInfo?.adType}"
        )
    }

    override fun onAdClosed(interstitialInfo: AdInfo?) {
        //关闭广告回调
        "innovaad-clean-OptInterstitial005-onAdClose positionId:${interstitialInfo?.scene},platformId:${interstitialInfo?.platformId}"
        InnovaAdUtil.instance.resetPosition()
        // Unlike onShowFailed, this posts a null scene as an empty string.
        EventBus.getInstance().post(
            AdDismissEvent(
                interstitialInfo?.adType ?: 2,
                interstitialInfo?.scene ?: ""
            )
        )
        // The component service is refreshed only after the dismiss event has been posted.
        ComponentFactory.getInstance().service.refresh()
    }

    override fun onAdShown(interstitialInfo: AdInfo?) {
        "innovaad-clean-OptInterstitial005-onAdShowSuccess positionId:${interstitialInfo?.scene},platformId:${interstitialInfo?.platformId}"
        PreferenceHelper.getInstance().putLong("ad_show_time", System.currentTimeMillis())
        val posId = interstitialInfo?.scene
        val platId = interstitialInfo?.platformId
        val message = "中介源的平台 platformId:${platId}"
        val cleanProvider = ComponentFactory.getInstance().service
        // The no-network show is counted only when the component service is available and AdHelper
        // finds no network. It is always counted in addition to the normal show event.
        if (cleanProvider.isAvailable() && !AdHelper.isNetworkAvailable()) {
            AdHelper.reportPlatformEvent("Sum_NONETWORK_InterstitialAd_Show", posId, platId)
        }
        AdHelper.reportPlatformEvent("Sum_InterstitialAd_Show", posId, platId)
        InnovaAdUtil.instance.setPosition(interstitialInfo?.scene, 1)
        val showTime = PreferenceHelper.getInstance()
            .getLong("KEY_USER_EARN_TIMESTAMP", 0L)
        // Counting applies only within 24 hours (86,400,000 ms) of KEY_USER_EARN_TIMESTAMP. With
        // the default of 0, the window has long passed and nothing is counted.
        if (System.currentTimeMillis() - showTime <= 1000 * 60 * 60 * 24) {
            val showCount = PreferenceHelper.getInstance()
                .getInt("key_insert_show", 0)
            PreferenceHelper.getInstance().putInt("key_insert_show", showCount + 1)
            // Each milestone fires once, as the count crosses it. A stored 4 becomes 5 and fires
            // only Ad_Insert_C_5, and a stored value of 7 or more fires none.
            if (showCount < 5 && (showCount + 1) >= 5) {
                EventStatistics.logEvent("Ad_Insert_C_5", null)
                EventStatistics.trackEvent("Ad_Insert_C_5")
            }
            if (showCount < 6 && (showCount + 1) >= 6) {
                EventStatistics.logEvent("Ad_Insert_C_6", null)
                EventStatistics.trackEvent("Ad_Insert_C_6")
            }
            if (showCount < 7 && (showCount + 1) >= 7) {
                EventStatistics.logEvent("Ad_Insert_C_7", null)
                EventStatistics.trackEvent("Ad_Insert_C_7")
            }
        }
        // trackUserEarn runs only when the SDK supplied ad info.
        interstitialInfo?.let { InnovaAdUtil.trackUserEarn(InnovaAdUtil.instance, it) }
        EventBus.getInstance().post(
            AdShowEvent(interstitialInfo?.adType ?: 2)
        )
        EventStatistics.onEvent("ad_show_suc_times", interstitialInfo?.scene )
    }

}
