/*
 * Handles the outcome of one rewarded load. On failure it logs and reports -1001 with the SDK code
 * and an "AdMob no msg" message. On success it stores the ad on RewardedAdAdapter, attaches the
 * paid-event and full-screen callbacks and then reports success.
 */
package com.jalvator.ads.adapter.a4g;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jalvator.ads.admanager.log.AdLog;

import org.jetbrains.annotations.NotNull;

import g.b.a.strings.StringHelper;

class RewardedLoadCallback extends RewardedAdLoadCallback {
    final RewardedAdAdapter adapter;
    final String adId;

    RewardedLoadCallback(RewardedAdAdapter adapter, String adId) {
        super();
        this.adapter = adapter;
        this.adId = adId;
    }

    @Override
    public void onAdFailedToLoad(@NonNull @NotNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        AdLog.d("third", StringHelper.INSTANCE.newBuilderFromString("[A4G] [" + "激励" + "] 加载失败，adId：").append(adId)
                .append(" code：").append(adError.getCode()).append(" message：").append(adError.toString()).toString());
        // Uses the same -1001 code and message prefix as the app-open load failure, so
        // AdErrorFilter classifies both alike once the message is lowercased.
        adapter.notifyLoadFailed(-1001, adError.getCode(),
                StringHelper.INSTANCE.newBuilderFromString("AdMob no msg,  onAdFailedToLoad errorMsg = ").append(adError.toString()).toString());
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        StringHelper.INSTANCE.logBuilderAd(StringHelper.INSTANCE.newBuilderFromString("[A4G] [" + "激励" + "] 加载成功，adId："), adId, "third");
        // Stored first, because RewardedPaidEventListener reads adapter.rewardedAd when a paid
        // event fires.
        adapter.rewardedAd = rewardedAd;
        adapter.rewardedAd.setOnPaidEventListener(new RewardedPaidEventListener(this));
        adapter.rewardedAd.setFullScreenContentCallback(new RewardedCallback(this));
        // Success is reported only after both callbacks are attached to the stored ad.
        adapter.notifyLoadSucceeded();
    }
}
