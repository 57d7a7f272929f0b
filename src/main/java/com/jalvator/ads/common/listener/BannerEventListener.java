package com.jalvator.ads.common.listener;

/**
 * A load listener that also wants each banner exposure after the first.
 */
public interface BannerEventListener {
    void onBannerShown(int platformId, String adUnitId);
}
