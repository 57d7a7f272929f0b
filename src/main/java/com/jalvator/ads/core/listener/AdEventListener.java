package com.jalvator.ads.core.listener;

import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.optActualAd.ad.ActualAd;

/**
 * Interface for listening to ad events.
 * <p>
 * 广告事件监听接口
 */
public interface AdEventListener {
    /**
     * 当广告加载成功时回调
     *
     * @param adType      广告类型
     * @param subAdType   广告子类型
     * @param placementId 广告位id
     * @param adBase      广告对象
     */
    void onAdLoaded(int adType, int subAdType, String placementId, ActualAd adBase);

    /**
     * 当广告显示时回调
     *
     * @param adType      广告类型
     * @param subAdType   广告子类型
     * @param placementId 广告位id
     * @param adBase      广告对象
     */
    void onAdShown(int adType, int subAdType, String placementId, ActualAd adBase);

    /**
     * 当广告被点击时回调
     *
     * @param adType      广告类型
     * @param subAdType   广告子类型
     * @param placementId 广告位id
     * @param clickType   点击类型
     * @param adBase      广告对象
     */
    void onAdClicked(int adType, int subAdType, String placementId, int clickType, ActualAd adBase);

    /**
     * 当广告奖励达成时回调
     *
     * @param adType        广告类型
     * @param subAdType     广告子类型
     * @param placementId   广告位id
     * @param rewardedCount 奖励数量
     * @param rewardedType  奖励类型
     * @param rewardInfo    奖励信息
     * @param adBase        广告对象
     */
    void onAdRewarded(int adType, int subAdType, String placementId, int rewardedCount, int rewardedType, String rewardInfo, ActualAd adBase);

    /**
     * 当广告关闭时回调
     *
     * @param adType      广告类型
     * @param subAdType   广告子类型
     * @param placementId 广告位id
     * @param adBase      广告对象
     */
    void onAdClosed(int adType, int subAdType, String placementId, ActualAd adBase);

    /**
     * 当广告加载失败时回调
     *
     * @param adType      广告类型
     * @param subAdType   广告子类型
     * @param placementId 广告位id
     * @param errorCode   错误码
     * @param subCode     三方错误码
     * @param errorMsg    错误消息
     * @param adBase      广告对象
     */
    void onAdLoadFailed(int adType, int subAdType, String placementId, int errorCode, int subCode, String errorMsg, ActualAd adBase);

    /**
     * 当广告产生收益时回调
     *
     * @param info   收益信息
     * @param adBase 广告对象
     */
    void onAdPaid(AdResponse info, ActualAd adBase);

    /**
     * 广告结束（展示失败等，不再可用）时回调
     *
     * @param adType      广告类型
     * @param placementId 广告位id
     * @param adBase      广告对象
     */
    void onAdFinished(int adType, String placementId, ActualAd adBase);

    /**
     * 当广告产生曝光（竞价胜出）时回调
     *
     * @param adType      广告类型
     * @param subAdType   广告子类型
     * @param placementId 广告位id
     * @param adBase      广告对象
     */
    void onAdImpression(int adType, int subAdType, String placementId, ActualAd adBase);

    /**
     * 当广告被打开时回调
     *
     * @param adType      广告类型
     * @param subAdType   广告子类型
     * @param placementId 广告位id
     * @param adBase      广告对象
     */
    void onAdOpened(int adType, int subAdType, String placementId, ActualAd adBase);
}
