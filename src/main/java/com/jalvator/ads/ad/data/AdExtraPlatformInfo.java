package com.jalvator.ads.ad.data;

/**
 * Runtime data a waterfall adds to one instance; the sub platform id lets several AdMob instances
 * load side by side as if they were different platforms.
 */
public class AdExtraPlatformInfo {
    /**
     * 0, the int default, until a waterfall sets it.
     */
    private int subPlatformId;

    public int getSubPlatformId() {
        return subPlatformId;
    }

    public void setSubPlatformId(int subPlatformId) {
        this.subPlatformId = subPlatformId;
    }
}
