/*
 * Wraps one rewarded interstitial ad, held as an AdsFullscreen made by the platform's
 * createFullscreen. doLoad checks the platform, creates the adapter with a listener that forwards
 * adapter events to the base class, and starts a bid or plain load. The listener releases the
 * adapter once the impression starts. destroy and getSourceName act on the same
 * rewardedInterstitialAd field.
 */
package com.jalvator.ads.optActualAd.ad;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.optActualAd.impl.AdsFullscreen;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.init.AdPlatformManager;

import java.util.Map;

/**
 * RewardedInterstitial 平台广告实例
 *
 */
public class ActualAdRewardedInterstitial extends ActualAd {

    /**
     * Set by doLoad and cleared by destroy; null means nothing was created or the ad has been
     * released.
     */
    private AdsFullscreen<?> rewardedInterstitialAd;

    @Keep
    @Override
    public void destroy() {
        // Exceptions from the adapter's destroy are printed and swallowed; the field is cleared
        // only when that destroy returns normally.
        try {
            if (rewardedInterstitialAd != null) {
                rewardedInterstitialAd.destroy();
                rewardedInterstitialAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSourceName() {
        // Returns the adapter's ad unit id, or null when there is no adapter or reading the id
        // throws.
        if (rewardedInterstitialAd == null) {
            AdLog.d("ShowAdViewRewarded getMediationAdapterClassName adRewarded == null");
            return null;
        }
        try {
            return rewardedInterstitialAd.getAdUnitId();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void doLoad(Map<String, Object> sonReportMapTpl) {
        // Fails with -2004 before any adapter is created when the platform is not ready for this
        // format.
        if (!AdPlatformManager.getInstance().isAdReady(adFormat)) {
            onLoadFail(-2004, 0, "load rewarded Interstitial, platform no init" + " platformId = " + adFormat);
            return;
        }

        AdsListener listener = new AdsListener() {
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
                // Releases the adapter as soon as the impression starts, so the loaded ad is not
                // kept after being shown.
                destroy();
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
                AdLog.e(null, "RewardedInterstitial Load Fail, errorCode = " + code);
                onLoadFail(code, error, message);
            }

            @Override
            public void onLoaded(@Nullable AdResponse adResponse) {
                reportEcpm(adResponse);
            }

            @Override
            public void onClicked() {
                onClick();
            }

            @Override
            public void onLoadSucceeded() {
                AdLog.d(null, "RewardedInterstitial Loaded : " + adUnitId);
                onLoadSuccess();
            }

            @Override

            public void onShown() {

                ActualAdRewardedInterstitial.this.onShown();

            }


            @Override
            public void onClosed() {
                onClose();
            }
        };

        final AdPlatform platform = AdPlatformCache.getPlatform(adFormat);
        // A format with no cached platform ends the load here through onLoadFail, before any
        // adapter exists.
        if (platform == null) {
            onLoadFail(-2004, 0, "load rewarded Interstitial, platform no find" + " platformId = " + adFormat);
        } else {
            try {
                // The adapter is stored before loading, so a load that throws still leaves it for
                // destroy.
                rewardedInterstitialAd = platform.createFullscreen(listener);
                // Non-empty bid info selects loadWithBid and skips report extras; null or empty
                // bid info uses load with extras from the template.
                if (getBidInfo() != null && !getBidInfo().isEmpty()) {
                    rewardedInterstitialAd.loadWithBid(adUnitId, getBidInfo());
                } else {
                    Map<String, Object> sonReportMap = buildReportExtras(sonReportMapTpl);
                    rewardedInterstitialAd.load(adUnitId, sonReportMap);
                }
            } catch (Throwable e) {
                // Any Throwable from creating or loading becomes a -2006 load failure carrying the
                // stack trace text.
                e.printStackTrace();
                onLoadFail(-2006, 0, "load rewarded Interstitial exception, platformId = " + adFormat + "error : " + AdDataUtil.stackTraceToString(e));
            }
        }
    }

    /**
     * The class's only constructor. Being protected, it can be called only from this package or a
     * subclass, and it passes 0, 0, null and null as all four base-constructor arguments.
     */
    protected ActualAdRewardedInterstitial() {
        super(0, 0, null, null);
    }

}
