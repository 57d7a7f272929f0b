/*
 * Indexes one loaded config for lookup. The constructor stamps every valid placement with a shared
 * AdData built from the config's country, strategy, request id and local flag. It then files
 * placements by id and networks by platform id. Every getter tolerates a missing config, answering
 * null, -1, 0, false or an empty list instead of throwing.
 */
package com.jalvator.ads.runtime.config;

import android.util.SparseArray;

import com.jalvator.ads.ad.data.AdData;
import com.jalvator.ads.ad.data.AdRequestData;
import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.optAdApi.config.AdConfigData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The loaded ad config in the form the mediation reads it: placements by id, networks by platform
 * id, with every placement and instance given the config's strategy data.
 */
public class AdConfigWrapper {
    private final AdConfigData data;
    /**
     * Stored as 1 or 0, the form passed into AdData and returned by getIsLocal.
     */
    private final int isLocal;
    /**
     * On a duplicate placement id the later entry replaces the earlier one, though both were
     * attached to the AdData.
     */
    private final Map<String, ControllerData> controllerDataMap = new HashMap<>();
    private final SparseArray<AdnData> adnDatas = new SparseArray<>();

    /**
     * isLocal marks a config read from the bundled asset instead of the server.
     */
    public AdConfigWrapper(AdRequestData requestData, boolean isLocal) {
        this.data = requestData == null ? null : requestData.getData();
        this.isLocal = isLocal ? 1 : 0;
        // With no request data the maps stay empty, so every lookup misses.
        if (data == null) {
            return;
        }
        AdData adData = new AdData(data.getCountry(), data.getStrategyId(), data.getStrategyVersion(), data.getRequestId(), this.isLocal);
        if (data.getControllers() != null) {
            for (ControllerData controllerData : data.getControllers()) {
                // Null entries and entries without a placement id are skipped and never attached.
                if (controllerData != null && controllerData.getPlacementId() != null) {
                    controllerData.attach(adData);
                    controllerDataMap.put(controllerData.getPlacementId(), controllerData);
                }
            }
        }
        if (data.getAdns() != null) {
            for (AdnData adnData : data.getAdns()) {
                if (adnData != null) {
                    // Keyed by platform id; a second network with the same id overwrites the
                    // first.
                    adnDatas.put(adnData.getPlatformId(), adnData);
                }
            }
        }
    }

    public ControllerData getControllerData(String placementId) {
        return placementId == null ? null : controllerDataMap.get(placementId);
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, ControllerData> getControllerDataMap() {
        return controllerDataMap;
    }

    public SparseArray<AdnData> getAdnDatas() {
        return adnDatas;
    }

    public GlobalConfig getGlobalConfig() {
        return data == null ? null : data.getGlobal();
    }

    public String getCountry() {
        return data == null ? null : data.getCountry();
    }

    public long getStrategyId() {
        return data == null ? -1 : data.getStrategyId();
    }

    public long getStrategyVersion() {
        return data == null ? -1 : data.getStrategyVersion();
    }

    public String getRequestId() {
        return data == null ? null : data.getRequestId();
    }

    public int getIsLocal() {
        return isLocal;
    }

    public int getPoolTest() {
        return data == null ? 0 : data.getPoolTest();
    }

    public List<Double> getUarxThresholds() {
        if (data == null || data.getUarx() == null) {
            // An empty list rather than null, so callers can iterate without a check.
            return Collections.emptyList();
        }
        return data.getUarx();
    }

    /**
     * Whether reports of this event id are switched on in the config.
     */
    public boolean isEventEnabled(int eventId) {
        // eventId is boxed to Integer for contains. With events [1, 5], isEventEnabled(5) is true
        // and isEventEnabled(2) is false.
        return data != null && data.getEvents() != null && data.getEvents().contains(eventId);
    }
}
