/*
 * Receives native load, failure and click events for a MaxNativeAdapter, keeps the adapter's
 * nativeAd and nativeAdView current, and forwards each result to the adapter's notify methods.
 */
package com.jalvator.ads.adapter.max;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.jalvator.ads.admanager.log.AdLog;

class NativeAdListener extends MaxNativeAdListener {
    final MaxNativeAdapter adapter;

    NativeAdListener(MaxNativeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onNativeAdLoaded(@Nullable final MaxNativeAdView nativeAdView, final MaxAd ad)
    {
        if (ad != null) {
            adapter.reportPrice(ad.getRevenue() * 1000.0);
        }

        // Save ad for cleanup
        if (adapter.nativeAd != null && adapter.nativeAdLoader != null) {
            // A newer load frees the previous ad through the same loader before replacing it, so
            // only the latest ad is held.
            adapter.nativeAdLoader.destroy(adapter.nativeAd);
        }
        // The ad and view are stored before notifyLoadSucceeded, so a listener that calls
        // getAdView sees the new view.
        adapter.nativeAd = ad;
        adapter.nativeAdView = nativeAdView;
        adapter.notifyLoadSucceeded();
    }

    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        if (error != null) {
            int errorCode = error.getCode();
            AdLog.e(adapter.logTag, "failedToReceiveAd = errorCode:" + errorCode + " | " + error.getMessage());
            // Reported as -1001 with the SDK code; a null error sends nothing.
            adapter.notifyLoadFailed(-1001, errorCode, "failedToReceiveAd");
        }
    }

    @Override public void onNativeAdClicked(final MaxAd ad) {
        adapter.notifyClicked();
    }
}
