/*
 * Events of one cached ad as the pool that loaded it receives them, from load through show,
 * payment, reward, click and close. Eight of the ten carry the ad's OptAdInfoInner and ActualAd.
 */
package com.jalvator.ads.runtime.listener;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.optActualAd.ad.ActualAd;

/**
 * Events of one cached ad, as CacheBean forwards them to the cache pool that loaded it.
 */
public interface CacheStateListener {
    void onAdLoaded(int adType, String placementId, OptAdInfoInner adInfo, ActualAd ad);

    /**
     * A failed load has no ad object, only codes, message and placement id.
     */
    void onAdLoadFailed(int adType, int errorCode, int subCode, String errorMsg, String placementId);

    /**
     * Carries no argument at all.
     */
    void onAdClosed();

    void onAdImpression(int adType, OptAdInfoInner adInfo, ActualAd ad);

    void onAdShown(int adType, OptAdInfoInner adInfo, ActualAd ad);

    void onAdOpened(int adType, OptAdInfoInner adInfo, ActualAd ad);

    void onAdPaid(AdResponse response, OptAdInfoInner adInfo, ActualAd ad);

    void onAdFinished(OptAdInfoInner adInfo, ActualAd ad);

    void onAdRewarded(int adType, OptAdInfoInner adInfo, ActualAd ad, int rewardAmount, int rewardType, String rewardText);

    void onAdClicked(int adType, OptAdInfoInner adInfo, ActualAd ad, int clickType);
}
