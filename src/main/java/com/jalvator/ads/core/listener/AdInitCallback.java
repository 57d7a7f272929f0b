package com.jalvator.ads.core.listener;

import androidx.annotation.NonNull;

/**
 * 广告初始化回调
 * Callback for ad initialization results.
 */
public interface AdInitCallback {

    /**
     * 平台初始化成功
     * Callback when platform initialization is successful.
     *
     * @param platformId 平台id
     */
    void onInitSuccess(int platformId);

    /**
     * 平台初始化失败
     * Callback when platform initialization fails.
     *
     * @param platformId 平台id
     * @param errorInfo   错误信息
     */
    void onInitError(int platformId, @NonNull AdError2 errorInfo);
}
