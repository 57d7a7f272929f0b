package com.jalvator.ads.autoload.interstitialb;

import com.jalvator.ads.cache.AdController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The second-interstitial load controllers, one per placement, that the foreground switch restarts and stops.
 */
public class InterstitialBAutoLoaderManager {
    /**
     * Created when the class loads; the private constructor keeps it the only holder of these
     * controllers.
     */
    private static final InterstitialBAutoLoaderManager INSTANCE = new InterstitialBAutoLoaderManager();

    /**
     * Keyed by placement id. ConcurrentHashMap allows reads and puts from any thread, but no null
     * keys or values.
     */
    private final Map<String, AdController> autoLoaderMap = new ConcurrentHashMap<>();

    private InterstitialBAutoLoaderManager() {
    }

    public static InterstitialBAutoLoaderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live map, not a copy; callers put and remove controllers through it.
     */
    public Map<String, AdController> getAutoLoaderMap() {
        return autoLoaderMap;
    }
}
