package com.jalvator.ads.ad.data;

/**
 * Show cap: more than limit shows within interval seconds blocks the level for blockDuration
 * seconds.
 */
public class ShowFrequencyInterval {
    private int interval;
    private int limit;
    /**
     * Example: with interval 3600, limit 5 and blockDuration 600, a sixth show within an hour
     * blocks ten minutes.
     */
    private long blockDuration;

    public int getInterval() {
        return interval;
    }

    public int getLimit() {
        return limit;
    }

    public long getBlockDuration() {
        return blockDuration;
    }
}
