/*
 * Logs each rewarded interstitial paid event and converts it to an AdResponse with format code 6.
 * It reports that response to the adapter reached through the load callback's runnable, first via
 * notifyAdData and then via notifyLoadedData.
 */
package com.jalvator.ads.adapter.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.model.AdResponse;

public final class RewardedInterstitialPaidEventListener implements OnPaidEventListener {
    public final AdMobRewardedInterstitialAd.LoadCallback wrapper;

    public RewardedInterstitialPaidEventListener(AdMobRewardedInterstitialAd.LoadCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdMobRewardedInterstitialAd.LoadCallback rewardedOwner = this.wrapper;
        AdLog.d(rewardedOwner.runnable.ad.logTag, "The ad was onPaidEvent.");
        // Code 6 separates this format from plain rewarded ads, which use 4.
        AdResponse response = AdmobUtil.buildAdRevenue(6, adValue);
        rewardedOwner.runnable.ad.notifyAdData(response);
        rewardedOwner.runnable.ad.notifyLoadedData(response);
    }
}
