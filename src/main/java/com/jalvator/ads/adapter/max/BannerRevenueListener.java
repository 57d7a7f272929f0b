/*
 * Turns a banner's paid-revenue event into an AdResponse (revenue times 1000, in "USD", trailing
 * value 1) and hands it to the adapter both as ad data and as loaded data; a null ad is ignored.
 */
package com.jalvator.ads.adapter.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.jalvator.ads.core.model.AdResponse;

class BannerRevenueListener implements MaxAdRevenueListener {
    final MaxBannerAdapter adapter;

    BannerRevenueListener(MaxBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        if (ad != null) {
            AdResponse adResponse = new AdResponse(ad.getRevenue() * 1000.0,
                    "USD", 1, "", 1);
            adapter.notifyAdData(adResponse);
            adapter.notifyLoadedData(adResponse);
        }
    }
}
