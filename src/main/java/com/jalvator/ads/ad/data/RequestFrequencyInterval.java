package com.jalvator.ads.ad.data;

/**
 * Request cap: at most limit loads of an instance within interval seconds.
 */
public class RequestFrequencyInterval {
    private int interval;
    /**
     * Example: interval 60 and limit 3 allow three loads per minute.
     */
    private int limit;

    public int getInterval() {
        return interval;
    }

    public int getLimit() {
        return limit;
    }
}
