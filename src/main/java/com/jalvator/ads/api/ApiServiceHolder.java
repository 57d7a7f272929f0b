/*
 * Builds one Retrofit ApiService lazily and shares it across the process. NetClient creates it
 * with the app id and a SignInterceptor, which adds signature and forwarded-IP headers to every
 * call.
 */
package com.jalvator.ads.api;

import com.jalvator.ads.init.AdPlatformManager;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optLib.net.NetClient;

public class ApiServiceHolder {
    private static volatile ApiServiceHolder instance;
    private final ApiService apiService;

    /**
     * Runs once, on the first getInstance. AdManager.init must already have run, or the service is
     * built with an empty app id. With no platform config, the forwarded IP is empty and the
     * interceptor sends no such header.
     */
    private ApiServiceHolder() {
        String appId = AdManager.getInstance().getAppId();
        String str = "";
        String forwardedIp = AdPlatformManager.getInstance().getConfig() != null ? AdPlatformManager.getInstance().getConfig().getForwardedIp() : str;
        apiService = NetClient.createService(ApiService.class, appId, new SignInterceptor(AdManager.getInstance().getContext(), forwardedIp));
    }

    public static ApiServiceHolder getInstance() {
        if (instance == null) {
            synchronized (ApiServiceHolder.class) {
                if (instance == null) {
                    instance = new ApiServiceHolder();
                }
            }
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
