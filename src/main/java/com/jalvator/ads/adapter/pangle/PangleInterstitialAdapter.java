/*
 * Loads Pangle interstitial ads either by a plain request or from a bid payload, keeps the loaded
 * ad in one field, and shows it with SDK events forwarded to the base class's notify methods. On
 * the plain path, the ad's media extra "price" decides whether the unit takes part in bidding. A
 * positive price is reported and, when the caller passed an OptAdInfoInner under
 * "arg_ad_data_info", it is attached there as a client-side BidInfo. That BidInfo's listener later
 * sends the auction's win or loss back to the same ad. show works only after a load callback has
 * set the field, and destroy clears it.
 */
package com.jalvator.ads.adapter.pangle;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.optActualAd.impl.AdsInterstitial;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;

public class PangleInterstitialAdapter extends AdsInterstitial<PAGInterstitialAd> {
    /**
     * Written by both load callbacks and read by show; it is null before any load completes and
     * after destroy.
     */
    private PAGInterstitialAd interstitialAd;

    public PangleInterstitialAdapter(AdsListener adsListener) {
        super(adsListener);
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    @Override
    public void load(String adUnitId, Map<String, Object> map) {
        OptAdInfoInner optAdInfoInner = null;
        // The ad data is optional: a null map, a missing key or a value of another type leaves it
        // null, because the cast exception is swallowed and the load goes ahead.
        try {
            if (map != null) {
                optAdInfoInner = (OptAdInfoInner) map.get("arg_ad_data_info");
            }
        } catch (Exception ignored) {

        }

        // Copied into an effectively final local so the anonymous load listener can capture it.
        OptAdInfoInner finalOptAdInfoInner = optAdInfoInner;
        PAGInterstitialAd.loadAd(adUnitId, new PAGInterstitialRequest(), new PAGInterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(Object ad) {
                PAGInterstitialAd pagInterstitialAd = (PAGInterstitialAd) ad;
                // Price handling runs only when both the ad and its extra info map exist;
                // otherwise the unit is logged as non-bidding, but the load still counts as a
                // success below.
                if (pagInterstitialAd != null && pagInterstitialAd.getMediaExtraInfo() != null) {
                    Double price = 0.0;
                    try {
                        // A missing key gives null and a non-Double value throws and keeps 0.0;
                        // both end up as an ecpm of 0.0 on the next line.
                        price = (Double) pagInterstitialAd.getMediaExtraInfo().get("price");
                    } catch (Exception ignored) {
                    }
                    double ecpm = price != null ? price : 0.0;
                    // a zero price means the ad unit is not a bidding unit
                    if (ecpm < 1e-10) {
                        AdLog.e("Pangle \u63d2\u9875 \u975eBidding\u5e7f\u544a\u5355\u5143 ===========================");
                    } else {
                        // For example, a price of 2.5 is reported and wrapped as BidInfo(2.5,
                        // "USD", "", listener), marked as a client bid so the auction result
                        // reaches this very ad through PangleInterstitialBidListener.
                        reportPrice(ecpm);
                        if (finalOptAdInfoInner != null) {
                            BidInfo bidInfo = new BidInfo(ecpm, "USD", "",
                                    new PangleInterstitialBidListener(PangleInterstitialAdapter.this, pagInterstitialAd));
                            bidInfo.setClientBid(true);
                            finalOptAdInfoInner.setBidInfo(bidInfo);
                        }
                    }
                } else {
                    AdLog.e("Pangle \u63d2\u9875 \u975eBidding\u5e7f\u544a\u5355\u5143 ===========================");
                }
                // Stored and announced as a success on every branch, including a null ad; show
                // then returns false for it.
                interstitialAd = pagInterstitialAd;
                notifyLoadSucceeded();
            }

            @Override
            public void onError(int code, String msg) {
                // The SDK's own code and message are passed through after the fixed first argument
                // -1001.
                notifyLoadFailed(-1001, code, msg);
            }
        });
    }

    @Override
    public void loadWithBid(String adUnitId, BidInfo bidInfo) {
        PAGInterstitialRequest  request = new PAGInterstitialRequest();
        // The payload from an earlier auction goes to the SDK as the ad string, so this path skips
        // price parsing and bid registration.
        request.setAdString(bidInfo.getPayload());
        PAGInterstitialAd.loadAd(adUnitId, request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(Object ad) {
                PAGInterstitialAd pagInterstitialAd = (PAGInterstitialAd) ad;
                interstitialAd = pagInterstitialAd;
                notifyLoadSucceeded();
            }

            @Override
            public void onError(int code, String msg) {
                notifyLoadFailed(-1001, code, msg);
            }
        });
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        // Returns false without calling the SDK when nothing is loaded or no activity is given.
        if (interstitialAd == null || activity == null){
            return false;
        }
        // The listener is attached right before each show. A single show event triggers both the
        // shown and the impression notification.
        interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked() {
                notifyClicked();
            }

            @Override
            public void onAdDismissed() {
                notifyClosed();
            }

            @Override
            public void onAdShowed() {
               notifyShown();
               notifyImpression();
            }
        });
        interstitialAd.show(activity);
        return true;
    }

    @Override
    public void destroy() {
        // Only drops the reference; nothing else is released here.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
