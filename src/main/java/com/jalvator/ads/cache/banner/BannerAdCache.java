package com.jalvator.ads.cache.banner;

import com.jalvator.ads.cache2.AdCache;
import com.jalvator.ads.cache3.CacheBean;

/**
 * The process-wide cache of loaded banner ads, by placement.
 */
public class BannerAdCache extends AdCache<CacheBean<?>> {
    /**
     * Created when the class loads; holds any CacheBean kind, keyed by placement.
     */
    private static final BannerAdCache INSTANCE = new BannerAdCache();

    private BannerAdCache() {
    }

    public static BannerAdCache getInstance() {
        return INSTANCE;
    }
}
