/*
 * Holds the result of an app update check as plain public fields. updateType takes one of the
 * UPDATE_TYPE constants and forceType one of the FORCE_TYPE constants, while the strings carry the
 * version text, title and target URLs.
 */
package com.cylerix.android.keepbooster.data.net.model;

public class VersionModel {

    public static final int UPDATE_TYPE_NONE = 0; // 无需更新
    public static final int UPDATE_TYPE_APP = 1;  // 更新app
    public static final int UPDATE_TYPE_GP = 2;   // 跳转到googleplay更新app
    public static final int UPDATE_TYPE_URL = 3;  // 跳转到URL更新app

    /**
     * These values are meant for forceType, but nothing in this class checks that forceType holds
     * one of them.
     */
    public static final int FORCE_TYPE_NONE = 0;
    public static final int FORCE_TYPE_FULL = 1;
    public static final int FORCE_TYPE_HALF = 2;

    public static final String BUNDLE_KEY_REDIRECT_URL = "bundle_key_redirect_url";
    public static final String BUNDLE_KEY_TITLE = "bundle_key_title";

    public String version; // 版本名字
    public String comment; // 版本介绍
    public String title;   // 标题

    public boolean isLastest = false;   // 是否最新版本
    public int updateType;              // 更新类型
    public boolean forceUpdate = false; // 强制更新?
    public int forceType;               // 强制更新类型

    public String downloadUrl; // 下载地址
    public String redirectUrl; // 跳转地址

    public String updateRate = "88";   // 更新提示概率
    public int updateMethod = 2;       // 更新方式
}
