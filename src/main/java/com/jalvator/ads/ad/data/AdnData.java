package com.jalvator.ads.ad.data;

import java.util.Map;

/**
 * Limits of one ad network (platformId) in the ad config.
 */
public class AdnData {
    private int platformId;
    private RequestFrequencyInterval requestFrequencyInterval;
    /**
     * Failure count (as text) to wait seconds, as in GlobalConfig, for this network's instances.
     * Null when the network sets none.
     */
    private Map<String, Integer> requestRetryInterval;
    /**
     * "global" for the whole network, an ad type number for that type on this network.
     */
    private Map<String, ShowFrequencyInterval> showFrequencyIntervalMap;

    public int getPlatformId() {
        return platformId;
    }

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
