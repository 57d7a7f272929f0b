/*
 * Converts each banner paid event into an AdResponse with format code 1 and reports it to the
 * owning AdMobBanner via notifyAdData and then notifyLoadedData.
 */
package com.jalvator.ads.adapter.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.jalvator.ads.core.model.AdResponse;

import java.util.Objects;

public final class BannerPaidEventListener implements OnPaidEventListener {
    public final AdMobBanner banner;

    public BannerPaidEventListener(AdMobBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdMobBanner owner = banner;
        // Throws NullPointerException if the listener was built with a null banner.
        Objects.requireNonNull(owner);
        AdResponse response = AdmobUtil.buildAdRevenue(1, adValue);
        owner.notifyAdData(response);
        owner.notifyLoadedData(response);
    }
}
