/*
 * Each method turns one ad event into its report model and submits it. The events are an
 * exception, a platform switch, a banner refresh, a request limit, a request result, a waterfall
 * upgrade, a show decision, a cache count and a load. Most methods copy id, instance, platform and
 * type fields, plus extra info, from an OptAdInfoInner; the caller supplies strategy, country and
 * uuid. Only reportException and reportAdCount catch their own errors. reportBannerRefresh and
 * reportRequestStatus skip a null ad silently, while reportRequestLimit and reportUpgrade need
 * non-null arguments.
 */
package com.jalvator.ads.report;

import androidx.annotation.Nullable;

import com.jalvator.ads.ad.data.AdData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.ad.statistics.model.report.AdInitReport;
import com.jalvator.ads.ad.statistics.model.report.AdLoadReport;
import com.jalvator.ads.ad.statistics.model.report.AdReportAdBannerRefresh;
import com.jalvator.ads.ad.statistics.model.report.AdReportAdException;
import com.jalvator.ads.ad.statistics.model.report.AdReportManagerAdShow;
import com.jalvator.ads.ad.statistics.model.report.AdRequestLimitReport;
import com.jalvator.ads.ad.statistics.model.report.AdRequestStatusReport;
import com.jalvator.ads.ad.statistics.model.report.AdRequestUpgradeReport;
import com.jalvator.ads.ad.statistics.model.report.AdShouldShowReport;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.admanager.waterfall.RequestLimitType;
import com.jalvator.ads.cache3.CacheBean;
import com.jalvator.ads.core.report.ClickAction;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.init.RegisterReporter;
import com.jalvator.ads.cache.banner.BannerAdCache;
import com.jalvator.ads.cache.interstitial.InterstitialAdCache;
import com.jalvator.ads.cache.mrec.MrecAdCache;
import com.jalvator.ads.cache.nativead.NativeAdCache;
import com.jalvator.ads.cache.nativebanner.NativeBannerAdCache;
import com.jalvator.ads.cache.nativemedia.NativeMediaAdCache;
import com.jalvator.ads.cache.rewarded.RewardedAdCache;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

/**
 * Static helpers that fill a report model and hand it to ClickAction.report.
 */
public class AdReporter {

