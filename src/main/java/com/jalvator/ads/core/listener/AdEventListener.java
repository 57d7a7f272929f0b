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
     * @param adBase      广告对象
     */
    void onAdClicked(int adType, int subAdType, String placementId, ActualAd adBase);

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
     * 当广告出错时回调
     *
     * @param adType      广告类型
     * @param subAdType   广告子类型
     * @param placementId 广告位id
     * @param errorCode   错误码
     * @param adBase      广告对象
     */
    void onAdError(int adType, int subAdType, String placementId, int errorCode, ActualAd adBase);

    /**
     * 当广告产生收益时回调
     *
     * @param info   收益信息
     * @param adBase 广告对象
     */
    void onAdPaid(AdResponse info, ActualAd adBase);

    /**
     * 广告加载失败时回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误消息
     * @param adBase    广告对象
     */
    void onAdFailed(int errorCode, String errorMsg, ActualAd adBase);

    /**
     * 当广告状态发生改变时回调
     *
     * @param adType      广告类型
     * @param subAdType   广告子类型
     * @param placementId 广告位id
     * @param newState    新的状态
     * @param oldState    老的状态
     * @param bannerExtra 扩展信息
     * @param adBase      广告对象
     */
    void onAdStatusChanged(int adType, int subAdType, String placementId, int newState, int oldState, String bannerExtra, ActualAd adBase);

    /**
     * 当广告被取消显示时回调
     *
     * @param adType      广告类型
     * @param subAdType   广告子类型
     * @param placementId 广告位id
     * @param adBase      广告对象
     */
    void onAdDismissed(int adType, int subAdType, String placementId, ActualAd adBase);
}
