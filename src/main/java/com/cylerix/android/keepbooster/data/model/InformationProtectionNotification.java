/*
 * Record of one hidden notification: source app, title, text, post time and the path of its saved
 * icon, plus an id and an isOld flag. The six-argument constructor leaves id null and isOld false.
 * The eight-argument one sets every field, as when a stored row is read back. There is no logic
 * beyond copying fields.
 */
package com.cylerix.android.keepbooster.data.model;

/**
 * A notification hidden by information protection, one row of INFORMATION_PROTECTION_NOTIFICATION.
 * The icon is the path of the saved large icon.
 */
public class InformationProtectionNotification {
    private Long id;
    private String packageName;
    private String appName;
    private String title;
    private String text;
    /**
     * A primitive long, so an unset time reads as 0 rather than null.
     */
    private long time;
    private String icon;
    /**
     * Stays false unless the full constructor or setIsOld sets it.
     */
    private boolean isOld;

    public InformationProtectionNotification(String packageName, String appName, String title, String text, long time, String icon) {
        this.packageName = packageName;
        this.appName = appName;
        this.title = title;
        this.text = text;
        this.time = time;
        this.icon = icon;
    }

    public InformationProtectionNotification(Long id, String packageName, String appName, String title, String text, long time, String icon, boolean isOld) {
        this.id = id;
        this.packageName = packageName;
        this.appName = appName;
        this.title = title;
        this.text = text;
        this.time = time;
        this.icon = icon;
        this.isOld = isOld;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The accessor pair is getIsOld/setIsOld, named after the field rather than the usual isX form
     * for booleans.
     */
    public boolean getIsOld() {
        return isOld;
    }

    public void setIsOld(boolean isOld) {
        this.isOld = isOld;
    }
}
