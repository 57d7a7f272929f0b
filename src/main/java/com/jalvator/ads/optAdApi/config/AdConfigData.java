package com.jalvator.ads.optAdApi.config;

import androidx.annotation.Keep;

import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GlobalConfig;

import java.util.List;

/**
 * The ad config itself: strategy, app-wide and per-network limits, the placements, the report
 * events switched on and the daily revenue thresholds.
 */
@Keep
public class AdConfigData {
    /**
     * There are no setters, so these fields are only ever filled by name when the config is
     * deserialized.
     */
    private String country;
    private long strategyId;
    private long strategyVersion;
    private String requestId;
    private int poolTest;
    /**
     * Daily revenue thresholds, highest first (RevenueTracker).
     */
    private List<Double> uarx;
    /**
     * Event ids whose reports are switched on; AdConfigWrapper.isEventEnabled looks an id up here.
     */
    private List<Integer> events;
    private GlobalConfig global;
    private List<AdnData> adns;
    private List<ControllerData> controllers;

    public String getCountry() {
        return country;
    }

    public long getStrategyId() {
        return strategyId;
    }

    public long getStrategyVersion() {
        return strategyVersion;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getPoolTest() {
        return poolTest;
    }

    public List<Double> getUarx() {
        return uarx;
    }

    public List<Integer> getEvents() {
        return events;
    }

    public GlobalConfig getGlobal() {
        return global;
    }

    public List<AdnData> getAdns() {
        return adns;
    }

    public List<ControllerData> getControllers() {
        return controllers;
    }

    /**
     * A config without placements is no config.
     */
    public boolean isEmpty() {
        // A null placement list counts the same as an empty one.
        return controllers == null || controllers.isEmpty();
    }
}
