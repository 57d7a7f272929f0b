/*
 * Converts each paid event of a loaded app-open ad into an AdResponse and passes it to the adapter
 * twice, as ad data and as loaded data.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.model.AdResponse;

public final class AppOpenPaidEventListener implements OnPaidEventListener {
    public final AppOpenLoadCallback owner;
    @Override
    public final void onPaidEvent(AdValue adValue) {
        AppOpenLoadCallback callback = this.owner;
        AppOpenAdapter adapter = callback.owner;
        String tag = callback.owner.tag;
        String msg = "The ad was onPaidEvent.";
        AdLog.d(tag, msg);
        // Format code 5 here; the other paid listeners pass 1 for banner, 2 interstitial, 3 native
        // and 4 rewarded. Response info is read from the ad stored on the adapter at event time.
        AdResponse ecpm = AdUtils.toAdRevenue(5, adValue, callback.owner.ad.getResponseInfo());
        adapter.notifyAdData(ecpm);
        adapter.notifyLoadedData(ecpm);
    }

    public AppOpenPaidEventListener(AppOpenLoadCallback owner) {
        super();
        this.owner = owner;
    }
}
