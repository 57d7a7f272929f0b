/*
 * Holds process-wide app identity (app id, secret, version code, platform id and key), set by init
 * from AdAppInfo, and resolves the Application and Context. When no Application was supplied, or
 * the soft reference was cleared, it finds one by reflection, trying
 * ActivityThread.currentApplication and then AppGlobals.getInitialApplication, and caches the
 * result. Other singletons read these values when they are built, so init should run before them.
 */
package com.jalvator.ads.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jalvator.ads.device.DeviceInfo;
import com.jalvator.ads.identifier.AdvertisingIdHolder;
import com.jalvator.ads.optAdApi.config.AdAppInfo;
import com.jalvator.ads.runtime.ActivityTracker;
import com.jalvator.ads.report2.ReportLogger;

import java.lang.ref.SoftReference;

public class AdManager {
    
    private static volatile AdManager instance;
    private String platformKey = "";
    private int platformId;
    private int appVersionCode = -1;
    private String appSecret = "";
    private String appId = "";
    /**
     * Held softly. When it was never set or has been cleared, getApplication and getContext look
     * the Application up again by reflection.
     */
    private SoftReference<Application> applicationRef = null;
    private Activity activity = null;

    private AdManager() {
    }

    private Application getActivityThreadApplication() {
        Application application = null;
        try {
            // Calls a hidden framework method by reflection. Any failure is logged and yields
            // null, so the AppGlobals fallback gets tried.
            application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null);
        } catch (Exception e) {
            ReportLogger.logReportError("RuntimeUtil:currentApplication:", e);
        }
        return application;
    }

    private Application getInitialAppGlobalsApplication() {
        Application application = null;
        try {
            application = (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication")
                    .invoke(null);
        } catch (Exception e) {
            ReportLogger.logReportError("RuntimeUtil:getInitialApplication:", e);
        }
        return application;
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public Activity getActivity() {
        // An explicitly set activity takes priority; otherwise the top activity tracked by
        // ActivityTracker is returned.
        return activity == null ? ActivityTracker.getInstance().getTopActivity() : activity;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getPlatformKey() {
        return platformKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppId() {
        return appId;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public Application getApplication() {
        if (applicationRef == null || applicationRef.get() == null) {
            Application activityThreadApplication = getActivityThreadApplication();
            if (activityThreadApplication == null) {
                activityThreadApplication = getInitialAppGlobalsApplication();
            }
            // If both lookups return null, a reference to null is cached, and the next call tries
            // the lookups again.
            applicationRef = new SoftReference<>(activityThreadApplication);
        }
        return applicationRef.get();
    }

    public Context getContext() {
        if (applicationRef == null || applicationRef.get() == null) {
            Application activityThreadApplication = getActivityThreadApplication();
            if (activityThreadApplication == null) {
                activityThreadApplication = getInitialAppGlobalsApplication();
            }
            applicationRef = new SoftReference<>(activityThreadApplication);
        }
        // Unlike getApplication, this calls through the result directly, so it throws
        // NullPointerException when neither lookup finds an Application.
        return applicationRef.get().getApplicationContext();
    }

    public void init(Application application, AdAppInfo appInfo) {
        // A null appInfo leaves every field at its default, such as an empty app id and a version
        // code of -1.
        if (appInfo != null) {
            appId = appInfo.getAppId();
            appSecret = appInfo.getAppSecret();
            // The fb and regular AppKeys fields get the same id and secret, so the branch below
            // reassigns appId and appSecret to the values they already hold.
            AppKeys.appId = appId;
            AppKeys.fbAppId = appId;
            AppKeys.fbAppSecret = appSecret;
            AppKeys.appSecret = appSecret;
            appVersionCode = appInfo.getAppVersionCode();
            boolean isFbBuild = appInfo.isFbBuild();
            applicationRef = new SoftReference<>(application);
            // The fb flag picks platform id 10027 over 20023, the same values RequestParamsHolder
            // writes as the header app id.
            if (isFbBuild) {
                platformId = 10027;
                platformKey = "YOUR_FB_PLATFORM_KEY";
                appId = AppKeys.fbAppId;
                appSecret = AppKeys.fbAppSecret;
            } else {
                platformId = 20023;
                platformKey = "YOUR_PLATFORM_KEY";
                appId = AppKeys.appId;
                appSecret = AppKeys.appSecret;
            }
            // Uses the application argument rather than applicationRef, so a null application
            // throws here even though the reference was already stored.
            DeviceInfo.loadSimInfo(application.getApplicationContext());
            AdvertisingIdHolder.loadAdvertisingId(application.getApplicationContext());
        }
    }

    public void setActivity(Activity activity) {
        // Kept as a strong reference until it is replaced or set to null.
        this.activity = activity;
    }

    public void setApplication(Application application) {
        applicationRef = new SoftReference<>(application);
    }
}
