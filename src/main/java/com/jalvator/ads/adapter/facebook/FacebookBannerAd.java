/*
 * Loads Facebook banners in one of two forms, chosen by bannerType: type 1002 builds an AdView
 * with height 250, and every other type builds a NativeBannerAd. Plain and bidding loads follow
 * the same path; the bidding load only adds the bid payload to the load config. SDK callbacks
 * become the base class's notify calls, and load errors are always reported under -1001 plus the
 * SDK's code and message. The created view or native banner stays in a field until destroy
 * releases it.
 */
package com.jalvator.ads.adapter.facebook;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.optActualAd.impl.AdsBanner;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.manager.AdManager;

import java.util.Map;

public class FacebookBannerAd extends AdsBanner<AdView> {
    private static final String TAG = "c";
    /**
     * Set only on the 1002 path.
     */
    private AdView bannerView;
    /**
     * Set only on the path for non-1002 types.
     */
    private NativeBannerAd nativeBannerAd;

    public FacebookBannerAd(AdsListener listener) {
        super(listener);
    }

    @Override
    public void destroy() {
        // Both fields are checked because a given load fills only one of them. Nulling them makes
        // a repeated destroy do nothing.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        if (nativeBannerAd != null) {
            // The native banner is unregistered from its view before it is destroyed.
            nativeBannerAd.unregisterView();
            nativeBannerAd.destroy();
            nativeBannerAd = null;
        }
    }

    @Override
    public void load(String unitId, int bannerType, Map<String, Object> extra) {
        AdLog.d(TAG + " load : " + unitId);
        // The default height is 50; only the AdView branch passes a size to the SDK.
        AdSize size = AdSize.BANNER_HEIGHT_50;

        // 1002: medium rectangle banner
        if (bannerType == 1002) {
            size = AdSize.RECTANGLE_HEIGHT_250;
        }

        // The context comes from the shared AdManager, not from the caller.
        Context context = AdManager.getInstance().getContext();
        if (bannerType == 1002) {
            bannerView = new AdView(context, unitId, size);
            AdView.AdViewLoadConfig loadConfig = bannerView.buildLoadAdConfig()
                    .withAdListener(new BannerAdListener())
                    .build();
            bannerView.loadAd(loadConfig);
        } else {
            nativeBannerAd = new NativeBannerAd(context, unitId);
            // Media download is ignored; load, click, impression and error go straight to the
            // base-class notifications.
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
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

                @Override
                public void onLoggingImpression(Ad ad) {
                    notifyImpression();

                }
            };
            NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(listener)
                    .build();
            nativeBannerAd.loadAd(loadAdConfig);
        }

    }

    @Override
    public void loadWithBid(String unitId, int bannerType, BidInfo bidInfo) {
        // bidInfo must be non-null, because its payload is read here before any load starts.
        AdLog.d(TAG + " loadWithBid : " + unitId + " | bidInfo.getBidid() :" + bidInfo.getPayload());

        AdSize size = AdSize.BANNER_HEIGHT_50;

        if (bannerType == 1002) {
            size = AdSize.RECTANGLE_HEIGHT_250;
        }

        Context context = AdManager.getInstance().getContext();

        if (bannerType == 1002) {
            bannerView = new AdView(context, unitId, size);
            // The bid payload is the only difference from load on the AdView path.
            AdView.AdViewLoadConfig loadConfig = bannerView.buildLoadAdConfig()
                    .withBid(bidInfo.getPayload())
                    .withAdListener(new BannerAdListener())
                    .build();
            bannerView.loadAd(loadConfig);
        } else {
            nativeBannerAd = new NativeBannerAd(context, unitId);
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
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

                @Override
                public void onLoggingImpression(Ad ad) {
                    notifyImpression();

                }
            };
            // Likewise, the bid payload is the only difference from load on the native banner
            // path.
            NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig()
                    .withBid(bidInfo.getPayload())
                    .withAdListener(listener)
                    .build();
            nativeBannerAd.loadAd(loadAdConfig);
        }
    }


    @Override
    public String getAdUnitId() {
        // No unit id is kept, so this returns null.
        return null;
    }

    /**
     * Listener for the AdView branch. It logs errors and load success, then sends the same
     * notifications as the native branch.
     */
    private class BannerAdListener implements AdListener {
        @Override
        public void onError(Ad ad, AdError adError) {
            AdLog.d(TAG, "onError: ad： msgCode: " + adError.getErrorCode() + " adError msg:" + adError.getErrorMessage());
            notifyLoadFailed(-1001, adError.getErrorCode(), adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            AdLog.d(TAG + " LoadSuccess");
            notifyLoadSucceeded();
        }

        @Override
        public void onAdClicked(Ad ad) {
            notifyClicked();
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            notifyImpression();
        }
    }
}
