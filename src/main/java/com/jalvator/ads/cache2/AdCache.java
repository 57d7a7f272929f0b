/*
 * Synchronized pool of loaded ads keyed by placement id. hostMap links one ad id to several
 * placements, so a single bean can sit in several lists. add puts the bean into each linked list
 * in descending price order and wakes one listener waiting on the passed placement. getValid walks
 * a placement's list from the top, dropping unusable entries as it goes, and returns the first
 * usable bean without removing it. removeExpired and removeByPlatform prune every list, while
 * remove takes a bean out of all lists and then asks its placement to refill.
 */
package com.jalvator.ads.cache2;

import com.jalvator.ads.cache3.CacheBean;
import com.jalvator.ads.init.AdPlatformManager;
import com.jalvator.ads.init.AdPlatformRegistry;
import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;
import com.jalvator.ads.optAdApi.listener.AdReadyListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;

/*
广告缓存池：按广告位缓存已加载的广告，每个广告位内按分值排序
 */
public class AdCache<T extends CacheBean<?>> {

    // 各广告位等待广告加入的回调队列
    private Map<String, LinkedBlockingDeque<AdReadyListener>> pendingReadyQueue = new HashMap<>();

    // 缓存广告有效性验证
    private Map<String, Validator> validatorMap = new HashMap<>();

    // 各广告位的补充回调，广告被取走后调用
    private Map<String, RefillCallback> refillCallbacks = new HashMap<>();

    // 广告 id 对应的广告位列表
    private Map<String, List<String>> hostMap = new HashMap<>();

    // 各广告位的缓存广告，按分值排序
    private Map<String, List<T>> cacheMap = new HashMap<>();

    /**
     * Per-placement check that remove consults after running the refill callback. A null
     * validator, or one that reports valid, ends remove at that point.
     */
    public interface Validator {
        boolean isValid();
    }

    /**
     * Asked to load again after an ad of its placement left the cache; returns whether it did.
     */
    public interface RefillCallback {
        /**
         * remove calls this for the removed bean's placement and ignores the returned value.
         */
        boolean onRefill();
    }

    /**
     * Starts the pool empty.
     */
    public synchronized void init() {
        // Only the ad lists and the waiting listeners are cleared. Validators, refill callbacks
        // and the host map survive.
        cacheMap.clear();
        pendingReadyQueue.clear();
    }

    public synchronized void registerRefillCallback(String placementId, RefillCallback callback) {
        // Each placement holds one callback, so registering again replaces the earlier one.
        refillCallbacks.put(placementId, callback);
    }

    /**
     * 将广告加入其关联的所有广告位缓存，并通知该广告位等待中的回调
     */
    public synchronized void add(String pid, T cacheBean) {
        // The ad id is the hostMap key, so every placement mapped to it receives this same bean
        // instance.
        String adId = cacheBean.getAdInfo().getAdId();

        List<String> hosts = hostMap.get(adId);
        if (hosts == null) {
            hosts = new ArrayList<>();
            hostMap.put(adId, hosts);
        }

        // The passed pid is appended when missing, so the ad always lands in its own placement
        // even without a mapping. This also grows the list stored in hostMap.
        if (hosts.isEmpty() || !hosts.contains(pid)) {
            hosts.add(pid);
        }

        // Every host list holds the same bean instance, which is why remove scans all placements
        // to drop it.
        for (String host : hosts) {
            List<T> adList = cacheMap.get(host);
            if (adList == null) {
                adList = new ArrayList<>();
                cacheMap.put(host, adList);
            }
            // An empty list takes the bean directly, because the loop below appends only when it
            // reaches the last index, and an empty list never enters the loop.
            if (adList.isEmpty()) {
                adList.add(cacheBean);
                continue;
            }
            //根据分值排序添加到list中
            for (int i = 0; i < adList.size(); i++) {
                // A strictly higher price is inserted before the first cheaper entry, so a tie
                // goes after the entries it equals. For example, with prices [5, 3, 3] a new 3
                // runs to index 2 and is appended, giving [5, 3, 3, 3], while a new 4 is inserted
                // at index 1.
                if (cacheBean.getPrice() > adList.get(i).getPrice()) {
                    // The break is needed because inserting shifts the list. Without it, the next
                    // index would compare against a cheaper entry and insert the bean again.
                    adList.add(i, cacheBean);
                    break;
                } else if (i == adList.size() - 1) {
                    adList.add(cacheBean);
                    break;
                }
            }
        }

        // Only the pid passed to add is notified, not the other hosts, and only its oldest waiting
        // listener, once per added ad.
        LinkedBlockingDeque<AdReadyListener> deque = pendingReadyQueue.get(pid);
        if (deque != null) {
            AdReadyListener listener = deque.pollFirst();
            if (listener != null) {
                listener.onReady();
            }
        }
    }


