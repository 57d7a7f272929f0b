package com.jalvator.ads.cache.nativead;

import com.jalvator.ads.cache2.AdCache;
import com.jalvator.ads.cache3.CacheBean;

/**
 * The process-wide cache of loaded native ads, by placement.
 */
public class NativeAdCache extends AdCache<CacheBean<?>> {
    /**
     * Created when the class loads. NativeAd2 casts its entries to NativeCacheBean.
     */
    private static final NativeAdCache INSTANCE = new NativeAdCache();

    private NativeAdCache() {
    }

    public static NativeAdCache getInstance() {
        return INSTANCE;
    }
}
