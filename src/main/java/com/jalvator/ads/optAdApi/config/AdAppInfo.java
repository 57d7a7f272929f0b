/*
 * A plain settings holder that the app fills before init and the mediation reads back through
 * getters. Strings and listeners start null, appVersionCode starts at 0 and every boolean starts
 * false. No setter checks or copies its argument. The two nested listeners are the app's hooks for
 * a discarded cache entry and for an early foreground switch.
 */
package com.jalvator.ads.optAdApi.config;

import java.util.List;

/**
 * What the app tells the mediation about itself at init: its server addresses and keys, the
 * bundled fallback config and the switches for logging, reports and foreground loading.
 */
public class AdAppInfo {
    /**
     * Told when the cache drops an ad whose network is not ready.
     */
    public interface CacheListener {
        /**
         * Takes no arguments, so the app learns only that a discard happened, not which ad or
         * network.
         */
        void onCacheDiscarded();
    }

    /**
     * Told when the app comes to the foreground before the mediation is configured.
     */
    public interface ForegroundListener {
        /**
         * No arguments; the app only learns that the switch happened.
         */
        void onForeground();
    }

    /**
     * Base address of the mediation server (config and bid requests).
     */
    private String appId;
    /**
     * Address the event reports are posted to.
     */
    private String appSecret;
    /**
     * adAppId, key, appLanguage, channel and assetFileName are stored as given, with no trimming
     * or validation, and an unset one reads back as null.
     */
    private String adAppId;
    private String key;
    private String appLanguage;
    private int appVersionCode;
    private String assetFileName;
    private String channel;
    private String forwardedIp;
    /**
     * Holds the caller's own list, not a copy, so the app's later changes to it show through here;
     * null when never set.
     */
    private List<String> ignoreActivities;
    private CacheListener cacheListener;
    private ForegroundListener foregroundListener;
    private boolean consentRestricted;
    private boolean fbBuild;
    /**
     * False on a new instance; the app must call setForegroundEnable(true) to switch it on.
     */
    private boolean foregroundEnable;
    /**
     * logEnabled, reportEnabled, testMode and debugMode likewise start false and change only
     * through their setters.
     */
    private boolean logEnabled;
    private boolean reportEnabled;
    private boolean testMode;
    private boolean debugMode;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAssetFileName() {
        return assetFileName;
    }

    public void setAssetFileName(String assetFileName) {
        this.assetFileName = assetFileName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getForwardedIp() {
        return forwardedIp;
    }

    /**
     * Returns the same list reference the setter stored, or null.
     */
    public List<String> getIgnoreActivities() {
        return ignoreActivities;
    }

    public void setIgnoreActivities(List<String> ignoreActivities) {
        this.ignoreActivities = ignoreActivities;
    }

    public CacheListener getCacheListener() {
        return cacheListener;
    }

    public ForegroundListener getForegroundListener() {
        return foregroundListener;
    }

    public boolean isConsentRestricted() {
        return consentRestricted;
    }

    public boolean isFbBuild() {
        return fbBuild;
    }

    public boolean isForegroundEnable() {
        return foregroundEnable;
    }

    public void setForegroundEnable(boolean foregroundEnable) {
        this.foregroundEnable = foregroundEnable;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
