package com.jalvator.ads.optAdApi.bean;

import com.jalvator.ads.ad.data.OptAdInfoInner;

/**
 * What the app is told about one ad: its type, network, scene and price.
 */
public class AdInfo {
    private OptAdInfoInner adInfoInner;
    private String scene;
    private double ecpm;

    public void setAdInfoInner(OptAdInfoInner adInfoInner) {
        this.adInfoInner = adInfoInner;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    /**
     * The app's ad position the ad was shown for.
     */
    public String getScene() {
        return scene;
    }

    public double getEcpm() {
        return ecpm;
    }

    /**
     * Takes the controller data's ad type, not the instance's; 0 when no inner info is set.
     */
    public int getAdType() {
        return adInfoInner == null ? 0 : adInfoInner.getControllerDataAdType();
    }

    /**
     * -1 when no inner info is set; the placement is then null and the instance id 0.
     */
    public int getPlatformId() {
        return adInfoInner == null ? -1 : adInfoInner.getPlatformId();
    }

    public String getPlacementId() {
        return adInfoInner == null ? null : adInfoInner.getPlacementId();
    }

    public long getInstanceId() {
        return adInfoInner == null ? 0 : adInfoInner.getInstanceId();
    }
}
