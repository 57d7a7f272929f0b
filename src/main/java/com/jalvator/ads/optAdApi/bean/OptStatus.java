package com.jalvator.ads.optAdApi.bean;

/**
 * Outcome of a load request as the app hears it.
 */
public enum OptStatus {
    /**
     * With STATUS_FAILED the listener also gets an AdError2 and a null ad.
     */
    STATUS_SUCCESS,
    STATUS_FAILED
}
