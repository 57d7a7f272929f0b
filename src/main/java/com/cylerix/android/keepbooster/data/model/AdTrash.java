/*
 * One ad trash entry: BaseAdModel supplies the file list and size, and this class adds a garbage
 * type, a cache type and a count that callers set.
 */
package com.cylerix.android.keepbooster.data.model;

import java.io.Serializable;

public class AdTrash extends BaseAdModel implements Serializable {
    private String adsGarbageType;
    private String cacheType;
    private int totalCount;

    public AdTrash() {
        name = "广告垃圾";
        // The no-arg constructor fixes type to 3 with a default name, while the named constructor
        // below uses type 33.
        type = 3;
    }

    public String getAdsGarbageType() {
        return adsGarbageType;
    }

    public String getCacheType() {
        return cacheType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setAdsGarbageType(String adsGarbageType) {
        this.adsGarbageType = adsGarbageType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public AdTrash(String name) {
        this.name = name;
        type = 33;
    }
}
