/*
 * Wraps one app-open ad from a network adapter. doLoad checks that the platform is ready and finds
 * its AdPlatform. It then creates the AdsAppOpen with a listener that forwards each adapter event
 * to the base class, and starts either a bid load or a plain load. show later checks readiness,
 * load state and expiry, then hands the activity to the adapter on the main thread. The appOpenAd
 * field is the state they share: the listener calls destroy right after the impression, so one
 * load gives at most one showing.
 */
package com.jalvator.ads.optActualAd.ad;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.AdThreadUtil;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.core.listener.AdEventListener;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.optActualAd.impl.AdsAppOpen;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.listener.AdShowListener;
import com.jalvator.ads.init.AdPlatformManager;

import java.util.Map;

/**
 * App Open Ad 平台广告实例
 *
 */
public class ActualAdAppOpen extends ActualAd {

    private final String tag = ActualAdAppOpen.class.getSimpleName();
    /**
     * Size code passed unchanged to the adapter's load and loadWithBid calls; nothing else here
     * reads it.
     */
    private final int adSize;
    /**
     * Set by doLoad and cleared by destroy; null means nothing was created yet or the ad has
     * already been released.
     */
    private AdsAppOpen<?> appOpenAd;

    public ActualAdAppOpen(int platformId, String adId, int size, AdEventListener listener) {
        super(5, platformId, adId, listener);
        adSize = size;
    }

    public boolean show(Activity activity, AdShowListener showCallback) {
        startShowTimeout();
        // adCallback is assigned before any onShowFail call below, so every failure reported by
        // this method belongs to this call's showCallback.
        adCallback = showCallback;
        // The checks run in a fixed order and the first one that fails picks the error. Example: a
        // ready, loaded but expired ad reports ERROR_SHOW_ERROR_IS_EXPIRED, while an unready
        // platform reports NOT_INIT whatever its load state.
        if (!AdPlatformManager.getInstance().isAdReady(adFormat) || !isLoadSuccess() || isExpired()) {
            if (!AdPlatformManager.getInstance().isAdReady(adFormat)) {
                onShowFail(OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_INIT.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_INIT.getMsg());
            } else if (!isLoadSuccess()) {
                onShowFail(OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_LOAD.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_LOAD.getMsg());
            } else if (isExpired()) {
                onShowFail(OptAdErrorEnum.ERROR_SHOW_ERROR_IS_EXPIRED.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_IS_EXPIRED.getMsg());
            }

            return false;
        }
        // The adapter's show runs later on the main thread, so true only means the state checks
        // passed. A null adapter, or a show call that returns false, is reported through
        // onShowFail after this method has already returned.
        AdThreadUtil.runOnMainThread(() -> {
            if (appOpenAd == null || !appOpenAd.show(activity)) {
                // The adapter is null here if the impression callback already destroyed it; that
                // case reports IS_NULL rather than CALL_SHOW_ERROR.
                if (appOpenAd == null) {
                    onShowFail(OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL.getMsg());
                } else {
                    onShowFail(OptAdErrorEnum.ERROR_SHOW_ERROR_CALL_SHOW_ERROR.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_CALL_SHOW_ERROR.getMsg());
                }
                AdLog.d(tag, "AppOpen not loaded.");
            }
        });
        return true;
    }

    @Keep
    @Override
    public void destroy() {
        // Exceptions from the adapter's destroy are printed and swallowed. The field is cleared
        // only when that destroy returns normally.
        try {
            if (appOpenAd != null) {
                appOpenAd.destroy();
                appOpenAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSourceName() {
        // Returns the adapter's ad unit id, or null when there is no adapter or reading the id
        // throws.
        if (appOpenAd == null) {
            AdLog.d("ShowAdViewAppOpen getMediationAdapterClassName adAppOpen == null");
            return null;
        }
        try {
            return appOpenAd.getAdUnitId();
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
            onLoadFail(-2004, 0, "load AppOpen, platform no init" + " platformId = " + adFormat);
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
                // Releases the adapter as soon as the impression starts, so a later show that
                // passes the state checks finds appOpenAd null.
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
                AdLog.e(tag, "AppOpen Load Fail, errorCode = " + code);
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
                AdLog.d(tag, "AppOpen Loaded");
                onLoadSuccess();
            }

            @Override

            public void onShown() {

                ActualAdAppOpen.this.onShown();

            }


            @Override
            public void onClosed() {
                onClose();
            }
        };

        final AdPlatform platform = AdPlatformCache.getPlatform(adFormat);
        if (platform == null) {
            onLoadFail(-2007, 0, "load AppOpen, platform no find" + " platformId = " + adFormat);
        } else {
            try {
                // The adapter is stored before loading, so if load throws the field still holds it
                // for destroy.
                appOpenAd = platform.createAppOpen(listener);
                // Non-empty bid info selects loadWithBid and skips building report extras. Null or
                // empty bid info falls back to load, with extras built from the template.
                if (getBidInfo() != null && !getBidInfo().isEmpty()) {
                    appOpenAd.loadWithBid(adSize, adUnitId, getBidInfo());
                } else {
                    Map<String, Object> sonReportMap = buildReportExtras(sonReportMapTpl);
                    appOpenAd.load(adSize, adUnitId, sonReportMap);
                }
            } catch (Throwable e) {
                // Any Throwable from creating or loading, errors included, becomes a -2006 load
                // failure carrying the full stack trace text.
                e.printStackTrace();
                onLoadFail(-2006, 0, "load AppOpen exception, platformId = " + adFormat + "error : " + AdDataUtil.stackTraceToString(e));
            }
        }
    }

}
