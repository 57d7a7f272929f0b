/*
 * Handles the result of a config request started by ConfigManager.requestControllerData. A
 * response with code 10004 backdates the stored request time, so the config turns stale shortly. A
 * successful, non-empty response becomes the new config, is persisted, and prunes unused waterfall
 * keys. When flushQueue is set, every queued caller is then answered, and the shared requesting
 * flag is cleared.
 */
package com.jalvator.ads.init;

import android.content.Context;
import android.util.Pair;

import com.jalvator.ads.ad.data.AdRequestData;
import com.jalvator.ads.admanager.waterfall.WaterfallUtils;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.device.AppVersion;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optLib.net.ApiCallback;
import com.jalvator.ads.optLib.net.ApiException;
import com.jalvator.ads.runtime.config.AdConfigWrapper;

class ConfigLoadCallback implements ApiCallback {
    final ConfigManager manager;
    final boolean flushQueue;
    final String requestKey;

    ConfigLoadCallback(ConfigManager manager, boolean flushQueue, String requestKey) {
        this.manager = manager;
        this.flushQueue = flushQueue;
        this.requestKey = requestKey;
    }

    @Override
    public void onFailure(ApiException e) {
        if (flushQueue) {
            while (true) {
                // On failure every waiting callback gets onFailed, even if an older config is
                // already loaded, because the config is not checked here.
                Pair<String, ConfigManager.LoadCallback> loadCallback = this.manager.callbackQueue.poll();
                if (loadCallback == null) break;
                loadCallback.second.onFailed();
            }
        }
        this.manager.requesting.set(false);
    }

    @Override
    public void onSuccess(Object object) {
        AdRequestData data = (AdRequestData) object;

        if (data != null && data.getCode() == 10004) {
            // Worked example: with jitter 75000, the saved time is now minus 10725000 ms.
            // ConfigManager's 10800000 ms staleness test then trips once another 75000 ms (75 s)
            // have passed. In general this forces a refresh about 60 to 90 s later.
            long jitter = AdDataUtil.randomInt(60000, 90000);
            AdDataUtil.putLong("key_ad_request_time", System.currentTimeMillis() - (10800000L - jitter));
        } else if (data != null && data.isSuccess() && data.getData() != null && !data.getData().isEmpty()) {
            this.manager.config = new AdConfigWrapper(data, false);

            AdDataUtil.putObject("key_ad_request_data", data);
            AdDataUtil.putLong("key_ad_request_time", System.currentTimeMillis());

            Context context = AdManager.getInstance().getContext();
            WaterfallUtils.cleanUnusedKeys(context, this.manager.config);

            String versionName = AppVersion.getVersionName(context);
            AdDataUtil.putString("key_config_loaded_app_version", versionName);
        }
        if (flushQueue) {
            while (true) {
                Pair<String, ConfigManager.LoadCallback> loadCallback = this.manager.callbackQueue.poll();
                if (loadCallback == null) break;
                // A config loaded earlier still answers callers even when this response brought no
                // new one; callers only fail when no config exists at all.
                if (this.manager.config != null) {
                    loadCallback.second.onLoaded(this.manager.config.getControllerData(loadCallback.first));
                } else {
                    loadCallback.second.onFailed();
                }
            }
        }
        // Cleared last, so no new request can start through the requesting flag while the queue is
        // still being drained.
        this.manager.requesting.set(false);
    }
}
