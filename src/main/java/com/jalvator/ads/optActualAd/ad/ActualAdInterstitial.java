/*
 * Wraps one interstitial ad from a network adapter. doLoad checks the platform, creates the
 * AdsInterstitial with a listener that forwards adapter events to the base class, and starts a bid
 * or plain load. show runs on the calling thread: it checks readiness, load state and expiry, then
 * asks the adapter to show. It returns this instance on success and null after reporting any
 * failure. The listener destroys the adapter when the impression starts, so each load serves at
 * most one showing.
 */
package com.jalvator.ads.optActualAd.ad;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.core.listener.AdEventListener;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.optActualAd.impl.AdsInterstitial;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.listener.AdShowListener;
import com.jalvator.ads.init.AdPlatformManager;

import java.util.Map;

/**
 * Interstitial 平台广告实例
 *
 */
public class ActualAdInterstitial extends ActualAd {

    private final String tag = ActualAdInterstitial.class.getSimpleName();
    /**
     * Set by doLoad and cleared by destroy; null means nothing was created or the ad was already
     * released.
     */
    private AdsInterstitial<?> interstitialAd;

    public ActualAdInterstitial(int platformId, String adId, AdEventListener listener) {
        super(2, platformId, adId, listener);
    }

    /**
     * The activity, which may be null, is passed to the adapter as is, and the result is decided
     * before this method returns.
     */
    public ActualAdInterstitial show(@Nullable Activity activity, boolean ignoreCapping, AdShowListener showCallback) {
        startShowTimeout();
        // adCallback is assigned before any onShowFail below, so every failure reported here
        // belongs to this call's showCallback.
        adCallback = showCallback;
        // The first failing check picks the error. Example: a ready, loaded but expired ad reports
        // IS_EXPIRED, while an unready platform reports NOT_INIT regardless of load state.
        if (!AdPlatformManager.getInstance().isAdReady(adFormat) || !isLoadSuccess() || isExpired()) {
            if (!AdPlatformManager.getInstance().isAdReady(adFormat)) {
                onShowFail(OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_INIT.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_INIT.getMsg());
            } else if (!isLoadSuccess()) {
                onShowFail(OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_LOAD.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_LOAD.getMsg());
            } else if (isExpired()) {
                onShowFail(OptAdErrorEnum.ERROR_SHOW_ERROR_IS_EXPIRED.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_IS_EXPIRED.getMsg());
            }

            return null;
        }
        // Reached only after all state checks pass. A released adapter reports IS_NULL; an adapter
        // whose show returns false reports CALL_SHOW_ERROR.
        if (interstitialAd == null || !interstitialAd.show(activity)) {
            if (interstitialAd == null) {
                onShowFail(OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL.getMsg());
            } else {
                onShowFail(OptAdErrorEnum.ERROR_SHOW_ERROR_CALL_SHOW_ERROR.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_CALL_SHOW_ERROR.getMsg());
            }
            AdLog.d(tag, "interstitial not loaded.");
            return null;
        }
        return this;
    }

    @Keep
    @Override
    public void destroy() {
        // Exceptions from the adapter's destroy are printed and swallowed; the field is cleared
        // only when that destroy returns normally.
        try {
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSourceName() {

        // Returns the adapter's ad unit id, or null when there is no adapter or reading the id
        // throws.
        if (interstitialAd == null) {
            AdLog.d("ShowAdViewInterstitial getMediationAdapterClassName adInterstitial == null");
            return null;
        }
        try {
            return interstitialAd.getAdUnitId();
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
            onLoadFail(-2004, 0, "load interstitial, platform no init" + " platformId = " + adFormat);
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

            // Reports the impression start, then releases the adapter, so a later show that passes
            // the state checks reports IS_NULL.
            @Override
            public void onImpression() {
                onShowStart();
                // 展示开始销毁广告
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
                AdLog.e(tag, "Interstitial Load Fail, errorCode = " + code);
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
                AdLog.d(tag, "Interstitial Loaded : " + adUnitId);
                onLoadSuccess();
            }

            @Override

            public void onShown() {

                ActualAdInterstitial.this.onShown();

            }


            @Override
            public void onClosed() {
                onClose();
            }
        };

        final AdPlatform platform = AdPlatformCache.getPlatform(adFormat);
        if (platform == null) {
            onLoadFail(-2007, 0, "load interstitial, platform no find" + " platformId = " + adFormat);
        } else {
            try {
                // The adapter is stored before loading, so a load that throws still leaves it
                // reachable by destroy.
                interstitialAd = platform.createInterstitial(listener);
                // Non-empty bid info selects loadWithBid and skips report extras; null or empty
                // bid info uses load with extras built from the template.
                if (getBidInfo() != null && !getBidInfo().isEmpty()) {
                    interstitialAd.loadWithBid(adUnitId, getBidInfo());
                } else {
                    Map<String, Object> sonReportMap = buildReportExtras(sonReportMapTpl);
                    interstitialAd.load(adUnitId, sonReportMap);
                }
            } catch (Throwable e) {
                // Any Throwable from creating or loading becomes a -2006 load failure carrying the
                // stack trace text.
                e.printStackTrace();
                onLoadFail(-2006, 0, "load interstitial exception, platformId = " + adFormat + "error : " + AdDataUtil.stackTraceToString(e));
            }
        }
    }

}
