package com.cylerix.android.keepbooster.clean;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowStorageStatsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The device's storage stats by app uid, which Robolectric's own shadow does not answer: a test sets
 * the stats of the apps it installs; other uids take nothing.
 */
@Implements(StorageStatsManager.class)
public class ShadowStorageStatsByUid extends ShadowStorageStatsManager {

    private static final Map<Integer, StorageStats> STATS = new HashMap<>();

    public static void put(int uid, long codeBytes, long cacheBytes) {
        StorageStats stats = new StorageStats();
        stats.codeBytes = codeBytes;
        stats.cacheBytes = cacheBytes;
        STATS.put(uid, stats);
    }

    @Implementation
    protected StorageStats queryStatsForUid(UUID storageUuid, int uid) {
        StorageStats stats = STATS.get(uid);
        // An unknown uid gets an empty StorageStats with zero sizes, never null.
        return stats != null ? stats : new StorageStats();
    }

    /**
     * Robolectric calls this between tests.
     */
    @Resetter
    public static void clearStats() {
        STATS.clear();
    }
}
