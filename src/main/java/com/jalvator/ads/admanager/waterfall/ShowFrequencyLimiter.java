/*
 * Decides whether an ad instance may be shown by counting recent show timestamps at five nested
 * scopes, always checked in the same order: whole app, ad type, instance, platform, and platform
 * plus ad type. recordShow appends the current second to the in-memory list of each scope whose
 * rule is configured. isLimited later trims expired entries from those lists and compares their
 * sizes against each rule's limit. Going over a limit writes a block-until second to preferences
 * through SpanUtil, so a block survives a process restart while the counting lists do not. Both
 * public methods first refresh the cached rule fields from ConfigManager and the ad info.
 */
package com.jalvator.ads.admanager.waterfall;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylerix.android.keepbooster.util.SpanUtil;
import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.ad.data.ShowFrequencyInterval;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.init.ConfigManager;
import com.jalvator.ads.report.AdReporter;
import com.jalvator.ads.manager.AdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShowFrequencyLimiter {

    /**
     * Created lazily by getInstance; all show lists below live only on this object, so counts are
     * kept per process.
     */
    private static ShowFrequencyLimiter instance;

    private ShowFrequencyLimiter() {
    }

    /**
     * 获取 instance
     *
     * @return 单例
     */
    public static ShowFrequencyLimiter getInstance() {
        // The outer test skips locking once the instance exists, and the inner test stops a thread
        // that waited on the lock from constructing a second one.
        if (instance == null) {
            synchronized (ShowFrequencyLimiter.class) {
                if (instance == null) {
                    instance = new ShowFrequencyLimiter();
                }
            }
        }
        return instance;
    }

    // 全应用展示记录
    private final List<Long> globalShowTimes = new ArrayList<>();
    // 广告类型全局展示记录
    private final Map<Integer, List<Long>> typeShowTimes = new HashMap<>();
    // 实例展示记录
    private final Map<Long, List<Long>> instanceShowTimes = new HashMap<>();
    // 平台展示记录
    private final Map<Integer, List<Long>> adnShowTimes = new HashMap<>();
    // 平台下广告[类型->[实例]]
    private final Map<Integer, Map<Integer, List<Long>>> adnTypeShowTimes = new HashMap<>();

    // 用于管理和存储和展示频率和限制相关的配置。 平台配置
    private Map<String, ShowFrequencyInterval> adnIntervals;
    // 全局配置
    private Map<String, ShowFrequencyInterval> configIntervals;
    // 用于管理和存储和展示频率和限制相关的配置。 实例配置
    private ShowFrequencyInterval instanceInterval;

    /**
     * 移除过期的展示记录
     *
     * @param showTimes     展示记录列表
     * @param now           当前时间
     * @param intervalValue 时间间隔
     */
    private void removeExpired(List<Long> showTimes, long now, int intervalValue) {
        // Assumes the list is in ascending time order, which holds because recordShow only appends
        // the current second, so it stops at the first entry still inside the window. An entry
        // exactly intervalValue seconds old is kept: with interval 60 and now 175, entry 115 stays
        // (60 is not greater than 60) and entry 114 is removed.
        Iterator<Long> iterator = showTimes.iterator();
        while (iterator.hasNext()) {
            long time = iterator.next();
            if (now - time > intervalValue) {
                iterator.remove();
            }
            else {
                break;
            }
        }
    }

    /**
     * 是否被展示频率限制
     *
     * @param optAdInfo 广告信息
     * @return boolean true-被限制，false-未被限制
     */
    public boolean isLimited(OptAdInfoInner optAdInfo) {

        // Checks the scopes in the same order as recordShow and returns at the first one that
        // blocks; each scope first honours a stored block-until time, then counts its live list.
        Context context = AdManager.getInstance().getContext();
        int platformId = optAdInfo.getPlatformId();
        int adType = optAdInfo.getAdType();
        long instanceId = optAdInfo.getInstanceId();
        instanceInterval = optAdInfo.getShowFrequencyInterval();

        // 更新云控配置
        AdnData adnData = ConfigManager.getInstance().getAdnData(platformId);
        GlobalConfig globalConfig = ConfigManager.getInstance().getGlobalConfig();
        if (adnData != null) {
            adnIntervals = adnData.getShowFrequencyIntervalMap();
        }
        if (globalConfig != null) {
            configIntervals = globalConfig.getShowFrequencyIntervalMap();
        }

        // Seconds, the same unit as the rule intervals, the block durations and the stored
        // block-until values.
        long now = System.currentTimeMillis() / 1000;

        // 1. 全应用
        long limitedUntil = SpanUtil.getLong(context, "show_frequency_global", 0L);
        // A block written by an earlier call stays in force until its stored second passes,
        // whatever the current count is; the default of 0 means no block was ever stored for this
        // key.
        if (now < limitedUntil) {
            setLimitState(optAdInfo, true);
            AdLog.d("1917", "展示频率#全应用#限制时间未到，被限制，" + optAdInfo.toEasyString());
            return true;
        }
        if (configIntervals != null && configIntervals.containsKey("global")) {
            ShowFrequencyInterval interval = configIntervals.get("global");
            if (interval != null) {
                removeExpired(globalShowTimes, now, interval.getInterval());
                AdLog.d("1917", "展示频率#全应用#" + "，" + interval.getInterval() + "秒内，" + globalShowTimes.size() + "次 #" + optAdInfo.toEasyString());
                // The comparison is strictly greater. With limit 3 and interval 60, shows at 120,
                // 130 and 150 give size 3 and pass. A fourth show recorded at 170 makes a check at
                // 175 find size 4, so the scope is blocked until 175 plus the block duration.
                if (globalShowTimes.size() > interval.getLimit()) {
                    SpanUtil.putLong(context, "show_frequency_global", now + interval.getBlockDuration());
                    setLimitState(optAdInfo, true);
                    AdLog.d("1917", "展示频率#全应用#被限制，" + optAdInfo.toEasyString() + "，限制时长：" + interval.getBlockDuration());
                    return true;
                }
            }
        }

        // 2. 广告类型
        limitedUntil = SpanUtil.getLong(context, "show_frequency_global_type," + adType, 0L);
        if (now < limitedUntil) {
            setLimitState(optAdInfo, true);
            AdLog.d("1917", "展示频率#广告类型#限制时间未到，被限制，" + optAdInfo.toEasyString());
            return true;
        }
        if (configIntervals != null && configIntervals.containsKey("" + adType)) {
            ShowFrequencyInterval interval = configIntervals.get("" + adType);
            if (interval != null) {
                List<Long> list = typeShowTimes.get(adType);
                // No list yet means no show of this type was recorded while the rule existed, so
                // this scope cannot limit.
                if (list != null) {
                    removeExpired(list, now, interval.getInterval());
                    AdLog.d("1917", "展示频率#广告类型#" + "，" + interval.getInterval() + "秒内，" + list.size() + "次 #" + optAdInfo.toEasyString());
                    if (list.size() > interval.getLimit()) {
                        SpanUtil.putLong(context, "show_frequency_global_type," + adType, now + interval.getBlockDuration());
                        setLimitState(optAdInfo, true);
                        AdLog.d("1917", "展示频率#广告类型#被限制，" + optAdInfo.toEasyString() + "，限制时长：" + interval.getBlockDuration());
                        return true;
                    }
                }
            }
        }

        // 3. 实例
        limitedUntil = SpanUtil.getLong(context, "show_frequency_instance," + instanceId, 0L);
        if (now < limitedUntil) {
            setLimitState(optAdInfo, true);
            AdLog.d("1917", "展示频率#实例#限制时间未到，被限制，" + optAdInfo.toEasyString());
            return true;
        }

        // The instance rule comes from the ad info itself, not from ConfigManager, so an instance
        // without one is never limited at this scope.
        if (instanceInterval != null) {
            List<Long> list = instanceShowTimes.get(instanceId);
            if (list != null) {
                removeExpired(list, now, instanceInterval.getInterval());
                AdLog.d("1917", "展示频率#实例#" + "，" + instanceInterval.getInterval() + "秒内，" + list.size() + "次 #" + optAdInfo.toEasyString());
                if (list.size() > instanceInterval.getLimit()) {
                    SpanUtil.putLong(context, "show_frequency_instance," + instanceId, now + instanceInterval.getBlockDuration());
                    setLimitState(optAdInfo, true);
                    AdLog.d("1917", "展示频率#实例#被限制，" + optAdInfo.toEasyString() + "，限制时长：" + instanceInterval.getBlockDuration());
                    return true;
                }
            }
        }

        // 4. 广告平台
        limitedUntil = SpanUtil.getLong(context, "show_frequency_adn," + platformId, 0L);
        if (now < limitedUntil) {
            setLimitState(optAdInfo, true);
            AdLog.d("1917", "展示频率#平台#限制时间未到，被限制，" + optAdInfo.toEasyString());
            return true;
        }
        if (adnIntervals != null && adnIntervals.containsKey("global")) {
            ShowFrequencyInterval interval = adnIntervals.get("global");
            if (interval != null) {
                List<Long> list = adnShowTimes.get(platformId);
                if (list != null) {
                    removeExpired(list, now, interval.getInterval());
                    AdLog.d("1917", "展示频率#平台#" + "，" + interval.getInterval() + "秒内，" + list.size() + "次 #" + optAdInfo.toEasyString());
                    if (list.size() > interval.getLimit()) {
                        SpanUtil.putLong(context, "show_frequency_adn," + platformId, now + interval.getBlockDuration());
                        setLimitState(optAdInfo, true);
                        AdLog.d("1917", "展示频率#平台#被限制，" + optAdInfo.toEasyString() + "，限制时长：" + interval.getBlockDuration());
                        return true;
                    }
                }
            }
        }

        // 5. 广告平台 + 广告类型
        limitedUntil = SpanUtil.getLong(context, "show_frequency_adn_type," + platformId + "," + adType, 0L);
        if (now < limitedUntil) {
            setLimitState(optAdInfo, true);
            AdLog.d("1917", "展示频率#平台+广告类型#限制时间未到，被限制，" + optAdInfo.toEasyString());
            return true;
        }
        if (adnIntervals != null && adnIntervals.containsKey("" + adType)) {
            ShowFrequencyInterval interval = adnIntervals.get("" + adType);
            if (interval != null) {
                // The lookup has two levels, platform first and then ad type inside it; a missing
                // level at either step skips the check.
                Map<Integer, List<Long>> map = adnTypeShowTimes.get(platformId);
                if (map != null) {
                    List<Long> list = map.get(adType);
                    if (list != null) {
                        removeExpired(list, now, interval.getInterval());
                        AdLog.d("1917", "展示频率#平台+广告类型#" + "，" + interval.getInterval() + "秒内，" + list.size() + "次 #" + optAdInfo.toEasyString());
                        if (list.size() > interval.getLimit()) {
                            SpanUtil.putLong(context, "show_frequency_adn_type," + platformId + "," + adType, now + interval.getBlockDuration());
                            setLimitState(optAdInfo, true);
                            AdLog.d("1917", "展示频率#平台+广告类型#被限制，" + optAdInfo.toEasyString() + "，限制时长：" + interval.getBlockDuration());
                            return true;
                        }
                    }
                }
            }
        }

        // Reached only when no scope blocked; passing false lets setLimitState record the end of
        // an earlier limit.
        setLimitState(optAdInfo, false);
        return false;
    }

    /**
     * Reports only changes of the per-instance limited flag, which is stored under a key ending in
     * the instance id. The stored default is false, so an instance that was never limited reports
     * nothing when it passes. With no controller data for the placement, it returns before saving,
     * so the same change is tried again on the next call. The report value is 1 when a limit
     * starts and 2 when it ends.
     */
    private static void setLimitState(OptAdInfoInner optAdInfo, boolean isLimited) {
        Context context = AdManager.getInstance().getContext();
        String lastStateKey = "key_ad_show_frequency_last_limit," + optAdInfo.getInstanceId();
        SharedPreferences prefs = SpanUtil.getPrefs(context);
        // Missing preferences are treated as not limited last time.
        boolean lastIsLimited = prefs != null && prefs.getBoolean(lastStateKey, false);
        // 限制状态与上次不同时上报并保存新状态
        if (lastIsLimited != isLimited) {
            ControllerData data = ConfigManager.getInstance().getControllerData(context, optAdInfo.getPlacementId());
            if (data == null) {
                return;
            }
            AdReporter.reportRequestLimit(data.getStrategyId(), data.getCountry(), data.getPlacementId(), optAdInfo
                    , RequestLimitType.IMPRESSION_FREQUENCY_LIMITED, isLimited ? 1 : 2);
            SpanUtil.putBoolean(context, "key_ad_show_frequency_last_limit," + optAdInfo.getInstanceId(), isLimited);
        }
    }

    /**
     * 记录广告展示
     *
     * @param optAdInfo 广告信息
     */
    public void recordShow(OptAdInfoInner optAdInfo) {
        // Call this after each real show. It only adds timestamps and never checks limits, so any
        // block takes effect on the next isLimited call.
        if (optAdInfo == null) {
            return;
        }
        int platformId = optAdInfo.getPlatformId();
        int adType = optAdInfo.getAdType();
        long instanceId = optAdInfo.getInstanceId();
        // The cached rules are refreshed here as well, so a newly configured scope starts counting
        // from this show even if isLimited has not run since.
        instanceInterval = optAdInfo.getShowFrequencyInterval();
        // 更新云控配置
        AdnData adnData = ConfigManager.getInstance().getAdnData(platformId);
        GlobalConfig globalConfig = ConfigManager.getInstance().getGlobalConfig();
        if (adnData != null) {
            adnIntervals = adnData.getShowFrequencyIntervalMap();
        }
        if (globalConfig != null) {
            configIntervals = globalConfig.getShowFrequencyIntervalMap();
        }

        long now = System.currentTimeMillis() / 1000;

        // 1. 全应用
        if (configIntervals != null && configIntervals.containsKey("global")) {
            ShowFrequencyInterval interval = configIntervals.get("global");
            if (interval != null) {
                if (!globalShowTimes.isEmpty()) {
                    removeExpired(globalShowTimes, now, interval.getInterval());
                }
                globalShowTimes.add(now);
            }
        }

        // 2. 广告类型
        if (configIntervals != null && configIntervals.containsKey("" + adType)) {
            ShowFrequencyInterval interval = configIntervals.get("" + adType);
            if (interval != null) {
                List<Long> showTimes = typeShowTimes.get(adType);
                // The first show of this type creates the list already holding now. Later shows
                // trim expired entries before appending, which keeps the list ascending and
                // limited to the window.
                if (showTimes == null) {
                    showTimes = new ArrayList<>();
                    showTimes.add(now);
                    typeShowTimes.put(adType, showTimes);
                }
                else {
                    removeExpired(showTimes, now, interval.getInterval());
                    showTimes.add(now);
                }
            }
        }

        // 3. 实例
        if (instanceInterval != null) {
            List<Long> showTimes = instanceShowTimes.get(instanceId);
            if (showTimes == null) {
                showTimes = new ArrayList<>();
                showTimes.add(now);
                instanceShowTimes.put(instanceId, showTimes);
            }
            else {
                removeExpired(showTimes, now, instanceInterval.getInterval());
                showTimes.add(now);
            }
        }

        // 4. 广告平台
        if (adnIntervals != null && adnIntervals.containsKey("global")) {
            ShowFrequencyInterval interval = adnIntervals.get("global");
            if (interval != null) {
                List<Long> showTimes = adnShowTimes.get(platformId);
                if (showTimes == null) {
                    showTimes = new ArrayList<>();
                    showTimes.add(now);
                    adnShowTimes.put(platformId, showTimes);
                }
                else {
                    removeExpired(showTimes, now, interval.getInterval());
                    showTimes.add(now);
                }
            }
        }

        // 5. 广告平台 + 广告类型
        if (adnIntervals != null && adnIntervals.containsKey("" + adType)) {
            ShowFrequencyInterval interval = adnIntervals.get("" + adType);
            if (interval != null) {
                // Creates the inner map and the list on demand; both levels must exist before the
                // timestamp can be appended.
                Map<Integer, List<Long>> map = adnTypeShowTimes.get(platformId);
                if (map == null) {
                    map = new HashMap<>();
                    List<Long> showTimes = new ArrayList<>();
                    showTimes.add(now);
                    map.put(adType, showTimes);
                    adnTypeShowTimes.put(platformId, map);
                }
                else {
                    List<Long> showTimes = map.get(adType);
                    if (showTimes == null) {
                        showTimes = new ArrayList<>();
                        showTimes.add(now);
                        map.put(adType, showTimes);
                    }
                    else {
                        removeExpired(showTimes, now, interval.getInterval());
                        showTimes.add(now);
                    }
                }
            }
        }
    }

}
