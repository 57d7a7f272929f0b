package com.jalvator.ads.optAdApi.listener;

/**
 * Waits for the next ad to enter a placement's cache.
 */
public interface AdReadyListener {
    /**
     * Takes no argument: the listener only learns that an ad is ready.
     */
    void onReady();
}
