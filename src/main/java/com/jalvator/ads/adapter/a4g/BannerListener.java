/*
 * Forwards banner AdListener callbacks to the owning BannerAdapter's notify methods and logs each
 * one with the ad id. Load failures pass -1001 together with the SDK's own error code. An opened
 * banner is reported as a click. Impressions pass through only when shouldTrackImpression allows,
 * and BannerAdapter returns false there.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.jalvator.ads.admanager.log.AdLog;

class BannerListener extends AdListener {
    final BannerAdapter owner;
    final String adId;

    BannerListener(BannerAdapter owner,String adId) {
        super();
        this.owner = owner;
        this.adId = adId;
    }

    @Override
    public void onAdClosed() {
        AdLog.d("third", new StringBuilder("[A4G] [Banner] 关闭，adId：").append(adId).toString());
        owner.notifyClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLog.d("third", new StringBuilder("[A4G] [Banner] 加载失败，adId：").append(adId).append(" code：").append(loadAdError.getCode()).append(" message：").append(loadAdError.toString()).toString());
        // The first code is this module's load-failure code; the second is the SDK's code, and the
        // message embeds the full error text.
        owner.notifyLoadFailed(-1001,loadAdError.getCode(), new StringBuilder("AdMob no msg, BannerAd Load Fail, errorMsg = ").append(loadAdError.toString()).toString());
    }

    @Override
    public void onAdImpression() {
        if (owner.shouldTrackImpression()) {
            AdLog.d("third", new StringBuilder("[A4G] [Banner] show成功，adId：").append(adId).toString());
            owner.notifyShown();
        }
    }

    @Override
    public void onAdLoaded() {
        AdLog.d("third", new StringBuilder("[A4G] [Banner] 加载成功，adId：").append(adId).toString());
        owner.notifyLoadSucceeded();
    }

    @Override
    public void onAdOpened() {
        AdLog.d("third", new StringBuilder("[A4G] [Banner] 点击，adId：").append(adId).toString());
        owner.notifyClicked();
    }
}
