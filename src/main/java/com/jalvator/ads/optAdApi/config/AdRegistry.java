package com.jalvator.ads.optAdApi.config;

import android.util.SparseArray;

import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;

/**
 * The ad networks the app ships, by platform id; handed to AdPlatformManager.init.
 */
public class AdRegistry {
    private final SparseArray<AdPlatformSpec> platforms = new SparseArray<>();

    /**
     * Returns this, so registrations can be chained.
     */
    public AdRegistry register(AdPlatformSpec platform) {
        // A second platform with the same id replaces the first.
        platforms.put(platform.getPlatformId(), platform);
        return this;
    }

    public SparseArray<AdPlatformSpec> getPlatforms() {
        return platforms;
    }
}
