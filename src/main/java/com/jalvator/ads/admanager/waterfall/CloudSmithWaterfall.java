/*
 * Builds ordered ad request lists (waterfalls) for a placement and moves two saved "levels" (first
 * and second) up or down among candidate ads as their loads succeed or fail. buildAdList takes
 * each config group through buildWaterfall, which treats a group's first three entries as high,
 * medium and low anchors and picks level ads from the remaining entries sorted by weighted eCPM.
 * notifyLoadResult feeds load outcomes into handleLoadResult, which records them on the matching
 * saved level and may replace that level via tryUpgrade or a downgrade step. Levels and predicted
 * eCPMs live in AdDataUtil storage keyed by placement, platform and level index. Any change to
 * them sets the static pendingChange flag, which callers read and clear with consumePendingChange.
 */
package com.jalvator.ads.admanager.waterfall;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.report.AdReporter;
import com.jalvator.ads.runtime.tracker.TrackerProvider;
import com.jalvator.ads.init.ConfigManager;
import com.jalvator.ads.manager.AdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class CloudSmithWaterfall {
    private static final String TAG = "e";
    /**
     * Set by any path that saves a new level, clears one or resets predicted eCPMs. Cleared only
     * by consumePendingChange, so several changes between two reads show up as one.
     */
    private static boolean pendingChange;

    /**
     * Read-and-clear. It returns true once after one or more changes, then false until the next
     * change sets the flag again.
     */
    public static boolean consumePendingChange() {
        if (pendingChange) {
            pendingChange = false;
            return true;
        }
        return false;
    }

    /**
     * Handles a load outcome for the saved level at levelIndex (0 = first, 1 = second). It records
     * the result on that level, then either upgrades, downgrades or just stores the updated
     * counts. It is reached only from notifyLoadResult after the instance id has matched the
     * level.
     */
    private static void handleLoadResult(boolean isSucceeded, UUID uuid, OptAdInfoInner optAdInfoInner, WaterfallLevel level, int levelIndex) {
        // Log text counts levels from 1, so index 0 shows as level 1.
        int levelIndexShow = levelIndex + 1;
        String placementId = optAdInfoInner.getPlacementId();
        if (isSucceeded) {
            level.recordSuccess();
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + levelIndexShow + "档 请求成功，当前请求次数：" + level.getRequestCount()
                    + " 最近4次成功率：" + level.getSuccessRate());
        } else {
            level.recordFailure();
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + levelIndexShow + "档请求失败，当前请求次数：" + level.getRequestCount()
                    + " 最近4次成功率：" + level.getSuccessRate());
        }
        // Upgrade is checked before downgrade, so if the level reports both, only the upgrade
        // runs.
        if (level.shouldUpgrade()) {
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + levelIndexShow + "档 发生升级");
            tryUpgrade(uuid, optAdInfoInner, levelIndex);
        } else if (level.shouldDowngrade()) {
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第" + levelIndexShow + "档 发生降级");
            // The config is fetched again here, so the candidate list reflects the current
            // ControllerData for this placement, not the list the waterfall was built from.
            String placementId1 = optAdInfoInner.getPlacementId();
            int platformId = optAdInfoInner.getPlatformId();
            Context context = AdManager.getInstance().getContext();
            ControllerData controllerData = ConfigManager.getInstance().getControllerData(context, placementId1);
            if (controllerData != null && controllerData.getGroups() != null && !controllerData.getGroups().isEmpty()) {
                // Only the first group whose first ad matches this platform is used (see
                // getAdsByPlatform), and the result is a new list, so sorting it below does not
                // reorder the config's own list.
                List<OptAdInfoInner> advanceAdInfoList = getAdsByPlatform(controllerData, platformId);
                // With three or fewer ads there are only anchors and no candidates, so no
                // downgrade is possible and the level is left as it was.
                if (advanceAdInfoList.size() > 3) {
                    // 前三个为Admob高中低，其余为待选择列表
                    advanceAdInfoList = advanceAdInfoList.subList(3, advanceAdInfoList.size());
                    sortByWeightEcpm(advanceAdInfoList);
                    AdLog.d("algorithm", "[新CS][升降级][" + placementId1 + "] 待选择列表：" + AdListFormatter.describeWeights(advanceAdInfoList));
                    // Finds where the loading ad sits in the weight-sorted candidates. Instance
                    // ids are compared as primitives, so the first matching entry wins.
                    int localAdIndex = -1;
                    for (int i = 0; i < advanceAdInfoList.size(); i++) {
                        if (advanceAdInfoList.get(i) != null && advanceAdInfoList.get(i).getInstanceId() == optAdInfoInner
                                .getInstanceId()) {
                            localAdIndex = i;
                            break;
                        }
                    }
                    // The saved level points at an ad that is no longer a candidate, so the level
                    // at this index is cleared. buildWaterfall will then pick a level again on its
                    // next run.
                    if (localAdIndex == -1) {
                        AdLog.d("algorithm", "[新CS][升降级][" + placementId1 + "] 待选择列表中未找到广告单元，清空数据，返回");
                        AdDataUtil.saveLevel(placementId1, platformId, levelIndex, null);
                        return;
                    } else if (localAdIndex >= advanceAdInfoList.size() - 1) {
                        AdLog.d("algorithm", "[新CS][升降级][" + placementId1 + "] 是最后级，降无可降，返回");
                        return;
                    }
                    // Downgrading means moving one step down the descending weight order. For
                    // candidates sorted as [A, B, C] with the level on B, the new level ad is C.
                    OptAdInfoInner localAdDown = advanceAdInfoList.get(localAdIndex + 1);
                    if (localAdDown == null) {
                        AdLog.d("algorithm", "[新CS][升降级][" + placementId1 + "] 下一级为空，返回");
                        return;
                    }
                    // Each level checks the other saved level so that both never point at the same
                    // instance. If the next ad is already the other level, the step is skipped.
                    if (levelIndex == 0) {
                        WaterfallLevel secondLevel = AdDataUtil.getLevel(placementId1, platformId, 1);
                        if (secondLevel != null && localAdDown.getInstanceId() == secondLevel.getInstanceId()) {
                            AdLog.d("algorithm", "[新CS][升降级][" + placementId1 + "] 下一级被占，返回");
                            return;
                        }
                    } else if (levelIndex == 1) {
                        WaterfallLevel first = AdDataUtil.getLevel(placementId1, platformId, 0);
                        if (first != null && localAdDown.getInstanceId() == first.getInstanceId()) {
                            AdLog.d("algorithm", "[新CS][升降级][" + placementId1 + "] 下一级被占，返回");
                            return;
                        }
                    }
                    // A fresh WaterfallLevel replaces the old one, so the new ad starts with its
                    // own counts and the old level's history is dropped.
                    WaterfallLevel nl = new WaterfallLevel();
                    AdLog.d("algorithm", "[新CS][升降级][" + placementId1 + "] 降到下一级：" + localAdDown.getInstanceId());
                    nl.init(placementId1, platformId, localAdDown.getInstanceId());
                    AdDataUtil.saveLevel(placementId1, platformId, levelIndex, nl);
                    // The last argument gives the direction: 2 here for a downgrade, while
                    // tryUpgrade passes 1.
                    AdReporter.reportUpgrade(controllerData.getStrategyId(), controllerData.getCountry(), placementId1, optAdInfoInner, uuid, localAdDown, 2);
                    pendingChange = true;
                }
            }
        } else {
            // Only in this branch is the same level, with its updated request counts, written back
            // to storage.
            AdDataUtil.saveLevel(optAdInfoInner.getPlacementId(), optAdInfoInner.getPlatformId(), levelIndex, level);
        }
    }

    // 只返回第一个平台匹配的分组的广告列表
    public static java.util.List<com.jalvator.ads.ad.data.OptAdInfoInner> getAdsByPlatform(ControllerData controllerData, int platform) {
        ArrayList<com.jalvator.ads.ad.data.OptAdInfoInner> result = new ArrayList();
        if (controllerData.getGroups() == null || controllerData.getGroups().isEmpty()) {
            return result;
        }
        Iterator<GroupData> iterator = controllerData.getGroups().iterator();
        while (true) {
            GroupData groupData;
            OptAdInfoInner optAdInfoInner;
            do {
                if (!iterator.hasNext()) {
                    return result;
                }
                groupData = iterator.next();
            } while (groupData.getAdList() == null || groupData.getAdList().isEmpty());
            optAdInfoInner = groupData.getAdList().get(0);
            // Later ads in the same group are not checked, so a group is taken whole on the
            // strength of its first entry.
            if (optAdInfoInner.getPlatformId() == platform) {
                result.addAll(groupData.getAdList());
                return result;
            }
        }
    }

    /**
     * Builds the full request list for a placement: each non-empty group is turned into a
     * waterfall by buildWaterfall, the results are joined, and the joined list is sorted by
     * weighted eCPM in descending order. With no groups it returns an immutable empty list, so
     * callers must not add to that result.
     */
    public static List<OptAdInfoInner> buildAdList(ControllerData controllerData) {
        if (controllerData.getGroups() == null || controllerData.getGroups().isEmpty()) {
            if (controllerData.getGroups() == null) {
                AdLog.d(TAG + "  doCloudSmith controllerData.getGroups() 为null : " + controllerData.getPlacementId());
            } else {
                AdLog.d(TAG + "  doCloudSmith controllerData.getGroups() size为0 : " + controllerData.getPlacementId());
            }
            return Collections.emptyList();
        }
        ArrayList<OptAdInfoInner> tempList = new ArrayList<>();
        if (controllerData.getGroups() != null && !controllerData.getGroups().isEmpty()) {
            Iterator<GroupData> iterator = controllerData.getGroups().iterator();
            while (true) {
                GroupData groupData;
                do {
                    if (!iterator.hasNext()) {
                        // This final sort reorders the combined list by getWeightEcpm. The
                        // per-group order from buildWaterfall therefore holds only where the
                        // weights agree with it. Sorting is stable, so ties keep the group order.
                        tempList = (ArrayList<OptAdInfoInner>) sortByWeightEcpm(tempList);
                        // The placement id for the log is taken from the first entry, or left
                        // blank when the list is empty.
                        AdLog.d("algorithm", "[新CS][" + (
                                tempList != null && !tempList.isEmpty() ? tempList.get(0).getPlacementId() : "") + "] 最终返回列表：" + AdListFormatter.describeWeights(tempList));
                        return tempList;
                    }
                    groupData = iterator.next();
                } while (groupData.getAdList() == null || groupData.getAdList().isEmpty());
                // Groups are processed in config order, and each call may read and save levels for
                // that group's placement and platform.
                tempList.addAll(buildWaterfall(groupData.getAdList()));
            }
        }
        return tempList;
    }

    /**
     * Builds one group's waterfall and may also change the saved levels and the predicted eCPMs on
     * the anchor objects. Lists of three or fewer are returned whole. Otherwise entries 0, 1 and 2
     * act as high, medium and low anchors, and the rest are candidates for the first and second
     * levels. The output order is: first level (or the high anchor), an optional protect entry,
     * the second level (or the medium anchor), an optional medium anchor, and the low anchor. Any
     * Throwable falls back to the three anchors and resets the stored state.
     */
    public static List<OptAdInfoInner> buildWaterfall(List<OptAdInfoInner> originList) {
        // ArrayList.addAll copies the element references, so removing or sorting entries below
        // does not change the caller's list. The OptAdInfoInner objects themselves are still
        // shared.
        ArrayList<OptAdInfoInner> inputList = new ArrayList<>();
        if (originList != null) {
            inputList.addAll(originList);
        }
        List<OptAdInfoInner> showList = new ArrayList<>();
        String placementId = "";
        int platformId = 0;

        // Too few entries to split into anchors and candidates, so everything is requested as
        // configured and no levels are touched.
        if (inputList.size() <= 3) {
            if (inputList.size() > 0) {
                placementId = inputList.get(0).getPlacementId();
                platformId = inputList.get(0).getPlatformId();
            }
            showList.addAll(inputList);
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] =====================");
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 配置小于三个，拉全配置");
            return showList;
        }

        OptAdInfoInner optAdInfoInnerAdmobHigh = inputList.get(0);
        OptAdInfoInner optAdInfoInnerAdmobMedium = inputList.get(1);
        OptAdInfoInner optAdInfoInnerAdmobLow = inputList.get(2);

        try {
            // Predicted eCPMs are stored per instance id. A value at or below DOUBLE_NULL_VALUE is
            // treated as absent throughout this method.
            double predictEcpmAdmobHigh = AdDataUtil.getPredictEcpm(optAdInfoInnerAdmobHigh.getInstanceId());
            double predictEcpmAdmobMedium = AdDataUtil.getPredictEcpm(optAdInfoInnerAdmobMedium.getInstanceId());
            double predictEcpmAdmobLow = AdDataUtil.getPredictEcpm(optAdInfoInnerAdmobLow.getInstanceId());
            placementId = optAdInfoInnerAdmobHigh.getPlacementId();
            platformId = optAdInfoInnerAdmobHigh.getPlatformId();
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] =====================");
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob高：" + optAdInfoInnerAdmobHigh.getInstanceId() + " Admob高价格：" + predictEcpmAdmobHigh);
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob中：" + optAdInfoInnerAdmobMedium.getInstanceId() + " Admob中价格：" + predictEcpmAdmobMedium);
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob低：" + optAdInfoInnerAdmobLow.getInstanceId() + " Admob低价格：" + predictEcpmAdmobLow);

            // 其余排序列表
            List<OptAdInfoInner> adInfoInnerList = inputList.subList(3, inputList.size());
            sortByWeightEcpm(adInfoInnerList);
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 待选择列表：" + AdListFormatter.describeWeights(adInfoInnerList));

            // 读取已保存的第一档、第二档
            WaterfallLevel firstLevel = AdDataUtil.getLevel(placementId, platformId, 0);
            WaterfallLevel secondLevel = AdDataUtil.getLevel(placementId, platformId, 1);

            // Tolerance for "no value": predicted eCPMs at or below 1e-12 count as missing,
            // avoiding exact comparisons of doubles with zero.
            final double DOUBLE_NULL_VALUE = 1e-12;
            if (predictEcpmAdmobLow > DOUBLE_NULL_VALUE) {
                // 若最低档大于0，且中价为空、第二档未确定，以floor的2倍寻找第二档
                OptAdInfoInner optAdInfoInnerFloorSecond;
                // Seeding needs a positive low anchor. The second level is seeded only when the
                // medium anchor has no prediction and no second level is saved yet.
                if ((predictEcpmAdmobMedium <= DOUBLE_NULL_VALUE && secondLevel == null)) {
                    // With a low prediction of 1.5, the search threshold is 3.0. This picks the
                    // cheapest candidate whose real eCPM is still at least 3.0, under
                    // findFirstBelowEcpm's rules.
                    optAdInfoInnerFloorSecond = findFirstBelowEcpm(predictEcpmAdmobLow * 2, adInfoInnerList);
                    if (optAdInfoInnerFloorSecond != null) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 通过floor找到第二档，找到：" + optAdInfoInnerFloorSecond.getInstanceId());
                        secondLevel = new WaterfallLevel();
                        secondLevel.init(placementId, platformId, optAdInfoInnerFloorSecond.getInstanceId());
                        AdDataUtil.saveLevel(placementId, platformId, 1, secondLevel);
                    }
                }
                // 高价为空且第一档未确定：有中价取中价的2倍，否则取floor的4倍寻找第一档
                OptAdInfoInner optAdInfoInnerPredictFirst;
                // The first level is seeded only when the high anchor has no prediction and no
                // first level is saved. This runs after the second-level seed, so the two seeds
                // may land on the same candidate.
                if ((predictEcpmAdmobHigh <= DOUBLE_NULL_VALUE && firstLevel == null)) {
                    double floorFirst;
                    if (predictEcpmAdmobMedium > DOUBLE_NULL_VALUE) {
                        // Threshold example: medium 2.5 gives 5.0. With no medium, a low of 1.5
                        // gives 6.0.
                        floorFirst = predictEcpmAdmobMedium * 2;
                    } else {
                        floorFirst = predictEcpmAdmobLow * 4;
                    }
                    optAdInfoInnerPredictFirst = findFirstBelowEcpm(floorFirst, adInfoInnerList);
                    if (optAdInfoInnerPredictFirst != null) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 通过medium or floor找到第一档，找到：" + optAdInfoInnerPredictFirst.getInstanceId());
                        firstLevel = new WaterfallLevel();
                        firstLevel.init(placementId, platformId, optAdInfoInnerPredictFirst.getInstanceId());
                        AdDataUtil.saveLevel(placementId, platformId, 0, firstLevel);
                    }
                }
            }

            // The anchors' predicted eCPMs are filled in from whichever anchors have values, so
            // every anchor carries a price before the list is built.
            if (predictEcpmAdmobHigh > DOUBLE_NULL_VALUE) {
                optAdInfoInnerAdmobHigh.setAndRestorePredictEcpm(predictEcpmAdmobHigh);
            } else {
                if (predictEcpmAdmobMedium > DOUBLE_NULL_VALUE) {
                    // The high anchor is derived as medium × 4/3; for example, a medium of 3.0
                    // gives 4.0. Failing that it is low × 2, so a low of 1.5 gives 3.0. If all
                    // three are missing, nothing is set.
                    double newPredictEcpm = predictEcpmAdmobMedium + predictEcpmAdmobMedium / 3;
                    optAdInfoInnerAdmobHigh.setAndRestorePredictEcpm(newPredictEcpm);
                } else {
                    if (predictEcpmAdmobLow > DOUBLE_NULL_VALUE) {
                        double newPredictEcpm = predictEcpmAdmobLow * 2;
                        optAdInfoInnerAdmobHigh.setAndRestorePredictEcpm(newPredictEcpm);
                    }
                }
            }

            if (predictEcpmAdmobMedium > DOUBLE_NULL_VALUE) {
                optAdInfoInnerAdmobMedium.setAndRestorePredictEcpm(predictEcpmAdmobMedium);
            } else {
                if (predictEcpmAdmobHigh > DOUBLE_NULL_VALUE) {
                    // The medium anchor is derived as high × 2/3, so a high of 6.0 gives 4.0.
                    // Failing that it is low × 4/3, so a low of 3.0 gives 4.0.
                    double newPredictEcpm = predictEcpmAdmobHigh - predictEcpmAdmobHigh / 3;
                    optAdInfoInnerAdmobMedium.setAndRestorePredictEcpm(newPredictEcpm);
                } else {
                    if (predictEcpmAdmobLow > DOUBLE_NULL_VALUE) {
                        double newPredictEcpm = predictEcpmAdmobLow + predictEcpmAdmobLow / 3;
                        optAdInfoInnerAdmobMedium.setAndRestorePredictEcpm(newPredictEcpm);
                    }
                }
            }

            if (predictEcpmAdmobLow > DOUBLE_NULL_VALUE) {
                optAdInfoInnerAdmobLow.setAndRestorePredictEcpm(predictEcpmAdmobLow);
            } else {
                if (predictEcpmAdmobMedium > DOUBLE_NULL_VALUE) {
                    // The low anchor is derived as medium × 2/3, so a medium of 3.0 gives 2.0.
                    // Failing that it is high / 2, so a high of 6.0 gives 3.0.
                    double newPredictEcpm = predictEcpmAdmobMedium - predictEcpmAdmobMedium / 3;
                    optAdInfoInnerAdmobLow.setAndRestorePredictEcpm(newPredictEcpm);
                } else {
                    if (predictEcpmAdmobHigh > DOUBLE_NULL_VALUE) {
                        double newPredictEcpm = predictEcpmAdmobHigh / 2;
                        optAdInfoInnerAdmobLow.setAndRestorePredictEcpm(newPredictEcpm);
                    }
                }
            }

            // Four cases follow, based on which saved levels exist: both, only the first, only the
            // second, or neither. Each case returns its own list, and each list ends with the low
            // anchor.
            if (firstLevel != null && secondLevel != null) {
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 已经确定第一档第二档");

                // 已经确定第一档第二档
                OptAdInfoInner optAdInfoInnerFirst;
                OptAdInfoInner optAdInfoInnerSecond;
                // Finds the saved first level among the candidates, together with the entry just
                // after it in weight order. That next entry serves as the protect slot.
                Pair<OptAdInfoInner, OptAdInfoInner> pair = findNeighborPair(firstLevel, adInfoInnerList);
                // A null pair means the saved first-level ad is no longer a candidate. The level
                // is cleared, and the high anchor takes its place for this build.
                if (pair == null) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档与保护档组合，添加Admob高，还原第一档");
                    AdDataUtil.saveLevel(placementId, platformId, 0, null);
                    showList.add(optAdInfoInnerAdmobHigh);
                    pendingChange = true;
                } else {
                    optAdInfoInnerFirst = pair.first;
                    if (optAdInfoInnerFirst == null) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档，添加Admob高，还原第一档");
                        AdDataUtil.saveLevel(placementId, platformId, 0, null);
                        showList.add(optAdInfoInnerAdmobHigh);
                        pendingChange = true;
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第一档：" + optAdInfoInnerFirst.getInstanceId());
                        // The entry is removed from the candidates so that the second-level lookup
                        // and the protect slot cannot return it again.
                        adInfoInnerList.remove(optAdInfoInnerFirst);
                        showList.add(optAdInfoInnerFirst);
                        // The reset zeroes all three anchor predictions and clears both levels in
                        // storage. The list built now still contains this first-level ad, so the
                        // reset takes effect on the next build.
                        if (optAdInfoInnerFirst.getRealEcpm() < predictEcpmAdmobLow) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档价格比floor还低，还原，从高中低开始请求");
                            AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobHigh.getInstanceId(), 0d);
                            AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobMedium.getInstanceId(), 0d);
                            AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobLow.getInstanceId(), 0d);
                            AdDataUtil.saveLevel(placementId, platformId, 0, null);
                            AdDataUtil.saveLevel(placementId, platformId, 1, null);
                            pendingChange = true;
                        }
                    }
                }

                    // The second level is looked up after the first has been removed. It is looked
                    // up even when the first level was replaced by the high anchor.
                    optAdInfoInnerSecond = findByInstanceId(secondLevel, adInfoInnerList);
                    // 第一档为保护位时，添加紧随其后的保护档，与第二档重合则不添加
                    if (pair != null && firstLevel.isProtected()) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档需要保护");
                        // pair.second was taken before the first entry was removed, so it still
                        // points at the candidate that followed the first level in weight order.
                        OptAdInfoInner optAdInfoInnerProtect = pair.second;
                        if (optAdInfoInnerProtect == null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到保护档");
                        } else if (optAdInfoInnerSecond != null && optAdInfoInnerSecond.getInstanceId() == optAdInfoInnerProtect.getInstanceId()) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 保护档与第二档重合，不添加");
                        } else {
                            adInfoInnerList.remove(optAdInfoInnerProtect);
                            showList.add(optAdInfoInnerProtect);
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加保护档：" + optAdInfoInnerProtect.getInstanceId());
                        }
                    }

                    // When the saved second-level ad is among the candidates, it goes in after the
                    // first level and any protect entry.
                    if (optAdInfoInnerSecond != null) {
                        adInfoInnerList.remove(optAdInfoInnerSecond);
                        showList.add(optAdInfoInnerSecond);
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第二档：" + optAdInfoInnerSecond.getInstanceId());

                        // 高价为空时，以第二档价格的4/3作为Admob高的预计ecpm
                        if (predictEcpmAdmobHigh <= DOUBLE_NULL_VALUE) {
                            // The high anchor's price is derived from the second level's real eCPM
                            // × 4/3. For example, a real eCPM of 6.0 gives 8.0. This overrides the
                            // estimate made earlier.
                            optAdInfoInnerAdmobHigh.setAndRestorePredictEcpm(optAdInfoInnerSecond.getRealEcpm() + optAdInfoInnerSecond.getRealEcpm() / 3);
                        }
                        // 第二档在中间，加个中
                        if (optAdInfoInnerSecond.getRealEcpm() > predictEcpmAdmobMedium) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格比Admob中高，添加Admob中");
                            showList.add(optAdInfoInnerAdmobMedium);
                        }
                        // 第二档比低还低，还原
                        if (optAdInfoInnerSecond.getRealEcpm() < predictEcpmAdmobLow) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格比floor还低，还原，从高中低开始请求");
                            AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobHigh.getInstanceId(), 0d);
                            AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobMedium.getInstanceId(), 0d);
                            AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobLow.getInstanceId(), 0d);
                            AdDataUtil.saveLevel(placementId, platformId, 0, null);
                            AdDataUtil.saveLevel(placementId, platformId, 1, null);
                            pendingChange = true;
                        }
                    } else {
                        // 沒有第二档
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第二档，添加Admob中，还原第二档");
                        // The second-level ad is gone from the candidates, so the level is cleared
                        // and the medium anchor fills its slot.
                        AdDataUtil.saveLevel(placementId, platformId, 1, null);
                        showList.add(optAdInfoInnerAdmobMedium);
                        pendingChange = true;
                    }

                // 添加Admob低
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                // The low anchor is always the last entry, so every waterfall of more than three
                // entries ends with it.
                showList.add(optAdInfoInnerAdmobLow);
                return showList;
            } else if (firstLevel != null) {

                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 已经确定第一档，第二档未确定");

                OptAdInfoInner optAdInfoInnerFirst;
                Pair<OptAdInfoInner, OptAdInfoInner> pair = findNeighborPair(firstLevel, adInfoInnerList);
                if (pair == null) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档与保护档组合，添加Admob高，还原第一档");
                    AdDataUtil.saveLevel(placementId, platformId, 0, null);
                    showList.add(optAdInfoInnerAdmobHigh);
                    pendingChange = true;
                } else {
                    optAdInfoInnerFirst = pair.first;
                    if (optAdInfoInnerFirst != null) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第一档：" + optAdInfoInnerFirst.getInstanceId());
                        adInfoInnerList.remove(optAdInfoInnerFirst);
                        showList.add(optAdInfoInnerFirst);
                        if (optAdInfoInnerFirst.getRealEcpm() < predictEcpmAdmobLow) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档价格比floor还低，还原，从高中低开始请求");
                            AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobHigh.getInstanceId(), 0d);
                            AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobMedium.getInstanceId(), 0d);
                            AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobLow.getInstanceId(), 0d);
                            AdDataUtil.saveLevel(placementId, platformId, 0, null);
                            AdDataUtil.saveLevel(placementId, platformId, 1, null);
                            pendingChange = true;
                        }
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第一档，添加Admob高，还原第一档");
                        AdDataUtil.saveLevel(placementId, platformId, 0, null);
                        showList.add(optAdInfoInnerAdmobHigh);
                        pendingChange = true;
                    }

                    // Unlike the both-levels case, there is no saved second level to collide with,
                    // so the protect entry is added whenever it exists.
                    if (firstLevel.isProtected()) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档需要保护");
                        OptAdInfoInner optAdInfoInnerSecond = pair.second;
                        if (optAdInfoInnerSecond != null) {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "]] 添加保护档：" + optAdInfoInnerSecond.getInstanceId());
                            adInfoInnerList.remove(optAdInfoInnerSecond);
                            showList.add(optAdInfoInnerSecond);
                        } else {
                            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到保护档");
                        }
                    }
                }

                // A second level is chosen only when the medium anchor has a real prediction.
                // Derived prices are not used as the threshold.
                if (predictEcpmAdmobMedium > DOUBLE_NULL_VALUE) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，开始寻找第二档");
                    // findFirstBelowEcpm returns null only for an empty candidate list. Otherwise
                    // some entry is chosen, even if every candidate is priced below the threshold.
                    OptAdInfoInner optAdInfoInnerSecond = findFirstBelowEcpm(predictEcpmAdmobMedium, adInfoInnerList);
                    if (optAdInfoInnerSecond != null) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第二档，添加：" + optAdInfoInnerSecond.getInstanceId());
                        adInfoInnerList.remove(optAdInfoInnerSecond);
                        showList.add(optAdInfoInnerSecond);
                        if (predictEcpmAdmobHigh <= DOUBLE_NULL_VALUE) {
                            optAdInfoInnerAdmobHigh.setAndRestorePredictEcpm(optAdInfoInnerSecond.getRealEcpm() + optAdInfoInnerSecond.getRealEcpm() / 3);
                        }
                        WaterfallLevel secondWaterfallLevel = new WaterfallLevel();
                        secondWaterfallLevel.init(placementId, platformId, optAdInfoInnerSecond.getInstanceId());
                        AdDataUtil.saveLevel(placementId, platformId, 1, secondWaterfallLevel);
                        // The newly chosen second level is saved so that later builds take the
                        // both-levels path.
                        pendingChange = true;
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，未找到第二档");
                    }
                }

                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob中兜底");
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                // The medium anchor is added even when a second level was just chosen. In this
                // case the list holds both.
                showList.add(optAdInfoInnerAdmobMedium);
                showList.add(optAdInfoInnerAdmobLow);
                return showList;

            } else if (secondLevel != null) {

                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 已经确定第二档，第一档未确定");
                OptAdInfoInner optAdInfoInnerFirst;
                OptAdInfoInner optAdInfoInnerSecond;
                if (predictEcpmAdmobHigh > DOUBLE_NULL_VALUE) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，开始寻找第一档");
                    optAdInfoInnerFirst = findFirstBelowEcpm(predictEcpmAdmobHigh, adInfoInnerList);
                    if (optAdInfoInnerFirst != null) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第一档，添加：" + optAdInfoInnerFirst.getInstanceId());
                        adInfoInnerList.remove(optAdInfoInnerFirst);
                        showList.add(optAdInfoInnerFirst);
                        WaterfallLevel firstWaterfallLevel = new WaterfallLevel();
                        firstWaterfallLevel.init(placementId, platformId, optAdInfoInnerFirst.getInstanceId());
                        AdDataUtil.saveLevel(placementId, platformId, 0, firstWaterfallLevel);
                        pendingChange = true;
                    } else {
                        // Reached only when no candidates remain, because findFirstBelowEcpm
                        // returns a value for any non-empty list.
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，未寻找第一档，添加Admob高");
                        showList.add(optAdInfoInnerAdmobHigh);
                    }
                } else {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob无高价，添加Admob高");
                    showList.add(optAdInfoInnerAdmobHigh);
                }

                // The saved second level is looked up after any new first-level pick has been
                // removed, so the two cannot be the same entry.
                optAdInfoInnerSecond = findByInstanceId(secondLevel, adInfoInnerList);
                if (optAdInfoInnerSecond != null) {
                    adInfoInnerList.remove(optAdInfoInnerSecond);
                    showList.add(optAdInfoInnerSecond);
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加第二档：" + optAdInfoInnerSecond.getInstanceId());

                    // 高价为空时，以第二档价格的4/3作为Admob高的预计ecpm
                    if (predictEcpmAdmobHigh <= DOUBLE_NULL_VALUE) {
                        optAdInfoInnerAdmobHigh.setAndRestorePredictEcpm(optAdInfoInnerSecond.getRealEcpm() + optAdInfoInnerSecond.getRealEcpm() / 3);
                    }
                    // 第二档在中间，加个中
                    if (optAdInfoInnerSecond.getRealEcpm() > predictEcpmAdmobMedium) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格高于Admob中，添加Admob中");
                        showList.add(optAdInfoInnerAdmobMedium);
                    }
                    // 第二档比低还低，还原
                    if (optAdInfoInnerSecond.getRealEcpm() < predictEcpmAdmobLow) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第二档价格比floor还低，还原，从高中低开始请求");
                        AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobHigh.getInstanceId(), 0d);
                        AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobMedium.getInstanceId(), 0d);
                        AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobLow.getInstanceId(), 0d);
                        AdDataUtil.saveLevel(placementId, platformId, 0, null);
                        AdDataUtil.saveLevel(placementId, platformId, 1, null);
                        pendingChange = true;
                    }
                } else {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 未找到第二档，添加Admob中，还原第二档");
                    AdDataUtil.saveLevel(placementId, platformId, 1, null);
                    showList.add(optAdInfoInnerAdmobMedium);
                    pendingChange = true;
                }

                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                showList.add(optAdInfoInnerAdmobLow);
                return showList;

            } else {
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 第一档，第二档都未确定");
                // The flag is set at the start, so this path reports a change even if no level
                // ends up saved.
                pendingChange = true;
                OptAdInfoInner optAdInfoInnerFirst;
                if (predictEcpmAdmobHigh > DOUBLE_NULL_VALUE) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，开始寻找第一档");
                    optAdInfoInnerFirst = findFirstBelowEcpm(predictEcpmAdmobHigh, adInfoInnerList);
                    if (optAdInfoInnerFirst != null) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第一档，添加：" + optAdInfoInnerFirst.getInstanceId());
                        adInfoInnerList.remove(optAdInfoInnerFirst);
                        showList.add(optAdInfoInnerFirst);
                        WaterfallLevel firstWaterfallLevel = new WaterfallLevel();
                        firstWaterfallLevel.init(placementId, platformId, optAdInfoInnerFirst.getInstanceId());
                        AdDataUtil.saveLevel(placementId, platformId, 0, firstWaterfallLevel);
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有高价，未寻找第一档，添加Admob高");
                        showList.add(optAdInfoInnerAdmobHigh);
                    }
                } else {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob无高价，添加Admob高");
                    showList.add(optAdInfoInnerAdmobHigh);
                }

                OptAdInfoInner optAdInfoInnerSecond;
                if (predictEcpmAdmobMedium > DOUBLE_NULL_VALUE) {
                    AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，开始寻找第二档");
                    optAdInfoInnerSecond = findFirstBelowEcpm(predictEcpmAdmobMedium, adInfoInnerList);
                    if (optAdInfoInnerSecond != null) {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 找到第二档，添加：" + optAdInfoInnerSecond.getInstanceId());
                        adInfoInnerList.remove(optAdInfoInnerSecond);
                        showList.add(optAdInfoInnerSecond);

                        // 高价为空时，以第二档价格的4/3作为Admob高的预计ecpm
                        if (predictEcpmAdmobHigh <= DOUBLE_NULL_VALUE) {
                            optAdInfoInnerAdmobHigh.setAndRestorePredictEcpm(optAdInfoInnerSecond.getRealEcpm() + optAdInfoInnerSecond.getRealEcpm() / 3);
                        }
                        WaterfallLevel secondWaterfallLevel = new WaterfallLevel();
                        secondWaterfallLevel.init(placementId, platformId, optAdInfoInnerSecond.getInstanceId());
                        AdDataUtil.saveLevel(placementId, platformId, 1, secondWaterfallLevel);
                    } else {
                        AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] Admob有中价，未找到第二档");
                    }
                }

                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob中兜底");
                AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 添加Admob低兜底");
                showList.add(optAdInfoInnerAdmobMedium);
                showList.add(optAdInfoInnerAdmobLow);
                return showList;
            }
        } catch (Throwable throwable) {
            showList.add(optAdInfoInnerAdmobHigh);
            showList.add(optAdInfoInnerAdmobMedium);
            showList.add(optAdInfoInnerAdmobLow);
            AdLog.d("algorithm", "[新CS][" + placementId + "][" + platformId + "] 出现异常，还原，并添加高中低");
            AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobHigh.getInstanceId(), 0d);
            AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobMedium.getInstanceId(), 0d);
            AdDataUtil.setPredictEcpm(optAdInfoInnerAdmobLow.getInstanceId(), 0d);
            AdDataUtil.saveLevel(placementId, platformId, 0, null);
            AdDataUtil.saveLevel(placementId, platformId, 1, null);
            pendingChange = true;
            // The error is logged as an event only when a tracker is registered. Otherwise it is
            // only written to the debug log.
            if (TrackerProvider.getInstance().getTracker() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("errorMsg", throwable.getMessage());
                TrackerProvider.getInstance().getTracker().logEvent("CS_INNER_ERROR", bundle);
            }
        }
        return showList;
    }

    /**
     * Walks a list sorted in descending order and returns the entry just before the first one
     * whose real eCPM is below compareEcpm. That is the cheapest entry still at or above the
     * threshold. For real eCPMs [10, 8, 5, 3] and 6: 10 and 8 pass, 5 is below, so 8 is returned.
     * If even the first entry is below (threshold 20), the first is returned. If none is below
     * (threshold 1), the last (3) is returned.
     */
    private static OptAdInfoInner findFirstBelowEcpm(double compareEcpm, List<OptAdInfoInner> adInfoInnerList) {
        if (adInfoInnerList == null || adInfoInnerList.isEmpty()) {
            return null;
        }
        OptAdInfoInner ret = adInfoInnerList.get(0);
        for (OptAdInfoInner item : adInfoInnerList) {
            if (item.getRealEcpm() < compareEcpm) {
                return ret;
            }
            ret = item;
        }
        return ret;
    }

    /**
     * Linear search by instance id, returning the first match, or null when the level or list is
     * null or empty, or when there is no match.
     */
    private static OptAdInfoInner findByInstanceId(WaterfallLevel waterfallLevel, List<OptAdInfoInner> adInfoInnerList) {
        if (waterfallLevel == null || adInfoInnerList == null || adInfoInnerList.isEmpty()) {
            return null;
        }
        long insId = waterfallLevel.getInstanceId();
        for (OptAdInfoInner optAdInfoInner : adInfoInnerList) {
            if (insId == optAdInfoInner.getInstanceId()) {
                return optAdInfoInner;
            }
        }
        return null;
    }

    /**
     * Returns the entry matching the level's instance id paired with the entry right after it, or
     * null as second when the match is last. It returns null when there is no match, or when the
     * level or list is missing. Null entries are skipped during the search.
     */
    private static Pair<OptAdInfoInner, OptAdInfoInner> findNeighborPair(WaterfallLevel waterfallLevel, List<OptAdInfoInner> adInfoInnerList) {
        if (waterfallLevel == null || adInfoInnerList == null || adInfoInnerList.isEmpty()) {
            return null;
        }
        long insId = waterfallLevel.getInstanceId();
        for (int i = 0; i < adInfoInnerList.size(); i++) {
            if (adInfoInnerList.get(i) != null && adInfoInnerList.get(i).getInstanceId() == insId) {
                OptAdInfoInner first = adInfoInnerList.get(i);
                OptAdInfoInner second = i + 1 < adInfoInnerList.size() ? adInfoInnerList.get(i + 1) : null;
                return new Pair<>(first, second);
            }
        }
        return null;
    }

    /**
     * Entry point for load outcomes. If the loaded instance is the saved first level, or else the
     * saved second level, its result goes to handleLoadResult. An instance matching neither level
     * is ignored.
     */
    public static void notifyLoadResult(Context context, OptAdInfoInner optAdInfoInner, UUID controllerId, boolean isSucceeded) {
        long instanceId = optAdInfoInner.getInstanceId();
        int platformId = optAdInfoInner.getPlatformId();
        String placementId = optAdInfoInner.getPlacementId();

        AdLog.d(TAG + "notifyLoadResult instanceId : " + instanceId + " | isSucceeded : " + isSucceeded);

        WaterfallLevel firstLevel = AdDataUtil.getLevel(placementId, platformId, 0);
        WaterfallLevel secondLevel = AdDataUtil.getLevel(placementId, platformId, 1);
        // The first level is checked before the second, so if both levels held the same instance,
        // only the first would be updated.
        if (firstLevel != null && firstLevel.getInstanceId() == instanceId) {
            AdLog.d("algorithm", "[新CS][" + placementId + "] -----------------");
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第一档加载结束，检查升降级情况");
            handleLoadResult(isSucceeded, controllerId, optAdInfoInner, firstLevel, 0);
        } else if (secondLevel != null && secondLevel.getInstanceId() == instanceId) {
            AdLog.d("algorithm", "[新CS][" + placementId + "] -----------------");
            AdLog.d("algorithm", "[新CS][" + placementId + "] 第二档加载结束，检查升降级情况");
            handleLoadResult(isSucceeded, controllerId, optAdInfoInner, secondLevel, 1);
        }
    }

    /**
     * Sorts the given list in place in descending order of getWeightEcpm and returns the same
     * list. A null list returns null. A null element counts as weight 0. Since the sort runs in
     * place, passing a subList view reorders that range of the backing list.
     */
    public static List<OptAdInfoInner> sortByWeightEcpm(List<OptAdInfoInner> tempList) {
        if (tempList == null) {
            return null;
        }
        Collections.sort(tempList, new Comparator() {
            @Override
            public int compare(Object object, Object object2) {
                OptAdInfoInner left = (OptAdInfoInner) object;
                OptAdInfoInner right = (OptAdInfoInner) object2;
                double ecpmA = left != null ? left.getWeightEcpm() : 0.0d;
                // The comparator computes right − left, giving descending order. For weights 2.0
                // and 5.0, 5.0 − 2.0 = 3 > 0 returns 1, so 2.0 sorts after 5.0. Equal weights give
                // 0 and keep their order under this stable sort.
                double compare = (right != null ? right.getWeightEcpm() : 0.0d) - ecpmA;
                return compare > 0.0d ? 1 : compare < 0.0d ? -1 : 0;
            }
        });
        return tempList;
    }

    /**
     * Moves the saved level at levelIndex one step up the weight-sorted candidates (the entry
     * before the current one). It skips the move when the ad is already at the top, or when that
     * entry is the other saved level. A first level raised this way is marked protected. After
     * raising the first level, it may also raise the second level once.
     */
    private static void tryUpgrade(UUID uuid, OptAdInfoInner optAdInfoInner, int levelIndex) {
        String placementId = optAdInfoInner.getPlacementId();
        int platformId = optAdInfoInner.getPlatformId();
        Context context = AdManager.getInstance().getContext();
        ControllerData controllerData = ConfigManager.getInstance().getControllerData(context, placementId);
        if (controllerData == null || controllerData.getGroups() == null || controllerData.getGroups().isEmpty()) {
            return;
        }
        List advanceAdInfoList = getAdsByPlatform(controllerData, platformId);
        // With no candidates beyond the three anchors, there is nothing to move to.
        if (advanceAdInfoList.size() <= 3) {
            return;
        }
        List<OptAdInfoInner> compareList = advanceAdInfoList;
        // The candidate view comes from a fresh list returned by getAdsByPlatform, so sorting it
        // does not reorder the config.
        compareList = compareList.subList(3, compareList.size());
        sortByWeightEcpm(compareList);
        AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 待选择列表：" + AdListFormatter.describeWeights(compareList));

        int localAdIndex = -1;
        for (int i = 0; i < compareList.size(); i++) {
            if (compareList.get(i) != null && compareList.get(i).getInstanceId() == optAdInfoInner.getInstanceId()) {
                localAdIndex = i;
                break;
            }
        }
        // Same handling as the downgrade path: an ad missing from the candidates clears this
        // level.
        if (localAdIndex == -1) {
            AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 待选择列表中未找到广告单元，清空数据，返回");
            AdDataUtil.saveLevel(placementId, platformId, levelIndex, null);
            return;
        } else if (localAdIndex == 0) {
            AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 是第一级，升无可升，返回");
            return;
        }
        // For candidates [A, B, C] with the level on C, the new level ad is B.
        OptAdInfoInner localAdUp = compareList.get(localAdIndex - 1);
        if (localAdUp == null) {
            AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 上一级为空，返回");
            return;
        }
        WaterfallLevel otherLevel = null;
        if (levelIndex == 1) {
            WaterfallLevel first = AdDataUtil.getLevel(placementId, platformId, 0);
            if (first != null && localAdUp.getInstanceId() == first.getInstanceId()) {
                AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 上一级被占，返回");
                return;
            }
        } else if (levelIndex == 0) {
            // The saved second level is kept in otherLevel for the collision check and for the
            // follow-up upgrade at the end of this method.
            otherLevel = AdDataUtil.getLevel(placementId, platformId, 1);
            if (otherLevel != null && localAdUp.getInstanceId() == otherLevel.getInstanceId()) {
                AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 上一级被占，返回");
                return;
            }
        }
        WaterfallLevel nl = new WaterfallLevel();
        AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 升到上一级：" + localAdUp.getInstanceId());
        nl.init(placementId, platformId, localAdUp.getInstanceId());
        // Only the first level gets the protected flag, which makes buildWaterfall add the next
        // candidate after it as a protect entry.
        if (levelIndex == 0) {
            nl.setProtected(true);
        }
        AdDataUtil.saveLevel(placementId, platformId, levelIndex, nl);
        // Direction code 1 marks an upgrade, while the downgrade step passes 2.
        AdReporter.reportUpgrade(controllerData.getStrategyId(), controllerData.getCountry(), placementId, optAdInfoInner, uuid, localAdUp, 1);
        pendingChange = true;

        // The follow-up runs at most once. The recursive call uses index 1, which never takes this
        // branch.
        if (levelIndex == 0 && otherLevel != null) {
            OptAdInfoInner optAdInfoInnerSecond = findByInstanceId(otherLevel, compareList);
            // The check compares the ad that just triggered the upgrade with the second level's
            // candidate entry. Only when that ad's real eCPM is higher is the second level also
            // moved up.
            if (optAdInfoInnerSecond != null && optAdInfoInner.getRealEcpm() > optAdInfoInnerSecond.getRealEcpm()) {
                AdLog.d("algorithm", "[新CS][升降级][" + placementId + "] 是第一档，第二档直接升");
                tryUpgrade(uuid, optAdInfoInnerSecond, 1);
            }
        }
    }
}
