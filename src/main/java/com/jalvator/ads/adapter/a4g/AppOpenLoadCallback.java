/*
 * Receives the result of one app-open load for one ad unit id. On failure it logs and reports
 * -1001 with the SDK code. On success it stores the ad on the adapter, attaches the paid-event and
 * full-screen callbacks, then reports load success.
 */
package com.jalvator.ads.adapter.a4g;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalvator.ads.admanager.log.AdLog;

import org.jetbrains.annotations.NotNull;

import g.b.a.strings.StringHelper;

class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final AppOpenAdapter owner;
    final String adId;

    AppOpenLoadCallback(AppOpenAdapter owner, String adId) {
        super();
        this.owner = owner;
        this.adId = adId;
    }

    @Override
    public void onAdFailedToLoad(@NonNull @NotNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        AdLog.d("third", StringHelper.INSTANCE.newBuilderFromString("[A4G] [" + "开屏" + "] 加载失败，adId：").append(adId)
                .append(" code：").append(adError.getCode()).append(" message：").append(adError.toString()).toString());
        // The message always starts "AdMob no msg,", which lowercased contains the "admob no msg"
        // pattern in AdErrorFilter.
        owner.notifyLoadFailed(-1001, adError.getCode(),
                StringHelper.INSTANCE.newBuilderFromString("AdMob no msg,  onAdFailedToLoad errorMsg = ").append(adError.toString()).toString());
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        super.onAdLoaded(ad);
        StringHelper.INSTANCE.logBuilderAd(StringHelper.INSTANCE.newBuilderFromString("[A4G] [" + "开屏" + "] 加载成功，adId："), adId, "third");
        // The ad is stored before the listeners are attached, because AppOpenPaidEventListener
        // reads owner.ad to get the response info.
        owner.ad = ad;

        owner.ad.setOnPaidEventListener(new AppOpenPaidEventListener(this));
        owner.ad.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
        // Called last, so the adapter is told of success only after both callbacks are in place.
        owner.notifyLoadSucceeded();
    }
}
