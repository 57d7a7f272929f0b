/*
 * Holds a package name with a long time value and an optional boxed id; its three constructors let
 * callers build it empty, without the id, or with all three values.
 */
package com.cylerix.android.keepbooster.data.model;

public class NotInterceptNotificationModel {
    /**
     * A boxed Long, so it can stay null; the two-argument and no-argument constructors both leave
     * it null.
     */
    private Long id;
    private String packageName;
    private long time;

    public Long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTime() {
        return time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public NotInterceptNotificationModel(Long id, String packageName, long time) {
        this.id = id;
        this.packageName = packageName;
        this.time = time;
    }

    public NotInterceptNotificationModel(String packageName, long time) {
        this.packageName = packageName;
        this.time = time;
    }

    public NotInterceptNotificationModel() {
    }
}
