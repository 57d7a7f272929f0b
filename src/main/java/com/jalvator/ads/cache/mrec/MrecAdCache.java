package com.jalvator.ads.cache.mrec;

import com.jalvator.ads.cache2.AdCache;
import com.jalvator.ads.cache3.CacheBean;

/**
 * The process-wide cache of loaded medium-rectangle ads, by placement.
 */
public class MrecAdCache extends AdCache<CacheBean<?>> {
    /**
     * Created when the class loads; holds any CacheBean kind, keyed by placement.
     */
    private static final MrecAdCache INSTANCE = new MrecAdCache();

    private MrecAdCache() {
    }

    public static MrecAdCache getInstance() {
        return INSTANCE;
    }
}