    /**
     * Builds an exception report with the message, the full stack and an error position taken from
     * the stack. It submits the report and then writes the stack to the debug log. Any failure
     * while reporting is printed rather than rethrown, so this call never passes an error up to
     * its caller.
     */
    public static void reportException(int errorCode, Throwable throwable, String adPlacementId, int adType, long instanceId, int adPlatform, UUID uuid) {
        try {
            AdReportAdException reportAdException = new AdReportAdException();
            reportAdException.setPlacementId(adPlacementId);
            reportAdException.setAdType(adType);
            reportAdException.setInstanceId(instanceId);
            reportAdException.setAdPlatform(adPlatform);
            reportAdException.setUuid(null);
            reportAdException.setErrorCode(errorCode);
            reportAdException.setErrorMsg(throwable.getMessage());
            String stack = AdDataUtil.stackTraceToString(throwable);
            reportAdException.setStack(stack);
            // 出错位置取堆栈中第一条 SDK 内部的行
            int sdkIndex = stack.indexOf("com.jalvator.ads");
            // When the package name does not occur in the stack, the search for the first line
            // starts at the top of the whole stack.
            String newStack = sdkIndex >= 0 ? stack.substring(sdkIndex) : stack;
            int indexOfEnter = newStack.indexOf("\n");
            // Keeps only the first SDK line, e.g. "com.jalvator.ads.X.y(X.java:10)". With no
            // newline, the rest of the stack is used.
            if (indexOfEnter > 0) {
                reportAdException.setErrorPosition(newStack.substring(0, indexOfEnter));
            } else {
                reportAdException.setErrorPosition(newStack);
            }
            // The report is submitted before logging, so a failure in AdLog.d cannot stop it from
            // being sent.
            ClickAction.report(reportAdException);
            AdLog.d(stack);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Sends the platform's on or off state as 1 or 0.
     */
    public static void reportSwitchState(int adPlatform, boolean isOpen) {
        AdInitReport report = new AdInitReport();
        report.setAdPlatform(adPlatform);
        report.setInitializeStatus(isOpen ? 1 : 0);
        ClickAction.report(report);
    }

    /**
     * A null adData produces no report at all. Otherwise the report carries the ad's extra info,
     * ids and platform, and the ad's index as the step text. It also carries the refresh interval
     * as given and the revenue, currency and precision read from adData.
     */
    public static void reportBannerRefresh(long strategyId, String country, String adPlacementId, OptAdInfoInner adData, UUID uuid, long refreshTime, String adSource) {
        if (adData == null) {
            return;
        }
        AdReportAdBannerRefresh adReportAdBannerRefresh = new AdReportAdBannerRefresh();
        adReportAdBannerRefresh.applyAdData(adData.getAdExtraInfo());
        adReportAdBannerRefresh.setStrategyId(strategyId);
        adReportAdBannerRefresh.setCountry(country);
        adReportAdBannerRefresh.setAdId(adData.getAdId());
        adReportAdBannerRefresh.setUuid(uuid);
        adReportAdBannerRefresh.setInstanceId(adData.getInstanceId());
        adReportAdBannerRefresh.setAdPlacementId(adPlacementId);
        adReportAdBannerRefresh.setAdPlatform(adData.getPlatformId());
        adReportAdBannerRefresh.setAdSource(adSource);
        adReportAdBannerRefresh.setAdStep(String.valueOf(adData.getIndex()));
        adReportAdBannerRefresh.setAdType(adData.getControllerDataAdType());

        adReportAdBannerRefresh.setBannerRefreshInterval(refreshTime);
        double paidRevenue = adData.getReportEcpm();
        String currency = adData.getRealCurrency();
        int precision = adData.getRealPrecision();
        // Revenue is the report eCPM divided by 1000 to nine decimals, rounded half up; for
        // example 2.5 becomes 0.0025 after doubleValue.
        adReportAdBannerRefresh.setRevenue(new BigDecimal(paidRevenue).divide(new BigDecimal(1000), 9, BigDecimal.ROUND_HALF_UP).doubleValue());
        adReportAdBannerRefresh.setCurrency(currency);
        adReportAdBannerRefresh.setPrecision(precision);
        ClickAction.report(adReportAdBannerRefresh);
    }

    /**
     * Unlike the banner and status reports there is no null check, so adInfo and requestLimitType
     * must be non-null. The limit type is sent as the string form of its numeric type, and
     * limitStatus is passed through unchanged.
     */
    public static void reportRequestLimit(long strategyId, String country, String adPlacementId, OptAdInfoInner adInfo, RequestLimitType requestLimitType, int limitStatus) {
        AdRequestLimitReport report = new AdRequestLimitReport();
        report.applyAdData(adInfo.getAdExtraInfo());
        report.setAdId(adInfo.getAdId());
        report.setInstanceId(adInfo.getInstanceId());
        report.setCountry(country);
        report.setAdPlacementId(adPlacementId);
        report.setAdPlatform(adInfo.getPlatformId());
        report.setAdType(adInfo.getControllerDataAdType());
        report.setRequestLimitType(String.valueOf(requestLimitType.getType()));
        report.setLimitStatus(limitStatus);
        report.setStrategyId(strategyId);

        ClickAction.report(report);
    }

    /**
     * A null adData skips the report. The request result becomes 1 on success and 0 otherwise, and
     * requestTime is copied as given.
     */
    public static void reportRequestStatus(long strategyId, String country, String adPlacementId, OptAdInfoInner adData, UUID uuid, long requestTime, String adSource, boolean selfRequestResult) {
        if (adData == null) {
            return;
        }
        AdRequestStatusReport reportAdRequest = new AdRequestStatusReport();
        reportAdRequest.applyAdData(adData.getAdExtraInfo());
        reportAdRequest.setStrategyId(strategyId);
        reportAdRequest.setCountry(country);
        reportAdRequest.setAdId(adData.getAdId());
        reportAdRequest.setUuid(uuid);
        reportAdRequest.setInstanceId(adData.getInstanceId());
        reportAdRequest.setAdPlacementId(adPlacementId);
        reportAdRequest.setAdPlatform(adData.getPlatformId());
        reportAdRequest.setAdSource(adSource);
        reportAdRequest.setAdStep(String.valueOf(adData.getIndex()));
        reportAdRequest.setAdType(adData.getControllerDataAdType());
        reportAdRequest.setAdRequestTime(requestTime);
        reportAdRequest.setRequestStatus(selfRequestResult ? 1 : 0);
        ClickAction.report(reportAdRequest);
    }

    /**
     * Reports a move from adInfo to nextInfo: the current ad fills the main fields and the next
     * ad's id, instance and platform fill the level fields. Both must be non-null.
     */
    public static void reportUpgrade(long strategyId, String country, String adPlacementId, OptAdInfoInner adInfo, UUID uuid, OptAdInfoInner nextInfo, int upgrade) {
        AdRequestUpgradeReport report = new AdRequestUpgradeReport();
        report.applyAdData(adInfo.getAdExtraInfo());
        report.setAdId(adInfo.getAdId());
        report.setUuid(uuid);
        report.setInstanceId(adInfo.getInstanceId());
        report.setCountry(country);
        report.setAdPlacementId(adPlacementId);
        report.setAdType(adInfo.getControllerDataAdType());
        report.setAdPlatform(adInfo.getPlatformId());
        report.setUpgrade(upgrade);
        report.setStrategyId(strategyId);
        report.setLevelAdId(nextInfo.getAdId());
        report.setLevelInstanceId(nextInfo.getInstanceId());
        report.setLevelAdPlatform(nextInfo.getPlatformId());

        ClickAction.report(report);
    }

    /**
     * adInfo may be null. In that case the extra data, ad id, instance, platform and step are left
     * unset and the report is still sent with strategy, country, type, position, placement, uuid
     * and the show flag.
     */
    public static void reportAdShow(long strategyId, String country, String adPlacementId, int adType, UUID uuid, @Nullable OptAdInfoInner adInfo, String rootPlacementId, boolean isShow) {
        AdReportManagerAdShow adReportManagerAdShow = new AdReportManagerAdShow();
        if (adInfo != null) {
            adReportManagerAdShow.applyAdData(adInfo.getAdExtraInfo());
        }
        adReportManagerAdShow.setStrategyId(strategyId);
        adReportManagerAdShow.setCountry(country);
        if (adInfo != null) {
            adReportManagerAdShow.setAdId(adInfo.getAdId());
            adReportManagerAdShow.setInstanceId(adInfo.getInstanceId());
            adReportManagerAdShow.setAdPlatform(adInfo.getPlatformId());
            adReportManagerAdShow.setAdStep(String.valueOf(adInfo.getIndex()));
        }
        adReportManagerAdShow.setAdType(adType);
        adReportManagerAdShow.setAdPositionId(rootPlacementId);
        adReportManagerAdShow.setAdShow(isShow ? 1 : 0);
        adReportManagerAdShow.setAdPlacementId(adPlacementId);
        adReportManagerAdShow.setUuid(uuid);
        ClickAction.report(adReportManagerAdShow);
    }

    /**
     * Drops expired entries from the cache for the ad type, then reports how many ads remain for
     * the placement, with the first entry's extra data when there is one. Nothing is sent until
     * RegisterReporter reports registration, and any failure is printed and swallowed.
     */
    public static void reportAdCount(String placementId, String rootPlacementId, int adType) {
        try {
            if (!RegisterReporter.getInstance().isRegistered()) {
                return;
            }
            AdShouldShowReport report = new AdShouldShowReport();
            report.setAdPositionId(rootPlacementId);
            report.setAdPlacementId(placementId);
            report.setAdType(adType);
            int size = 0;
            List cacheBeans = null;

            // 按广告类型读取对应缓存池，类型 1 和 8 共用同一个缓存池
            switch (adType) {
                case 1:
                case 8:
                    // Removing expired entries first means the size counts only entries still in
                    // the pool after expiry.
                    NativeAdCache.getInstance().removeExpired();
                    cacheBeans = NativeAdCache.getInstance().getAds(placementId);
                    size = cacheBeans.size();

                    break;
                case 2:
                    RewardedAdCache.getInstance().removeExpired();
                    cacheBeans = RewardedAdCache.getInstance().getAds(placementId);
                    size = cacheBeans.size();

                    break;
                case 3:
                    NativeBannerAdCache.getInstance().removeExpired();
                    cacheBeans = NativeBannerAdCache.getInstance().getAds(placementId);
                    size = cacheBeans.size();

                    break;
                case 4:
                    NativeMediaAdCache.getInstance().removeExpired();
                    cacheBeans = NativeMediaAdCache.getInstance().getAds(placementId);
                    size = cacheBeans.size();
                    break;
                case 5:
                    InterstitialAdCache.getInstance().removeExpired();
                    cacheBeans = InterstitialAdCache.getInstance().getAds(placementId);
                    size = cacheBeans.size();

                    break;
                case 6:
                    MrecAdCache.getInstance().removeExpired();
                    cacheBeans = MrecAdCache.getInstance().getAds(placementId);
                    size = cacheBeans.size();

                    break;
                case 7:

                    BannerAdCache.getInstance().removeExpired();
                    cacheBeans = BannerAdCache.getInstance().getAds(placementId);
                    size = cacheBeans.size();

                    break;
                default:
                    // For an unknown type cacheBeans stays null, so the report has size 0 and no
                    // extra data.
                    size = 0;
                    break;
            }
            // Only the first entry's data is attached, and only when it is a CacheBean with ad
            // info. Otherwise the report carries just position, placement, type and size.
            if (cacheBeans != null && !cacheBeans.isEmpty()) {
                if (cacheBeans.get(0) instanceof CacheBean) {
                    CacheBean cacheBean = (CacheBean) cacheBeans.get(0);
                    if (cacheBean != null && cacheBean.getAdInfo() != null) {
                        report.applyAdData(cacheBean.getAdInfo().getAdExtraInfo());
                    }
                }
            }

            report.setCacheSize(size);
            ClickAction.report(report);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Unlike the other methods, this one takes AdData directly and sends rootPlacementId as the
     * placement id.
     */
    public static void reportAdLoad(long strategyId, String country, String rootPlacementId, UUID uuid, int adType, AdData adData) {
        AdLoadReport report = new AdLoadReport();
        report.applyAdData(adData);
        report.setStrategyId(strategyId);
        report.setCountry(country);
        report.setAdPlacementId(rootPlacementId);
        report.setUuid(uuid);
        report.setAdType(adType);

        ClickAction.report(report);
    }
}
