/*
 * Receives the result of the AppOpenAd.load started by AppOpenLoadTask. A failure is reported to
 * the owning AdMobAppOpen with code -1001. A success stores the ad there and wires paid-event and
 * full-screen callbacks that point back at this object. It then logs the mediation adapter and
 * reports the load.
 */
package com.jalvator.ads.adapter.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalvator.ads.admanager.log.AdLog;

import org.jetbrains.annotations.NotNull;

class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final AdMobAppOpen ad;
    /**
     * Kept so AppOpenContentCallback can name the unit in show-failure messages.
     */
    final String adUnitId;

    AppOpenLoadCallback(AdMobAppOpen appOpenAd, String appOpenAdId) {
        this.ad = appOpenAd;
        this.adUnitId = appOpenAdId;
    }

    @Override
    public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLog.e(this.ad.logTag, "onAdFailedToLoad errorMsg = " + loadAdError.toString());
        // -1001 with the SDK error code is the same load-failure code the banner and native
        // adapters use.
        this.ad.notifyLoadFailed(-1001, loadAdError.getCode(), "AdMob no msg,  onAdFailedToLoad errorMsg = " + loadAdError.toString());
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd loadedAd) {
        super.onAdLoaded(loadedAd);
        // The ad is stored and both listeners attached before notifyLoadSucceeded, so anything triggered
        // by that notification finds them in place.
        this.ad.appOpenAd = loadedAd;
        // Both listeners reach the adapter through this callback's ad and adUnitId fields instead
        // of holding the adapter themselves.
        this.ad.appOpenAd.setOnPaidEventListener(new AppOpenPaidEventListener(this));
        this.ad.appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this));
        // Reading mediation info is for logging only, and a throw here must not prevent
        // notifyLoadSucceeded.
        try {
            if (this.ad.appOpenAd.getResponseInfo() == null) {
                AdLog.d(this.ad.logTag, "onAdLoaded success. Mediation:null");
            } else {
                AdLog.d(this.ad.logTag, "onAdLoaded success. Mediation:" + this.ad.appOpenAd.getResponseInfo().getMediationAdapterClassName());
            }
        } catch (Exception ex) {
            AdLog.d(this.ad.logTag, "onAdLoaded success Exception. " + ex.getMessage());
            ex.printStackTrace();
        }
        this.ad.notifyLoadSucceeded();
    }
}