    /**
     * 移除已过期或平台未就绪的广告
     */
    public synchronized void removeExpired() {
        // Only list elements are removed, never map entries, so walking the keySet is unaffected.
        // Lists left empty stay in the map.
        Set<String> keys = cacheMap.keySet();
        Iterator<String> keyIterator = keys.iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            // Removal goes through beanIterator so the list can shrink while it is being walked.
            Iterator<T> beanIterator = cacheMap.get(key).iterator();
            while (beanIterator.hasNext()) {
                CacheBean<?> next = beanIterator.next();
                // A null or expired ad is dropped before its ad info is read.
                if (next == null || next.getAd() == null || next.getAd().isExpired()) {
                    beanIterator.remove();
                    continue;
                }
                if (next.getAdInfo() == null) {
                    beanIterator.remove();
                    continue;
                }

                int platformId = next.getAdInfo().getPlatformId();
                AdPlatformSpec adPlatformSpec = AdPlatformRegistry.getInstance().getAdPlatform(platformId);
                // An ad whose platform is unregistered or not ready is dropped too. Unlike
                // getValid, no discard callback fires here.
                if (adPlatformSpec == null || !adPlatformSpec.isReady()) {
                    beanIterator.remove();
                }
            }
        }
    }

    /**
     * Returns the first entry that passes every check and removes each rejected entry it passes
     * over, so a call also prunes the head of the list. It returns null when the placement has no
     * list or no entry survives.
     */
    public synchronized T getValid(String pid) {

        // 列表项中获取第一条有效数据 遍历
        List<T> adList = cacheMap.get(pid);
        if (adList == null) {
            return null;
        }

        Iterator<T> iterator = adList.iterator();

        while (iterator.hasNext()) {
            T next = iterator.next();

            // Among the pruning paths, only this one rejects ads that have already been shown.
            if (next == null || next.getAd() == null || next.getAd().isExpired() || next.isShown()) {
                iterator.remove();
                continue;
            }

            if (next.getAdInfo() == null) {
                iterator.remove();
                continue;
            }
            int platformId = next.getAdInfo().getPlatformId();
            AdPlatformSpec adPlatformSpec = AdPlatformRegistry.getInstance().getAdPlatform(platformId);
            // The returned bean stays in the list until remove drops it, or until a later getValid
            // finds it shown or expired.
            if (adPlatformSpec != null && adPlatformSpec.isReady()) {
                return next;
            } else if (AdPlatformManager.getInstance().getConfig() != null && AdPlatformManager.getInstance().getConfig().getCacheListener() != null) {
                AdPlatformManager.getInstance().getConfig().getCacheListener().onCacheDiscarded();
            }
            iterator.remove();
        }
        return null;
    }

    /**
     * Never returns null: a missing placement gets a new empty list stored in the map. The live
     * list is returned rather than a copy, so later adds and removals show through it.
     */
    public synchronized List<T> getAds(String pid) {
        List<T> cacheBeans = cacheMap.get(pid);
        if (cacheBeans == null) {
            cacheBeans = new ArrayList<>();
            cacheMap.put(pid, cacheBeans);
        }
        return cacheBeans;
    }



    /**
     * Drops the bean from every placement list by equals, then runs the refill callback for the
     * bean's own placement id, even when the bean was in no list. A null bean returns before any
     * callback runs.
     */
    public synchronized void remove(T ad) {
        if (ad == null) {
            return;
        }
        Set<String> locationIds = cacheMap.keySet();
        Iterator<String> iterator = locationIds.iterator();
        while (iterator.hasNext()) {
            String locationId = iterator.next();
            List<T> curList = cacheMap.get(locationId);
            if (curList != null && !curList.isEmpty()) {
                curList.remove(ad);
            }
        }

        String currentPid = ad.getPlacementId();

        RefillCallback refillCallback = refillCallbacks.get(currentPid);
        if (refillCallback != null) {
            refillCallback.onRefill();
        }

        Validator validator = validatorMap.get(currentPid);
        // Nothing further happens unless the placement has a validator that reports invalid and
        // the bean still holds an ad.
        if (validator == null || validator.isValid() || ad.getAd() == null) {
            return;
        }
        List<String> pids = hostMap.get(ad.getAd().getAdUnitId());

        if (pids == null) {
            return;
        }

        for (String pid : pids) {
            if (pid.equals(currentPid)) {
                continue;
            }
            Validator validatorExceptPid = validatorMap.get(pid);

            if (validatorExceptPid != null && validatorExceptPid.isValid()) {
                // 跨放置区的缓存广告是有效的 那么直接返回 不处理
                return;
            }
        }
    }

    /**
     * 移除缓存池中属于 platform 平台的广告，以及已过期或平台未就绪的广告
     */
    public synchronized void removeByPlatform(int platform) {
        Set<String> keys = cacheMap.keySet();
        Iterator<String> keyIterator = keys.iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            Iterator<T> beanIterator = cacheMap.get(key).iterator();
            while (beanIterator.hasNext()) {
                CacheBean<?> next = beanIterator.next();
                if (next == null || next.getAd() == null || next.getAd().isExpired()) {
                    beanIterator.remove();
                    continue;
                }
                if (next.getAdInfo() == null) {
                    beanIterator.remove();
                    continue;
                }

                int platformId = next.getAdInfo().getPlatformId();
                AdPlatformSpec adPlatformSpec = AdPlatformRegistry.getInstance().getAdPlatform(platformId);
                // The platform match is tested first, so the given platform's ads go even when
                // that platform is ready. For example, removeByPlatform(2) drops a ready
                // platform-2 ad and keeps a ready platform-3 one.
                if (platformId == platform || adPlatformSpec == null || !adPlatformSpec.isReady()) {
                    beanIterator.remove();
                }
            }
        }
    }


    /**
     * 设置广告 id 与所属广告位列表的对应关系
     */
    public void setPlacements(Map<String, List<String>> placements) {
        // The given map is stored as is, so the placement ids that add appends go into the
        // caller's lists.
        hostMap = placements;
    }

    // 设置广告位的有效性校验
    public void setValidator(String placementId, Validator valid) {
        // Replaces any earlier validator for the placement. remove reads these.
        validatorMap.put(placementId, valid);
    }

}
