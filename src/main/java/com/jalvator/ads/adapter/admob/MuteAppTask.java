/*
 * Mutes AdMob ads app-wide and sets their volume to zero when AdPlatformManager reports restricted
 * consent. AdMobAdPlatform.doInit posts it after initialize.
 */
package com.jalvator.ads.adapter.admob;

import com.google.android.gms.ads.MobileAds;
import com.jalvator.ads.init.AdPlatformManager;

class MuteAppTask implements Runnable {
    MuteAppTask(AdMobAdPlatform platform) {
    }

    @Override
    public void run() {
        try {
            if (AdPlatformManager.getInstance().isConsentRestricted()) {
                MobileAds.setAppMuted(true);
                MobileAds.setAppVolume(0.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
