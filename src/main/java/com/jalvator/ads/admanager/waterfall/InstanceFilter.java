package com.jalvator.ads.admanager.waterfall;

import android.content.Context;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.init.ConfigManager;
import com.jalvator.ads.runtime.config.AdConfigWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Takes the instances that a limiter currently blocks out of a waterfall, and passes CloudSmith
 * load results on by instance id.
 */
public class InstanceFilter {
    private static final String TAG = "InstanceFilter";
    /**
     * Saved level keys are this prefix, then the placement id and an underscore. collectUnusedKeys
     * relies on that layout.
     */
    private static final String LEVEL_KEY_PREFIX = "key_could_smith_instance_id_";

    private InstanceFilter() {
    }

    /**
     * In mix strategy mode an instance is left out while its request frequency, retry interval or
     * show frequency limit holds; its id is appended to removed, each followed by a comma.
     */
    public static boolean isFiltered(Context context, String placementId, OptAdInfoInner info, StringBuilder removed) {
        if (info == null) {
            // A null instance counts as filtered, so it never enters a waterfall.
            return true;
        }
        // Other strategy modes bypass every limiter.
        if (info.getControllerDataStrategyMode() != ControllerData.STRATEGY_MODE_MIX) {
            return false;
        }
        String reason = null;
        // The limiters run in this order and stop at the first that blocks, so only that reason is
        // logged.
        if (!RequestFrequencyLimiter.canRequestInstance(context, placementId, info)) {
            reason = "request_frequency";
        } else if (RetryIntervalLimiter.isRequestLimited(context, info)) {
            reason = "retry_interval";
        } else if (ShowFrequencyLimiter.getInstance().isLimited(info)) {
            reason = "show_frequency";
        }
        if (reason == null) {
            return false;
        }
        AdLog.d(TAG, "filtered : " + info.toEasyString() + " | " + reason);
        if (removed != null) {
            // Example: filtering 11 and then 12 leaves "11,12," with a trailing comma.
            removed.append(info.getInstanceId()).append(',');
        }
        return true;
    }

    /**
     * The CloudSmith waterfall of the placement without the instances that are limited now.
     */
    public static List<OptAdInfoInner> buildWaterfall(Context context, ControllerData controllerData, StringBuilder removed) {
        List<OptAdInfoInner> list = new ArrayList<>(CloudSmithWaterfall.buildAdList(controllerData));
        // Keeps the built waterfall's order and only drops the filtered instances.
        List<OptAdInfoInner> result = new ArrayList<>();
        for (OptAdInfoInner info : list) {
            if (!isFiltered(context, controllerData.getPlacementId(), info, removed)) {
                result.add(info);
            }
        }
        return result;
    }

    public static List<OptAdInfoInner> getAllInstances(ControllerData controllerData) {
        List<OptAdInfoInner> all = new ArrayList<>();
        if (controllerData == null || controllerData.getGroups() == null) {
            return all;
        }
        for (GroupData group : controllerData.getGroups()) {
            if (group != null && group.getAdList() != null) {
                // Null entries inside a list are kept, so callers check each instance.
                all.addAll(group.getAdList());
            }
        }
        return all;
    }

    /**
     * Hands the load result of an instance, found by id in the current config, to
     * CloudSmithWaterfall so its level can move.
     */
    public static void onShow(Context context, long instanceId, UUID requestUuid, boolean success) {
        AdConfigWrapper config = ConfigManager.getInstance().getConfig();
        // With no config loaded yet, the result is dropped.
        if (config == null) {
            return;
        }
        // Only the first instance with this id across all placements is notified. An id shared by
        // placements reaches just one of them.
        for (ControllerData controllerData : config.getControllerDataMap().values()) {
            for (OptAdInfoInner info : getAllInstances(controllerData)) {
                if (info != null && info.getInstanceId() == instanceId) {
                    CloudSmithWaterfall.notifyLoadResult(context, info, requestUuid, success);
                    return;
                }
            }
        }
    }

    /**
     * Saved levels of placements no longer in the config are queued for removal.
     */
    public static void collectUnusedKeys(AdConfigWrapper config, String key, List<String> removeKeys) {
        // Keys without the level prefix are never queued.
        if (config == null || key == null || !key.startsWith(LEVEL_KEY_PREFIX)) {
            return;
        }
        String rest = key.substring(LEVEL_KEY_PREFIX.length());
        for (String placementId : config.getControllerDataMap().keySet()) {
            // The underscore keeps placement "p1" from claiming a key for "p10". Example: prefix +
            // "p1_3" is kept while prefix + "p2_3" is queued.
            if (rest.startsWith(placementId + "_")) {
                return;
            }
        }
        removeKeys.add(key);
    }
}
