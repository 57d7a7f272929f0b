/*
 * One kept notification: source app, title, text, post time, saved icon path, an isOld flag and a
 * sourceType that separates the helpers' views of the same table. The seven-argument constructor
 * leaves id null and isOld false. The nine-argument one sets every field, as when a row is read
 * back. There is no logic beyond copying fields.
 */
package com.cylerix.android.keepbooster.data.model;

/**
 * A notification kept by the notification cleaner, one row of NOTIFICATION_INFO. The icon is the
 * path of the saved large icon; sourceType tells the helpers' views of the table apart.
 */
public class NotificationInfo {
    private Long id;
    private String packageName;
    private String appName;
    private String title;
    private String text;
    /**
     * A primitive long, so a time that was never set reads as 0, not null.
     */
    private long time;
    private String icon;
    /**
     * False unless the full constructor or setIsOld sets it.
     */
    private boolean isOld;
    /**
     * Both constructors take sourceType, so every instance carries one. Queries that split rows by
     * source must filter on this value, since all sources share the NOTIFICATION_INFO table.
     */
    private int sourceType;

    /**
     * Leaves id null and isOld false.
     */
    public NotificationInfo(String packageName, String appName, String title, String text, long time, String icon, int sourceType) {
        this.packageName = packageName;
        this.appName = appName;
        this.title = title;
        this.text = text;
        this.time = time;
        this.icon = icon;
        this.sourceType = sourceType;
    }

    public NotificationInfo(Long id, String packageName, String appName, String title, String text, long time, String icon, boolean isOld, int sourceType) {
        this.id = id;
        this.packageName = packageName;
        this.appName = appName;
        this.title = title;
        this.text = text;
        this.time = time;
        this.icon = icon;
        this.isOld = isOld;
        this.sourceType = sourceType;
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
     * getIsOld/setIsOld follow the field name rather than the usual isX boolean form.
     */
    public boolean getIsOld() {
        return isOld;
    }

    public void setIsOld(boolean isOld) {
        this.isOld = isOld;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
