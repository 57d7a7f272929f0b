package com.jalvator.ads.optAdApi.ad;

/**
 * An ad handed to the app. The holder calls destroy when the ad's view or list goes away, so the
 * network SDK can free it.
 */
public interface OptAd {
    /**
     * NativeAd2.show returns this for the holder to release later.
     */
    void destroy();
}
