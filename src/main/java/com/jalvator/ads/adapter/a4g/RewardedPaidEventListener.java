/*
 * Builds an AdResponse with format code 4 from each paid event of a rewarded ad and gives it to
 * the adapter as ad data and loaded data.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.jalvator.ads.core.model.AdResponse;

public final class RewardedPaidEventListener implements OnPaidEventListener {
    public final RewardedLoadCallback callback;

    @Override
    public final void onPaidEvent(AdValue adValue) {
        RewardedLoadCallback callback = this.callback;
        // Response info comes from adapter.rewardedAd at the time of the event, not from an ad
        // captured at construction.
        AdResponse adData = AdUtils.toAdRevenue(4, adValue, callback.adapter.rewardedAd.getResponseInfo());
        callback.adapter.notifyAdData(adData);
        callback.adapter.notifyLoadedData(adData);
    }

    public RewardedPaidEventListener(RewardedLoadCallback callback) {
        super();
        this.callback = callback;
    }
}
