/*
 * Holds the process-wide AdHeadParam header values, built from AdAppInfo. SignInterceptor reads
 * them when it is constructed and again on each request. initParams therefore has to run before
 * the first ApiServiceHolder.getInstance, or that interceptor never gets a signer.
 */
package com.jalvator.ads.api;

import android.text.TextUtils;

import com.jalvator.ads.core.model.AdHeadParam;
import com.jalvator.ads.device.LocaleUtils;
import com.jalvator.ads.init.AdPlatformManager;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optAdApi.config.AdAppInfo;

public class RequestParamsHolder {
    private static volatile RequestParamsHolder instance;
    private AdHeadParam params;

    private RequestParamsHolder() {
    }

    public static RequestParamsHolder getInstance() {
        if (instance == null) {
            // Locks on AdPlatformManager.class rather than on this class, so it shares that
            // monitor with any other code synchronizing there.
            synchronized (AdPlatformManager.class) {
                if (instance == null) {
                    instance = new RequestParamsHolder();
                }
            }
        }
        return instance;
    }

    public void initParams(AdAppInfo config) {
        // Initialize AdHeadParam
        String adAppId = config.getAdAppId();
        String key = config.getKey();
        String appLanguage = config.getAppLanguage();
        boolean isFb = config.isFbBuild();
        AdHeadParam headParam = new AdHeadParam();
        // The url field receives AdManager's app id, so AdManager.init has to run before this, or
        // the url is empty.
        headParam.setUrl(AdManager.getInstance().getAppId());
        // The fb flag picks app id "10027" and other builds get "20023". These are the same
        // numbers AdManager.init uses as platformId for that flag.
        if (isFb) {
            headParam.setAppId("10027");
        } else {
            headParam.setAppId("20023");
        }
        headParam.setAdAppId(adAppId);
        // A null or empty configured language falls back to the device locale code.
        if (TextUtils.isEmpty(appLanguage)) {
            headParam.setAppLang(LocaleUtils.getLanguageCode());
        } else {
            headParam.setAppLang(appLanguage);
        }
        headParam.setKey(key);
        // Only this first object is stored, and getParams returns null until initParams has run.
        params = headParam;

        // Build a second AdHeadParam without a url; it is not kept
        String adAppId1 = config.getAdAppId();
        String key1 = config.getKey();
        String appLanguage1 = config.getAppLanguage();
        boolean isFb1 = config.isFbBuild();
        AdHeadParam headParam1 = new AdHeadParam();
        headParam1.setUrl("");
        if (isFb1) {
            headParam1.setAppId("10027");
        } else {
            headParam1.setAppId("20023");
        }
        headParam1.setAdAppId(adAppId1);
        if (TextUtils.isEmpty(appLanguage1)) {
            headParam1.setAppLang(LocaleUtils.getLanguageCode());
        } else {
            headParam1.setAppLang(appLanguage1);
        }
        headParam1.setKey(key1);
    }

    public AdHeadParam getParams() {
        return params;
    }
}
