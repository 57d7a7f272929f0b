package com.jalvator.ads.core.listener;

/**
 * Listener for ad events, including request failures.
 * <p>
 * 广告事件的监听接口，包括请求失败的回调。
 */
public interface ExtendedAdListener extends AdEventListener {
    /**
     * Callback when an ad request fails.
     * <p>
     * 广告请求失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误消息
     */
    void onRequestFailed(int errorCode, String errorMsg);
}
