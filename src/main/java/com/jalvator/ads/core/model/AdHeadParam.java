/*
 * A mutable holder for request header settings that is filled through setters. Only the key and
 * the ad app id can be read back. toString prints all five fields and a fixed token entry.
 */
package com.jalvator.ads.core.model;

public class AdHeadParam {

    private String url;
    private String key;
    private String adAppId;
    private String appLang;
    private String appId;

    public String getKey() {
        return key;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setAppLang(String appLang) {
        this.appLang = appLang;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        // The labels use snake_case and so differ from the field names, for example appLang prints
        // as app_lang.
        return "AdHeadParam{" +
                "url='" + url + '\'' +
                ", key='" + key + '\'' +
                ", app_lang='" + appLang + '\'' +
                ", app_id='" + appId + '\'' +
                ", ad_app_id='" + adAppId + '\'' +
                ", token='" + null + '\'' +
                '}';
    }
}
