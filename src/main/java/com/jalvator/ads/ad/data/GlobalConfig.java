package com.jalvator.ads.ad.data;

import java.util.Map;

/**
 * App-wide limits of the ad config; AdnData holds the same limits per network and
 * OptAdInfoInner per instance, and the lowest level that sets one wins.
 */
public class GlobalConfig {
    /**
     * Applies only when neither the instance nor its network sets a request cap. Null when the
     * config gives none.
     */
    private RequestFrequencyInterval requestFrequencyInterval;
    /**
     * Failure count (as text) to the seconds an instance waits before its next request.
     */
    private Map<String, Integer> requestRetryInterval;
    /**
     * "global" for the whole app, an ad type number for that type.
     */
    private Map<String, ShowFrequencyInterval> showFrequencyIntervalMap;

    public RequestFrequencyInterval getRequestFrequencyInterval() {
        return requestFrequencyInterval;
    }

    public Map<String, Integer> getRequestRetryInterval() {
        return requestRetryInterval;
    }

    public Map<String, ShowFrequencyInterval> getShowFrequencyIntervalMap() {
        return showFrequencyIntervalMap;
    }
}
