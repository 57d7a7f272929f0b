/*
 * Keeps one ad placement's cache pool stocked by running rounds of a waterfall. checkCache uses
 * the config and the pool to decide whether a round is needed; preload then asks for a fresh
 * ordered list, or prepareAndLoad reuses the last grouping. onAutoResult and onManualResult take a
 * fresh list, group it by platform and start a concurrent phase, which falls back to a serial
 * phase when the pool is still short. Each round has a CountDownLatch that holds the loading
 * thread until the bid task and every load chain have counted down once, and callbacks compare
 * their captured latch with loadLatch so they ignore rounds that have been replaced. The checking
 * and finished flags, a 50 s watchdog and a 10 s stop task bound each round; finishCheck and
 * finishLoading report the result, notify the listener and schedule what comes next, while
 * subclasses supply the pool and build each ad.
 */
package com.jalvator.ads.cache;

import android.content.Context;
import android.os.Looper;

import androidx.collection.ArraySet;

import com.jalvator.ads.ad.data.AdData;
import com.jalvator.ads.ad.data.AdExtraPlatformInfo;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.ad.statistics.model.report.AdLoadResultReport;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.admanager.waterfall.AdListFormatter;
import com.jalvator.ads.admanager.waterfall.CloudSmithWaterfall;
import com.jalvator.ads.admanager.waterfall.WaterfallUtils;
import com.jalvator.ads.cache2.AdCache;
import com.jalvator.ads.cache3.CacheBean;
import com.jalvator.ads.core.AdThreadUtil;
import com.jalvator.ads.core.report.ClickAction;
import com.jalvator.ads.runtime.TaskExecutor;
import com.jalvator.ads.runtime.listener.CacheStateListener;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.bid.BidLoseReason;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.report.AdReporter;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.init.ConfigManager;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optAdApi.bean.AdInfo;
import com.jalvator.ads.optAdApi.listener.AdListener2;
import com.jalvator.ads.optAdApi.listener.AdResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 缓存池管理器基类，负责管理广告池的请求、缓存和生命周期
 */
public abstract class CachePoolManager<T extends CacheBean<?>, R extends AdCache<T>> {
   private final String logTag = CachePoolManager.class.getSimpleName();

    // 策略id
    private long strategyId;
    /**
     * Country from the current config, passed to loadSingleAd and to the load-start and
     * load-result reports.
     */
    private String country;

    /**
     * Set by subclasses; when true, the pool's refill callback triggers checks, finishLoading
     * schedules a follow-up after 30 s, and a round still short after the concurrent phase
     * continues serially.
     */
    protected boolean autoLoad;

    // 自动补充请求任务
    private RunnableScheduledFuture<?> timeoutTask;

    // stopWork后结束瀑布流的任务
    private RunnableScheduledFuture<?> stopTask;

    // 瀑布流超时结束任务
    private RunnableScheduledFuture<?> cacheCheckTask;

    /**
     * Only receives results through posted tasks; when it is an AdResultListener it also gets one
     * success or failure callback per instance load.
     */
    protected AdListener2 listener;

    // 下一个子平台ID
    private int nextSubPlatformId = 2001;

    // 当前待请求的总列表
    private final List<OptAdInfoInner> cachedAds = new ArrayList<>();
    // 重试列表
    private final List<OptAdInfoInner> retryAds = new ArrayList<>();
    // Bid列表
    private final List<OptAdInfoInner> bidAds = new ArrayList<>();
    // 非Bid列表
    private final List<OptAdInfoInner> nonBidAds = new ArrayList<>();
    // 按平台分组的并发列表
    private final List<List<OptAdInfoInner>> platformGroups = new ArrayList<>();
    // 所有平台ID，Bid统一为1001，子平台使用动态分配的ID
    private final Set<Integer> platformIds = new ArraySet<>(0);

    // 重新Bid的间隔
    private long checkIntervalMillis = 7 * 60 * 1000;
    /**
     * Wall-clock time of the last concurrent round; needsRefill forces a fresh waterfall once more
     * than checkIntervalMillis (7 minutes) has passed since it.
     */
    private long lastBidTime = 0;

    // 数据锁
    private final Object lock = new Object();
    // 等待Bid和各平台加载任务完成
    private CountDownLatch loadLatch;
    /**
     * Set by start and cleared by stopWork under lock; while false, checkCache does nothing,
     * loadAds and startBidding count down without loading, and no result report is sent at the end
     * of a round.
     */
    private volatile boolean running = false;
    /**
     * Copied from the config each round; the value 1 selects the WaterfallUtils paths for bidding
     * and fetching, any other value the AdListFormatter paths.
     */
    private int cloudSmithMode;
    /**
     * Ad type from the config, used only in the end-of-round report.
     */
    private int adType;

    // 是否正在检查缓存
    private final AtomicBoolean checking = new AtomicBoolean(false);
    /**
     * Generated once per manager, so every round of this placement reports the same request id.
     */
    protected final UUID requestId = UUID.randomUUID();
    // 是否完成
    private final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Set when loading actually starts; finishCheck derives the round's total time and the
     * first-load delay from it.
     */
    private long startTime = 0;

    // 本轮是否加载成功过广告
    private volatile boolean hasCachedAd = false;
    // 本轮加载成功的第一个广告
    private volatile OptAdInfoInner firstLoadedAd = null;
    // 第一次加载成功时间
    private long firstLoadTime = 0;

    // 广告实例id
    private String instanceIds = "";
    // 二进制配置
    private int binaryFlags = 0b10;
    // 待补充的检查次数
    private int retryCount = 0;
    /**
     * Extra config data copied each round and attached to the load-start and load-result reports.
     */
    private AdData adExtraInfo;
    // 本轮最高ecpm
    private double lastEcpm = -1;

    // 加载时传递的额外参数
    Map<String, Object> extraParams = new HashMap<>();

