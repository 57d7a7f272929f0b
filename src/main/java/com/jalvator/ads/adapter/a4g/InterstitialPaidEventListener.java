/*
 * Logs each paid event of a loaded interstitial, builds an AdResponse with format code 2 from the
 * ad's response info and passes it to the InterstitialAdapter reached through the load callback,
 * first as ad data, then as loaded data.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.model.AdResponse;

public final class InterstitialPaidEventListener implements OnPaidEventListener {
    public final InterstitialLoadCallback owner;
    public final AdManagerInterstitialAd interstitialAd;

    @Override
    public final void onPaidEvent(AdValue adValue) {
        InterstitialLoadCallback callback = this.owner;
        // Held as the InterstitialAd supertype; only getResponseInfo is needed.
        InterstitialAd ad = this.interstitialAd;
        InterstitialAdapter adapter = callback.owner;
        String tag = callback.owner.tag;
        String msg = "The ad was onPaidEvent.";
        AdLog.d(tag, msg);
        AdResponse ecpm = AdUtils.toAdRevenue(2, adValue, ad.getResponseInfo());
        adapter.notifyAdData(ecpm);
        adapter.notifyLoadedData(ecpm);
    }

    public InterstitialPaidEventListener(InterstitialLoadCallback owner, AdManagerInterstitialAd interstitialAd) {
        super();
        this.owner = owner;
        this.interstitialAd = interstitialAd;
    }
}
