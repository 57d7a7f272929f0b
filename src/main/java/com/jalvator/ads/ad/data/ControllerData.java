package com.jalvator.ads.ad.data;

import java.util.List;

/**
 * Config of one placement: its strategy, switches and the groups of instances its waterfall is
 * built from. AdConfigWrapper stamps the placement fields onto every instance when the config
 * is loaded.
 */
public class ControllerData {
    /**
     * Strategy mode in which instances go through the request, retry and show limiters.
     */
    public static final int STRATEGY_MODE_MIX = 1;

    private String placementId;
    private int adType;
    private long strategyId;
    private int strategyMode;
    private int cloudSmithEnable;
    private String country;
    /**
     * Bit switches of the cache pool (see CachePoolManager); 0b10 unless the config says
     * otherwise.
     */
    private int binaryConfig = 0b10;
    private int countInGroup;
    private List<GroupData> groups;
    /**
     * transient, so it is not part of the serialized config; attach sets it after loading.
     */
    private transient AdData adExtraInfo;

    public String getPlacementId() {
        return placementId;
    }

    public int getAdType() {
        return adType;
    }

    public long getStrategyId() {
        return strategyId;
    }

    public int getStrategyMode() {
        return strategyMode;
    }

    public int getCloudSmithEnable() {
        return cloudSmithEnable;
    }

    public String getCountry() {
        return country;
    }

    public int getBinaryConfig() {
        return binaryConfig;
    }

    public int getCountInGroup() {
        return countInGroup;
    }

    public List<GroupData> getGroups() {
        return groups;
    }

    /**
     * The instance ids of all groups joined by commas, so a changed waterfall can be told apart.
     */
    public String getInstanceIds() {
        // Example: groups [[11, 12], [21]] give "11,12,21". Null groups, lists and instances are
        // skipped, and no instances give "".
        StringBuilder builder = new StringBuilder();
        if (groups != null) {
            for (GroupData group : groups) {
                if (group == null || group.getAdList() == null) {
                    continue;
                }
                for (OptAdInfoInner info : group.getAdList()) {
                    if (info == null) {
                        continue;
                    }
                    if (builder.length() > 0) {
                        builder.append(',');
                    }
                    builder.append(info.getInstanceId());
                }
            }
        }
        return builder.toString();
    }

    public AdData getAdExtraInfo() {
        return adExtraInfo;
    }

    /**
     * Gives this placement and each of its instances the config's strategy data and the
     * placement fields the instances report with.
     */
    public void attach(AdData adData) {
        this.adExtraInfo = adData;
        // The placement's own country wins; the config's country only fills a missing one.
        if (country == null && adData != null) {
            country = adData.getCountry();
        }
        if (groups == null) {
            return;
        }
        for (GroupData group : groups) {
            if (group == null || group.getAdList() == null) {
                continue;
            }
            // Each instance copies adExtraInfo from this placement, so it must be assigned above
            // before this loop.
            for (OptAdInfoInner info : group.getAdList()) {
                if (info != null) {
                    info.attach(this);
                }
            }
        }
    }
}
