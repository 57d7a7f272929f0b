package com.jalvator.ads.optAdApi.listener;

import com.jalvator.ads.optAdApi.bean.AdInfo;

/**
 * A show listener that is also told when the network starts showing the ad.
 */
public interface OptAdShowListener extends AdShowListener {
    /**
     * Marks the start of showing, as distinct from onAdShown.
     */
    void onAdShowStart(AdInfo adInfo);
}
