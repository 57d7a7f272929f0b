/*
 * Loads Pangle rewarded ads and keeps the result in one field, through the same two load paths as
 * the other formats. A plain load reads the ad's media extra "price" and reports a positive value.
 * Given an OptAdInfoInner under "arg_ad_data_info", it also attaches a client BidInfo whose
 * PangleRewardedBidListener relays the auction result to that ad. A bid load passes the stored
 * payload into the request and skips pricing. The field is written by the load callbacks and
 * cleared by destroy.
 */
package com.jalvator.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.optActualAd.impl.AdsRewarded;

import java.util.Map;

public class PangleRewardedAdapter extends AdsRewarded<PAGRewardedAd> {

    /**
     * Holds the ad from the latest successful load callback, possibly null; reset by destroy.
     */
    private PAGRewardedAd rewardedAd;

    public PangleRewardedAdapter(AdsListener adsListener) {
        super(adsListener);
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    @Override
    public void load(String adUnitId, Map<String, Object> map) {
        OptAdInfoInner optAdInfoInner = null;
        // The ad data is optional; a null map, a missing key or a wrongly typed value leaves it
        // null, since the cast exception is ignored.
        try {
            if (map != null) {
                optAdInfoInner = (OptAdInfoInner) map.get("arg_ad_data_info");
            }
        } catch (Exception ignored) {

        }
        // Effectively final copy for capture by the anonymous listener.
        OptAdInfoInner finalOptAdInfoInner = optAdInfoInner;
        PAGRewardedAd.loadAd(adUnitId, new PAGRewardedRequest(), new PAGRewardedAdLoadListener() {
            @Override
            public void onAdLoaded(Object ad) {
                PAGRewardedAd pagRewardedAd = (PAGRewardedAd) ad;
                // A null ad or missing extra info skips pricing but still ends in a success
                // notification.
                if (pagRewardedAd != null && pagRewardedAd.getMediaExtraInfo() != null) {
                    Double price = 0.0;
                    try {
                        // A missing key gives null and a non-Double value keeps 0.0; both turn
                        // into an ecpm of 0.0.
                        price = (Double) pagRewardedAd.getMediaExtraInfo().get("price");
                    } catch (Exception ignored) {
                    }
                    double ecpm = price != null ? price : 0.0;
                    // a zero price means the ad unit is not a bidding unit
                    if (ecpm < 1e-10) {
                        AdLog.e("Pangle \u6fc0\u52b1 \u975eBidding\u5e7f\u544a\u5355\u5143 ===========================");
                    } else {
                        // For example, a price of 3.0 is reported and registered as a USD client
                        // bid for this pagRewardedAd.
                        reportPrice(ecpm);
                        if (finalOptAdInfoInner != null) {
                            BidInfo bidInfo = new BidInfo(ecpm, "USD", "",
                                    new PangleRewardedBidListener(PangleRewardedAdapter.this, pagRewardedAd));
                            bidInfo.setClientBid(true);
                            finalOptAdInfoInner.setBidInfo(bidInfo);
                        }
                    }
                } else {
                    AdLog.e("Pangle \u6fc0\u52b1 \u975eBidding\u5e7f\u544a\u5355\u5143 ===========================");
                }
                // Stored and announced on every branch, including when the cast result is null.
                rewardedAd = pagRewardedAd;
                notifyLoadSucceeded();
            }

            @Override
            public void onError(int code, String msg) {
                // The SDK code and message are forwarded after the fixed first argument -1001.
                notifyLoadFailed(-1001, code, msg);
            }
        });
    }

    @Override
    public void loadWithBid(String adUnitId, BidInfo bidInfo) {
        PAGRewardedRequest request = new PAGRewardedRequest();
        // The auction payload goes in as the ad string, so no price is read or registered here.
        request.setAdString(bidInfo.getPayload());
        PAGRewardedAd.loadAd(adUnitId, request,new PAGRewardedAdLoadListener() {
            @Override
            public void onAdLoaded(Object ad) {
                PAGRewardedAd pagRewardedAd = (PAGRewardedAd) ad;
                rewardedAd = pagRewardedAd;
                notifyLoadSucceeded();
            }

            @Override
            public void onError(int code, String msg) {
                notifyLoadFailed(-1001, code, msg);
            }
        });
    }

    @Override
    public void destroy() {
        // Only the reference is dropped.
        if (rewardedAd != null) {
            rewardedAd = null;        }
    }
}
