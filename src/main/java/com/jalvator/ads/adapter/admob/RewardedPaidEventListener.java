/*
 * Logs each rewarded ad paid event, converts it to an AdResponse with format code 4, and reports
 * it to the adapter at wrapper.runnable.ad through notifyAdData and then notifyLoadedData.
 */
package com.jalvator.ads.adapter.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.model.AdResponse;

public final class RewardedPaidEventListener implements OnPaidEventListener {
    public final AdMobRewardedAd.LoadCallback wrapper;

    public RewardedPaidEventListener(AdMobRewardedAd.LoadCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdMobRewardedAd.LoadCallback rewardedOwner = this.wrapper;
        AdLog.d(rewardedOwner.runnable.ad.logTag, "The ad was onPaidEvent.");
        // Rewarded interstitials follow the same path but use code 6.
        AdResponse response = AdmobUtil.buildAdRevenue(4, adValue);
        rewardedOwner.runnable.ad.notifyAdData(response);
        rewardedOwner.runnable.ad.notifyLoadedData(response);
    }
}
