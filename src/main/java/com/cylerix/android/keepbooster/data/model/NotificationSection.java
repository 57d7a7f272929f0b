/*
 * Serves as one row for a sectioned list built on the SectionEntity library. A header row carries
 * a title, an isOld flag and a package name, an ad row carries the isAd flag, and an item row
 * wraps a NotificationInfo.
 */
package com.cylerix.android.keepbooster.data.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class NotificationSection extends SectionEntity<NotificationInfo> {
    private String pkgName;
    private boolean isAd;
    private boolean isOld;

    public String getPkgName() {
        return pkgName;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isOld() {
        return isOld;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public NotificationSection(boolean isHeader, String header, boolean isOld, String pkgName) {
        super(isHeader, header);
        this.isOld = isOld;
        this.pkgName = pkgName;
    }

    /**
     * The header text is fixed to an empty string, and isOld and pkgName keep their defaults of
     * false and null.
     */
    public NotificationSection(boolean isAd, boolean isHeader) {
        super(isHeader, "");
        this.isAd = isAd;
    }

    public NotificationSection(NotificationInfo t) {
        super(t);
    }
}
