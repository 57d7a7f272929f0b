/*
 * Wraps one ad-network instance through a single load and show cycle, moving adStatus from
 * NOT_LOAD to LOAD_PENDING and then to LOAD_SUCCESS or LOAD_FAILED. Subclasses start the request
 * in doLoad and call the protected hooks (onLoadSuccess, onLoadFail, onShowStart, onShown,
 * onClick, onClose, onShowFail) as their network reports events. Each hook forwards to the load
 * listener given at construction and to the show callback given in showView, and sends a report
 * built from the request fields and adInfo to ClickAction.report. In mixed strategy mode it also
 * notifies the waterfall limiters, with cloudSmithEnable choosing which branch runs. setLoadInfo
 * has to be called before load, and the load and show timeouts run on TaskExecutor.
 */
package com.jalvator.ads.optActualAd.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.ad.statistics.model.report.AdReportAdClick;
import com.jalvator.ads.ad.statistics.model.report.AdRequestReport;
import com.jalvator.ads.ad.statistics.model.report.AdReportAdFilled;
import com.jalvator.ads.ad.statistics.model.report.AdShowErrReport;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.admanager.waterfall.AdListFormatter;
import com.jalvator.ads.admanager.waterfall.CloudSmithWaterfall;
import com.jalvator.ads.admanager.waterfall.InstanceFilter;
import com.jalvator.ads.admanager.waterfall.RequestFrequencyLimiter;
import com.jalvator.ads.admanager.waterfall.RetryIntervalLimiter;
import com.jalvator.ads.admanager.waterfall.ShowFrequencyLimiter;
import com.jalvator.ads.admanager.waterfall.WaterfallUtils;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.core.listener.AdEventListener;
import com.jalvator.ads.report.AdReporter;
import com.jalvator.ads.core.report.ClickAction;
import com.jalvator.ads.revenue.RevenueTracker;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.AdInfo;
import com.jalvator.ads.optAdApi.ad.OptAd;
import com.jalvator.ads.optAdApi.listener.AdShowListener;
import com.jalvator.ads.optAdApi.listener.OptAdShowListener;
import com.jalvator.ads.runtime.TaskExecutor;
import com.jalvator.ads.value.AdValueRecorder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ActualAd implements OptAd {
    private static final String TAG = "ActualAd";
    /**
     * Receives load, show, click, close, paid and finish events, each tagged with type, format,
     * unit id and this instance; every call site checks it for null.
     */
    protected AdEventListener loadListener;
    /**
     * The caller's show listener, assigned by showView and null until then; progress, shown,
     * closed, clicked and show-failed events go here.
     */
    protected AdShowListener adCallback;

    protected int adType;
    protected int adFormat;

    protected String adUnitId;

    /**
     * Wall-clock time of the last load success; load resets it to 0, and isExpired treats 0 as
     * never expired.
     */
    protected long loadSuccessTimeMillis = 0;

    /**
     * The nanoTime stamps below measure durations, each turned into milliseconds by dividing the
     * difference by 1,000,000.
     */
    protected long loadStartNanos = 0;
    /**
     * Start of the interval that onShowStart reports; load resets it and each onShowStart restarts
     * it, so each report covers the time since the previous one.
     */
    protected long lastReportNanos = 0;
    protected long loadSuccessNanos = 0;
    protected long showNanos = 0;
    protected long displayDurationMillis = 0;
    /**
     * Default cache lifetime of 1,200,000 ms (20 minutes), measured from loadSuccessTimeMillis in
     * isExpired.
     */
    protected long cacheTimeoutMillis = 1200000;

    private String requestId;
    /**
     * Created once per instance and not renewed on reload, so the request, fill, show, close and
     * failure reports of this instance, plus its waterfall calls, all share it.
     */
    protected UUID requestUuid;
    private String placementId;
    private String scene;
    private long requestTime;

    /**
     * Set by load only when the load is still pending after doLoad; onLoadSuccess and onLoadFail
     * cancel it and clear it.
     */
    private RunnableScheduledFuture<?> loadTimeoutFuture;
    /**
     * Set by startShowTimeout; cancelShowTimeout clears it, and onShowStart, onShown and
     * onShowFail each call that.
     */
    private RunnableScheduledFuture<?> showTimeoutFuture;
    private AdStatus adStatus = AdStatus.NOT_LOAD;
    private AdInfo reportData = new AdInfo();
    /**
     * compareAndSet on this flag limits the request report and the limiter notice to the first
     * pending load of this instance, even if load is called again.
     */
    private final AtomicBoolean reportStarted = new AtomicBoolean(false);

    private OptAdInfoInner adInfo;
    /**
     * Unit for both scheduled timeouts, so the 20 and 3 passed to schedule are seconds.
     */
    private final TimeUnit timeUnit = TimeUnit.SECONDS;

    protected ActualAd(int adType, int adFormat, String adUnitId, AdEventListener loadListener) {
        this.adType = adType;
        this.adFormat = adFormat;
        this.adUnitId = adUnitId;
        this.loadListener = loadListener;
        requestUuid = UUID.randomUUID();
    }

    /**
     * Can be called when nothing is scheduled; either way the field ends up null so a later cancel
     * does nothing.
     */
    private void cancelShowTimeout() {
        if (showTimeoutFuture != null) {
            TaskExecutor.cancelTask(showTimeoutFuture);
        }
        showTimeoutFuture = null;
    }

    /**
     * Example: 30,000 is ignored and the lifetime stays 1,200,000, while 600,000 is accepted. For
     * adType 5 with format 4 the lifetime becomes 13,800,000 whatever the argument, because that
     * assignment comes last.
     */
    public void setCacheTimeMillis(long cacheTimeMills) {
        // values below the minimum keep the current timeout
        if (cacheTimeMills >= 59000L) {
            this.cacheTimeoutMillis = cacheTimeMills;
        }
        if (adType == 5 && adFormat == 4) {
            this.cacheTimeoutMillis = 13800000L;
        }
    }

    /**
     * Must come before load, which reads adInfo without a null check; it also stores adInfo in
     * reportData so that listener callbacks carry it.
     */
    public void setLoadInfo(long requestTime, String requestId, String placementId, OptAdInfoInner adInfo) {
        this.requestTime = requestTime;
        this.requestId = requestId;
        this.placementId = placementId;
        this.adInfo = adInfo;
        this.reportData.setAdInfoInner(adInfo);
    }

    /**
     * The scene is also sent as the position id in the fill, close and show-failure reports.
     */
    public void setScene(String scene) {
        this.scene = scene;
        this.reportData.setScene(scene);
    }

    /**
     * The result depends on the platform id of adInfo: 20 gives a new map holding the floor cpm as
     * a string, 6 or 19 give a new map holding adInfo itself, and 4 returns the caller's map
     * unchanged. Any other id, or no adInfo, returns null, so callers must handle null.
     */
    protected Map<String, Object> buildReportExtras(Map<String, Object> extras) {
        if (this.adInfo != null) {
            if (this.adInfo.getPlatformId() == 20) {
                Map<String, Object> reportExtras = new HashMap<>();
                reportExtras.put("arg_cpm_for_floor", String.valueOf(this.adInfo.getCpmValueForFloor()));
                return reportExtras;
            }
            if (this.adInfo.getPlatformId() == 6 || this.adInfo.getPlatformId() == 19) {
                Map<String, Object> reportExtras2 = new HashMap<>();
                reportExtras2.put("arg_ad_data_info", this.adInfo);
                return reportExtras2;
            } else if (this.adInfo.getPlatformId() == 4) {
                return extras;
            }
        }
        return null;
    }

    public OptAdInfoInner getAdInfo() {
        return this.adInfo;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    /**
     * Null when there is no adInfo or when adInfo has no bid.
     */
    public BidInfo getBidInfo() {
        if (this.adInfo != null) {
            return this.adInfo.getBidInfo();
        }
        return null;
    }


    /**
     * The one AdInfo object passed to every show-listener callback, so changes made by setEcpm and
     * setScene show up there.
     */
    public AdInfo getReportData() {
        return this.reportData;
    }

    public int getAdFormat() {
        return adFormat;
    }

    public UUID getRequestUuid() {
        return this.requestUuid;
    }

    /**
     * Checking has a side effect: an expired ad is destroyed here. Example: loaded at time t with
     * the default lifetime, it returns false until t+1,199,999 and returns true from t+1,200,000,
     * when destroy is also called.
     */
    public boolean isExpired() {
        if (this.loadSuccessTimeMillis <= 0) {
            return false;
        }
        boolean expired = System.currentTimeMillis() - this.loadSuccessTimeMillis >= this.cacheTimeoutMillis;
        if (expired) {
            destroy();
        }
        return expired;
    }

    public boolean isLoadSuccess() {
        return adStatus == AdStatus.LOAD_SUCCESS;
    }

    /**
     * Steps run in order: reset, network check, doLoad, then the request report and timeout only
     * if the status is still pending. If doLoad calls onLoadSuccess or onLoadFail synchronously,
     * neither the report nor the timeout happens.
     */
    public void load(Map<String, Object> extras) {
        // Clearing the success time keeps isExpired returning false while the reload is in
        // progress.
        this.loadSuccessTimeMillis = 0;
        this.loadStartNanos = System.nanoTime();
        this.lastReportNanos = System.nanoTime();
        this.reportData.setEcpm(this.adInfo.getRealEcpm());
        this.adStatus = AdStatus.LOAD_PENDING;


        // With no network the load fails at once through onLoadFail, which moves the status from
        // pending to failed and notifies the listener; doLoad is not called and no timeout is
        // scheduled.
        if (!SpanUtil.isNetworkAvailable()) {
            OptAdErrorEnum adError = OptAdErrorEnum.ERROR_NO_NETWORK;
            onLoadFail(adError.getCode(), 0, adError.getMsg());
            return;
        }

        doLoad(extras);
        if (adStatus == AdStatus.LOAD_PENDING) {
            // Format 22 never sends the request report or the limiter notice.
            if (adFormat != 22 && this.reportStarted.compareAndSet(false, true)) {
                final long requestTime2 = this.requestTime;
                final String requestId2 = this.requestId;
                final String placementId2 = this.placementId;
                final OptAdInfoInner adInfo2 = this.adInfo;
                final UUID requestUuid2 = this.requestUuid;
                if (adInfo2 != null) {
                    AdRequestReport request = new AdRequestReport();
                    request.applyAdData(adInfo2.getAdExtraInfo());
                    request.setStrategyId(requestTime2);
                    request.setCountry(requestId2);
                    request.setAdId(adInfo2.getAdId());
                    request.setUuid(requestUuid2);
                    request.setInstanceId(adInfo2.getInstanceId());
                    request.setAdPlacementId(placementId2);
                    request.setAdPlatform(adInfo2.getPlatformId());
                    request.setAdStep(String.valueOf(adInfo2.getIndex()));
                    request.setAdType(adInfo2.getControllerDataAdType());
                    ClickAction.report(request);
                }
                OptAdInfoInner adInfo3 = this.adInfo;
                // Only in mixed strategy mode is the request-frequency limiter told of the load
                // start; both branches make the same call. A throw is reported with code -5004 and
                // swallowed, so the load timeout is still scheduled.
                if (adInfo3 != null && adInfo3.getControllerDataStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                    if (this.adInfo.getCloudSmithEnable() == 1) {
                        String placementId3 = this.placementId;
                        OptAdInfoInner adInfo4 = this.adInfo;
                        int mode = WaterfallUtils.DEFAULT_MODE;
                        if (adInfo4 != null) {
                            try {
                                RequestFrequencyLimiter.notifyLoadStart(AdManager.getInstance().getContext(), placementId3, adInfo4);
                            } catch (Throwable tr) {
                                try {
                                    AdReporter.reportException(-5004, tr, placementId3, adInfo4.getAdType(), adInfo4.getInstanceId(),
                                            adInfo4.getPlatformId(), null);
                                } catch (Throwable tr2) {
                                    tr2.printStackTrace();
                                }
                            }
                        }
                    } else {
                        String placementId3 = this.placementId;
                        OptAdInfoInner adInfo4 = this.adInfo;
                        int mode = AdListFormatter.DEFAULT_BID_TYPE;
                        if (adInfo4 != null) {
                            try {
                                RequestFrequencyLimiter.notifyLoadStart(AdManager.getInstance().getContext(), placementId3, adInfo4);
                            } catch (Throwable tr) {
                                try {
                                    AdReporter.reportException(-5004, tr, placementId3, adInfo4.getAdType(), adInfo4.getInstanceId(),
                                            adInfo4.getPlatformId(), null);
                                } catch (Throwable tr2) {
                                    tr2.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            // Fires after 20 seconds and fails the load only if it is still pending, so a result
            // that arrives earlier wins even if cancelling comes too late.
            this.loadTimeoutFuture = TaskExecutor.schedule(new Runnable() {
                public void run() {
                    if (adStatus == AdStatus.LOAD_PENDING) {
                        OptAdErrorEnum adError = OptAdErrorEnum.ERROR_LOAD_TIME_OUT;
                        onLoadFail(adError.getCode(), 0, adError.getMsg());
                    }
                }
            }, 20L, this.timeUnit);
        }

    }

    /**
     * Starts the network request; the subclass must finish it through onLoadSuccess or onLoadFail,
     * and may do so before this call returns.
     */
    protected abstract void doLoad(Map<String, Object> map);

    @Override
    @Keep
    public abstract void destroy();

    public abstract String getSourceName();

    /**
     * Synchronized with onLoadSuccess so the timeout thread and network callbacks cannot
     * interleave status changes. Every call is logged, but the listener hears only the first
     * failure of a pending load, so a timeout that arrives after a network failure is dropped.
     */
    protected synchronized void onLoadFail(int errorCode, int innerCode, String errorMessage) {
        if (adInfo != null) {
            AdLog.d(TAG, "Instance loadAdFail | PlacementId : " + adInfo.getPlacementId() + " | ControllerDataAdType : " + adInfo.getControllerDataAdType() + " | InstanceId : " + adInfo.getInstanceId() + " | AdId : " + adInfo.getAdId() + " | PlatformId : " + adInfo.getPlatformId() + " | adType : " + adInfo.getAdType() + " | errorCode : " + errorCode + " | thirdCode : " + innerCode + " | errorMsg : " + errorMessage);
        } else {
            AdLog.d(TAG, "loadAdFail : " + errorCode + " | " + innerCode + " | " + errorMessage);
        }
        // Only error -1001 reports the request status, with the elapsed milliseconds, and notifies
        // the waterfall. Formats other than 7 do this in mixed mode, while format 7 does so only
        // for adType 2 with inner code 1037.
        if (errorCode == -1001) {
            AdReporter.reportRequestStatus(this.requestTime, this.requestId, this.placementId, this.adInfo, this.requestUuid, (System.nanoTime() - this.loadStartNanos) / 1000000, getSourceName(), false);
            if (this.adFormat != 7) {
                if (this.adInfo.getControllerDataStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                    if (this.adInfo.getCloudSmithEnable() == 1) {
                        WaterfallUtils.markShown(this.adInfo.getInstanceId(), this.requestUuid);
                    } else {
                        AdListFormatter.reportInstance(this.adInfo, this.requestUuid);
                    }
                }
            } else if (this.adType == 2 && innerCode == 1037 && this.adInfo.getControllerDataStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                if (this.adInfo.getCloudSmithEnable() == 1) {
                    WaterfallUtils.markShown(this.adInfo.getInstanceId(), this.requestUuid);
                } else {
                    AdListFormatter.reportInstance(this.adInfo, this.requestUuid);
                }
            }
        }
        // Cancelling here stops the pending timeout from calling this method a second time.
        if (adStatus == AdStatus.LOAD_PENDING) {
            if (this.loadTimeoutFuture != null) {
                TaskExecutor.cancelTask(this.loadTimeoutFuture);
            }
            this.loadTimeoutFuture = null;
            this.adStatus = AdStatus.LOAD_FAILED;
            if (loadListener != null) {
                loadListener.onAdLoadFailed(adType, adFormat, adUnitId, errorCode, innerCode, errorMessage, this);
            }
        }
    }

    /**
     * A missing response, or a paid value that is not above zero, is replaced by one built from
     * adInfo: its real ecpm, its precision and USD. When there is bid info, the bid's ecpm and
     * currency are used with precision 1. Nothing is tracked when the response is unusable and
     * there is no adInfo.
     */
    public void reportEcpm(@Nullable AdResponse response) {
        if (response == null || !(response.getPaidValue() > 0.0d)) {
            if (this.adInfo != null) {
                double ecpm = this.adInfo.getRealEcpm();
                int precision = this.adInfo.getPrecision();
                String currency = "USD";
                if (this.adInfo.getBidInfo() != null) {
                    ecpm = this.adInfo.getBidInfo().getEcpm();
                    currency = this.adInfo.getBidInfo().getCurrency();
                    precision = 1;
                }
                AdResponse adResponse = new AdResponse(ecpm, currency, precision, "", this.adInfo.getAdType());
                adResponse.setRank(this.adInfo.getControllerDataAdType());
                RevenueTracker.onAdRevenue(adResponse);
            }
            return;
        }
        if (this.adInfo != null) {
            response.setRank(getAdInfo().getControllerDataAdType());
        }
        RevenueTracker.onAdRevenue(response);
    }

    /**
     * Order: cancel the show timeout, time the delay, call the show callback, send the fill report
     * and the limiter update, and finally notify the load listener. Example delay:
     * loadSuccessNanos 1,000,000,000 and now 3,500,000,000 give 2,500 ms.
     */
    protected void onShown() {
        cancelShowTimeout();
        this.showDelayMillis = (System.nanoTime() - this.loadSuccessNanos) / 1000000;
        this.showNanos = System.nanoTime();
        if (this.adCallback != null) {
            this.adCallback.onAdShown(this.reportData);
        }
        if (adInfo != null) {
            final long requestTime2 = this.requestTime;
            final String requestId2 = this.requestId;
            final String placementId2 = this.placementId;
            final OptAdInfoInner adInfo2 = this.adInfo;
            final UUID requestUuid2 = this.requestUuid;
            final String scene2 = this.scene;
            final long finalShowDelayMillis1 = this.showDelayMillis;
            AdReportAdFilled adShow = new AdReportAdFilled();
            adShow.applyAdData(adInfo2.getAdExtraInfo());
            double realEcpm = adInfo2.getReportEcpm();
            String realCurrency = adInfo2.getRealCurrency();
            int realPrecision = adInfo2.getRealPrecision();
            adShow.setStrategyId(requestTime2);
            adShow.setCountry(requestId2);
            adShow.setAdId(adInfo2.getAdId());
            adShow.setUuid(requestUuid2);
            adShow.setInstanceId(adInfo2.getInstanceId());
            adShow.setAdPositionId(scene2);
            adShow.setAdPlacementId(placementId2);
            adShow.setAdPlatform(adInfo2.getPlatformId());
            adShow.setAdStep(String.valueOf(adInfo2.getIndex()));
            adShow.setAdType(adInfo2.getControllerDataAdType());
            adShow.setAdFilledTime(finalShowDelayMillis1);
            // report ecpm per single impression
            adShow.setRevenue(new BigDecimal(realEcpm).divide(new BigDecimal(1000), 9, 4).doubleValue());
            adShow.setCurrency(realCurrency);
            adShow.setPrecision(realPrecision);
            adShow.setForecastLevel(adInfo2.getForecastLevel());
            ClickAction.report(adShow);

            // In mixed mode the show is recorded in ShowFrequencyLimiter; a throw is reported with
            // code -5007 and swallowed, so the value recorder and onAdShown still run.
            if (this.adInfo.getControllerDataStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                if (this.adInfo.getCloudSmithEnable() == 1) {
                    int platformId = this.adInfo.getPlatformId();
                    int infoAdType = this.adInfo.getAdType();
                    long instanceId = this.adInfo.getInstanceId();
                    OptAdInfoInner adInfo3 = this.adInfo;
                    int mode = WaterfallUtils.DEFAULT_MODE;
                    try {
                        ShowFrequencyLimiter.getInstance().recordShow(adInfo3);
                    } catch (Throwable tr) {
                        AdReporter.reportException(-5007, tr, "", infoAdType, 0L, platformId, null);
                    }
                } else {
                    OptAdInfoInner adInfo3 = this.adInfo;
                    int mode = AdListFormatter.DEFAULT_BID_TYPE;
                    int platformId = 0;
                    int infoAdType = 0;
                    try {
                        infoAdType = adInfo3.getAdType();
                        platformId = adInfo3.getPlatformId();
                        ShowFrequencyLimiter.getInstance().recordShow(adInfo3);
                    } catch (Throwable tr) {
                        AdReporter.reportException(-5007, tr, "", infoAdType, 0L, platformId, null);
                    }
                }
            }


            // Records the real ecpm against adType for every shown ad that has adInfo.
            AdValueRecorder.record(adType, this.adInfo.getRealEcpm());
        }
        if (loadListener != null) {
            loadListener.onAdShown(adType, adFormat, adUnitId, this);
        }
    }

    /**
     * Display time is the milliseconds since onShown set showNanos. Both listeners are called
     * before the report, and the report reads adInfo without a null check, so setLoadInfo must
     * have run.
     */
    protected void onClose() {
        this.displayDurationMillis = (System.nanoTime() - this.showNanos) / 1000000;
        if (this.adCallback != null) {
            this.adCallback.onAdClosed(this.reportData);
        }
        if (loadListener != null) {
            loadListener.onAdClosed(adType, adFormat, adUnitId, this);
        }
        final long requestTime2 = this.requestTime;
        final String requestId2 = this.requestId;
        final String placementId2 = this.placementId;
        final OptAdInfoInner adInfo2 = this.adInfo;
        final UUID requestUuid2 = this.requestUuid;
        final String scene2 = this.scene;
        final long displayDuration1 = this.displayDurationMillis;
        // The close is reported as an AdReportAdClick, with the display duration in its click-time
        // field.
        AdReportAdClick closeData = new AdReportAdClick();
        closeData.applyAdData(adInfo2.getAdExtraInfo());
        closeData.setStrategyId(requestTime2);
        closeData.setCountry(requestId2);
        closeData.setAdId(adInfo2.getAdId());
        closeData.setUuid(requestUuid2);
        closeData.setInstanceId(adInfo2.getInstanceId());
        closeData.setAdPositionId(scene2);
        closeData.setAdPlacementId(placementId2);
        closeData.setAdPlatform(adInfo2.getPlatformId());
        closeData.setAdStep(String.valueOf(adInfo2.getIndex()));
        closeData.setAdType(adInfo2.getControllerDataAdType());
        closeData.setAdClickTime(displayDuration1);
        ClickAction.report(closeData);
    }

    /**
     * Click sends no report of its own, only the two callbacks, passing 0 as the listener's fourth
     * argument.
     */
    protected void onClick() {
        if (adCallback != null) {
            adCallback.onAdClicked(reportData);
        }
        if (loadListener != null) {
            loadListener.onAdClicked(adType, adFormat, adUnitId, 0, this);
        }
    }

    /**
     * Cancels the load timeout, reports success with the elapsed milliseconds, and in mixed mode
     * updates the waterfall state; throws there are reported with code -5005 and swallowed. Unlike
     * onLoadFail, the listener is notified even when the load was no longer pending, for example
     * after a timeout had already failed it, and the status flips back to success.
     */
    protected synchronized void onLoadSuccess() {
        AdLog.d(TAG, "notifyAndReportLoadSuccess");
        if (loadTimeoutFuture != null) {
            TaskExecutor.cancelTask(loadTimeoutFuture);
        }
        loadTimeoutFuture = null;
        if (adInfo != null) {
            AdReporter.reportRequestStatus(requestTime, requestId, placementId, adInfo, requestUuid, (System.nanoTime() - loadStartNanos) / 1000000, getSourceName(), true);
            if (adInfo.getControllerDataStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
                if (adInfo.getCloudSmithEnable() == 1) {
                    long instanceId = adInfo.getInstanceId();
                    int platformId = adInfo.getPlatformId();
                    int infoAdType = adInfo.getAdType();
                    UUID uuid = requestUuid;
                    int mode = WaterfallUtils.DEFAULT_MODE;
                    try {
                        Context ctx = AdManager.getInstance().getContext();
                        // The cloud-smith branch informs InstanceFilter, and the other branch
                        // informs CloudSmithWaterfall; both then call RetryIntervalLimiter with 0.
                        InstanceFilter.onShow(ctx, instanceId, uuid, true);
                        RetryIntervalLimiter.recordLoadFail(ctx, instanceId, 0);
                    } catch (Throwable tr) {
                        AdReporter.reportException(-5005, tr, "", infoAdType, instanceId, platformId, null);
                    }
                } else {
                    OptAdInfoInner info = adInfo;
                    UUID uuid = requestUuid;
                    int mode = AdListFormatter.DEFAULT_BID_TYPE;

                    long instanceId = 0;
                    int infoAdType = 0;
                    int platformId = 0;

                    try {
                        instanceId = info.getInstanceId();
                        platformId = info.getPlatformId();
                        infoAdType = info.getAdType();

                        Context ctx = AdManager.getInstance().getContext();
                        CloudSmithWaterfall.notifyLoadResult(ctx, info, uuid, true);
                        RetryIntervalLimiter.recordLoadFail(ctx, instanceId, 0);
                    } catch (Throwable tr) {
                        AdReporter.reportException(-5005, tr, "", infoAdType, instanceId, platformId, null);
                    }
                }
            }
        }
        // Stamped before the status change, so the cache lifetime and the show delay are both
        // measured from this point.
        loadSuccessTimeMillis = System.currentTimeMillis();
        loadSuccessNanos = System.nanoTime();
        if (adStatus == AdStatus.LOAD_PENDING) {
            adStatus = AdStatus.LOAD_SUCCESS;
            if (loadListener != null) {
                loadListener.onAdLoaded(adType, adFormat, adUnitId, this);
                return;
            }
            return;
        }
        // a success that arrives after the load was no longer pending
        adStatus = AdStatus.LOAD_SUCCESS;
        if (loadListener != null) {
            loadListener.onAdLoaded(adType, adFormat, adUnitId, this);
        }
    }

    /**
     * Reports the milliseconds since lastReportNanos and then restarts that interval. Example:
     * load at 0, first start at 5,000,000,000 ns reports 5,000 ms, and the next at 35,000,000,000
     * ns reports 30,000 ms.
     */
    protected synchronized void onShowStart() {
        cancelShowTimeout();
        // Only callbacks of the OptAdShowListener subtype receive the show-start event.
        if (adCallback instanceof OptAdShowListener) {
            ((OptAdShowListener) adCallback).onAdShowStart(reportData);
        }
        if (adInfo != null) {
            AdReporter.reportBannerRefresh(requestTime, requestId, placementId, adInfo, requestUuid, (System.nanoTime() - lastReportNanos) / 1000000, getSourceName());
        }
        lastReportNanos = System.nanoTime();
    }

    /**
     * Puts the network's view of a loaded native or banner ad into the app's container (taking it
     * from any earlier container); false, after onShowFail, when there is no view to put.
     */
    protected boolean showView(View view, ViewGroup container, AdShowListener showCallback) {
        adCallback = showCallback;
        // The callback is stored first so the failure below can reach it; an expired ad is
        // destroyed by this check before failing.
        if (!isLoadSuccess() || isExpired()) {
            onShowFail(OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_LOAD.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_NOT_LOAD.getMsg());
            return false;
        }
        if (view == null || container == null) {
            onShowFail(OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL.getCode(), 0, OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL.getMsg());
            return false;
        }
        // A View can have only one parent, and addView throws IllegalStateException for a view
        // that still has one, so the view is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clearing the container leaves this ad view as its only child.
        container.removeAllViews();
        container.addView(view);
        return true;
    }

    /**
     * Set by onShown and sent in the fill report as the fill time.
     */
    protected long showDelayMillis = 0;

    /**
     * Overrides the ecpm in adInfo, fixes its precision at 1 and copies the value into reportData;
     * does nothing without adInfo.
     */
    protected void setEcpm(double ecpm) {
        if (adInfo != null) {
            adInfo.setEcpm(ecpm);
            adInfo.setPrecision(1);
            reportData.setEcpm(ecpm);
        }
    }

    /**
     * Progress goes only to the show callback, not to the load listener.
     */
    protected void notifyProgress(int progress) {
        if (adCallback != null) {
            adCallback.onAdProgress(reportData, progress);
        }
    }

    /**
     * Not synchronized, and it leaves adStatus unchanged, so an ad that failed to show still
     * reports as loaded. The report is sent only when there is adInfo; then the callback gets an
     * AdError2 and the load listener gets onAdFinished.
     */
    protected void onShowFail(final int errorCode, final int innerCode, final String errorMessage) {
        cancelShowTimeout();
        if (adInfo != null) {
            final String placementId2 = placementId;
            final UUID requestUuid2 = requestUuid;
            final String scene2 = scene;
            final OptAdInfoInner adInfo2 = adInfo;
            AdShowErrReport showFail = new AdShowErrReport();
            showFail.applyAdData(adInfo2.getAdExtraInfo());
            showFail.setAdId(adInfo2.getAdId());
            showFail.setUuid(requestUuid2);
            showFail.setInstanceId(adInfo2.getInstanceId());
            showFail.setAdPlacementId(placementId2);
            showFail.setAdPlatform(adInfo2.getPlatformId());
            showFail.setAdStep(String.valueOf(adInfo2.getIndex()));
            showFail.setAdType(adInfo2.getControllerDataAdType());
            showFail.setAdErrMsg(errorMessage);
            showFail.setAdErrCode(errorCode);
            showFail.setAdThirdErrCode(innerCode);
            showFail.setAdPositionId(scene2);
            ClickAction.report(showFail);
        }
        if (adCallback != null) {
            adCallback.onShowFailed(reportData, new AdError2(errorCode, innerCode, errorMessage));
        }
        if (loadListener != null) {
            loadListener.onAdFinished(adType, adUnitId, this);
        }
    }

    /**
     * Replaces any earlier show timeout. After 3 seconds it fails the show, unless onShowStart,
     * onShown or onShowFail cancelled it first, and it checks no status before doing so.
     */
    protected void startShowTimeout() {
        cancelShowTimeout();
        showTimeoutFuture = TaskExecutor.schedule(new Runnable() {
            public void run() {
                OptAdErrorEnum adError = OptAdErrorEnum.ERROR_SHOW_ERROR_TIME_OUT;
                onShowFail(adError.getCode(), 0, adError.getMsg());
            }
        }, 3L, this.timeUnit);
    }

    /**
     * A null response is ignored; otherwise the paid event goes to the listener, the paid value is
     * stored as the predicted ecpm for this instance id, and the response is logged.
     */
    protected void logEcpm(AdResponse response) {
        if (response != null) {
            if (loadListener != null) {
                loadListener.onAdPaid(response, this);
            }
            if (adInfo != null) {
                AdDataUtil.setPredictEcpm(adInfo.getInstanceId(), response.getPaidValue());
            }
            AdLog.e(TAG, "ecpm:" + response.toString());
        }
    }

}
