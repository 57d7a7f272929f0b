package com.jalvator.ads.admanager.waterfall;

import java.util.ArrayList;
import java.util.List;

/**
 * One saved level of a network's CloudSmith waterfall: the instance chosen for it and the results
 * of its recent requests, from which CloudSmithWaterfall decides to move the level up or down.
 * Stored as JSON through AdDataUtil.saveLevel.
 */
public class WaterfallLevel {
    /**
     * Number of latest requests the success rate is taken over.
     */
    private static final int WINDOW = 4;

    private String placementId;
    private int platformId;
    private long instanceId;
    /**
     * A first level reached by an upgrade keeps a protection instance right behind it.
     */
    private boolean isProtected;
    /**
     * Counts every request since init, while recentResults keeps only the latest WINDOW.
     */
    private int requestCount;
    private List<Boolean> recentResults = new ArrayList<>();

    public void init(String placementId, int platformId, long instanceId) {
        this.placementId = placementId;
        this.platformId = platformId;
        this.instanceId = instanceId;
        this.requestCount = 0;
        // A new instance starts with no history, so it needs WINDOW requests before it can move
        // again. isProtected is left as it was.
        this.recentResults = new ArrayList<>();
    }

    public long getInstanceId() {
        return instanceId;
    }

    public boolean isProtected() {
        return isProtected;
    }

    public void setProtected(boolean isProtected) {
        this.isProtected = isProtected;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void recordSuccess() {
        record(true);
    }

    public void recordFailure() {
        record(false);
    }

    private void record(boolean success) {
        if (recentResults == null) {
            // A saved level may hold no list, so its history starts afresh.
            recentResults = new ArrayList<>();
        }
        requestCount++;
        recentResults.add(success);
        // Results are kept oldest first, so removing index 0 keeps the latest WINDOW.
        while (recentResults.size() > WINDOW) {
            recentResults.remove(0);
        }
    }

    /**
     * Share of successes among the latest requests, 0 before the first one.
     */
    public double getSuccessRate() {
        if (recentResults == null || recentResults.isEmpty()) {
            return 0;
        }
        int success = 0;
        for (Boolean result : recentResults) {
            if (Boolean.TRUE.equals(result)) {
                success++;
            }
        }
        return (double) success / recentResults.size();
    }

    /**
     * Every one of the latest requests filled: try the next dearer instance.
     */
    public boolean shouldUpgrade() {
        // Needs a full window of 4 out of 4 successes. Fewer than 4 results never move the level.
        return recentResults != null && recentResults.size() >= WINDOW && getSuccessRate() >= 1d;
    }

    /**
     * At most one of the latest requests filled: fall back to the next cheaper instance.
     */
    public boolean shouldDowngrade() {
        // With WINDOW 4, 0 or 1 success (rate 0 or 0.25) downgrades, while 2 or 3 hold the level.
        return recentResults != null && recentResults.size() >= WINDOW && getSuccessRate() <= 1d / WINDOW;
    }
}
