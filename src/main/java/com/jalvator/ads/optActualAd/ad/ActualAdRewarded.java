/*
 * Wraps one rewarded ad. doLoad checks the platform, creates the AdsRewarded with a listener that
 * forwards adapter events to the base class, and starts a bid or plain load. Reward progress is
 * the one event sent two ways: directly to the load listener as onAdRewarded, and through
 * notifyProgress. The listener releases the adapter once the impression starts. destroy and
 * getSourceName act on the same rewardedAd field.
 */
package com.jalvator.ads.optActualAd.ad;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.optActualAd.impl.AdsRewarded;
import com.jalvator.ads.init.AdPlatformManager;

import java.util.Map;

/**
 * Rewarded 平台广告实例
 *
 */
public class ActualAdRewarded extends ActualAd {

    /**
     * Set by doLoad and cleared by destroy; null means nothing was created or the ad has been
     * released.
     */
    private AdsRewarded<?> rewardedAd;

    @Keep
    @Override
    public void destroy() {
        // Exceptions from the adapter's destroy are printed and swallowed; the field is cleared
        // only when that destroy returns normally.
        try {
            if (rewardedAd != null) {
                rewardedAd.destroy();
                rewardedAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSourceName() {
        // Returns the adapter's ad unit id, or null when there is no adapter or reading the id
        // throws.
        if (rewardedAd == null) {
            AdLog.d("ShowAdViewRewarded getMediationAdapterClassName adRewarded == null");
            return null;
        }
        try {
            return rewardedAd.getAdUnitId();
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
            onLoadFail(-2004, 0, "load rewarded, platform no init" + " platformId = " + adFormat);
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
                // The load listener receives the progress value through onAdRewarded, with 0 and
                // an empty string in the next two slots, before notifyProgress runs. A null load
                // listener skips only that first call.
                if (loadListener != null) {
                    loadListener.onAdRewarded(adType, adFormat, adUnitId, progress, 0, "", ActualAdRewarded.this);
                }
                notifyProgress(progress);
            }

            @Override
            public void onAdData(AdResponse adResponse) {
                logEcpm(adResponse);
            }

            @Override
            public void onLoadFailed(int code, int error, String message) {
                AdLog.e(null, "Rewarded Load Fail, errorCode = " + code);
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
                AdLog.d(null, "Rewarded Loaded : " + adUnitId);
                onLoadSuccess();
            }

            @Override

            public void onShown() {

                ActualAdRewarded.this.onShown();

            }


            @Override
            public void onClosed() {
                onClose();
            }
        };

        final AdPlatform platform = AdPlatformCache.getPlatform(adFormat);
        if (platform == null) {
            onLoadFail(-2007, 0, "load rewarded, platform no find" + " platformId = " + adFormat);
        } else {
            try {
                // The adapter is stored before loading, so a load that throws still leaves it for
                // destroy.
                rewardedAd = platform.createRewarded(listener);
                // Non-empty bid info selects loadWithBid and skips report extras; null or empty
                // bid info uses load with extras from the template.
                if (getBidInfo() != null && !getBidInfo().isEmpty()) {
                    rewardedAd.loadWithBid(adUnitId, getBidInfo());
                } else {
                    Map<String, Object> sonReportMap = buildReportExtras(sonReportMapTpl);
                    rewardedAd.load(adUnitId, sonReportMap);
                }
            } catch (Throwable e) {
                // Any Throwable from creating or loading becomes a -2006 load failure carrying the
                // stack trace text.
                e.printStackTrace();
                onLoadFail(-2006, 0, "load rewarded exception, platformId = " + adFormat + "error : " + AdDataUtil.stackTraceToString(e));
            }
        }
    }

    /**
     * The class's only constructor. Being protected, it can be called only from this package or a
     * subclass, and it passes 0, 0, null and null as all four base-constructor arguments.
     */
    protected ActualAdRewarded() {
        super(0, 0, null, null);
    }

}
