/*
 * Wraps one banner ad from a network adapter. doLoad checks the platform, creates the AdsBanner
 * with a listener that filters its callbacks, and starts a bid or plain load; show hands the
 * adapter's view to showView. A banner adapter can report several load results over its life, so
 * the listener passes only the first success or failure to the base class. The listener also
 * treats the first onClicked as a click and each later one as a shown event. load, show,
 * getSourceName and destroy all work on bannerAd.
 */
package com.jalvator.ads.optActualAd.ad;

import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.listener.AdEventListener;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.common.listener.BannerEventListener;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.optActualAd.impl.AdsBanner;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.init.AdPlatformManager;
import com.jalvator.ads.optAdApi.listener.AdShowListener;

import java.util.Map;

/**
 * Banner 平台广告实例
 *
 */
public class ActualAdBanner extends ActualAd {

    /**
     * Null until doLoad creates it and again after destroy; in that state show passes a null view
     * to showView.
     */
    private AdsBanner<?> bannerAd;

    @Keep
    @Override
    public void destroy() {
        // Exceptions from the adapter's destroy are printed and swallowed; the field is cleared
        // only when that destroy returns normally.
        try {
            if (bannerAd != null) {
                bannerAd.destroy();
                bannerAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSourceName() {
        // Returns the adapter's ad unit id, or null when there is no adapter or reading the id
        // throws.
        if (bannerAd == null) {
            AdLog.d("ShowAdViewBanner getMediationAdapterClassName adBanner == null");
            return null;
        }
        try {
            return bannerAd.getAdUnitId();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void doLoad(Map<String, Object> sonReportMapTpl) {
        if (!AdPlatformManager.getInstance().isAdReady(adFormat)) {
            // Fails with -2004 before any adapter is created when the platform is not ready for
            // this format.
            onLoadFail(-2004, 0, "load banner, platform no init" + " platformId = " + adFormat);
            return;
        }
        AdsListener listener = new AdsListener() {

            // These counters live in the listener, so each doLoad starts them at zero for its own
            // adapter.
            private int loadSuccessCount;
            private int loadFailCount;

            private int showCount;

            @Override
            public void onShowFailed(int code, int error, String message) {
                onShowFail(code, error, message);
            }

            @Override
            public void onPriceReported(double ecpm) {
                setEcpm(ecpm);
            }

            @Override
            public void onImpression() {
                onShowStart();

            }

            @Override
            public void onProgress(int progress) {
                notifyProgress(progress);
            }

            @Override
            public void onAdData(AdResponse adResponse) {
                logEcpm(adResponse);
            }

            @Override
            public void onLoadFailed(int code, int error, String message) {
                AdLog.e(null, "Banner onADPLoadFail Fail, adId : " + adUnitId + " | errorCode = " + code);
                // 没有加载成功也没有加载失败,才触发事件 onLoadFail
                if (loadSuccessCount == 0 && loadFailCount == 0) {
                    onLoadFail(code, error, message);

                    // Code -1001 releases the adapter only when it arrives as the first outcome;
                    // later failures with that code are only counted.
                    if (code == -1001) {
                        destroy();
                    }
                }
                // 加载失败次数++
                loadFailCount++;
            }

            @Override
            public void onLoaded(@Nullable AdResponse adResponse) {
                reportEcpm(adResponse);
            }

            @Override
            public void onClicked() {
                // The first onClicked is forwarded as a click and every later one as a shown
                // event. Each shown event also calls onBannerShown when the load listener is a
                // BannerEventListener. Example: three calls give one onClick and then two onShown.
                if (showCount == 0) {
                    // 点击
                    onClick();
                } else {
                    // 曝光
                    onShown();
                    if (loadListener instanceof BannerEventListener) {
                        ((BannerEventListener) loadListener).onBannerShown(adFormat, adUnitId);
                    }
                }
                showCount++;

            }

            @Override
            public void onLoadSucceeded() {
                AdLog.d(null, "Banner onADPLoadSuccess : " + adUnitId);
                // Only the first outcome counts. Success followed by failure fires onLoadSuccess
                // once and only logs the failure; failure followed by success fires only
                // onLoadFail.
                if (loadSuccessCount == 0 && loadFailCount == 0) {
                    onLoadSuccess();
                }
                loadSuccessCount++;

            }

            @Override

            public void onShown() {

                ActualAdBanner.this.onShown();

            }


            @Override
            public void onClosed() {
                onClose();
            }
        };

        final AdPlatform platform = AdPlatformCache.getPlatform(adFormat);
        if (platform == null) {
            onLoadFail(-2007, 0, "load banner, platform no find" + " platformId = " + adFormat);
        } else {
            try {
                // The adapter is always given size 0 from here.
                int bannerAdSize = 0;

                bannerAd = platform.createBanner(listener);
                AdLog.d(null + " load adId : " + adUnitId + " | bannerAdSize : " + bannerAdSize);
                // Non-empty bid info selects loadWithBid and skips report extras; otherwise load
                // gets extras built from the template.
                if (getBidInfo() != null && !getBidInfo().isEmpty()) {
                    bannerAd.loadWithBid(adUnitId, bannerAdSize, getBidInfo());
                } else {
                    Map<String, Object> sonReportMap = buildReportExtras(sonReportMapTpl);
                    bannerAd.load(adUnitId, bannerAdSize, sonReportMap);
                }
            } catch (Throwable e) {
                // Any Throwable from creating or loading becomes a -2006 load failure with the
                // stack trace text.
                e.printStackTrace();
                onLoadFail(-2006, 0, "load banner exception, platformId = " + adFormat + "error : " + AdDataUtil.stackTraceToString(e));
            }
        }
    }

    public ActualAdBanner(int platformId, String adId, AdEventListener listener) {
        // 1 is the banner ad type, as the revenue report names it.
        super(1, platformId, adId, listener);
    }

    /**
     * Puts the network's banner view into the app's container; false when it can't.
     */
    public boolean show(ViewGroup container, AdShowListener showCallback) {
        return showView(bannerAd == null ? null : bannerAd.getAdView(), container, showCallback);
    }

}
