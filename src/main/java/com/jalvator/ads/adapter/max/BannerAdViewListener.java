/*
 * Relays AppLovin banner view events to a MaxBannerAdapter, turning load results into the
 * adapter's price, success and failure reports and clicks into click reports. It reads the
 * adapter's auto-refresh setting to decide whether to stop the view refreshing after a load and
 * whether to report displays.
 */
package com.jalvator.ads.adapter.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

class BannerAdViewListener implements MaxAdViewAdListener {
    final MaxBannerAdapter adapter;
    final String adId;

    BannerAdViewListener(MaxBannerAdapter adapter, String adId) {
        this.adapter = adapter;
        this.adId = adId;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (ad != null) {
            // Per-impression revenue is scaled by 1000, so 0.002 becomes a reported price of 2.0.
            adapter.reportPrice(ad.getRevenue() * 1000.0);
        }

        //refresh control
        if (!adapter.isAutoRefresh()) {
            // isAutoRefresh returns false, so this runs after every load; adView is already set
            // because MaxBannerAdapter.load assigns it before attaching this listener.
            adapter.adView.stopAutoRefresh();
        }
        adapter.notifyLoadSucceeded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (error != null) {
            int errorCode = error.getCode();
            // The SDK error code goes in the second argument and the message carries the unit id;
            // a null error reports nothing.
            adapter.notifyLoadFailed(-1001, errorCode, "failedToReceiveAd:adId:" + adId);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // Since isAutoRefresh returns false, a display produces no shown or impression report.
        if (adapter.isAutoRefresh()) {
            adapter.notifyShown();
            adapter.notifyImpression();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        //Do nothing
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        adapter.notifyClicked();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        //Do nothing
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        //Do nothing
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        //Do nothing
    }
}
