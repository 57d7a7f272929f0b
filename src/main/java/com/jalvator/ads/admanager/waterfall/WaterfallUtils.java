/*
 * Static helpers that turn a placement's cloud configuration into an ordered ad list and keep the
 * ad preferences in step with it. runCloudSmith builds the waterfall through InstanceFilter,
 * reports the input and final lists, then hands the result to the callback. directBid filters a
 * list, runs BidManager bidding and re-inserts bidding instances by weightEcpm before calling
 * back. cleanUnusedKeys deletes stored per-instance keys, including the show-frequency keys
 * written by ShowFrequencyLimiter, for instances no longer configured. markShown passes a show
 * event on to InstanceFilter and RetryIntervalLimiter.
 */
package com.jalvator.ads.admanager.waterfall;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.LongSparseArray;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.ad.statistics.model.report.AdWaterfallReport;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidCallback;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.bid.BidManager;
import com.jalvator.ads.runtime.config.AdConfigWrapper;
import com.jalvator.ads.init.ConfigManager;
import com.jalvator.ads.init.AdPlatformRegistry;
import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;
import com.jalvator.ads.report.AdReporter;
import com.jalvator.ads.core.report.ClickAction;
import com.jalvator.ads.manager.AdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WaterfallUtils {

    private static final String TAG = "i";

    public static final int DEFAULT_MODE = 0;

    /**
     * 从缓存中删除不在配置中的实例数据
     * @param context
     * @param cloudConfig
     */
    public static void cleanUnusedKeys(Context context, AdConfigWrapper cloudConfig) {
        // Gathers every instance id in any group of any placement; a null config leaves it empty,
        // so every show-frequency instance key found below is marked for removal.
        List<Long> instanceIds = new ArrayList<>();
        if (cloudConfig != null) {
            Map<String, ControllerData> controllerDataList = cloudConfig.getControllerDataMap();
            if (controllerDataList != null) {
                for (ControllerData controllerData : controllerDataList.values()) {
                    List<GroupData> groupDatas = controllerData.getGroups();
                    if (groupDatas != null && !groupDatas.isEmpty()) {
                        for (GroupData groupData : groupDatas) {
                            List<OptAdInfoInner> adList = groupData.getAdList();
                            if (adList != null && !adList.isEmpty()) {
                                for (OptAdInfoInner optAdInfo : adList) {
                                    instanceIds.add(optAdInfo.getInstanceId());
                                }
                            }
                        }
                    }
                }
            }
        }

        ArrayList<String> removeKeys = new ArrayList<>();
        SharedPreferences sharedPreferences = SpanUtil.getAdPrefs(context);
        Map<String, ?> allKeys = sharedPreferences.getAll();
        for (String key : allKeys.keySet()) {
            // Each key is first offered to InstanceFilter, RequestFrequencyLimiter and
            // RetryIntervalLimiter, which may add to removeKeys, before the show-frequency
            // prefixes are checked here.
            InstanceFilter.collectUnusedKeys(cloudConfig, key, removeKeys);
            RequestFrequencyLimiter.collectUnusedKeys(instanceIds, key, removeKeys);
            RetryIntervalLimiter.collectUnusedKeys(instanceIds, key, removeKeys);
            // Keys have the form prefix,instanceId as written by ShowFrequencyLimiter. So
            // show_frequency_instance,42 splits into two parts and is removed when 42 is not
            // configured; keys that split into any other number of parts are left alone.
            if (key.startsWith("show_frequency_instance")) {
                String[] proArray = key.split(",");
                if (proArray.length == 2) {
                    String instanceId = proArray[1];
                    if (!instanceIds.contains(Long.parseLong(instanceId))) {
                        removeKeys.add("show_frequency_instance," + instanceId);
                    }
                }
            }
            if (key.startsWith("key_ad_show_frequency_last_limit")) {
                String[] proArray = key.split(",");
                if (proArray.length == 2) {
                    String instanceId = proArray[1];
                    if (!instanceIds.contains(Long.parseLong(instanceId))) {
                        removeKeys.add("key_ad_show_frequency_last_limit," + instanceId);
                    }
                }
            }
        }
        // Each collected key is removed with its own editor and apply call.
        if (!removeKeys.isEmpty()) {
            AdLog.d(TAG + "delUnusedInstanceRequestInfo 删除无用key size : " + removeKeys.size());
            for (String unusedKey : removeKeys) {
                SharedPreferences preferences = SpanUtil.getAdPrefs(context);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove(unusedKey);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Changes originalList in place: filtered instances are removed first, and the callback later
     * receives the same list object reordered. The callback runs from BidCallback.onBidComplete,
     * so the result comes after bidding, not when this method returns.
     */
    public static void directBid(final Context context, ControllerData controllerData, final List<OptAdInfoInner> originalList,
            AdListCallback callback) {
        // 过滤不可用的实例
        final StringBuilder removeInstances = new StringBuilder();
        Iterator<OptAdInfoInner> iterator = originalList.iterator();
        while (iterator.hasNext()) {
            OptAdInfoInner optAdInfo = iterator.next();

            if (InstanceFilter.isFiltered(context, controllerData.getPlacementId(), optAdInfo, removeInstances)) {
                iterator.remove();
            }

            // For platform 10, an adapter that is not ready gets a placeholder bid whose payload
            // is not init, which onBidComplete treats like a successful bid. Once the adapter is
            // ready, a leftover placeholder is cleared, so a real bid is needed.
            if (optAdInfo.getPlatformId() == 10) {
                AdPlatformSpec spec = AdPlatformRegistry.getInstance().getAdPlatform(10);
                if (spec != null && !spec.isReady()) {
                    optAdInfo.setBidInfo(new BidInfo(0.0001, "USD", "not init", null));
                }
                else {
                    if (optAdInfo.getBidInfo() != null && optAdInfo.getBidInfo().getPayload() != null && optAdInfo.getBidInfo()
                            .getPayload()
                            .equals("not init")) {
                        optAdInfo.setBidInfo(null);
                    }
                }
            }
        }

        BidManager.requestBids(controllerData.getPlacementId(), originalList, new BidCallback() {
            @Override
            public void onBidComplete(LongSparseArray<BidInfo> bids) {
                AdLog.d(TAG + " onBidComplete");
                List<OptAdInfoInner> prebidList = new ArrayList<>();
                List<OptAdInfoInner> unBidList = new ArrayList<>();

                // If anything inside throws, the exception is swallowed and the callback is not
                // invoked.
                try {
                    for (OptAdInfoInner optAdInfo : originalList) {
                        // Only bidding instances (bidType not 0) are moved; all others keep their
                        // original positions.
                        if (optAdInfo.getBidType() != 0) {
                            if (bids.get(optAdInfo.getInstanceId()) != null) {
                                // 记录竞价结果
                                optAdInfo.setBidInfo(bids.get(optAdInfo.getInstanceId()));
                                prebidList.add(optAdInfo);
                            }
                            else {
                                if (optAdInfo.getBidInfo() != null && optAdInfo.getBidInfo().getPayload() != null && optAdInfo
                                        .getBidInfo()
                                        .getPayload()
                                        .equals("not init")) {
                                    prebidList.add(optAdInfo);
                                }
                                else {
                                    // 若竞价失败，记录入无效数据
                                    unBidList.add(optAdInfo);
                                }
                            }
                        }
                    }

                    // 移除直接竞价的实例
                    originalList.removeAll(prebidList);
                    // Failed bidders are dropped from the result entirely, while prebidList
                    // entries are inserted back below.
                    originalList.removeAll(unBidList);

                    // 按 weightEcpm 降序插回竞价成功的实例
                    int prebidListSize = prebidList.size();
                    for (int i = 0; i < prebidListSize; i++) {
                        // Takes instances in the order they were collected and places each one
                        // before the first remaining entry with a lower weightEcpm, so ties go
                        // after existing entries. Inserting 4 into weights 5, 3, 1 lands at index
                        // 1 and gives 5, 4, 3, 1; inserting 3 then lands just before 1.
                        OptAdInfoInner remove = prebidList.remove(0);
                        // Defaults to the end when no entry is lower, which also covers an empty
                        // list.
                        int index = originalList.size();
                        for (int j = 0; j < originalList.size(); j++) {
                            if (remove.getWeightEcpm() > originalList.get(j).getWeightEcpm()) {
                                index = j;
                                break;
                            }
                        }
                        originalList.add(index, remove);
                    }

                    if (AdLog.isShowDLog()) {
                        AdLog.d(TAG + "  DirectBid后返回的结果 : " + describeInstances(originalList));
                    }
                    if (callback != null) {
                        callback.onResult(originalList);
                    }
                }
                catch (Exception e) {
                }
            }
        });
    }

    /**
     * 处理云控瀑布流返回的数据
     */
    public static void runCloudSmith(Context context, ControllerData controllerData, AdListCallback callback) {
        AdLog.d(TAG + "===============start===========================");
        // A missing placement config still completes the callback, with an immutable empty list.
        if (controllerData == null) {
            List<OptAdInfoInner> empty = Collections.emptyList();
            callback.onResult(empty);
            return;
        }

        StringBuilder removeInstances = new StringBuilder();
        List<OptAdInfoInner> finalList = InstanceFilter.buildWaterfall(context, controllerData, removeInstances);

        String finalListString = describeInstances(finalList);
        AdLog.d(TAG + "  doCloudSmith 返回的完整结果 : " + finalListString);

        AdLog.d(TAG + "===============end===========================");
        // Drops the last character InstanceFilter appended to the builder; an empty builder gives
        // an empty string.
        String remove = removeInstances.length() > 0 ? removeInstances.substring(0, removeInstances.length() - 1) : "";
        try {
            // The waterfall report is sent only once a config is loaded; a failure while building
            // or sending it is printed and does not stop the callback.
            if (ConfigManager.getInstance().getConfig() != null) {
                String logTxt = "placementId=" + controllerData.getPlacementId();
                logTxt += ";in_list=" + describeInstances(InstanceFilter.getAllInstances(controllerData));
                logTxt += ";final_list=" + finalListString;
                logTxt += ";remove_list=" + remove;

                AdWaterfallReport report = new AdWaterfallReport();
                report.setWaterfallMsg(logTxt);
                ClickAction.report(report);
            }
        }
        catch (Throwable ex) {
            ex.printStackTrace();
        }

        callback.onResult(finalList);
    }

    /**
     * 将瀑布流结果数据转为 "instanceId:weightEcpm" 逗号分隔的字符串
     */
    public static String describeInstances(List<OptAdInfoInner> list) {
        // Produces id:weightEcpm pairs, so instances 11 at 2.5 and 12 at 1.0 give 11:2.5,12:1.0.
        // Null or empty input returns early, so the trailing-comma trim never runs on an empty
        // builder.
        if (list == null || list.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (OptAdInfoInner optAdInfo : list) {
            sb.append(optAdInfo.getInstanceId());
            sb.append(":");
            sb.append(optAdInfo.getWeightEcpm());
            sb.append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Does nothing when SpanUtil.isEnabled is false. Otherwise it passes the show to
     * InstanceFilter and RetryIntervalLimiter, and any throwable is reported through AdReporter
     * with the instance id instead of reaching the caller.
     */
    public static void markShown(long mInstanceId, UUID adId) {
        try {
            if (!SpanUtil.isEnabled()) {
                return;
            }
            Context context = AdManager.getInstance().getContext();
            InstanceFilter.onShow(context, mInstanceId, adId, false);
            RetryIntervalLimiter.recordLoadFail(context, mInstanceId, 1);
        }
        catch (Throwable ex) {
            AdReporter.reportException(-5006, ex, "", 0, mInstanceId, 0, null);
        }
    }

    /**
     * Receives the final ordered list; directBid calls it after bidding completes, while
     * runCloudSmith calls it before returning.
     */
    public interface AdListCallback {
        void onResult(List<OptAdInfoInner> finalList);
    }
}
