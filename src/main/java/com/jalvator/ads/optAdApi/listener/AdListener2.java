package com.jalvator.ads.optAdApi.listener;

import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.optAdApi.bean.AdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;

/**
 * The app's listener for a load request: the first ad that loaded, the result once the round
 * ended, and the end of the round itself.
 */
public interface AdListener2 {
    /**
     * The round's result, given once the round has ended.
     */
    void onLoadResult(OptStatus status, AdInfo adInfo, AdError2 error);

    void onComplete();

    /**
     * The first ad that loaded; the round may still be running.
     */
    void onAdLoaded(AdInfo adInfo);
}
