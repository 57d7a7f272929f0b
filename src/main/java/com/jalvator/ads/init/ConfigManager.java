/*
 * Supplies ad controller configuration from memory, from a cached copy, from a bundled asset file,
 * or from the init endpoint, in that order of preference. getControllerData and
 * requestControllerData both load the cache on first use. Both start a background refresh when the
 * saved app version differs or the last request is over three hours old. The requesting flag
 * allows one init request at a time and is shared with ConfigLoadCallback, which also drains
 * callbackQueue for requests started from the queued path. Each successful response replaces the
 * whole config.
 */
package com.jalvator.ads.init;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.jalvator.ads.ad.common.GsonProvider;
import com.jalvator.ads.ad.data.AdRequestData;
import com.jalvator.ads.ad.data.AdnData;
import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.data.GlobalConfig;
import com.jalvator.ads.admanager.waterfall.WaterfallUtils;
import com.jalvator.ads.api.ApiServiceHolder;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.device.AppVersion;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optLib.net.ApiCallback;
import com.jalvator.ads.optLib.net.ApiException;
import com.jalvator.ads.optLib.net.NetClient;
import com.jalvator.ads.runtime.config.AdConfigWrapper;
import com.tencent.mmkv.MMKV;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigManager {
    private static volatile ConfigManager instance;
    
    /**
     * Package-visible so ConfigLoadCallback can replace it. It stays null until a cache, asset or
     * network load succeeds.
     */
    AdConfigWrapper config = null;
    private String assetFileName;

    /**
     * Set before an init request starts and cleared on every completion path, so concurrent
     * callers start at most one request at a time.
     */
    volatile AtomicBoolean requesting = new AtomicBoolean(false);
    
    /**
     * Callbacks waiting for a config, each with the key it asked for; drained here once one
     * exists, or by ConfigLoadCallback.
     */
    protected final ConcurrentLinkedQueue<Pair<String, LoadCallback>> callbackQueue = new ConcurrentLinkedQueue<>();

    public interface LoadCallback {
        void onLoaded(ControllerData controllerData);

        void onFailed();
    }
    private ConfigManager() {
        new ArrayList<>();
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    // Loads the cached config, falling back to the bundled asset file
    private void loadCachedConfig(Context context) {
        // Cached network data wins. The asset is read only when nothing is cached, and only it is
        // wrapped with the true flag.
        AdRequestData cachedData = AdDataUtil.getCachedObject("key_ad_request_data", AdRequestData.class);
        if (cachedData == null) {
            // With nothing cached and no asset name set, config stays null and callers fall
            // through to a network request.
            if (!TextUtils.isEmpty(assetFileName)) {
                InputStreamReader reader = null;
                try {
                    InputStream inputStream = context.getAssets().open(assetFileName);
                    reader = new InputStreamReader(inputStream);
                    cachedData = GsonProvider.getGson().fromJson(reader, AdRequestData.class);

                    config = new AdConfigWrapper(cachedData, true);

                } catch (Exception e) {
                } finally {
                    // Runs on success or failure. A missing or unparseable asset is swallowed by
                    // the empty catch, and config keeps its previous value.
                    AdDataUtil.closeQuietly(reader);
                }
            }

        }else {
            config = new AdConfigWrapper(cachedData, false);
        }
    }

    /**
     * Stale when the app version saved at the last successful load differs from the current one,
     * or when too much time has passed. Example: a last success four hours ago gives an age of
     * 14400000 ms, which is over the limit. With no saved version, the empty default counts as
     * changed, unless the current version name is also empty.
     */
    private boolean isConfigStale(Context context) {
        String currentVersion = AppVersion.getVersionName(context);
        String savedVersion = AdDataUtil.getStringOrDefault("key_config_loaded_app_version", "");
        boolean versionChanged = !savedVersion.equals(currentVersion);

        // If MMKV cannot be read, requestTime stays 0. The age is then the full epoch time, so the
        // config always counts as stale.
        long requestTime = 0;
        try {
            MMKV mmkv = MMKV.defaultMMKV();
            requestTime = mmkv.decodeLong("key_ad_request_time", 0L);
        } catch (Exception ignored) {
        }

        long age = System.currentTimeMillis() - requestTime;
        // Default config valid time: 3 hours (10800000ms)
        boolean timeExpired = age > 10800000L;

        return versionChanged || timeExpired;
    }

    @Nullable
    public AdConfigWrapper getConfig() {
        return config;
    }

    @Nullable
    public AdnData getAdnData(int platform) {
        if (config != null) {
            return (AdnData) config.getAdnDatas().get(platform);
        }
        return null;
    }

    /**
     * Returns synchronously. With nothing in memory or cached, requestConfig starts a fetch and
     * this call returns null, unless that fetch has already filled config. A stale config is still
     * returned while the refresh runs.
     */
    public ControllerData getControllerData(Context context, String adId) {
        if (config == null) {
            loadCachedConfig(context);
        }

        if (config == null) {
            requestConfig(null);
        }

        if (config != null) {
            // Check staleness
            if (isConfigStale(context)) {
                // The refresh does not block, so the current, stale config is what the caller gets
                // below.
                requestConfig(null);
            }
             return config.getControllerData(adId);
        }
        return null;
    }

    @Nullable
    public GlobalConfig getGlobalConfig() {
        if (this.config != null) {
            return this.config.getGlobalConfig();
        } else {
            return null;
        }
    }

    @Nullable
    public AdConfigWrapper getAdConfig() {
        // Returns the same field as getConfig.
        AdConfigWrapper config = this.config;
        return config != null ? config : null;
    }

    /**
     * Adding and draining hold the queue lock so concurrent callers don't interleave. With a
     * config present, every queued callback gets the data for the key it was queued with.
     * ConfigLoadCallback drains without this lock.
     */
    public void requestControllerData(Context context, String requestKey, LoadCallback callback) {
        synchronized (callbackQueue) {
            if (callback != null) {
                // A null callback is not queued, but the call still loads the cache, may start a
                // refresh, and drains callbacks queued by others.
                callbackQueue.add(new Pair<>(requestKey, callback));
            }
            if (config == null) {
                loadCachedConfig(context);
            }
            if (config != null) {
                if (isConfigStale(context)) {
                    requestConfig(null);
                }
                // Callbacks run on this caller's thread while the queue lock is held.
                while (true) {
                    Pair<String, LoadCallback> loadCallback = callbackQueue.poll();
                    if (loadCallback == null) {
                        return;
                    }
                    loadCallback.second.onLoaded(config.getControllerData(loadCallback.first));
                }
            } else {
                // If the request in flight came from requestConfig, its callback does not drain
                // the queue. Callbacks waiting here are then answered only by a later
                // requestControllerData call.
                if (requesting.compareAndSet(false, true)) {
                    NetClient.request(ApiServiceHolder.getInstance().getApiService().requestInit(new HashMap<>()), null, new ConfigLoadCallback(this, true, requestKey));
                }
            }
        }
    }

    /**
     * Starts a background refresh unless one is already running. A 10004 code backdates the
     * request time, so the staleness check trips again within about 60 to 90 s. Success replaces
     * config and persists it with the current time and app version, then prunes waterfall keys.
     */
    public void requestConfig(Runnable runnable) {
        if (requesting.compareAndSet(false, true)) {
            NetClient.request(ApiServiceHolder.getInstance().getApiService().requestInit(new HashMap<>()), null, new ApiCallback() {
                @Override 
                public void onFailure(ApiException e) {
                    Runnable callback = null;
                    if (callback != null) {
                        callback.run();
                    }
                    // Cleared on both failure and success, so a later call can start a new
                    // request.
                    requesting.set(false);
                }

                @Override 
                public void onSuccess(Object response) {
                    AdRequestData data = (AdRequestData) response;
                    if (data != null && data.getCode() == 10004) {
                        long jitter = AdDataUtil.randomInt(60000, 90000);
                        long expireTime = 10800000L - jitter;
                        AdDataUtil.putLong("key_ad_request_time", System.currentTimeMillis() - expireTime);
                    } else if (data != null && data.isSuccess() && data.getData() != null && !data.getData().isEmpty()) {
                        config = new AdConfigWrapper(data, false);
                        AdDataUtil.putObject("key_ad_request_data", data);
                        AdDataUtil.putLong("key_ad_request_time", System.currentTimeMillis());
                        Context context = AdManager.getInstance().getContext();
                        WaterfallUtils.cleanUnusedKeys(context, config);
                        AdDataUtil.putString("key_config_loaded_app_version", AppVersion.getVersionName(context));
                    }
                    Runnable callback = null;
                    if (callback != null) {
                        callback.run();
                    }
                    requesting.set(false);
                }
            });
        }
    }

    /**
     * Must be set before the first load for the asset fallback to apply. It is read only while
     * config is null and nothing is cached.
     */
    public void setAssetFileName(String assetFileName) {
        this.assetFileName = assetFileName;
    }

}
