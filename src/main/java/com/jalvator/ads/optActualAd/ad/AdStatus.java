package com.jalvator.ads.optActualAd.ad;

/**
 * 平台广告的加载状态
 *
 */
public enum AdStatus {
    // 未加载
    NOT_LOAD,

    // 加载中
    LOAD_PENDING,

    // 加载失败
    LOAD_FAILED,

    // 加载成功
    LOAD_SUCCESS
}
