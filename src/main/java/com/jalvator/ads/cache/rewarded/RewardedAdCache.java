package com.jalvator.ads.cache.rewarded;

import com.jalvator.ads.cache2.AdCache;
import com.jalvator.ads.cache3.CacheBean;

/**
 * The process-wide cache of loaded rewarded ads, by placement.
 */
public class RewardedAdCache extends AdCache<CacheBean<?>> {
    /**
     * Created when the class loads; holds any CacheBean kind, keyed by placement.
     */
    private static final RewardedAdCache INSTANCE = new RewardedAdCache();

    private RewardedAdCache() {
    }

    public static RewardedAdCache getInstance() {
        return INSTANCE;
    }
}
