package com.jalvator.ads.cache.video;

import com.jalvator.ads.cache2.AdCache;
import com.jalvator.ads.cache3.CacheBean;

/**
 * The process-wide cache of loaded rewarded-video ads, by placement.
 */
public class VideoAdCache extends AdCache<CacheBean<?>> {
    /**
     * Created when the class loads; holds any CacheBean kind, keyed by placement.
     */
    private static final VideoAdCache INSTANCE = new VideoAdCache();

    private VideoAdCache() {
    }

    public static VideoAdCache getInstance() {
        return INSTANCE;
    }
}
