/*
 * Runs a client-side bid request with the SDK for one ad and reports the result through an
 * AdLoadCallback. load builds a BidManager whose request parameters depend on the ad type,
 * registers a listener, then starts the bid. On success the SDK response is wrapped in a BidInfo
 * that carries price, currency and bid token. The BidInfo also carries a BidResultListener that
 * later sends the SDK a win or loss notice once the auction is decided. Any Throwable raised while
 * building or starting the request is reported as a failure with a fixed message.
 */
package com.jalvator.ads.adapter.mintegral;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mbridge.msdk.mbbid.out.BannerBidRequestParams;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.mbbid.out.SplashBidRequestParams;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.bid.BidLoseReason;
import com.jalvator.ads.bid.BidResultListener;
import com.jalvator.ads.optActualAd.ad.AdLoadCallback;
import com.jalvator.ads.optActualAd.ad.AdSdk;
import com.jalvator.ads.device.AdDataUtil;

import java.util.concurrent.atomic.AtomicReference;

public class MintegralBidder extends AdSdk {
    private final String tag = MintegralBidder.class.getSimpleName();

    public MintegralBidder() {
        new AtomicReference<>(null);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public String getSdkVersion(@NonNull Context context) {
        // The value callers receive as the version is the buyer uid that BidManager reports for
        // this context.
        return BidManager.getBuyerUid(context);
    }

    @Override
    public void load(Context context, String placementId, OptAdInfoInner optAdInfo, final AdLoadCallback callback) {
        AdLog.d(tag + " executeC2SBid | placementId : " + placementId + " | adId : " + optAdInfo.getAdId());
        try {
            BidManager bidManager;
            // Ad type 1: banner, 8: medium rectangle, 5: splash
            if (optAdInfo.getAdType() == 1) {
                // Banner and medium rectangle sizes are given in dp and pass through
                // AdDataUtil.dpToPxFromSystem before they reach the request.
                bidManager = new BidManager(new BannerBidRequestParams("", optAdInfo.getAdId(),
                        AdDataUtil.dpToPxFromSystem(320.0F), AdDataUtil.dpToPxFromSystem(50.0F)));
            } else if (optAdInfo.getAdType() == 8) {
                bidManager = new BidManager(new BannerBidRequestParams("", optAdInfo.getAdId(),
                        AdDataUtil.dpToPxFromSystem(300.0F), AdDataUtil.dpToPxFromSystem(250.0F)));
            } else if (optAdInfo.getAdType() == 5) {
                bidManager = new BidManager(new SplashBidRequestParams("", optAdInfo.getAdId(),
                        true, 2, 30, 30));
            } else {
                // Any ad type other than 1, 8 or 5 uses the constructor that takes only the ad id,
                // with no size parameters.
                bidManager = new BidManager("", optAdInfo.getAdId());
            }

            bidManager.setBidListener(new BidListennning() {
                @Override
                public void onFailed(String message) {
                    AdLog.d(tag + " onFailed | placementId : " + placementId + " | adId : " + optAdInfo.getAdId()
                            + " | msg : " + message);
                    // When no callback is given, a failure is only logged.
                    if (callback != null) {
                        callback.onFailed(message);
                    }
                }

                @Override
                public void onSuccessed(final BidResponsed bidResponsed) {
                    AdLog.d(tag + " onSuccessed | placementId : " + placementId + " | adId : " + optAdInfo.getAdId());
                    // A null response returns here without calling the callback, so the caller
                    // gets neither success nor failure for this bid.
                    if (bidResponsed == null) {
                        return;
                    }
                    // The price stays 0 when the price string is null or not a number; "1.25"
                    // parses to 1.25, while "abc" throws and leaves 0.
                    double price = 0;
                    try {
                        price = Double.parseDouble(bidResponsed.getPrice());
                    } catch (Exception ignore) {

                    }
                    BidInfo bidInfo = new BidInfo(price, bidResponsed.getCur(), bidResponsed.getBidToken(), new
                            BidResultListener() {
                                @Override
                                public void onLoss(OptAdInfoInner winOptAdInfo, OptAdInfoInner optAdInfo, BidLoseReason
                                        bidLoseReason) {
                                    AdLog.d(tag + " notifyLose | placementId : " + placementId + " | adId : " + winOptAdInfo.getAdId()
                                            + " | bidLoseReason : " + bidLoseReason.name());
                                    BidLossCode lossCode;
                                    // LOST_TO_HIGHER_BIDDER maps to bidPriceNotHighest and TIMEOUT
                                    // to bidTimeOut; every other reason is sent as
                                    // bidWinButNotShow.
                                    if (bidLoseReason == BidLoseReason.LOST_TO_HIGHER_BIDDER) {
                                        lossCode = BidLossCode.bidPriceNotHighest();
                                    } else if (bidLoseReason == BidLoseReason.TIMEOUT) {
                                        lossCode = BidLossCode.bidTimeOut();
                                    } else {
                                        lossCode = BidLossCode.bidWinButNotShow();
                                    }
                                    // The notice uses the context passed to load, which the
                                    // closure keeps.
                                    bidResponsed.sendLossNotice(context, lossCode);
                                }

                                @Override
                                public void onWin(OptAdInfoInner winOptAdInfo, OptAdInfoInner optAdInfo) {
                                    AdLog.d(tag + " notifyWin | placementId : " + placementId + " | adId : " + winOptAdInfo.getAdId());
                                    bidResponsed.sendWinNotice(context);
                                }
                            });
                    if (callback != null) {
                        callback.onSucceeded(bidInfo);
                    }
                }
            });
            // bid() starts only after the listener is attached, so the result is delivered to it.
            bidManager.bid();
        } catch (Throwable t) {
            callback.onFailed("Mintegral bid failed");
        }
    }
}
