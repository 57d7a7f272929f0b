/*
 * Turns a native ad's paid-revenue event into an AdResponse (revenue times 1000, in "USD",
 * trailing value 3) and gives it to the adapter as both ad data and loaded data; a null ad is
 * skipped.
 */
package com.jalvator.ads.adapter.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.jalvator.ads.core.model.AdResponse;

class NativeRevenueListener implements MaxAdRevenueListener {
    final MaxNativeAdapter adapter;

    NativeRevenueListener(MaxNativeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        if (ad != null) {
            AdResponse adResponse = new AdResponse(ad.getRevenue() * 1000.0,
                    "USD", 1, "", 3);
            adapter.notifyAdData(adResponse);
            adapter.notifyLoadedData(adResponse);
        }
    }
}
