/*
 * Base class for one cached ad. It ties a config entry (OptAdInfoInner) to the ActualAd made by
 * the subclass's createAd, and keeps the load context (start time, scene, placement, uuid) that
 * its reports use. load initializes the ad's platform through AdPlatformRegistry and starts the
 * ad's own load only after that init succeeds. Load failures go through reportLoadFailure, which
 * notifies the CacheStateListener and sends a request-error report. Ad events come back through
 * CacheAdListener into the static notify helpers. Shown state, bid price and the bid-load flag are
 * set by callers and read through the getters.
 */
package com.jalvator.ads.cache3;

import androidx.annotation.NonNull;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.ad.statistics.model.report.AdRequestErrReport;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.listener.AdInitCallback;
import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.report.AdReporter;
import com.jalvator.ads.core.report.ClickAction;
import com.jalvator.ads.init.AdPlatformRegistry;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.runtime.listener.CacheStateListener;

import java.util.Map;
import java.util.UUID;

public abstract class CacheBean<T extends ActualAd> {

    /**
     * The class literal is used, so the tag is "CacheBean" for every subclass.
     */
    final String tag = CacheBean.class.getSimpleName();
    protected final OptAdInfoInner adInfo;
    protected final T ad;
    protected final String scene;
    protected final String placementId;
    protected final long startTime;
    /**
     * Subclasses' show reports use this uuid; the load-failure and revenue reports take
     * ad.getRequestUuid() instead.
     */
    protected UUID uuid;
    /**
     * Package-private so CacheAdListener can read it. It may be null, and every use checks for
     * that.
     */
    CacheStateListener listener;
    /**
     * -1 means no bid price has been set, and getPrice then falls back to the config's weight
     * eCPM.
     */
    private double bidPrice = -1;
    private boolean shown = false;
    /**
     * Set by the cache pool when the ad was loaded from a bid.
     */
    private boolean bidLoad = false;


    public CacheBean(long startTime, String scene, String placementId, OptAdInfoInner adInfo, UUID uuid, CacheStateListener listener) {
        this.startTime = startTime;
        this.scene = scene;
        this.placementId = placementId;
        this.adInfo = adInfo;
        this.listener = listener;
        // createAd runs inside this constructor, before the subclass constructor body and subclass
        // field initializers. Implementations must therefore depend only on the adInfo argument.
        this.ad = createAd(adInfo);
        if (ad != null) {
            ad.setLoadInfo(startTime, scene, placementId, adInfo);
            // The expiry in adInfo is in seconds and is multiplied by 1000L in long arithmetic;
            // for example, 3600 becomes 3,600,000 ms.
            ad.setCacheTimeMillis(adInfo.getAdExpiredTime() * 1000L);
        }
        this.uuid = uuid;
    }

    protected abstract T createAd(OptAdInfoInner adInfo);

    /**
     * Gives the listener the bean's placement, the config adInfo and the ad that loaded.
     */
    static void notifyLoadSuccess(CacheBean instance, int controllerType, int adType, ActualAd ad) {
        long loadTime = System.currentTimeMillis();

        if (instance.listener != null) {
            instance.listener.onAdLoaded(controllerType, instance.placementId, instance.adInfo, ad);
        }
    }

    static void notifyClosed(CacheBean instance) {
        if (instance.listener != null) {
            instance.listener.onAdClosed();
        }
    }

