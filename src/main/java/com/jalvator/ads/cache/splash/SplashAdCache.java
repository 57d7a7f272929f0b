package com.jalvator.ads.cache.splash;

import com.jalvator.ads.cache2.AdCache;
import com.jalvator.ads.cache3.CacheBean;

/**
 * The process-wide cache of loaded splash ads, by placement.
 */
public class SplashAdCache extends AdCache<CacheBean<?>> {
    /**
     * Created when the class loads; holds any CacheBean kind, keyed by placement.
     */
    private static final SplashAdCache INSTANCE = new SplashAdCache();

    private SplashAdCache() {
    }

    public static SplashAdCache getInstance() {
        return INSTANCE;
    }
}
