/*
 * Receives the event callbacks of an ActualAd built by a CacheBean subclass and passes them to
 * that bean's CacheStateListener when one is set. For forwarded events that carry ad info, the
 * ad's own getAdInfo is preferred and the bean's adInfo is the fallback. Load success, load
 * failure and close go through the bean's notifyLoadSuccess, reportLoadFailure and notifyClosed.
 * onAdPaid also builds a revenue report from the bean's fields and the response's paid value.
 */
package com.jalvator.ads.cache3;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.ad.statistics.model.report.AdRevenueReport;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.listener.AdEventListener;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.core.report.ClickAction;
import com.jalvator.ads.optActualAd.ad.ActualAd;

import java.math.BigDecimal;
import java.util.UUID;

class CacheAdListener implements AdEventListener {

    /**
     * The bean that created this listener; its listener, adInfo and load fields are read for every
     * event.
     */
    final CacheBean owner;

    CacheAdListener(CacheBean cacheBean) {
        owner = cacheBean;
    }

    @Override
    public void onAdLoaded(int controllerAdType, int adType, String adUnitId, ActualAd ad) {
        AdLog.d(owner.tag + " 缓存加载成功 placementId = " + owner.placementId + " | 平台ID = " + ad.getAdFormat()
                + " | 广告key = " + ad.getAdUnitId() + " | type = " + controllerAdType);
        CacheBean.notifyLoadSuccess(owner, controllerAdType, adType, ad);
    }

    @Override
    public void onAdLoadFailed(int controllerAdType, int adType, String adUnitId, int errorCode, int subCode, String errMessage, ActualAd ad) {
        AdLog.d(owner.tag + " 缓存加载失败 placementId = " + owner.placementId + " | 广告key = " + adUnitId + " | type = " + controllerAdType +
                " | errorCode = " + errorCode + "| thirdCode = " + subCode + " | errorMsg = " + errMessage);
        // reportLoadFailure notifies the bean's listener and also sends a request-error report, so
        // the report goes out even when no listener is set.
        owner.reportLoadFailure(controllerAdType, errorCode, subCode, errMessage);
    }

    @Override
    public void onAdClosed(int controllerAdType, int adType, String adUnitId, ActualAd realAd) {
        CacheBean.notifyClosed(owner);
    }

    @Override
    public void onAdImpression(int controllerAdType, int adType, String adUnitId, ActualAd realAd) {
        if (owner.listener != null) {
            // owner.adInfo is the config the bean was created with. When the ad returns non-null
            // info, that info is sent instead, and the same choice is made in each event below.
            OptAdInfoInner notifyAdInfo = owner.adInfo;
            if (realAd.getAdInfo() != null) {
                notifyAdInfo = realAd.getAdInfo();
            }
            owner.listener.onAdImpression(controllerAdType, notifyAdInfo, realAd);
        }
    }

    @Override
    public void onAdShown(int controllerAdType, int adType, String adUnitId, ActualAd realAd) {
        if (owner.listener != null) {
            OptAdInfoInner notifyAdInfo = owner.adInfo;
            if (realAd.getAdInfo() != null) {
                notifyAdInfo = realAd.getAdInfo();
            }
            owner.listener.onAdShown(controllerAdType, notifyAdInfo, realAd);
        }
    }

    @Override
    public void onAdOpened(int controllerAdType, int adType, String adUnitId, ActualAd realAd) {
        if (owner.listener != null) {
            OptAdInfoInner notifyAdInfo = owner.adInfo;
            if (realAd.getAdInfo() != null) {
                notifyAdInfo = realAd.getAdInfo();
            }
            owner.listener.onAdOpened(controllerAdType, notifyAdInfo, realAd);
        }
    }

    @Override
    public void onAdPaid(AdResponse response, ActualAd realAd) {
        if (owner.listener != null) {
            OptAdInfoInner notifyAdInfo = owner.adInfo;
            if (realAd.getAdInfo() != null) {
                notifyAdInfo = realAd.getAdInfo();
            }
            owner.listener.onAdPaid(response, notifyAdInfo, realAd);
        }

        // 上报收益
        long startTime = owner.startTime;
        String scene = owner.scene;
        String placementId = owner.placementId;
        OptAdInfoInner adInfo = owner.adInfo;
        // The uuid comes from the ad's request, not from the owner's uuid field.
        UUID uuid = owner.ad.getRequestUuid();
        double ecpm = response.getPaidValue();
        String currency = response.getCurrency();
        int precision = response.getPrecision();

        // Paid values at or below 1e-10 count as no revenue, so zero or negative values send no
        // report.
        if (ecpm <= 0.0000000001) {
            // 无收益时不上报
        } else {
            // 收益上报
            AdRevenueReport report = new AdRevenueReport();
            report.applyAdData(adInfo.getAdExtraInfo());
            // The field mapping matches CacheBean.reportLoadFailure: the load start time goes into
            // the strategy id and the load scene into the country.
            report.setStrategyId(startTime);
            report.setCountry(scene);
            report.setAdId(adInfo.getAdId());
            report.setUuid(uuid);
            report.setInstanceId(adInfo.getInstanceId());
            report.setAdPlacementId(placementId);
            report.setAdPlatform(adInfo.getPlatformId());
            report.setAdStep(String.valueOf(adInfo.getIndex()));
            report.setAdType(adInfo.getControllerDataAdType());
            // The paid value is divided by 1000 at nine decimal places, rounding half up. For
            // example, 2.5 gives 0.0025. A value of 0.0000004 passes the check above but becomes
            // 0.0000000004, which rounds to 0, so revenue 0 is reported.
            BigDecimal bigDecimal = new BigDecimal(ecpm);
            BigDecimal ecpmBigDecimal = bigDecimal.divide(new BigDecimal(1000), 9, BigDecimal.ROUND_HALF_UP);
            report.setRevenue(ecpmBigDecimal.doubleValue());
            report.setCurrency(currency);
            report.setPrecision(precision);

            ClickAction.report(report);
        }
    }

    @Override
    public void onAdFinished(int controllerAdType, String adUnitId, ActualAd realAd) {
        if (owner.listener != null) {
            OptAdInfoInner notifyAdInfo = owner.adInfo;
            if (realAd.getAdInfo() != null) {
                notifyAdInfo = realAd.getAdInfo();
            }
            owner.listener.onAdFinished(notifyAdInfo, realAd);
        }
    }

    @Override
    public void onAdRewarded(int controllerAdType, int adType, String adUnitId, int rewardItemAmount, int rewardItemType, String rewardItemText, ActualAd realAd) {
        if (owner.listener != null) {
            OptAdInfoInner notifyAdInfo = owner.adInfo;
            if (realAd.getAdInfo() != null) {
                notifyAdInfo = realAd.getAdInfo();
            }
            owner.listener.onAdRewarded(controllerAdType, notifyAdInfo, realAd, rewardItemAmount, rewardItemType, rewardItemText);
        }
    }

    @Override
    public void onAdClicked(int controllerAdType, int adType, String adUnitId, int clickType, ActualAd realAd) {
        if (owner.listener != null) {
            OptAdInfoInner notifyAdInfo = owner.adInfo;
            if (realAd.getAdInfo() != null) {
                notifyAdInfo = realAd.getAdInfo();
            }
            owner.listener.onAdClicked(controllerAdType, notifyAdInfo, realAd, clickType);
        }
    }
}