    /**
     * Java runs the needsReload field initializer (false) before this body, so a new manager
     * starts with needsReload true and its first check loads even when the pool already looks
     * full.
     */
    public CachePoolManager(String placementId) {
        // 默认需要加载
        needsReload = true;
        this.placementId = placementId;
        // The pool calls this back for the placement; returning true means a forced asynchronous
        // check was queued, which only happens while the manager is running in auto-load mode.
        getCachePool().registerRefillCallback(placementId, new AdCache.RefillCallback() {
            @Override
            public boolean onRefill() {
                if (autoLoad && running) {
                    checkCacheAsync(true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 判断是否需要重新填充缓存
     */
    private boolean needsRefill(ControllerData controllerData) {
        // 检查各种重载条件
        boolean shouldRefill = nonBidAds.isEmpty() && retryAds.isEmpty();
        // 第0位开关开启时每次都要重新请求
        shouldRefill = shouldRefill || ((binaryFlags & 1) == 1);
        // 距上次Bid超过间隔
        shouldRefill = shouldRefill || (System.currentTimeMillis() - lastBidTime > checkIntervalMillis);
        // waterfall变更
        shouldRefill = (isCloudSmithMode() ? CloudSmithWaterfall.consumePendingChange() : CloudSmithWaterfall.consumePendingChange())
                || shouldRefill;
        // 广告池空
        shouldRefill = getCachePool().getAds(placementId).isEmpty() || shouldRefill;
        // 广告实例id变化
        if (instanceIds != null && !instanceIds.equals(controllerData.getInstanceIds())) {
            // Any difference from the stored id string, including a null from the config, stores
            // the new value (null as an empty string) and forces a refill.
            instanceIds = (controllerData.getInstanceIds() == null) ? "" : controllerData.getInstanceIds();
            shouldRefill = true;
        }

        // True when both pending lists are empty, bit 0 of binaryFlags is set, the bid interval
        // has passed, a waterfall change was pending, the pool is empty or the instance ids
        // changed; the pending-change call and the pool check sit left of ||, so they run on every
        // call and a pending change is consumed even when another condition already holds.
        return shouldRefill;
    }

    /**
     * 处理加载结果
     */
    private void onLoadResult(OptAdInfoInner optAdInfo, CacheBean<?> baseAdInfo, boolean loadSuccess, int errorCode, int errorLevel, String errorMsg) {
        // Records one instance result: a success goes into the pool and may update the round's
        // highest eCPM, the first-load data and listener callbacks; in both cases the pool then
        // drops expired entries.
        String printLoadInfo = "BaseCachePoolManager 缓存 加载广告 : " + optAdInfo.getInstanceId() + " PlacementId = " + placementId;
        if (loadSuccess) {
            printLoadInfo += " 成功";

            // 当前 eCPM 高于本轮记录的最高值且第5位开关开启时更新记录
            if (optAdInfo.getWeightEcpm() > lastEcpm && ((binaryFlags >> 5) & 1) == 1) {
                // Example with bit 5 set: successes at 1.2, then 0.8, then 1.5 store 1.2 and later
                // 1.5; lastEcpm starts at -1 each round, so the first success always qualifies.
                lastEcpm = optAdInfo.getWeightEcpm();
                AdDataUtil.updateMaxEcpm(placementId, lastEcpm);
            }
            // Non-bid instances take their configured weighted eCPM as the cached price; bid
            // instances already got their bid price in loadAds before loading.
            if (optAdInfo.getBidType() == 0) {
                baseAdInfo.setBidPrice(optAdInfo.getWeightEcpm());
            }
            // The cast relies on loadSingleAd having built this object as a T.
            getCachePool().add(placementId, (T) baseAdInfo);
            // 本轮第一个加载成功的广告
            if (!hasCachedAd) {
                AdInfo optAdInfoBean = baseAdInfo.getAd().getReportData();
                // hasCachedAd is only set further down, so this loaded notification is posted for
                // the first success of the round.
                AdThreadUtil.post(new NotifyLoadedTask(this, optAdInfoBean));
            }
            // 如果监听器是 AdLoadListener 类型，则通知监听器广告实例加载成功
            if (listener instanceof AdResultListener) {
                AdInfo optAdInfoBean = new AdInfo();
                optAdInfoBean.setAdInfoInner(optAdInfo);
                AdThreadUtil.post(new SuccessCallbackTask(this, optAdInfoBean));
            }
            // finishLoading reads this to choose between a result callback and a no-fill failure.
            hasCachedAd = true;
            // Only the first success records its instance and time; finishCheck uses them for the
            // report's first-loaded fields.
            if (firstLoadedAd == null){
                firstLoadedAd = optAdInfo;
                firstLoadTime = System.currentTimeMillis();
            }
        } else {
            printLoadInfo += " 失败";
            if (listener instanceof AdResultListener) {
                AdInfo optAdInfoBean = new AdInfo();
                optAdInfoBean.setAdInfoInner(optAdInfo);
                // 通知监听器广告实例加载失败
                AdThreadUtil.post(new FailCallbackTask(this, optAdInfoBean, errorCode, errorLevel, errorMsg));
            }
        }
        AdLog.d(logTag, printLoadInfo);
        // Runs after every result, success or failure, so expired ads leave the pool as loads come
        // in.
        getCachePool().removeExpired();
    }

    /**
     * Ends a round: clears checking so the next check can start, cancels the 50 s watchdog,
     * optionally notifies the listener and, while running, schedules what comes next.
     * onlyCallComplete decides whether the listener hears anything; hasNextChecking lets a round
     * without a new ad still post CheckResultTask instead of NoAdFailTask, as checkCache does when
     * the pool is already full.
     */
    private void finishLoading(boolean onlyCallComplete, boolean hasNextChecking) {
        String printLoadInfo = "BaseCachePoolManager onLoadingProgressComplete : " + placementId;
        AdLog.d(logTag, printLoadInfo);

        boolean hasNextLoad = hasCachedAd || hasNextChecking;

        finished.set(true);
        checking.set(false);
        if (cacheCheckTask != null) {
            TaskExecutor.cancelTask(cacheCheckTask);
        }

        if (onlyCallComplete) {
            if (hasNextLoad) {
                AdThreadUtil.post(new CheckResultTask(this));
            } else {
                // 没有加载到广告
                AdThreadUtil.post(new NoAdFailTask(this));
            }
        }

        // Only a running manager schedules follow-ups; a stopped one just ends.
        if (running) {
            if (timeoutTask != null) {
                TaskExecutor.cancelTask(timeoutTask);
            }

            // Auto-load managers with no deferred checks re-check after 30 s through SetFlagTask;
            // otherwise one deferred check counted by checkCache is replayed per finished round,
            // so two blocked calls lead to two later rounds.
            if (autoLoad && retryCount == 0){
                // 30s 后自动补充请求
                timeoutTask = TaskExecutor.schedule(new SetFlagTask(this), 30, TimeUnit.SECONDS);
            } else {
                // 运行期间被中断的检查，结束后补上
                if (retryCount > 0) {
                    retryCount--;
                    retryCount = (retryCount < 0) ? 0 : retryCount;
                    checkCacheAsync(false);
                }
            }
        }

        // Cleared so the next round's first success sets a fresh time.
        firstLoadTime = 0;
    }

    /**
     * 结束本轮瀑布流并上报加载结果
     */
    private void finishCheck(Context context) {
        // Closes a round after loading. When it cached an ad, auto-loading is on, the pool is not
        // full and no non-bid platform is cached twice, it frees the flags early and starts
        // another forced check at the end. It also sends loss notices to every listed instance
        // after the first, reports the outcome while running, and hands over to finishLoading.
        boolean next = false;
        // 已有缓存、自动加载、缓存未满且无重复平台时，结束后再检查一次
        if (hasCachedAd && autoLoad && !isCacheFull() && !hasDuplicatePlatform()) {
            next = true;
            finished.set(true);
            checking.set(false);
        }

        // An exception from a notifier is swallowed so that reporting and finishing still happen.
        try {
            // 通知排名第一以外的Bid广告竞价失败
            synchronized (cachedAds) {
                // cachedAds is sorted by weighted eCPM in isCacheFull and after bidding, so its
                // first non-null entry is treated as the winner and each later entry with a bid
                // notifier is told it lost to it. Example: for [A 3.0, B 2.0, C 1.0], B and C get
                // onLoss naming A.
                if (!cachedAds.isEmpty()) {
                    OptAdInfoInner firstAdInfo = null;
                    int loseIndex = 0;
                    for (OptAdInfoInner optAdInfo : cachedAds) {
                        if (optAdInfo == null) {

                            continue;
                        }
                        if (loseIndex == 0) {

                            firstAdInfo = optAdInfo;
                        }
                        // 跳过第一个
                        if (loseIndex > 0) {
                            // 第一个是最高的广告
                            BidInfo highAdBidInfo = optAdInfo.getBidInfo();
                            if (highAdBidInfo != null && highAdBidInfo.getBidNotifier() != null) {
                                highAdBidInfo.getBidNotifier().onLoss(optAdInfo, firstAdInfo, BidLoseReason.LOST_TO_HIGHER_BIDDER);
                            }
                        }
                        loseIndex++;
                    }
                }
            }
        } catch (Exception ignore) {
        }

        if (running) {
            // 埋点事件 仅在开启状态上传
            long finalStrategyId = strategyId;
            String finalCountry = country;
            String finalPlacementId = placementId;
            UUID finalRequestId = requestId;
            OptAdInfoInner baseAdInfo = firstLoadedAd;
            int finalAdType = adType;
            // Round time is measured from startTime; the first-load delay is only reported when
            // hasCachedAd is set, because firstLoadTime stays 0 otherwise and the difference would
            // be negative.
            long finalWaterfallCost = System.currentTimeMillis() - startTime;
            int finalHasCachedAd = hasCachedAd ? 1 :0;
            long finalFirstLoadCost = firstLoadTime - startTime;
            AdData finalAdExtraInfo = adExtraInfo;

            AdLoadResultReport onAdFinishLoad = new AdLoadResultReport();
            onAdFinishLoad.applyAdData(finalAdExtraInfo);
            onAdFinishLoad.setStrategyId(finalStrategyId);
            onAdFinishLoad.setCountry(finalCountry);
            if (baseAdInfo != null) {
                onAdFinishLoad.setAdId(baseAdInfo.getAdId());
                onAdFinishLoad.setInstanceId(baseAdInfo.getInstanceId());
                onAdFinishLoad.setAdPlatform(baseAdInfo.getPlatformId());
                onAdFinishLoad.setAdStep(String.valueOf(baseAdInfo.getIndex()));
            }
            if (finalHasCachedAd != 0) {
                onAdFinishLoad.setFirstLoadedAdDataTime(finalFirstLoadCost);
            }
            onAdFinishLoad.setAdType(finalAdType);
            onAdFinishLoad.setUuid(finalRequestId);
            onAdFinishLoad.setAdPlacementId(finalPlacementId);
            onAdFinishLoad.setLoadTime(finalWaterfallCost);
            onAdFinishLoad.setStatus(finalHasCachedAd);

            // Sent only while running; a stopped manager ends without a report.
            ClickAction.report(onAdFinishLoad);
            // 回调加载结束的监听
            finishLoading(true, false);
        } else {
            // A stopped manager ends without a listener callback.
            finishLoading(false, false);
        }

        if (next) {
            // Started after finishLoading, so the new round finds checking already cleared.
            checkCacheAsync(true);
        }
    }

    /**
     * 将待请求列表中的广告按平台分组
     */
    private void groupCachedAds() {
        // Splits the pending list into bid ads, non-bid ads and per-platform groups for the
        // concurrent phase, and rebuilds platformIds, the set of platform keys isCacheFull expects
        // the pool to cover. An empty list returns early and leaves the previous grouping
        // untouched.
        synchronized (cachedAds) {
            if (cachedAds.isEmpty()) {
                return;
            }

            // 1. 先统计一遍缓存池中每个平台的最高ecpm用于去重
            Map<Integer, Double> highestEcpmMap = new HashMap<>();
            // Per-platform maximum cached price, keyed through getPlatformKey, so all cached bid
            // ads count under 1001.
            List<T> adInfoList = getCachePool().getAds(placementId);
            synchronized (adInfoList) {
                for (T adInfo : adInfoList) {
                    int platformKey = getPlatformKey(adInfo);
                    double adPrice = adInfo.getPrice();
                    if (highestEcpmMap.containsKey(platformKey)) {
                        Double maxEcpm = highestEcpmMap.get(platformKey);
                        if(maxEcpm != null) {
                            double currentMax = maxEcpm.doubleValue();
                            if (adPrice > currentMax) {
                                highestEcpmMap.put(platformKey, adPrice);
                            }
                        }
                    } else {
                        highestEcpmMap.put(platformKey, adPrice);
                    }
                }
            }

            // 2. 清理旧的分组数据
            nextSubPlatformId = 2001;
            // Reset before regrouping; the sub-platform counter restarts at 2001 every time.
            platformGroups.clear();
            platformIds.clear();
            bidAds.clear();
            nonBidAds.clear();

            // 3. 开始分组
            Map<Integer, Integer> platform2GroupMap = new HashMap<>();
            int groupIndex = 0;

            List<OptAdInfoInner> cachedAdsCopy;
            cachedAdsCopy = new ArrayList<>(cachedAds);
            for (OptAdInfoInner optAdInfo : cachedAdsCopy) {
                if (optAdInfo == null) continue;

                // Bid ads never form platform groups; they are loaded through startBidding and
                // only register the shared key 1001.
                if (optAdInfo.getBidType() != 0) {
                    // Bid广告统一使用平台 1001
                    platformIds.add(1001);
                    bidAds.add(optAdInfo);
                    continue;
                }
                // Every non-bid ad is kept for the serial phase, including those left out of the
                // concurrent groups below.
                nonBidAds.add(optAdInfo);

                // 获取平台ID
                int platformId = optAdInfo.getPlatformId();

                // 第2位开关开启时，平台4的每个实例分配单独的子平台ID
                if(((binaryFlags >> 2) & 1) == 1)
                if (platformId == 4) {
                    if (optAdInfo.getAdExtraPlatformInfo() == null) {
                        optAdInfo.setAdExtraPlatformInfo(new AdExtraPlatformInfo());
                    }
                    // Example with bit 2 set: three platform-4 ads in list order get sub ids 2001,
                    // 2002 and 2003, so they become separate keys and load in parallel in separate
                    // groups; the id is stored on the ad so getPlatformKey can find it later.
                    platformId = nextSubPlatformId;
                    optAdInfo.getAdExtraPlatformInfo().setSubPlatformId(nextSubPlatformId);
                    nextSubPlatformId += 1;
                }
                // Recorded before the price check, so a platform whose ads are all left out still
                // counts toward the coverage isCacheFull demands.
                platformIds.add(platformId);

                // 检查是否需要跳过不高于缓存中该平台最高ecpm的广告
                if (highestEcpmMap.containsKey(platformId)){
                    Double maxEcpm = highestEcpmMap.get(platformId);
                    // Example: the pool already holds a platform-3 ad at 2.0; platform-3 ads at
                    // 2.0 or 1.5 stay out of the groups, one at 2.5 is kept.
                    if (maxEcpm != null && optAdInfo.getWeightEcpm() <= maxEcpm) {
                        continue;
                    }
                }

                // Groups appear in first-seen order and keep list order inside, so each group is
                // loaded head first.
                if (!platform2GroupMap.containsKey(platformId)) {
                    // 4.1 创建新组
                    platform2GroupMap.put(platformId, groupIndex);
                    List<OptAdInfoInner> newGroup = new ArrayList<>();
                    platformGroups.add(newGroup);
                    newGroup.add(optAdInfo);
                    groupIndex++;
                } else {
                    // 4.2 添加到已存在的组
                    Integer groupIdx = platform2GroupMap.get(platformId);
                    if (groupIdx != null && groupIdx < platformGroups.size()) {
                        platformGroups.get(groupIdx).add(optAdInfo);
                    }
                }
            }
        }
    }


    /**
     * Runs the bid task of a round, which must end in exactly one countDown of loadLatch: here
     * when there is nothing to bid or the manager is stopped, otherwise in onBidResult or
     * onBidResultAlt. Synchronized on this, like isCacheFull.
     */
    private synchronized void startBidding(Context context, ControllerData controllerData) {
        // 情况1：有Bid任务且在运行中 - 启动Bid
        if (!bidAds.isEmpty() && running) {
            AdLog.d(logTag, "Bid 前Bid列表：" + WaterfallUtils.describeInstances(bidAds));
            // This copy is handed to the bidding call and then passed on as the bidder list, so
            // onBidResult sees whatever the list holds when the callback runs.
            List<OptAdInfoInner> loadAdParam = new ArrayList<>(bidAds);
            // Captured so that a bid result arriving after a newer round has replaced loadLatch is
            // dropped instead of counting down the newer latch.
            CountDownLatch roundLatch = loadLatch;
                if (isCloudSmithMode()) {
                    // 使用直接Bid方式
                    WaterfallUtils.directBid(context, controllerData, loadAdParam, bidResults -> {
                        if (roundLatch == loadLatch) {
                            onBidResult(loadAdParam, context, bidResults);
                        }
                    });
                } else {
                    AdListFormatter.bidAndSortAds(context, controllerData, loadAdParam, bidResults -> {
                        if (roundLatch == loadLatch) {
                            onBidResultAlt(loadAdParam, context, bidResults);
                        }
                    });
                }
        } else {
            // 情况2：没有Bid任务 - 直接完成
            AdLog.d(logTag, "Bid Bid的列表为空了");
            loadLatch.countDown();
        }
    }
    /**
     * Concurrent phase of a round: one bid task plus one load chain per platform group share a
     * latch, and the calling thread blocks until each has counted down. Example: three groups give
     * a latch of 4. Afterwards the round either continues serially or closes.
     */
    final void loadConcurrently(Context context, ControllerData controllerData) {
        // 记录本轮Bid时间，用于判断是否需要重新填充
        checkIntervalMillis = 7 * 60 * 1000;
        lastBidTime = System.currentTimeMillis();

        // 计算需要完成的任务数
        int totalTasks = platformGroups.size() + 1; // 1是Bid任务

        // 设置倒计数门闩
        if (totalTasks > 0) {
            loadLatch = new CountDownLatch(totalTasks);
            AdLog.d(logTag, "BaseCachePoolManager Bid并发: " + placementId);
            startBidding(context, controllerData);

            // 各平台分组并发加载
            for (List<OptAdInfoInner> group : platformGroups) {
                AdLog.d(logTag, "BaseCachePoolManager 平台并发: " + placementId);
                // With cancelSameLevel true, a group is skipped when the pool already holds two
                // ads at least as valuable as its head.
                loadAds(context, group, true, false);
            }

            // 等待所有任务完成
            try {
                // This blocks until bidding and every group have each counted down once, or until
                // the 50s cacheCheckTask releases this latch.
                loadLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // 并发完成后的处理逻辑
        if (autoLoad && !finished.get() && !isCacheFull()) {
            // The serial phase only runs when auto-loading, when the 50 s watchdog has not set
            // finished, and when isCacheFull still says no.
            AdLog.d(logTag, "BaseCachePoolManager 平台并发，完，库存不够，开始串行: " + placementId);
            // The serial phase blocks on a latch, so on the main thread it is handed to
            // DelayedLoadTask on the executor.
            if (!isMainThread()) {
                loadSerially(context, controllerData);
            } else {
                TaskExecutor.execute(new DelayedLoadTask(this, context, controllerData));
            }
        } else {
            AdLog.d(logTag, "BaseCachePoolManager 平台并发，完，库存够了 或者非 auto，结束: " + placementId + ", auto:" + autoLoad);
            finishCheck(context);
        }
    }

    /**
     * Serial phase: a fresh latch with two counts covers the bid task and one walk down nonBidAds
     * that stops at the first success, and the round then closes through finishCheck. It waits on
     * the latch, so callers keep it off the main thread.
     */
    final void loadSerially(Context context, ControllerData controllerData) {
        AdLog.d(logTag, "BaseCachePoolManager 串行瀑布开始: " + placementId);
        // 初始化门闩，两个任务：Bid和非Bid
        loadLatch = new CountDownLatch(2);
        startBidding(context, controllerData);

        // 检查平台是否有重复实例
        if (hasDuplicatePlatform()) {
            // 已有重复平台，不请求非Bid
            AdLog.d(logTag, "BaseCachePoolManager 非Bid类型同一平台有两个了，无需请求非Bid类型: " + placementId);
            // When the pool already holds two non-bid ads with the same platform key, the non-bid
            // half counts down without loading.
            loadLatch.countDown();
        } else {
            // 无重复平台，执行加载
            AdLog.d(logTag, "非Bid " + "总列表：" + WaterfallUtils.describeInstances(nonBidAds));
            // The list is tried in order with no pool comparison; because nonBidAds itself is
            // passed, failed ads are removed from it as the walk goes on.
            loadAds(context, nonBidAds, false, false);
        }

        // 等待所有任务完成
        try {
            loadLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        AdLog.d(logTag, "BaseCachePoolManager 串行瀑布结束: " + placementId);
        finishCheck(context);
    }


    /**
     * 加载广告的核心实现
     */
    private void loadAds(Context context, List<OptAdInfoInner> adQueue, boolean cancelSameLevel, boolean isBidSource) {
        // Loads the head of adQueue and, through the callbacks, moves down the queue on failure.
        // Every chain ends in exactly one latch countDown, either here on an early exit or later
        // in handleLoadCallback. A null or empty queue, or a stopped manager, counts down at once.
        if (adQueue == null || adQueue.isEmpty() || !running) {
            loadLatch.countDown();
            return;
        }

        // 计算需要处理的广告
        OptAdInfoInner currentAd = adQueue.get(0);
        if (cancelSameLevel) {
            // 检查是否已有足够替代广告，仅在开关开启时检查，开关关闭直接加载第一个广告
            boolean enoughAds = currentAd == null;
            if (currentAd != null && ((binaryFlags >> 1) & 1) == 1) {
                List<T> availableAds = getCachePool().getAds(placementId);
                if (availableAds.size() >= 2) {
                    int count = 0;
                    // 已经有足够广告，不需要请求
                    for (T ad : availableAds) {
                        // Example with bit 1 set: head eCPM 1.5 and pool prices 2.0, 1.8, 0.9; the
                        // count reaches 2 at 1.8, so the whole group counts down without trying
                        // its later entries.
                        if (currentAd.getWeightEcpm() <= ad.getPrice()) {
                            if (++count > 1) {
                                enoughAds = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (enoughAds) {
                loadLatch.countDown();
                return;
            }
        }

        // A bid payload equal to "not init" ends the chain without loading.
        if (currentAd.getBidInfo() != null && currentAd.getBidInfo().getPayload() != null && currentAd.getBidInfo().getPayload().equals("not init")) {
            loadLatch.countDown();
            return;
        }

        // 平台20设置底价
        if (currentAd.getPlatformId() == 20) {
            // Example: pool prices [3.0, 2.2, 1.0] give a floor of 2.2; a single cached ad gives
            // its own price; an empty pool gives 0.
            double handlerReportPrice = 0D;
            List<T> adInfoList = getCachePool().getAds(placementId);
            if (adInfoList.size() > 1) {
                handlerReportPrice = adInfoList.get(1).getPrice();
            } else if (adInfoList.size() > 0) {
                handlerReportPrice = adInfoList.get(0).getPrice();
            }
            currentAd.setCpmValueForFloor(handlerReportPrice);
        }

        String printLoadInfo = "BaseCachePoolManager 缓存 开始加载广告 : " + currentAd.getInstanceId() + " PlacementId = " + placementId;
        AdLog.d(logTag, printLoadInfo);

        // 创建广告，加载回调在load时传入
        T adInfo = loadSingleAd(context, strategyId, country, placementId, currentAd, null);
        // Captured per load, so callbacks from an earlier round whose latch has since been
        // replaced do not drive the new round.
        final CountDownLatch roundLatch = loadLatch;
        CacheStateListener loadCallback = new CacheStateListener() {
            @Override
            public void onAdClicked(int nextIndex, OptAdInfoInner optAdInfo, ActualAd baseAdPlatform, int clickTime) {

            }

            @Override
            public void onAdClosed() {
                // A closed ad is put back into the pool.
                getCachePool().add(placementId, adInfo);
            }

            @Override
            public void onAdLoaded(int eventType, String token, OptAdInfoInner optAdInfo, ActualAd baseAdPlatform) {
                // A load that finishes after its round was replaced still goes into the pool, but
                // no longer affects counting or queue progress.
                if (roundLatch != loadLatch) {
                    getCachePool().add(placementId, adInfo);
                    return;
                }
                handleLoadCallback(context, optAdInfo, adInfo, adQueue, true, cancelSameLevel, 0, 0, "", isBidSource);

            }

            @Override
            public void onAdLoadFailed(int eventType, int errorCode, int level, String errorMsg, String requestId) {
                // 加载失败，通知竞价失败
                BidInfo currentAdBidInfo = currentAd.getBidInfo();
                // Loss notices go out even for stale rounds; error -2009 is excluded, and
                // handleLoadCallback queues such ads for retry. The current list head is named as
                // the winner, or null when the list is empty.
                if (currentAdBidInfo != null && currentAdBidInfo.getBidNotifier() != null) {
                    // 错误码-2009时不通知
                    if (errorCode != -2009) {
                        if (cachedAds.size() > 0) {
                            currentAdBidInfo.getBidNotifier().onLoss(currentAd, cachedAds.get(0), BidLoseReason.AD_LOAD_FAIL);
                        } else {
                            currentAdBidInfo.getBidNotifier().onLoss(currentAd, null, BidLoseReason.AD_LOAD_FAIL);
                        }
                    }
                }
                if (roundLatch != loadLatch) {
                    return;
                }
                // currentAd is passed because a failure brings no ad object of its own.
                handleLoadCallback(context, currentAd, null, adQueue, false, cancelSameLevel, errorCode, level, errorMsg, isBidSource);
            }

            // 未使用
            @Override
            public void onAdPaid(AdResponse adResponse, OptAdInfoInner optAdInfo, ActualAd baseAdPlatform) {

            }

            // 未使用
            @Override
            public void onAdFinished(OptAdInfoInner optAdInfo, ActualAd baseAdPlatform) {

            }

            @Override
            public void onAdShown(int eventType, OptAdInfoInner optAdInfo, ActualAd baseAdPlatform) {

            }


            @Override
            public void onAdImpression(int eventType, OptAdInfoInner optAdInfo, ActualAd baseAdPlatform) {
                // 胜利回调
                if (optAdInfo != null) {
                    // On impression the bid winner is notified with the second list entry as
                    // runner-up, or null when the list has fewer than two.
                    BidInfo currentAdBidInfo = optAdInfo.getBidInfo();
                    if (currentAdBidInfo != null && currentAdBidInfo.getBidNotifier() != null) {
                        if (cachedAds.size() > 1){
                            currentAdBidInfo.getBidNotifier().onWin(optAdInfo, cachedAds.get(1));
                        } else {
                            currentAdBidInfo.getBidNotifier().onWin(optAdInfo, null);
                        }
                    }
                }
            }

            // 未使用
            @Override
            public void onAdRewarded(int eventType, OptAdInfoInner optAdInfo, ActualAd baseAdPlatform, int notifyType, int errorCode, String errorMsg) {

            }

            // 未使用
            @Override
            public void onAdOpened(int eventType, OptAdInfoInner optAdInfo, ActualAd baseAdPlatform) {
            }
        };

        // Bid广告设置Bid价格
        if (currentAd.getBidType() != 0) {
            // Bid ads carry their bid eCPM as price; non-bid prices are set on success in
            // onLoadResult.
            adInfo.setBidPrice(currentAd.getWeightEcpm());
        }
        adInfo.setBidLoad(isBidSource);
        // loadSingleAd got a null listener, so the callback is attached here, before load is
        // called.
        adInfo.setListener(loadCallback);
        // extraParams is shared by every load of this manager.
        adInfo.load(extraParams);
    }


    /**
     * 处理单个广告的加载结果，失败时继续加载下一个
     */
    private void handleLoadCallback(Context context,
                                           OptAdInfoInner currentAd,
                                           CacheBean<?> baseAdInfo,
                                           List<OptAdInfoInner> adQueue,
                                           boolean success,
                                           boolean cancelSameLevelOnSuccess, int errorCode, int errorLevel, String errorMsg,
                                           boolean isBidSource) {
        // Records a result and decides how the chain continues. A success counts the chain down. A
        // failure removes the ad from nonBidAds, cachedAds and the queue, keeps it for retry when
        // the code is -2009, and then either counts down on an empty queue or loads the next head.
        // Any exception counts down so the waiting thread is released.
        try {
            // 通知缓存池
            onLoadResult(currentAd, baseAdInfo, success, errorCode, errorLevel, errorMsg);

            // 判断是否需要继续加载
            if (success) {
                loadLatch.countDown();
            } else if (nonBidAds.contains(currentAd) || adQueue.contains(currentAd)) {
                synchronized (nonBidAds) {
                    nonBidAds.remove(currentAd);
                }
                synchronized (cachedAds) {
                    cachedAds.remove(currentAd);
                }
                // Removing it from adQueue is what makes the next loadAds call take the following
                // entry; when adQueue is nonBidAds itself, this removal finds nothing left to
                // remove.
                adQueue.remove(currentAd);
                // 错误码-2009的加入重试列表
                if (errorCode == -2009 && !retryAds.contains(currentAd)) {
                    // Example: an ad failing with -2009 leaves this round's lists, and
                    // prepareAndLoad merges it back into nonBidAds on the next reuse.
                    retryAds.add(currentAd);
                }

                if (adQueue.isEmpty()) {
                    loadLatch.countDown();
                } else {
                    // 继续加载下一个
                    loadAds(context, adQueue, cancelSameLevelOnSuccess, isBidSource);
                }
            }
        } catch (Exception e) {
            loadLatch.countDown();
        }
    }

    /**
     * Decides after bidding whether the bidders get loaded. It returns true (load) when the pool
     * holds fewer than two bid ads priced at or above bidEcpm, or when bidEcpm exceeds the list
     * head's eCPM. Example: cached bid prices 3.0 and 2.5, bidEcpm 2.0 and head 3.0 give a count
     * of 2 and 2.0 > 3.0 is false, so nothing is loaded.
     */
    private boolean shouldSkipBid(double bidEcpm, double newPrice) {
        List<T> adInfoList = getCachePool().getAds(placementId);
        synchronized (adInfoList) {
            int count = 0;
            for (T adInfo : adInfoList) {
                if (adInfo.isBidding() && adInfo.getPrice() >= bidEcpm) {
                    count += 1;
                }
            }
            // 缓存中价格不低于该Bid的Bid广告不足两个，或Bid价格高于第一名时返回true
            return count < 2 || bidEcpm > newPrice;
        }
    }

    /**
     * Asks for a fresh waterfall through the path chosen by cloudSmithMode; the callback objects
     * get this manager, the context and the config to continue the round.
     */
    private void preload(Context context, ControllerData controllerData) {
        if (isCloudSmithMode()) {
            WaterfallUtils.runCloudSmith(context, controllerData, new WfLoadCallback(this, context, controllerData));
        } else {
            AdListFormatter.loadCloudSmithAds(context, controllerData, new ListLoadCallback(this, context, controllerData));
        }
    }

    // 下一次检查缓存时不论缓存是否已满都重新加载
    private boolean needsReload = false;
    /**
     * Reuses the grouping from the last fetched waterfall instead of fetching again. Retried ads
     * are merged back into nonBidAds without duplicates, the list is re-sorted by weighted eCPM,
     * and the serial phase runs directly without a concurrent phase. With no bid or non-bid ads
     * left, the round ends at once with a listener callback.
     */
    private void prepareAndLoad(Context context, ControllerData controllerData) {
        // 从重试列表添加广告
        if (!retryAds.isEmpty()) {
            synchronized (nonBidAds) {
                for (OptAdInfoInner adInfo : retryAds) {
                    if (!nonBidAds.contains(adInfo)){
                        nonBidAds.add(adInfo);
                    }
                }
                if (isCloudSmithMode()) {
                    CloudSmithWaterfall.sortByWeightEcpm(nonBidAds);
                } else {
                    CloudSmithWaterfall.sortByWeightEcpm(nonBidAds);
                }
            }
            retryAds.clear();
        } else {
            synchronized (nonBidAds) {
                if (isCloudSmithMode()) {
                    CloudSmithWaterfall.sortByWeightEcpm(nonBidAds);
                } else {
                    CloudSmithWaterfall.sortByWeightEcpm(nonBidAds);
                }
            }
        }

        // 无可用广告
        if (nonBidAds.isEmpty() && bidAds.isEmpty()) {
            AdLog.d(logTag, "BaseCachePoolManager WF缓存 没有可用的广告list : " + placementId);
            finishLoading(true, false);
            return;
        }
        // 设置广告位置信息
        int priority = 0;
        // Positions follow cachedAds order and appear as the ad step in the result report.
        for (OptAdInfoInner optAdInfo : cachedAds) {
            optAdInfo.setIndex(priority++);
        }
        AdReporter.reportAdLoad(strategyId, country, placementId, requestId, controllerData.getAdType(), adExtraInfo);
        startTime = System.currentTimeMillis();
        // loadSerially waits on a latch, so on the main thread it is handed to DelayedLoadTask.
        if (!isMainThread()) {
            // 串行加载
            loadSerially(context, controllerData);
        } else {
            TaskExecutor.execute(new DelayedLoadTask(this, context, controllerData));
        }
    }

    /**
     * 获取广告平台标识
     */
    private int getPlatformKey(T adInfo) {
        // Maps a cached ad to the key used for platform counting: bid ads with bid info all become
        // 1001, platform-4 ads take their stored sub-platform id when bit 2 is set, and all others
        // keep their platform id.
        OptAdInfoInner baseAdInfo = adInfo.getAdInfo();
        int platformId = baseAdInfo.getPlatformId();

        // 第2位开关开启时，平台4使用子平台ID
        if (((binaryFlags >> 2) & 1) == 1)
            if (platformId == 4 && baseAdInfo.getAdExtraPlatformInfo() != null) {
                platformId = baseAdInfo.getAdExtraPlatformInfo().getSubPlatformId();
            }
        // 处理Bid类型广告
        if (baseAdInfo.getBidInfo() != null && baseAdInfo.getBidType() != 0) {
            return 1001;  // Bid广告统一使用1001标识
        }

        return platformId;
    }

    /**
     * 判断缓存是否已满
     */
    private boolean isCacheFull() {
        // Decides whether another load is worth doing by checking rules in order and returning at
        // the first that applies: a cap of 22 cached ads, the bid rules, single-cache mode (bit
        // 3), the top-two rule (bit 1), two ads priced at or above the list head, a list made only
        // of high-priority ads, and finally platform coverage. Sorting cachedAds in place is a
        // side effect.
        synchronized (this) {
            // 获取缓存池中的广告列表
            List<T> adInfoList = getCachePool().getAds(placementId);
            AdLog.d(logTag, "BaseCachePoolManager isCacheFull count: " + adInfoList.size());

            // 保底策略防止意外
            if (adInfoList.size() > 22) {
                AdLog.d(logTag, "BaseCachePoolManager 防止意外，库存大于22个，满: " + placementId);
                return true;
            }

            // The -1 defaults mean "none found": an empty list or a pool without cached bid ads.
            double highestPrice = -1;  // 第一名的价格
            double highestCachedPrice = -1;    // 缓存池中Bid广告的最高价格
            double bidPrice = -1;
            OptAdInfoInner bidInfo = null;
            int bidIndex = 0;
            boolean hasBid = false;

            // 处理待请求列表，找出最高ecpm和Bid信息
            synchronized (cachedAds) {
                // 按不同数据源排序
                if (isCloudSmithMode()) {
                    CloudSmithWaterfall.sortByWeightEcpm(cachedAds);
                } else {
                    CloudSmithWaterfall.sortByWeightEcpm(cachedAds);
                }

                // 复制一份，防止遍历时cachedAds被修改
                List<OptAdInfoInner> cachedAdsCopy = new ArrayList<>(cachedAds);

                if (!cachedAdsCopy.isEmpty()) {
                    // 排序后第一个就是最高的
                    highestPrice = cachedAdsCopy.get(0).getWeightEcpm();
                }

                // Takes the highest-ranked bid entry in the sorted list, with its weighted bid
                // eCPM and position.
                for (int i = 0; i < cachedAdsCopy.size(); i++) {
                    OptAdInfoInner adInfo = cachedAdsCopy.get(i);
                    if (adInfo.getBidType() != 0) {
                        // 找到Bid的广告
                        hasBid = true;
                        bidInfo = adInfo;
                        bidIndex = i;
                        bidPrice = adInfo.getWeightBidEcpm();
                        break;
                    }
                }
            }

            // 缓存池中Bid广告的数量
            int maxCount = 0;

            // Counts cached bid ads and finds their highest price; with none cached, the highest
            // price stays -1.
            for (T platformAdInfo : adInfoList) {
                if (platformAdInfo.isBidding()) {
                    double adPrice = platformAdInfo.getPrice();

                    // 更新缓存池中Bid广告的最高价格
                    if (adPrice > highestCachedPrice) {
                        highestCachedPrice = adPrice;
                    }
                    maxCount++;
                }
            }

            // Bid逻辑
            if (hasBid && bidPrice > -1) {
                // 情况1：Bid价格高于缓存中Bid广告的最高价，缓存不满
                if (bidPrice > highestCachedPrice) {
                    // Example: a listed bid at 2.0 and cached bid ads at 1.5 and 1.8 give 2.0 >
                    // 1.8, so the pool is not full; with no cached bid ads, the -1 default makes
                    // any listed bid pass this test.
                    return false;
                }
                // 情况2：Bid是第一名，缓存中Bid广告不足2个，且Bid不是高优先级广告类型
                if ( (bidIndex == 0 && maxCount < 2) && !isHighPriorityAd(bidInfo)) {
                    AdLog.d(logTag, "Bid 缓存不满，有Bid，Bid是第一名，需要两个Bid");
                    return false;
                }
                // 情况3：缓存中没有Bid广告
                if (maxCount < 1) {
                    AdLog.d(logTag, "Bid 缓存不满，有Bid，Bid不是第一名，需要一个Bid");
                    return false;
                }
            }

            int targetIndex;
            ArraySet<Integer> platformSet = new ArraySet<>(0);
            synchronized (adInfoList){
                // With bit 3 set, the pool is full exactly when some cached ad has the adId of the
                // list head, and not full otherwise; the later rules are skipped.
                if (((binaryFlags >> 3) & 1) == 1) {
                    // 单一缓存模式，待请求列表第一名的广告实例在缓存中即满
                    if (adInfoList.size() >= 1) {
                        for (T adInfo : adInfoList) {
                            String compareId = adInfo.getAdInfo().getAdId();
                            if (cachedAds.size() > 0 && cachedAds.get(0).getAdId() != null && cachedAds.get(0).getAdId().equals(compareId)) {
                                // 第一名在缓存里面了
                                AdLog.d(logTag, "开启单一缓存模式，第一名在缓存中，缓存满:"+ adInfoList.size() + ", 第一名是：" + cachedAds.get(0).getAdId());
                                return true;
                            }
                        }
                    }
                    if (cachedAds.size() > 0 && cachedAds.get(0).getAdId() != null) {
                        AdLog.d(logTag, "开启单一缓存模式，第一名不在缓存中，缓存不满，第一名是：" + cachedAds.get(0).getAdId());
                    } else {
                        AdLog.d(logTag, "开启单一缓存模式，第一名不在缓存中，缓存不满");
                    }
                    return false;
                }
                // 第1位开关开启：待请求列表前两名都在缓存中，或第一名在缓存中有两个，即满
                if (((binaryFlags >> 1) & 1) == 1 && adInfoList.size() >= 2 && cachedAds.size() >= 2) {
                    // With bit 1 set and at least two cached and two listed ads, the pool is full
                    // when the top two listed ad ids are both cached, or when the head id is
                    // cached twice. Example: list [A, B] and pool [A, C, A]; the second A sets
                    // second, so the pool is full.
                    boolean first = false, second = false;
                    for (T adInfo : adInfoList) {
                        OptAdInfoInner baseAdInfo = adInfo.getAdInfo();
                        String compareId = baseAdInfo.getAdId();
                        if (cachedAds.get(0).getAdId() != null && cachedAds.get(0).getAdId().equals(compareId)) {
                            if(first){
                                second = true;
                            }
                            first = true;
                        }
                        if (cachedAds.get(1).getAdId() != null && cachedAds.get(1).getAdId().equals(compareId)) {
                            second = true;
                        }
                        if(first && second){
                            AdLog.d(logTag, "isCacheFull 非必要不请求，待请求列表前两名，或者两个第一名在缓存里");
                            return true;
                        }
                    }
                }

                // 统计价格不低于第一名的缓存数量，同时收集缓存覆盖的平台
                targetIndex = 0;
                // Example: head at 2.0 and pool prices [2.5, 2.0, 1.0]; the count reaches 2 at the
                // second ad, so the pool is full. Keys of the ads walked before that point are
                // gathered for the coverage rule.
                for (T platformAdInfo : adInfoList) {
                    double adPrice = platformAdInfo.getPrice();

                    if (adPrice >= highestPrice) {
                        targetIndex += 1;
                    }

                    if (targetIndex >= 2) {
                        AdLog.d(logTag, "BaseCachePoolManager 满，库存够了，第一名有两个: " + placementId);
                        return true;
                    }
                    platformSet.add(getPlatformKey(platformAdInfo));
                }

                // 待请求列表全部是高优先级广告时，有缓存即满
                if(!cachedAds.isEmpty()) {
                    // A list made only of high-priority platforms counts as full once the pool
                    // holds any ad.
                    boolean allHighPriorityAds = true;
                    for (OptAdInfoInner optAdInfoInner : cachedAds) {
                        if(!isHighPriorityAd(optAdInfoInner) ){
                            allHighPriorityAds = false;
                            break;
                        }
                    }
                    if (allHighPriorityAds && adInfoList.size() >= 1) {
                        return true;
                    }
                }
            }
            // 平台总数
            targetIndex = platformIds.size();
            // 缓存覆盖的平台数不足，或平台总数不足两个
            if ((platformSet.size() < targetIndex) || targetIndex < 2) {
                // Coverage rule using platformIds from the last grouping. Example: platformIds
                // {1001, 3, 5} and cached keys {1001, 3} give 2 < 3, so not full; a waterfall with
                // fewer than two platforms is never full by this rule.
                AdLog.d(logTag, "BaseCachePoolManager 没满，库存不够 : " + placementId);
                return false;
            }
            AdLog.d(logTag, "BaseCachePoolManager 满，库存够了，每个平台均有一个 : " + placementId);
            return true;
        }
    }

    private boolean isCloudSmithMode() {
        return cloudSmithMode == 1;
    }

    /**
     * 检查是否在主线程
     */
    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 检查缓存中的非Bid广告是否有重复平台
     */
    private boolean hasDuplicatePlatform() {
        // 获取缓存池中的广告列表
        List<T> adInfoList = getCachePool().getAds(placementId);

        ArraySet<Integer> platformSet = new ArraySet<>(0);
        for (T platformAdInfo : adInfoList) {
            if (platformAdInfo.isBidding()) {
                // Bid广告不参与统计
                continue;
            }
            // Example: non-bid cached keys 3, 5, 3 return true at the second 3; bid ads are
            // ignored, however many there are.
            int platformId = getPlatformKey(platformAdInfo);
            if (platformSet.contains(platformId)){
                return true;
            }
            platformSet.add(platformId);
        }
        return false;
    }

    /**
     * 判断是否是高优先级广告
     */
    private boolean isHighPriorityAd(OptAdInfoInner adInfo) {
        // Platforms 10, 24, 12, 22, 7 and 23 always qualify, 14 only for ad types 2, 4 and 5, 20
        // only for type 4; null never does.
        if (adInfo == null) {
            return false;
        }

        // 检查广告类型和平台类型
        return adInfo.getPlatformId() == 10
                || adInfo.getPlatformId() == 24
                || adInfo.getPlatformId() == 12
                || adInfo.getPlatformId() == 22
                || adInfo.getPlatformId() == 7
                || adInfo.getPlatformId() == 23
                || (adInfo.getPlatformId() == 14 &&
                (adInfo.getAdType() == 2 || adInfo.getAdType() == 4 || adInfo.getAdType() == 5))
                || (adInfo.getPlatformId() == 20 && adInfo.getAdType() == 4);
    }



    // 启用cloudsmith时的Bid结果处理
    public void onBidResult(List bidders, Context context, List biddingResults) {
        // Bid result for the WaterfallUtils path; bidders is the list startBidding handed to the
        // bidding call. An empty list removes every bid entry from cachedAds and counts the bid
        // task down. Otherwise cachedAds keeps only the bid entries still in bidders, gains any
        // bidders it lacks and is re-sorted; shouldSkipBid then chooses between loading the
        // bidders in order, which counts down later, and counting down now.
        if (bidders.isEmpty()) {
            // 没有一个bid请求成功
            AdLog.d(logTag, "Bid 这把没有bid到");
            synchronized (cachedAds) {
                // 移除bid
                Iterator<OptAdInfoInner> iterator = cachedAds.iterator();
                while (iterator.hasNext()) {
                    OptAdInfoInner item = iterator.next();
                    if (item.getBidType() != 0) {
                        iterator.remove();
                    }
                }
            }
            loadLatch.countDown();
        } else {
            synchronized (cachedAds) {
                // 移除没有bid到的Bid
                Iterator<OptAdInfoInner> iterator = cachedAds.iterator();
                while (iterator.hasNext()) {
                    OptAdInfoInner item = iterator.next();
                    if (item.getBidType() != 0 && !bidders.contains(item)) {
                        iterator.remove();
                    }
                }
                for (OptAdInfoInner optAdInfoInner : (List<OptAdInfoInner>) bidders) {
                    if (!cachedAds.contains(optAdInfoInner)) {
                        cachedAds.add(optAdInfoInner);
                    }
                }
                CloudSmithWaterfall.sortByWeightEcpm(cachedAds);
            }

            AdLog.d(logTag, "Bid 后总列表：" + WaterfallUtils.describeInstances(cachedAds));
            AdLog.d(logTag, "Bid 后Bid列表：" + WaterfallUtils.describeInstances(bidders));
            // cachedAds cannot be empty here because the bidders were just added. Example: first
            // bidder 1.2, list head 3.0, pool without cached bid ads; the count is 0 < 2, so the
            // bidders are loaded.
            boolean shouldClearAllBids = shouldSkipBid(((OptAdInfoInner) bidders.get(0)).getWeightEcpm(), cachedAds.get(0).getWeightEcpm());
            if (shouldClearAllBids) {
                // bid 需要执行Bid类型加载
                AdLog.d(logTag, "Bid 需要执行Bid类型加载并缓存");
                // isBidSource marks these as bid loads; cancelSameLevel false means no pool
                // comparison before each one.
                loadAds(context, bidders, false, true);
            } else {
                // bid 不需要执行Bid类型加载
                AdLog.d(logTag, "Bid 不 需要执行Bid类型加载并缓存 线程结束");
                loadLatch.countDown();
            }
        }
    }


    // 未启用cloudsmith时的Bid结果处理
    public void onBidResultAlt(List bidders, Context context, List biddingResults) {
        // Same steps as onBidResult for the AdListFormatter path, including the single countdown
        // of the bid task.
        if (bidders.isEmpty()) {
            // 没有一个bid请求成功
            AdLog.d(logTag, "Bid 这把没有bid到");
            synchronized (cachedAds) {
                // 移除bid
                Iterator<OptAdInfoInner> iterator = cachedAds.iterator();
                while (iterator.hasNext()) {
                    OptAdInfoInner item = iterator.next();
                    if (item.getBidType() != 0) {
                        iterator.remove();
                    }
                }
            }
            loadLatch.countDown();
        } else {
            synchronized (cachedAds) {
                // 移除没有bid到的Bid
                Iterator<OptAdInfoInner> iterator = cachedAds.iterator();
                while (iterator.hasNext()) {
                    OptAdInfoInner item = iterator.next();
                    if (item.getBidType() != 0 && !bidders.contains(item)) {
                        iterator.remove();
                    }
                }
                for (OptAdInfoInner optAdInfoInner : (List<OptAdInfoInner>) bidders) {
                    if (!cachedAds.contains(optAdInfoInner)) {
                        cachedAds.add(optAdInfoInner);
                    }
                }
                CloudSmithWaterfall.sortByWeightEcpm(cachedAds);
            }

            AdLog.d(logTag, "Bid 后总列表：" + WaterfallUtils.describeInstances(cachedAds));
            AdLog.d(logTag, "Bid 后Bid列表：" + WaterfallUtils.describeInstances(bidders));
            boolean shouldClearAllBids = shouldSkipBid(((OptAdInfoInner) bidders.get(0)).getWeightEcpm(), cachedAds.get(0).getWeightEcpm());
            if (shouldClearAllBids) {
                // bid 需要执行Bid类型加载
                AdLog.d(logTag, "Bid 需要执行Bid类型加载并缓存");
                loadAds(context, bidders, false, true);
            } else {
                // bid 不需要执行Bid类型加载
                AdLog.d(logTag, "Bid 不 需要执行Bid类型加载并缓存 线程结束");
                loadLatch.countDown();
            }
        }
    }

    /**
     * Stops refilling. running goes false at once under lock and the pending 30 s follow-up is
     * cancelled, so chains still loading count down at their next loadAds call. The round itself
     * is only marked finished, with checking cleared, by a task 10 s later, which a new checkCache
     * cancels.
     */
    public void stopWork() {
        // 10s后结束瀑布流
        stopTask = TaskExecutor.schedule(() -> {
            checking.set(false);
            finished.set(true);
            AdLog.d(logTag, "stopWork10s后结束瀑布流");
        }, 10, TimeUnit.SECONDS);
        synchronized (lock) {
            if(running) {
                // 取消自动补充请求任务
                if (timeoutTask != null) {
                    TaskExecutor.cancelTask(timeoutTask);
                }
                timeoutTask = null;
                running = false;
            }
        }
    }


    /**
     * True once a round has ended or been cut off by the watchdog or the stop task; checkCache
     * sets it back to false when a round starts.
     */
    public boolean isFinished() {
        return finished.get();
    }

    /**
     * Called in the constructor, where the refill callback is registered, and throughout every
     * round to read and write the placement's ads.
     */
    protected abstract R getCachePool();

    /**
     * 加载单个广告
     * @param context Context
     * @param cloudsmithId 策略id
     * @param country 国家
     * @param placementId 广告位id
     * @param bidding 广告实例信息
     * @param listener 加载回调
     * @return {@link T }
     */
    protected abstract T loadSingleAd(Context context, long cloudsmithId, String country, String placementId, OptAdInfoInner bidding, CacheStateListener listener);

    /**
     * Assigned in the constructor before the refill callback is registered; it keys the pool, the
     * config lookup and the reports.
     */
    protected String placementId;

    public boolean isAutoLoad() {
        return autoLoad;
    }

    /**
     * Marks the manager running and queues a check while holding lock; repeated calls only queue
     * more checks, which checkCache turns away while a round is in progress.
     */
    public void start(boolean forceCheck) {
        synchronized (lock) {
            if (!running) {
                running = true;
            }
            checkCacheAsync(forceCheck);
        }
    }

    public void checkCacheAsync(boolean forceCheck){
        // The context is taken on the caller's thread at call time; the check itself runs on the
        // executor.
        Context context = AdManager.getInstance().getContext();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                checkCache(context, forceCheck);
            }
        });
    }

    /**
     * Entry point of a round. A compare-and-set on checking lets only one round run at a time. The
     * rest refreshes per-round state from the config and takes one of four paths: preload mode,
     * ending at once because the pool is full, fetching a fresh waterfall, or reusing the last
     * one.
     */
    public void checkCache(Context context, boolean forceCheck) {
        // 取消stopWork的结束任务
        if (stopTask != null) {
            // A new check cancels a pending stop task from stopWork.
            TaskExecutor.cancelTask(stopTask);
        }
        String printInfo = "调用检查缓存方法checkCache PlacementId = " + placementId;
        AdLog.d(logTag, printInfo);
        if (running) {
            // 检查是否正在加载
            if (!checking.compareAndSet(false, true)) {
                // A blocked non-forced call still gets a CompleteTask posted; when not
                // auto-loading it is also counted in retryCount, so finishLoading replays it after
                // the current round.
                AdLog.d(logTag, "缓存模组检查缓存中断，在运行中 PlacementId = " + placementId);
                if(forceCheck == false) {
                    AdThreadUtil.post(new CompleteTask(this));
                }
                // 非强制检查且非自动加载时，记录结束后需要补充的检查次数
                if (forceCheck == false && !autoLoad) {
                    retryCount++;
                }
                return;
            }
            finished.set(false);
            if (timeoutTask != null) {
                TaskExecutor.cancelTask(timeoutTask);
            }
            if (cacheCheckTask != null) {
                TaskExecutor.cancelTask(cacheCheckTask);
            }
            // 50s后直接结束瀑布流
            cacheCheckTask = TaskExecutor.schedule(() -> {
                // Watchdog: after 50 s the round is marked finished and a waiting loader is
                // released by draining the latch, and that thread sees finished and closes the
                // round through finishCheck. With nothing waiting, it only clears checking.
                finished.set(true);
                CountDownLatch latch = loadLatch;
                if (latch != null && latch.getCount() > 0) {
                    // 释放等待中的加载线程，由其结束本轮
                    while (latch.getCount() > 0) {
                        latch.countDown();
                    }
                } else {
                    checking.set(false);
                }
                AdLog.d(logTag, "50s后直接结束瀑布流");
            }, 50, TimeUnit.SECONDS);

            AdLog.d(logTag, "缓存模组开始检查缓存 PlacementId = " + placementId);
            // Per-round results start empty, so finishCheck and onLoadResult see only this round's
            // loads.
            hasCachedAd = false;
            firstLoadedAd = null;
            firstLoadTime = 0;

            try {
                ControllerData controllerData = ConfigManager.getInstance().getControllerData(context, placementId);
                // A missing config ends the round with a listener callback.
                if (controllerData == null) {
                    String tip = "获取配置异常 PlacementId = " + placementId;
                    AdLog.d(logTag, tip);
                    finishLoading(true, false);
                    return;
                }
                adType = controllerData.getAdType();
                strategyId = controllerData.getStrategyId();
                cloudSmithMode = controllerData.getCloudSmithEnable();
                country = controllerData.getCountry();
                adExtraInfo = controllerData.getAdExtraInfo();

                controllerData.getCountInGroup();
                // 二进制配置的更新
                binaryFlags = controllerData.getBinaryConfig();

                // 第5位开关关闭时重置记录的最高ecpm
                if (((binaryFlags >> 5) & 1) != 1) {
                    // With bit 5 off, the stored maximum eCPM is reset to -1.0; with it on, the
                    // stored value is kept and onLoadResult raises it.
                    AdDataUtil.updateMaxEcpm(placementId, -1.0);
                }
                // Reset each round, so the round's first success always updates it.
                lastEcpm = -1;

                getCachePool().removeExpired();

                // 判断是否启用预加载模式
                if (((binaryFlags >> 4) & 1) == 1 && !autoLoad && !forceCheck) {
                    // Preload mode: with bit 4 set, manual loading and a non-forced check, a fresh
                    // waterfall is always fetched and the fullness test is skipped.
                    AdLog.d(logTag, "BaseCachePoolManager 预加载模式 : " + placementId);
                    needsReload = false;
                    preload(context, controllerData);
                } else {
                    boolean cachePoolFull = isCacheFull();
                    // needsReload overrides a full pool once, which is on the first check of a new
                    // manager.
                    if (cachePoolFull && !needsReload) {
                        // 缓存已满直接完成，不需要重新加载
                        AdLog.d(logTag, "BaseCachePoolManager 缓存已满, 当前瀑布加载结束 : " + placementId);
                        // A forced check gets no listener callback here; a non-forced one gets
                        // CheckResultTask, since hasNextChecking is true.
                        finishLoading(!forceCheck, true);
                    } else {
                        needsReload = false;
                        // 判断是否需要重新填充缓存
                        if (needsRefill(controllerData)) {
                            // A fresh waterfall is fetched when needsRefill says so; otherwise the
                            // last grouping is reused.
                            preload(context, controllerData);
                        } else {
                            prepareAndLoad(context, controllerData);
                        }
                    }
                }
            } catch (Throwable e) {
                // Any error ends the round with a listener callback, so checking is cleared and
                // the next check can run.
                e.printStackTrace();
                String tip = "BaseCachePoolManager 报错, 当前瀑布加载结束 : " + AdDataUtil.stackTraceToString(e);
                AdLog.d(logTag, tip);
                finishLoading(true, false);
            }
        }
    }


    /**
     * 处理瀑布命中的广告的list，然后加载瀑布流
     *
     * @param context      上下文
     * @param controllerData 配置数据
     * @param cacheAdList    待加载的广告list
     */
    public void onAutoResult(Context context, ControllerData controllerData, List cacheAdList) {
        // Takes a freshly fetched list, replaces cachedAds with it, drops pending retries, numbers
        // the entries, groups them and runs the concurrent phase. An empty list ends the round
        // with a listener callback while still holding the cachedAds lock.
        AdLog.i("algorithm", "分组模式返回：" + WaterfallUtils.describeInstances(cacheAdList));

        synchronized (cachedAds) {
            retryAds.clear();
            // 更新待请求列表
            cachedAds.clear();
            cachedAds.addAll(cacheAdList);
            if (cachedAds.isEmpty()) {
                AdLog.d(logTag, "BaseCachePoolManager WF缓存 没有可用的广告list : " + placementId);
                finishLoading(true, false);
                return;
            } else {
                int indexIncr = 0;
                // 设置广告位置信息
                for (OptAdInfoInner optAdInfo : cachedAds) {
                    optAdInfo.setIndex(indexIncr++);
                }

                // 本轮所有Bid和非Bid的数据都在cachedAds里面了，按平台分组
                groupCachedAds();
            }
        }

        // Reports the load start and stamps startTime; the concurrent phase blocks on its latch,
        // so on the main thread it goes to LoadInitTask.
        AdReporter.reportAdLoad(strategyId, country, placementId, requestId, controllerData.getAdType(), adExtraInfo);
        // 开始计时
        startTime = System.currentTimeMillis();
        if (!isMainThread()) {
            // 若不在主线程则直接并发加载
            loadConcurrently(context, controllerData);
        } else {
            // 若在主线程则切到子线程执行
            TaskExecutor.execute(new LoadInitTask(this, context, controllerData));
        }
    }

    /**
     * 处理瀑布命中的广告的list，然后加载瀑布流
     *
     * @param context      上下文
     * @param controllerData 配置数据
     * @param cacheAdList    待加载的广告list
     */
    public void onManualResult(Context context, ControllerData controllerData, List cacheAdList) {
        // Same sequence as onAutoResult for the other waterfall mode; only the log text differs.
        AdLog.i("algorithm", "手动模式结果：" + WaterfallUtils.describeInstances(cacheAdList));
        synchronized (cachedAds) {
            retryAds.clear();
            // 更新待请求列表
            cachedAds.clear();
            cachedAds.addAll(cacheAdList);
            if (cachedAds.isEmpty()) {
                AdLog.d(logTag, "BaseCachePoolManager WF缓存 没有可用的广告list : " + placementId);
                finishLoading(true, false);
                return;
            } else {
                int indexIncr = 0;
                // 设置广告位置信息
                for (OptAdInfoInner optAdInfo : cachedAds) {
                    optAdInfo.setIndex(indexIncr++);
                }
                groupCachedAds();
            }
        }

        AdReporter.reportAdLoad(strategyId, country, placementId, requestId, controllerData.getAdType(), adExtraInfo);
        // 开始计时
        startTime = System.currentTimeMillis();
        if (!isMainThread()) {
            // 若不在主线程则直接并发加载
            loadConcurrently(context, controllerData);
        } else {
            // 若在主线程则切到子线程执行
            TaskExecutor.execute(new LoadInitTask(this, context, controllerData));
        }
    }
}
