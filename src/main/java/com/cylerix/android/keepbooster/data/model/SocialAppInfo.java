/*
 * Describes one app by package name, display name, long size and icon resource id. It implements
 * MultiItemEntity so that a multi-type list adapter can ask each item for its row type.
 */
package com.cylerix.android.keepbooster.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SocialAppInfo implements MultiItemEntity {
    private String packageName;
    private String appName;
    private long size;
    private int iconId;

    public String getAppName() {
        return appName;
    }

    public int getIconId() {
        return iconId;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSize() {
        return size;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSize(long size) {
        this.size = size;
    }


    /**
     * Always returns 0, so every SocialAppInfo maps to the same view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
