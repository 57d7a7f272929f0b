/*
 * Converts each native ad's paid event into an AdResponse with format code 3 and reports it to the
 * owning AdMobNative via notifyAdData and then notifyLoadedData.
 */
package com.jalvator.ads.adapter.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.jalvator.ads.core.model.AdResponse;

import java.util.Objects;

public final class NativePaidEventListener implements OnPaidEventListener {
    /**
     * NativeAdLoadedListener attaches a new instance to every loaded ad, whether current or
     * queued.
     */
    public final AdMobNative adWrapper;

    public NativePaidEventListener(AdMobNative adWrapper) {
        this.adWrapper = adWrapper;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdMobNative owner = adWrapper;
        Objects.requireNonNull(owner);
        AdResponse response = AdmobUtil.buildAdRevenue(3, adValue);
        owner.notifyAdData(response);
        owner.notifyLoadedData(response);
    }
}
