/*
 * Turns paid events from one native ad into an AdResponse with format code 3 and that ad's
 * response info, then passes it to the native adapter as ad data and loaded data.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.optActualAd.impl.AdsBase;

public final class NativePaidEventListener implements OnPaidEventListener {
    public final NativeAdapter owner;
    public final NativeAd nativeAd;

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdsBase adapter = this.owner;
        NativeAd ad = this.nativeAd;
        AdResponse ecpm = AdUtils.toAdRevenue(3, adValue, ad.getResponseInfo());
        adapter.notifyAdData(ecpm);
        adapter.notifyLoadedData(ecpm);
    }

    public NativePaidEventListener(NativeAdapter owner, NativeAd nativeAd) {
        super();
        this.owner = owner;
        this.nativeAd = nativeAd;
    }
}
