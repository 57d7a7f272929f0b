/*
 * Prepares the ordered ad list for a placement before a waterfall load. bidAndSortAds drops
 * filtered instances and gives not-ready platform-10 instances a placeholder bid. It then asks
 * BidManager for bids, and when results arrive it removes bidding ads that got none. Ads that did
 * get a result go back in by weightEcpm among the non-bidding ones, and the list is handed to the
 * caller's callback. loadCloudSmithAds builds its list through CloudSmithWaterfall instead,
 * describeWeights formats a list for logging, and reportInstance records a failed instance load.
 */
package com.jalvator.ads.admanager.waterfall;

import android.content.Context;
import android.os.Bundle;
import android.util.LongSparseArray;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.bid.BidManager;
import com.jalvator.ads.cache.ListLoadCallback;
import com.jalvator.ads.init.AdPlatformRegistry;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;
import com.jalvator.ads.runtime.tracker.TrackerProvider;
import com.jalvator.ads.report.AdReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class AdListFormatter {

    private static final String TAG = "j";

    /**
     * Ads whose bid type equals this take no part in bidding; onBidComplete neither inspects nor
     * moves them.
     */
    public static final int DEFAULT_BID_TYPE = 0;

    /**
     * Receives the final list, which in bidAndSortAds is the caller's own list object, changed in
     * place.
     */
    public interface BidCallback {
        void onAdsReady(List<OptAdInfoInner> resultList);
    }

    // ============ 竞价开始 ============

    public static void bidAndSortAds(Context context, ControllerData controllerData, List<OptAdInfoInner> list, BidCallback callback) {
        final StringBuilder builder = new StringBuilder();
        Iterator<OptAdInfoInner> iterator = list.iterator();
        while (iterator.hasNext()) {
            OptAdInfoInner optAdInfoInner = iterator.next();
            if(InstanceFilter.isFiltered(context, controllerData.getPlacementId(), optAdInfoInner, builder)) {
                iterator.remove();
            }
            if (optAdInfoInner.getPlatformId() == 10) {
                AdPlatformSpec platform = AdPlatformRegistry.getInstance().getAdPlatform(10);
                // A registered but not-ready platform-10 instance gets a placeholder bid with
                // payload "not init", so onBidComplete treats it as a bidder even without a bid
                // result.
                if (platform != null && !platform.isReady()) {
                    optAdInfoInner.setBidInfo(new BidInfo(0.0001, "USD", "not init", null)); //设置为参与竞价
                    continue;
                }
                // Once the platform is ready, a placeholder left from an earlier call is cleared,
                // so the instance competes only on a real result.
                if (optAdInfoInner.getBidInfo() != null && optAdInfoInner.getBidInfo().getPayload() != null && optAdInfoInner.getBidInfo().getPayload().equals("not init")) {
                    optAdInfoInner.setBidInfo(null);//设置为不参与竞价
                }
            }
        }

        //需要竞价的广告列表
        final List<OptAdInfoInner> ads = list;

        String adUnitId = controllerData.getPlacementId();
        //竞价接口回来的价格列表
        com.jalvator.ads.bid.BidCallback bidResultCallback = new com.jalvator.ads.bid.BidCallback() {
            // Runs when BidManager delivers results keyed by instance id; each bidding ad either
            // takes its result into validAds or, lacking one and a placeholder, goes to refuseAds.
            @Override
            public void onBidComplete(LongSparseArray<BidInfo> results) {
                AdLog.d(TAG + " onBidComplete");
                List<OptAdInfoInner> validAds = new ArrayList<OptAdInfoInner>();  //竞价有结果的广告列表
                List<OptAdInfoInner> refuseAds = new ArrayList<OptAdInfoInner>(); //竞价失败的广告列表
                try {
                    for (OptAdInfoInner info : ads) {
                        //竞价的广告才需要排序
                        if (DEFAULT_BID_TYPE != info.getBidType()) {
                            if (results.get(info.getInstanceId()) != null) {   //存在竞价结果
                                BidInfo cur = results.get(info.getInstanceId());
                                info.setBidInfo(cur);
                                validAds.add(info);
                            } else {
                                // Carrying the placeholder from the filter loop counts as a bid,
                                // so this ad is kept rather than refused.
                                if (info.getBidInfo() != null && info.getBidInfo().getPayload() != null && info.getBidInfo().getPayload().equals("not init")) {
                                    //广告平台未初始化时，按竞价处理
                                    validAds.add(info);
                                } else {
                                    refuseAds.add(info);
                                }
                            }
                        }
                    }

                    //移除竞价列表
                    ads.removeAll(validAds);
                    //移除竞价失败的广告
                    ads.removeAll(refuseAds);

                    // Each valid ad, in the order collected, goes before the first remaining ad
                    // with a strictly lower weightEcpm, or at the end. Example: [A 5, B 3] plus X
                    // 4 gives [A, X, B]; then Y 5 skips A (not lower) and lands before X, giving
                    // [A, Y, X, B].
                    for (int i = 0, size = validAds.size(); i < size; i++) {
                        OptAdInfoInner adInfo = validAds.remove(0);
                        int index = ads.size();
                        for (int j = 0; j < ads.size(); j++) {
                            if (adInfo.getWeightEcpm() > ads.get(j).getWeightEcpm()) {
                                index = j;
                                break;
                            }
                        }
                        ads.add(index, adInfo);
                    }
                    if (AdLog.isShowDLog()) {
                        AdLog.d(TAG + "  DirectBid后返回的结果 : " + describeWeights(ads));
                    }
                    if (callback != null) {
                        callback.onAdsReady(ads);
                    }
                } catch (Exception e) {
                }
            }
        };
        BidManager.requestBids(adUnitId, ads, bidResultCallback);
    }


    // ============ 竞价结束 ============

    // ============ CloudSmith 开始 ============

    public static void loadCloudSmithAds(final Context context, final ControllerData controllerData,
                                         BidCallback listener) {
        AdLog.d(TAG + "===============start===========================");
        // The listener must be a ListLoadCallback or the cast throws; with no controller data it
        // gets the unmodifiable Collections.emptyList.
        if (controllerData == null) {
            List<OptAdInfoInner> list = Collections.emptyList();
            ((ListLoadCallback) listener).onAdsReady(list);
            return;
        }
        List<OptAdInfoInner> list;
        try {
            list = CloudSmithWaterfall.buildAdList(controllerData);
            AdLog.d(TAG + "===============doCloudSmith end===========================");
        } catch (Exception e) {
            // A build failure falls back to an empty list and, when a tracker exists, logs
            // CS_ERROR with the message, so the listener is still called.
            list = new ArrayList<OptAdInfoInner>();
            if (null != TrackerProvider.getInstance().getTracker()) {
                Bundle bundle = new Bundle();
                bundle.putString("errorMsg", e.getMessage());
                TrackerProvider.getInstance().getTracker().logEvent("CS_ERROR", bundle);
            }
        }
        ((ListLoadCallback) listener).onAdsReady(list);
    }

    /**
     * Gives instanceId:weightEcpm pairs joined by commas, e.g. "7:w7,9:w9" for instances 7 and 9.
     */
    public static String describeWeights(List<OptAdInfoInner> ads) {
        if (ads == null || ads.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (OptAdInfoInner adInfo : ads) {
            builder.append(adInfo.getInstanceId());
            builder.append(":");
            builder.append(adInfo.getWeightEcpm());
            builder.append(",");
        }
        // Cuts the trailing comma; the list is non-empty here, so there is always one to cut.
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Only when SpanUtil.isEnabled() holds, CloudSmithWaterfall is told of the load with false and
     * RetryIntervalLimiter counts one failure for the instance.
     */
    public static void reportInstance(OptAdInfoInner info, UUID uuid) {
        long instanceId = 0;
        try {
            instanceId = info.getInstanceId();
            if(SpanUtil.isEnabled()){
                Context context = AdManager.getInstance().getContext();
                CloudSmithWaterfall.notifyLoadResult(context, info, uuid, false);
                RetryIntervalLimiter.recordLoadFail(context, instanceId, 1);
            }
        } catch (Throwable t) {
            // Any Throwable is reported with code -5006 and the instance id, or 0 if reading it
            // failed, instead of reaching the caller.
            AdReporter.reportException(-5006, t, "", 0, instanceId, 0, null);
        }
    }

}