    /**
     * The listener gets the adType argument, while the report takes its type from
     * adInfo.getControllerDataAdType(). The report is sent whether or not a listener is set.
     */
    final void reportLoadFailure(int adType, int errorCode, int subCode, String errMessage) {
        if (listener != null) {
            listener.onAdLoadFailed(adType, errorCode, subCode, errMessage, placementId);
        }

        // 广告加载失败上报
        long startTime = this.startTime;
        String scene = this.scene;
        String placementId = this.placementId;
        OptAdInfoInner adInfo = this.adInfo;
        UUID uuid = this.ad.getRequestUuid();

        AdRequestErrReport report = new AdRequestErrReport();
        report.applyAdData(adInfo.getAdExtraInfo());
        report.setStrategyId(startTime);
        report.setCountry(scene);
        report.setAdId(adInfo.getAdId());
        report.setUuid(uuid);
        report.setInstanceId(adInfo.getInstanceId());
        report.setAdPlacementId(placementId);
        report.setAdPlatform(adInfo.getPlatformId());
        report.setAdStep(String.valueOf(adInfo.getIndex()));
        report.setAdType(adInfo.getControllerDataAdType());
        report.setAdErrCode(errorCode);
        report.setAdErrMsg(errMessage);
        report.setAdThirdErrCode(subCode);

        ClickAction.report(report);
    }

    public T getAd() {
        return ad;
    }

    public OptAdInfoInner getAdInfo() {
        return adInfo;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Bids below 1e-10 fall back. An unset bid (-1) or a bid of 0 returns adInfo's weight eCPM, or
     * 0 when adInfo is null; a bid of 0.8 returns 0.8.
     */
    public double getPrice() {
        double ad_revenue = bidPrice;
        if (ad_revenue < 0.0000000001) {
            ad_revenue = adInfo == null ? 0 : adInfo.getWeightEcpm();
        }
        return ad_revenue;
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * extend is passed unchanged to ad.load, and only from the init-success callback.
     */
    public void load(Map<String, Object> extend) {

        // 初始化三方平台
        int platformId = adInfo.getPlatformId();
        AdPlatformSpec platform = AdPlatformRegistry.getInstance().getAdPlatform(platformId);
        if (platform != null) {

            platform.initialize(new AdInitCallback() {
                @Override
                public void onInitError(int code, @NonNull AdError2 message) {
                    AdLog.d(tag + " loadAd onInitFailure : " + code + " : " + message.toString());

                    // An init failure is reported with error code -2007, and the platform's own
                    // error code goes in as the sub code. A failed request status follows.
                    reportLoadFailure(adInfo.getAdType(), -2007, message.getErrorCode(), message.getErrorMessage());
                    AdReporter.reportRequestStatus(
                            startTime,
                            scene,
                            placementId,
                            adInfo,
                            ad.getRequestUuid(),
                            0,
                            ad.getSourceName(), false);
                }

                @Override
                public void onInitSuccess(int code) {
                    ad.load(extend);
                }
            });

        } else if (platform == null) {
            // An unregistered platform id is reported as ERROR_INIT_PLATFORM_NOT_SUPPORTED with
            // sub code 0, followed by a failed request status.
            AdLog.d(tag + " loadAd 平台不支持");

            reportLoadFailure(adInfo.getAdType(), OptAdErrorEnum.ERROR_INIT_PLATFORM_NOT_SUPPORTED.getCode(),
                    0, OptAdErrorEnum.ERROR_INIT_PLATFORM_NOT_SUPPORTED.getMsg());
            AdReporter.reportRequestStatus(
                    startTime,
                    scene,
                    placementId,
                    adInfo,
                    ad.getRequestUuid(),
                    0,
                    ad.getSourceName(), false);
        } else {
            AdLog.d(tag + " loadAd appContext不是Application");

            reportLoadFailure(adInfo.getAdType(), OptAdErrorEnum.ERROR_INIT_PLATFORM_APPLICATION.getCode(),
                    0, OptAdErrorEnum.ERROR_INIT_PLATFORM_APPLICATION.getMsg());
            AdReporter.reportRequestStatus(
                    startTime,
                    scene,
                    placementId,
                    adInfo,
                    ad.getRequestUuid(),
                    0,
                    ad.getSourceName(), false);
        }
    }

    public void setListener(CacheStateListener listener) {
        this.listener = listener;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setBidPrice(double bid_price) {
        this.bidPrice = bid_price;
    }

    public void setBidLoad(boolean bidLoad) {
        this.bidLoad = bidLoad;
    }

    /**
     * Returns the flag set through setBidLoad.
     */
    public boolean isBidding() {
        return bidLoad;
    }
}
