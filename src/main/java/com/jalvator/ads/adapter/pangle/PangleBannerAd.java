/*
 * Loads Pangle banner ads in two sizes and hands the loaded ad to the framework. unitType picks
 * the size in both load paths. load reads "price" from the loaded ad's media extra info: a
 * positive price is reported, and when options carried an OptAdInfoInner it is attached as a
 * client-side USD BidInfo. loadWithBid loads from a bid payload without reading a price. destroy
 * posts its cleanup through AdThreadUtil instead of running it inline.
 */
package com.jalvator.ads.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.jalvator.ads.core.AdThreadUtil;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.optActualAd.impl.AdsBanner;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;

public class PangleBannerAd extends AdsBanner<PAGBannerAd> {

    /**
     * The tag used for this adapter's log lines.
     */
    private final String tag = PangleBannerAd.class.getSimpleName();

    /**
     * The last loaded banner; both load paths write it, and the posted destroy task clears it.
     */
    private PAGBannerAd ad;

    public PangleBannerAd(AdsListener listener) {
        super(listener);
    }

    @Override
    public void load(final String adUnitId, int unitType, Map<String, Object> options) {
        AdLog.d(tag, "load : " + adUnitId);

        OptAdInfoInner adInfo = null;
        if (options != null) {
            try {
                // A missing key or a wrong type leaves adInfo null, so no BidInfo is attached.
                adInfo = (OptAdInfoInner) options.get("arg_ad_data_info");
            } catch (Exception ignore) {}
        }

        // unitType 1001 selects 320x50, and every other value, 1002 for example, selects 300x250.
        PAGBannerSize size = unitType == 1001
                ? PAGBannerSize.BANNER_W_320_H_50
                : PAGBannerSize.BANNER_W_300_H_250;

        final OptAdInfoInner capturedAdInfo = adInfo;
        PAGBannerAd.loadAd(adUnitId, new PAGBannerRequest(size), new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.v(tag, "LoadFail : " + adUnitId + " | code : " + code + " | message : " + message);
                notifyLoadFailed(-1001, code, message);
            }

            @Override
            public void onAdLoaded(PAGBannerAd pagBannerAd) {
                if (pagBannerAd != null && pagBannerAd.getMediaExtraInfo() != null) {
                    Double price = Double.valueOf(0);
                    try {
                        // A cast failure keeps the price at 0, and a missing key yields null,
                        // which becomes 0 on the next line.
                        price = (Double) pagBannerAd.getMediaExtraInfo().get("price");
                    } catch (Exception ignore){}
                    double priceFinal = price == null ? 0 :price;
                    // A price below 1e-10 is treated as a non-bidding unit and only logged. For
                    // example, 1.2 is reported and becomes a BidInfo.
                    if (priceFinal < 1e-10) {
                        AdLog.e("Pangle Banner 非Bidding广告单元 ===========================");
                    } else {
                        reportPrice(priceFinal);
                        if (capturedAdInfo != null) {
                            BidInfo bidInfo = new BidInfo(priceFinal, "USD", "", new PangleBannerBidResultListener(PangleBannerAd.this, pagBannerAd));
                            bidInfo.setClientBid(true);
                            capturedAdInfo.setBidInfo(bidInfo);
                        }
                    }
                } else {
                    AdLog.e("Pangle Banner 非Bidding广告单元 ===========================");
                }

                // The ad is stored and success is notified even when pagBannerAd is null.
                ad = pagBannerAd;
                notifyLoadSucceeded();
                AdLog.v(tag, "LoadSuccess : " + adUnitId);
            }
        });
    }

    @Override
    public void loadWithBid(String adUnitId, int unitType, BidInfo bidInfo) {
        AdLog.d(tag, "load : " + adUnitId);

        PAGBannerSize size = unitType == 1001
                ? PAGBannerSize.BANNER_W_320_H_50
                : PAGBannerSize.BANNER_W_300_H_250;

        PAGBannerRequest request = new PAGBannerRequest(size);
        // The bid payload becomes the request's ad string; the price is not read on this path.
        request.setAdString(bidInfo.getPayload());

        PAGBannerAd.loadAd(adUnitId, request, new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.v(tag, "LoadFail : " + adUnitId + " | code : " + code + " | message : " + message);
                notifyLoadFailed(-1001, code, message);
            }

            @Override
            public void onAdLoaded(PAGBannerAd pagBannerAd) {
                ad = pagBannerAd;
                notifyLoadSucceeded();
                AdLog.v(tag, "LoadSuccess : " + adUnitId);
            }
        });
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    @Override
    public void destroy() {
        // The cleanup runs later through AdThreadUtil, so ad is still set until the posted task
        // runs.
        AdThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (ad != null){
                    try {
                        ad.destroy();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // The reference is cleared even if destroy threw, because the exception is
                    // only printed.
                    ad = null;
                }
            }
        });

    }

}
