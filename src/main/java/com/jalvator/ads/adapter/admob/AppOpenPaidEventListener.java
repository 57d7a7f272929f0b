/*
 * Turns each paid event of an app open ad into an AdResponse and passes it to the owning
 * AdMobAppOpen through notifyAdData and then notifyLoadedData.
 */
package com.jalvator.ads.adapter.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.model.AdResponse;

public final class AppOpenPaidEventListener implements OnPaidEventListener {
    public final AppOpenLoadCallback loadCallback;

    public AppOpenPaidEventListener(AppOpenLoadCallback callback) {
        this.loadCallback = callback;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AppOpenLoadCallback callback = loadCallback;
        AdLog.d(callback.ad.logTag, "The ad was onPaidEvent.");
        // Format code 5 is app open; banner uses 1, interstitial 2, native 3, rewarded 4 and
        // rewarded interstitial 6.
        AdResponse response = AdmobUtil.buildAdRevenue(5, adValue);
        callback.ad.notifyAdData(response);
        callback.ad.notifyLoadedData(response);
    }
}
