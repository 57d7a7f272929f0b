package com.jalvator.ads.appopen;

import com.jalvator.ads.cache.AdController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app-open load controllers, one per placement, kept for the life of the process so a later
 * load, the foreground switch and destroy reach the same controller.
 */
public class AppOpenAutoLoader {
    private static final AppOpenAutoLoader INSTANCE = new AppOpenAutoLoader();

    /**
     * A concurrent map so controllers can be added and looked up from different threads.
     * getAutoLoaderMap hands out this live map itself.
     */
    final Map<String, AdController> controllers = new ConcurrentHashMap<>();

    private AppOpenAutoLoader() {
    }

    public static AppOpenAutoLoader getInstance() {
        return INSTANCE;
    }

    public Map<String, AdController> getAutoLoaderMap() {
        return controllers;
    }
}
