package com.jalvator.ads.autoload.banner;

import com.jalvator.ads.cache.AdController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The banner load controllers, one per placement, that the foreground switch restarts and stops.
 */
public class BannerAutoLoaderManager {
    /**
     * Created when the class loads, so every caller reaches the same map of banner controllers.
     */
    private static final BannerAutoLoaderManager INSTANCE = new BannerAutoLoaderManager();

    /**
     * Keyed by placement id. ConcurrentHashMap allows reads and puts from any thread, but no null
     * keys or values.
     */
    private final Map<String, AdController> autoLoaderMap = new ConcurrentHashMap<>();

    private BannerAutoLoaderManager() {
    }

    public static BannerAutoLoaderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live map, not a copy; callers add and remove controllers through it.
     */
    public Map<String, AdController> getAutoLoaderMap() {
        return autoLoaderMap;
    }
}
