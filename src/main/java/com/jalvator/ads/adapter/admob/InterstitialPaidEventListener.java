/*
 * Logs each interstitial paid event and converts it to an AdResponse with format code 2. It
 * reports that response to the adapter reached through callbackHolder.owner.adapter, first via
 * notifyAdData and then via notifyLoadedData.
 */
package com.jalvator.ads.adapter.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.model.AdResponse;

public final class InterstitialPaidEventListener implements OnPaidEventListener {
    public final InterstitialOwner callbackHolder;

    public InterstitialPaidEventListener(InterstitialOwner callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        InterstitialOwner callbackHolder = this.callbackHolder;
        AdLog.d(callbackHolder.owner.adapter.logTag, "The ad was onPaidEvent.");
        // The same response object goes to both notify calls.
        AdResponse response = AdmobUtil.buildAdRevenue(2, adValue);
        callbackHolder.owner.adapter.notifyAdData(response);
        callbackHolder.owner.adapter.notifyLoadedData(response);
    }
}
