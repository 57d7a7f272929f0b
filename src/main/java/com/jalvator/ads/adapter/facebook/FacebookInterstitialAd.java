/*
 * Wraps a Facebook InterstitialAd: load or loadWithBid creates a fresh ad for the given placement,
 * show displays it, and destroy frees it. SDK callbacks are passed to the base class. Display is
 * reported as both impression and shown, dismissal as closed, and load errors under -1001 with the
 * SDK's code and message.
 */
package com.jalvator.ads.adapter.facebook;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsInterstitial;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;

public class FacebookInterstitialAd extends AdsInterstitial<InterstitialAd> {

    private static final String TAG = "e";

    public FacebookInterstitialAd(AdsListener listener) {
        super(listener);
    }

    /**
     * Replaced on every load and cleared by destroy; show checks it.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public void load(String appKey, Map<String, Object> extra) {
        AdLog.d(TAG + " load : " + appKey);
        Context context = AdManager.getInstance().getContext();
        // appKey is passed to the SDK as the placement id.
        interstitialAd = new InterstitialAd(context, appKey);
        InterstitialAd.InterstitialLoadAdConfig config =
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener2())
                        .build();
        interstitialAd.loadAd(config);
    }

    @Override
    public void loadWithBid(String appKey, BidInfo bidInfo) {
        // bidInfo must be non-null; its payload is read both for the log and for withBid.
        AdLog.d(TAG + " loadWithBid : " + appKey + " | bidInfo.getBidid() :" + bidInfo.getPayload());

        Context context = AdManager.getInstance().getContext();
        interstitialAd = new InterstitialAd(context, appKey);
        InterstitialAd.InterstitialLoadAdConfig config =
                interstitialAd.buildLoadAdConfig()
                        .withBid(bidInfo.getPayload())
                        .withAdListener(new InterstitialAdListener2())
                        .build();
        interstitialAd.loadAd(config);
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        // Returns false only before any load or after destroy. Once an ad object exists, show
        // returns true without checking whether loading has finished.
        if (interstitialAd == null) {
            return false;
        }
        interstitialAd.show();
        return true;
    }

    @Override
    public String getAdUnitId() {
        // No unit id is held, so this returns null.
        return null;
    }

    private class InterstitialAdListener2 implements InterstitialAdListener {


        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // The impression is reported here, on display, because onLoggingImpression below does
            // nothing.
            notifyImpression();
            notifyShown();
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            notifyClosed();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            AdLog.d(TAG + " onError : " + ad.getPlacementId() + " | adError code : " + adError.getErrorCode() + " | msg : " + adError.getErrorMessage());
            notifyLoadFailed(-1001, adError.getErrorCode(), adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            notifyLoadSucceeded();
        }

        @Override
        public void onAdClicked(Ad ad) {
            notifyClicked();
        }

        /**
         * Left empty, so each display produces a single impression notice.
         */
        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }
}
