/*
 * Callbacks for one show of one ad; NativeAd2.show calls onShowFailed with a null AdInfo when its
 * cache holds no valid ad.
 */
package com.jalvator.ads.optAdApi.listener;

import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.optAdApi.bean.AdInfo;

/**
 * The app's listener for showing one ad.
 */
public interface AdShowListener {
    void onAdClicked(AdInfo adInfo);

    void onAdProgress(AdInfo adInfo, int progress);

    void onShowFailed(AdInfo adInfo, AdError2 error);

    void onAdClosed(AdInfo adInfo);

    void onAdShown(AdInfo adInfo);
}
