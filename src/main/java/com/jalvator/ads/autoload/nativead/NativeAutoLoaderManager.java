package com.jalvator.ads.autoload.nativead;

import com.jalvator.ads.cache.AdController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The native load controllers, one per placement, that the foreground switch restarts and stops.
 */
public class NativeAutoLoaderManager {
    /**
     * Created when the class loads, so NativeAd2 and the foreground switch see one map.
     */
    private static final NativeAutoLoaderManager INSTANCE = new NativeAutoLoaderManager();

    /**
     * Keyed by placement id. ConcurrentHashMap allows any thread, but no null keys or values.
     */
    private final Map<String, AdController> autoLoaderMap = new ConcurrentHashMap<>();

    private NativeAutoLoaderManager() {
    }

    public static NativeAutoLoaderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live map, not a copy; NativeAd2 puts new controllers into it.
     */
    public Map<String, AdController> getAutoLoaderMap() {
        return autoLoaderMap;
    }
}
