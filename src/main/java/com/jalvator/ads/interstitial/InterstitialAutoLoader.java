package com.jalvator.ads.interstitial;

import com.jalvator.ads.cache.AdController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The interstitial load controllers, one per placement, kept for the life of the process so a later
 * load, the foreground switch and destroy reach the same controller.
 */
public class InterstitialAutoLoader {
    private static final InterstitialAutoLoader INSTANCE = new InterstitialAutoLoader();

    /**
     * Package-private, so same-package code reaches the map directly; getAutoLoaderMap returns
     * this same live instance.
     */
    final Map<String, AdController> controllers = new ConcurrentHashMap<>();

    private InterstitialAutoLoader() {
    }

    public static InterstitialAutoLoader getInstance() {
        return INSTANCE;
    }

    public Map<String, AdController> getAutoLoaderMap() {
        return controllers;
    }
}
