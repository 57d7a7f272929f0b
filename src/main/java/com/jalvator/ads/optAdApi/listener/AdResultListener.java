package com.jalvator.ads.optAdApi.listener;

import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.optAdApi.bean.AdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;

/**
 * A load listener that also hears how each instance of the waterfall did.
 */
public interface AdResultListener extends AdListener2 {
    /**
     * Called for each waterfall instance, besides the round-level calls of AdListener2.
     */
    void onAdResult(OptStatus status, AdInfo adInfo, AdError2 error);
}
