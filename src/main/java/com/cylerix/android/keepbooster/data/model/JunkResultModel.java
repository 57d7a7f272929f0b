/*
 * Holds one app's junk result: public display fields (icon, name, total size, rank) plus private
 * boxed id, package name, timestamp and trash size with accessors.
 */
package com.cylerix.android.keepbooster.data.model;

import android.graphics.drawable.Drawable;

public class JunkResultModel {
    public Drawable icon;
    public String appName;
    public long totalTrashSize;
    public int rank;

    /**
     * These boxed Long fields start null with the no-arg constructor; unboxing a null getter
     * result into long throws NullPointerException.
     */
    private Long id;
    private String packageName;
    private Long timeStamp;
    private Long trashSize;

    public Long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public Long getTrashSize() {
        return trashSize;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTrashSize(Long trashSize) {
        this.trashSize = trashSize;
    }

    /**
     * Parameter order is id, timeStamp, trashSize, packageName, not the field order, so callers
     * must pass the two middle Longs accordingly.
     */
    public JunkResultModel(Long id, Long timeStamp, Long trashSize, String packageName) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.trashSize = trashSize;
        this.packageName = packageName;
    }

    public JunkResultModel() {
    }
}
