/*
 * Loads Pangle native ads by a plain request or from a bid payload, and routes both success
 * callbacks through onNativeLoaded, which reports a null ad as a load failure. On the plain path,
 * the ad's media extra "price" is read. A positive value is reported and, when an OptAdInfoInner
 * came in under "arg_ad_data_info", it is attached as a client bid. That bid's
 * PangleNativeBidListener later reports win or loss to the same ad. The loaded ad is not kept in a
 * field; it is only null-checked and handed to the bid listener.
 */
package com.jalvator.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.optActualAd.impl.AdsBiddingListener;
import com.jalvator.ads.optActualAd.impl.AdsNative;

import java.util.Map;

public class PangleNativeAdapter extends AdsNative<PAGNativeAd> {
    /**
     * Simple class name, used as the tag for this adapter's debug logs.
     */
    private final String logTag = PangleNativeAdapter.class.getSimpleName();

    public PangleNativeAdapter(AdsBiddingListener bindMobNative) {
        super(bindMobNative);
    }

    @Override
    public void load(String adUnitId, Map<String, Object> params) {
        AdLog.d(logTag, "load : " + adUnitId);
        OptAdInfoInner optAdInfoInner = null;
        // A null map, a missing key or a value of another type leaves the ad data null; the cast
        // exception is swallowed so the load still starts.
        try {
            if (params != null) {
                optAdInfoInner = (OptAdInfoInner) params.get("arg_ad_data_info");
            }
        } catch (Exception ignored) {

        }

        // Effectively final copy, so the anonymous listener can capture it.
        OptAdInfoInner finalOptAdInfoInner = optAdInfoInner;
        PAGNativeAd.loadAd(adUnitId, new PAGNativeRequest(), new PAGNativeAdLoadListener() {
            @Override
            public void onAdLoaded(Object nativeAd) {
                PAGNativeAd pagNativeAd = (PAGNativeAd) nativeAd;
                // Without an ad or extra info, the unit is logged as non-bidding and
                // onNativeLoaded decides the outcome.
                if (pagNativeAd != null && pagNativeAd.getMediaExtraInfo() != null) {
                    Double price = 0.0;
                    try {
                        // A missing key yields null and a non-Double value keeps 0.0; either
                        // becomes an ecpm of 0.0.
                        price = (Double) pagNativeAd.getMediaExtraInfo().get("price");
                    } catch (Exception ignored) {
                    }
                    double ecpm = price != null ? price : 0.0;
                    // a zero price means the ad unit is not a bidding unit
                    if (ecpm < 1e-10) {
                        AdLog.e("Pangle \u539f\u751f \u975eBidding\u5e7f\u544a\u5355\u5143 ===========================");
                    } else {
                        // For example, a price of 1.8 is reported and stored as a USD client bid
                        // whose listener targets this pagNativeAd.
                        reportPrice(ecpm);
                        if (finalOptAdInfoInner != null) {
                            BidInfo bidInfo = new BidInfo(ecpm, "USD", "",
                                    new PangleNativeBidListener(PangleNativeAdapter.this, pagNativeAd));
                            bidInfo.setClientBid(true);
                            finalOptAdInfoInner.setBidInfo(bidInfo);
                        }
                    }
                } else {
                    AdLog.e("Pangle \u539f\u751f \u975eBidding\u5e7f\u544a\u5355\u5143 ===========================");
                }
                // Reached on every branch, so a null ad becomes a load failure with inner code -1
                // instead of a success.
                PangleNativeAdapter.this.onNativeLoaded(pagNativeAd);
            }

            @Override
            public void onError(int code, String msg) {
                AdLog.d(logTag, "onNativeFail : " + code + " : " + msg);
                // The SDK code and message follow the fixed first argument -1001.
                notifyLoadFailed(-1001, code, msg);
            }
        });
    }

    @Override
    public void loadWithBid(String adUnitId, BidInfo bidInfo) {
        AdLog.d(logTag, "load : " + adUnitId);
        PAGNativeRequest request = new PAGNativeRequest();
        // The payload settled in an earlier auction is passed as the ad string, so no price is
        // read on this path.
        request.setAdString(bidInfo.getPayload());
        PAGNativeAd.loadAd(adUnitId, request, new PAGNativeAdLoadListener() {
            @Override
            public void onAdLoaded(Object nativeAd) {
                PAGNativeAd pagNativeAd = (PAGNativeAd) nativeAd;
                // Only the null check in onNativeLoaded applies here.
                PangleNativeAdapter.this.onNativeLoaded(pagNativeAd);
            }

            @Override
            public void onError(int code, String msg) {
                AdLog.d(logTag, "onNativeFail : " + code + " : " + msg);
                notifyLoadFailed(-1001, code, msg);
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    private void onNativeLoaded( PAGNativeAd nativeAd) {
        // A success callback without an ad is treated as no fill: failure -1001 with inner code -1
        // and a fixed message, after which success is never signalled.
        if (nativeAd == null) {
            String loadFailMessage = "feedAdListener loaded success .but ad no fill ";
            notifyLoadFailed(-1001, -1, loadFailMessage);
            AdLog.d(logTag, loadFailMessage);
            return;
        }
        notifyLoadSucceeded();
    }
}
