/*
 * Turns paid events from one banner view into an AdResponse built with format code 1 and that
 * view's response info, then gives it to the banner adapter as ad data and loaded data.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.optActualAd.impl.AdsBase;

public final class BannerPaidEventListener implements OnPaidEventListener {
    public final BannerAdapter owner;
    public final AdManagerAdView adView;

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdsBase adapter = this.owner;
        BaseAdView adView = this.adView;
        // The view's own response info is used, so each listener reports for the view it was
        // created with.
        AdResponse ecpm = AdUtils.toAdRevenue(1, adValue, adView.getResponseInfo());
        adapter.notifyAdData(ecpm);
        adapter.notifyLoadedData(ecpm);
    }

    public BannerPaidEventListener(BannerAdapter owner, AdManagerAdView adView) {
        super();
        this.owner = owner;
        this.adView = adView;
    }
}
