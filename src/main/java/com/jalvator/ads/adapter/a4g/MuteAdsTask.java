/*
 * Posted after SDK init; when AdPlatformManager reports consent-restricted, it mutes the ads app
 * and sets ad volume to zero, logging any exception.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.MobileAds;
import com.jalvator.ads.init.AdPlatformManager;

class MuteAdsTask implements Runnable {
    MuteAdsTask(AdmobAdPlatform platform) {}

    @Override
    public void run() {
        try {
            if (AdPlatformManager.getInstance().isConsentRestricted()) {
                MobileAds.setAppMuted(true);
                MobileAds.setAppVolume(0.0F);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
