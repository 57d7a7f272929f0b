package com.android.pelrivik.ad.event;

/**
 * Posted when an interstitial is on screen.
 */
public class AdShowEvent {
    /**
     * Uses the same type numbering as AdDismissEvent, where an interstitial is 2.
     */
    int adType;

    public AdShowEvent(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }
}
