/*
 * Loads and shows Pangle app-open ads for the framework. load sets a 30 second timeout and reads
 * the "price" value from the loaded ad's media extra info. A positive price is reported, and when
 * options carried an OptAdInfoInner, it is also attached as a client-side BidInfo whose listener
 * sends win and loss results to that ad. loadWithBid loads from a bid payload and skips price
 * handling. Both loads store the ad, which show uses and destroy clears.
 */
package com.jalvator.ads.adapter.pangle;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.optActualAd.impl.AdsAppOpen;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;

public class PangleAppOpenAd extends AdsAppOpen<PAGAppOpenAd> {

    /**
     * The last loaded ad; show needs it to be non-null, and destroy resets it.
     */
    private PAGAppOpenAd ad = null;

    public PangleAppOpenAd(AdsListener listener) {
        super(listener);
    }

    @Override
    public void load(int unitType, String adUnitId, Map<String, Object> options) {
        OptAdInfoInner adInfo = null;
        if (options != null) {
            try {
                // A missing key or a wrong type leaves adInfo null, and the ad then loads without
                // a BidInfo.
                adInfo = (OptAdInfoInner) options.get("arg_ad_data_info");
            } catch (Exception ignore) {}
        }

        PAGAppOpenRequest request = new PAGAppOpenRequest();
        // The request timeout is 30 * 1000 ms, which is 30 seconds.
        request.setTimeout(30 * 1000);

        // This final copy lets the anonymous listener capture the ad info.
        final OptAdInfoInner capturedAdInfo = adInfo;
        PAGAppOpenAd.loadAd(adUnitId, request, new PAGAppOpenAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                notifyLoadFailed(-1001, code, message);
            }

            @Override
            public void onAdLoaded(PAGAppOpenAd ad) {
                if (ad != null && ad.getMediaExtraInfo() != null) {
                    Double price = Double.valueOf(0);
                    try {
                        // A cast failure leaves price at 0, and a missing key gives null, which
                        // the next line turns into 0.
                        price = (Double) ad.getMediaExtraInfo().get("price");
                    } catch (Exception ignore){}
                    double priceFinal = price == null ? 0 :price;
                    // Anything below 1e-10 counts as having no price. For example, 0.0 is only
                    // logged, while 0.35 is reported and becomes a USD BidInfo.
                    if (priceFinal < 1e-10) {
                        AdLog.e("Pangle 开屏 非Bidding广告单元 ===========================");
                    } else {
                        reportPrice(priceFinal);
                        if (capturedAdInfo != null) {
                            // The result listener holds this exact loaded ad, so auction win and
                            // loss notices reach the right instance.
                            BidInfo bidInfo = new BidInfo(priceFinal, "USD", "", new PangleAppOpenBidResultListener(PangleAppOpenAd.this, ad));
                            bidInfo.setClientBid(true);
                            capturedAdInfo.setBidInfo(bidInfo);
                        }
                    }
                } else {
                    AdLog.e("Pangle 开屏 非Bidding广告单元 ===========================");
                }
                // Success is notified even when ad is null, in which case show later returns
                // false.
                PangleAppOpenAd.this.ad = ad;
                notifyLoadSucceeded();
            }

        });
    }

    @Override
    public void loadWithBid(int unitType, String adUnitId, BidInfo bidInfo) {
        PAGAppOpenRequest request = new PAGAppOpenRequest();
        // The bid payload is passed as the ad string; this request sets no timeout and its price
        // is not read.
        request.setAdString(bidInfo.getPayload());
        PAGAppOpenAd.loadAd(adUnitId, request, new PAGAppOpenAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                notifyLoadFailed(-1001, code, message);
            }

            @Override
            public void onAdLoaded(PAGAppOpenAd ad) {
                PangleAppOpenAd.this.ad = ad;
                notifyLoadSucceeded();
            }

        });
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        // Returns false and shows nothing when no ad has loaded or the activity is null.
        if (ad != null && activity != null) {
            // The interaction listener is attached just before each show, so clicks, dismissals
            // and shows go to this adapter's notify methods.
            ad.setAdInteractionListener(new PAGAppOpenAdInteractionListener(){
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
                    // Shown is raised before impression, matching the order used for the other
                    // formats.
                    notifyShown();
                    notifyImpression();
                }
            });
            ad.show(activity);
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        // This only drops the reference; show returns false until another load succeeds.
        ad = null;
    }
}
