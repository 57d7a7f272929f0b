package com.jalvator.ads.cache.nativebanner;

import com.jalvator.ads.cache2.AdCache;
import com.jalvator.ads.cache3.CacheBean;

/**
 * The process-wide cache of loaded native-banner ads, by placement.
 */
public class NativeBannerAdCache extends AdCache<CacheBean<?>> {
    /**
     * Created when the class loads; the private constructor keeps it the only native-banner cache.
     */
    private static final NativeBannerAdCache INSTANCE = new NativeBannerAdCache();

    private NativeBannerAdCache() {
    }

    public static NativeBannerAdCache getInstance() {
        return INSTANCE;
    }
}
