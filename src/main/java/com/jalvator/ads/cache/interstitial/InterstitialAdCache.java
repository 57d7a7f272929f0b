/*
 * Provides one eagerly created interstitial cache through getInstance; the private constructor
 * keeps any other instance from being made.
 */
package com.jalvator.ads.cache.interstitial;

import com.jalvator.ads.cache2.AdCache;
import com.jalvator.ads.cache3.InterstitialCacheBean;

/**
 * The process-wide cache of loaded interstitial ads, by placement.
 */
public class InterstitialAdCache extends AdCache<InterstitialCacheBean> {
    private static final InterstitialAdCache INSTANCE = new InterstitialAdCache();

    private InterstitialAdCache() {
    }

    public static InterstitialAdCache getInstance() {
        return INSTANCE;
    }
}
