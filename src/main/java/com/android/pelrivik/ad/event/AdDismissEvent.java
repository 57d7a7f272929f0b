package com.android.pelrivik.ad.event;

/**
 * Posted when an interstitial goes away, by closing or by failing to show.
 */
public class AdDismissEvent {
    /**
     * In the mediation's numbering an interstitial is 2, which is InnovaAdUtil's
     * TYPE_INTERSTITIAL.
     */
    int adType;
    String placementId;

    public AdDismissEvent(int adType, String placementId) {
        this.adType = adType;
        this.placementId = placementId;
    }

    public int getAdType() {
        return adType;
    }

    public String getPlacementId() {
        return placementId;
    }
}
