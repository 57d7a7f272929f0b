/*
 * Holds one eagerly created, process-wide map of controllers keyed by placement id; the
 * ConcurrentHashMap lets several threads add and read entries without extra locking.
 */
package com.jalvator.ads.autoload.highfloor;

import com.jalvator.ads.cache.AdController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The high-floor-interstitial load controllers, one per placement, that the foreground switch restarts and stops.
 */
public class InterstitialHighFloorAutoLoaderManager {
    private static final InterstitialHighFloorAutoLoaderManager INSTANCE = new InterstitialHighFloorAutoLoaderManager();

    private final Map<String, AdController> autoLoaderMap = new ConcurrentHashMap<>();

    private InterstitialHighFloorAutoLoaderManager() {
    }

    public static InterstitialHighFloorAutoLoaderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live map rather than a copy, so a caller's put or remove changes the shared
     * registry.
     */
    public Map<String, AdController> getAutoLoaderMap() {
        return autoLoaderMap;
    }
}
