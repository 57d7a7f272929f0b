package com.jalvator.ads.cache.appopen;

import com.jalvator.ads.cache2.AdCache;
import com.jalvator.ads.cache3.AppOpenCacheBean;

/**
 * The process-wide cache of loaded app-open ads, by placement.
 */
public class AppOpenAdCache extends AdCache<AppOpenCacheBean> {
    /**
     * Created when the class loads; the private constructor keeps it the only app-open cache.
     */
    private static final AppOpenAdCache INSTANCE = new AppOpenAdCache();

    private AppOpenAdCache() {
    }

    public static AppOpenAdCache getInstance() {
        return INSTANCE;
    }
}
