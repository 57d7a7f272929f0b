package com.jalvator.ads.cache.nativemedia;

import com.jalvator.ads.cache2.AdCache;
import com.jalvator.ads.cache3.CacheBean;

/**
 * The process-wide cache of loaded native-media ads, by placement.
 */
public class NativeMediaAdCache extends AdCache<CacheBean<?>> {
    /**
     * Created when the class loads; the private constructor keeps it the only native-media cache.
     */
    private static final NativeMediaAdCache INSTANCE = new NativeMediaAdCache();

    private NativeMediaAdCache() {
    }

    public static NativeMediaAdCache getInstance() {
        return INSTANCE;
    }
}
