package com.jalvator.ads.ad.data;

/**
 * Strategy fields of the loaded ad config that every report carries (AdReport.applyAdData copies
 * them). AdConfigWrapper builds one per config and hands it to each placement and instance.
 */
public class AdData {
    private String country;
    /**
     * -1 means not set. The no-argument constructor leaves strategy id, version and isLocal at -1,
     * and country and requestId null.
     */
    private long strategyId = -1;
    private long strategyVersion = -1;
    private String requestId;
    private int isLocal = -1;

    public AdData() {
    }

    public AdData(String country, long strategyId, long strategyVersion, String requestId, int isLocal) {
        this.country = country;
        this.strategyId = strategyId;
        this.strategyVersion = strategyVersion;
        this.requestId = requestId;
        this.isLocal = isLocal;
    }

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

    public int getIsLocal() {
        return isLocal;
    }
}
