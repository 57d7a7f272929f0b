package com.jalvator.ads.autoload.reward;

import com.jalvator.ads.cache.AdController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The rewarded load controllers, one per placement, that the foreground switch restarts and stops.
 */
public class RewardAutoLoaderManager {
    /**
     * Created when the class loads, so every caller reaches the same map of rewarded controllers.
     */
    private static final RewardAutoLoaderManager INSTANCE = new RewardAutoLoaderManager();

    /**
     * Keyed by placement id. ConcurrentHashMap allows any thread, but no null keys or values.
     */
    private final Map<String, AdController> autoLoaderMap = new ConcurrentHashMap<>();

    private RewardAutoLoaderManager() {
    }

    public static RewardAutoLoaderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live map, not a copy; callers add and remove controllers through it.
     */
    public Map<String, AdController> getAutoLoaderMap() {
        return autoLoaderMap;
    }
}
