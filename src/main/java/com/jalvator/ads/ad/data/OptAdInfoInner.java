package com.jalvator.ads.ad.data;

import com.jalvator.ads.bid.BidInfo;

import java.util.Map;

/**
 * One ad instance of a placement's waterfall: a network ad unit with its configured price and
 * limits, plus what the waterfall learns at run time (bid, predicted eCPM, position).
 */
public class OptAdInfoInner {
    private String adId;
    private long instanceId;
    private int platformId;
    private int adType;
    /**
     * 0 for a waterfall instance with a configured price, anything else for a bidding one.
     */
    private int bidType;
    private double ecpm;
    /**
     * Factor the eCPM is ranked with; 1 when the config gives none.
     */
    private double weight;
    private int precision;
    /**
     * Cache lifetime of a loaded ad, in seconds.
     */
    private int adExpiredTime;
    private int bannerSize;
    private int forecastLevel;
    private ShowFrequencyInterval showFrequencyInterval;
    private RequestFrequencyInterval requestFrequencyInterval;
    private Map<String, Integer> requestRetryInterval;

    /**
     * Not part of the config. attach fills the placement fields, and the waterfall sets the rest
     * at run time.
     */
    private transient String placementId;
    private transient int controllerDataAdType;
    private transient int controllerDataStrategyMode;
    private transient int cloudSmithEnable;
    private transient AdData adExtraInfo;
    private transient int index;
    private transient BidInfo bidInfo;
    private transient double cpmValueForFloor;
    private transient double predictEcpm;
    private transient AdExtraPlatformInfo adExtraPlatformInfo;

    /**
     * Package-private: only ControllerData.attach calls it. The values therefore match the
     * placement last attached, including its adExtraInfo at that moment.
     */
    void attach(ControllerData controllerData) {
        placementId = controllerData.getPlacementId();
        controllerDataAdType = controllerData.getAdType();
        controllerDataStrategyMode = controllerData.getStrategyMode();
        cloudSmithEnable = controllerData.getCloudSmithEnable();
        adExtraInfo = controllerData.getAdExtraInfo();
    }

    public String getAdId() {
        return adId;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getAdType() {
        return adType;
    }

    public int getBidType() {
        return bidType;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    /**
     * A price reported by the network for this instance replaces the configured one.
     */
    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public int getAdExpiredTime() {
        return adExpiredTime;
    }

    public int getBannerSize() {
        return bannerSize;
    }

    public int getForecastLevel() {
        return forecastLevel;
    }

    public ShowFrequencyInterval getShowFrequencyInterval() {
        return showFrequencyInterval;
    }

    public RequestFrequencyInterval getRequestFrequencyInterval() {
        return requestFrequencyInterval;
    }

    public Map<String, Integer> getRequestRetryInterval() {
        return requestRetryInterval;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getControllerDataAdType() {
        return controllerDataAdType;
    }

    public int getControllerDataStrategyMode() {
        return controllerDataStrategyMode;
    }

    public int getCloudSmithEnable() {
        return cloudSmithEnable;
    }

    public AdData getAdExtraInfo() {
        return adExtraInfo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public BidInfo getBidInfo() {
        return bidInfo;
    }

    public void setBidInfo(BidInfo bidInfo) {
        this.bidInfo = bidInfo;
    }

    public double getCpmValueForFloor() {
        return cpmValueForFloor;
    }

    public void setCpmValueForFloor(double cpmValueForFloor) {
        this.cpmValueForFloor = cpmValueForFloor;
    }

    public AdExtraPlatformInfo getAdExtraPlatformInfo() {
        return adExtraPlatformInfo;
    }

    public void setAdExtraPlatformInfo(AdExtraPlatformInfo adExtraPlatformInfo) {
        this.adExtraPlatformInfo = adExtraPlatformInfo;
    }

    /**
     * Gives the instance the eCPM predicted for it (CloudSmithWaterfall), which then stands in for
     * the configured price; 0 goes back to the configured one.
     */
    public void setAndRestorePredictEcpm(double predictEcpm) {
        this.predictEcpm = predictEcpm;
    }

    /**
     * A bid price for a bidding instance, else the predicted eCPM if there is one, else the
     * configured eCPM.
     */
    public double getRealEcpm() {
        // A bidding instance with no bid yet falls through to the predicted or configured price.
        if (bidType != 0 && bidInfo != null) {
            return bidInfo.getEcpm();
        }
        // Only a positive prediction counts, so 0 or a negative value brings back the configured
        // eCPM.
        if (predictEcpm > 0) {
            return predictEcpm;
        }
        return ecpm;
    }

    private double weightFactor() {
        // A weight of 0 or below, as when the config leaves it out, ranks the price at face value.
        // Example: eCPM 2.0 with weight 1.5 ranks as 3.0.
        return weight > 0 ? weight : 1d;
    }

    public double getWeightEcpm() {
        return getRealEcpm() * weightFactor();
    }

    public double getWeightBidEcpm() {
        // Unlike getWeightEcpm, this uses a bid even for an instance with bidType 0.
        return (bidInfo != null ? bidInfo.getEcpm() : getRealEcpm()) * weightFactor();
    }

    public double getReportEcpm() {
        return getRealEcpm();
    }

    public String getRealCurrency() {
        if (bidInfo != null && bidInfo.getCurrency() != null) {
            return bidInfo.getCurrency();
        }
        // Configured and predicted prices count as US dollars.
        return "USD";
    }

    /**
     * A bid price is exact (1); otherwise the instance's own precision.
     */
    public int getRealPrecision() {
        // Any instance holding a bid reports precision 1, whatever its bidType.
        return bidInfo != null ? 1 : precision;
    }

    public String toEasyString() {
        return "instanceId=" + instanceId + ", platformId=" + platformId + ", adType=" + adType
                + ", adId=" + adId + ", ecpm=" + getRealEcpm();
    }
}
