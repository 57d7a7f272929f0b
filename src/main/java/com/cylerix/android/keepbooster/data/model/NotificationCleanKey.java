package com.cylerix.android.keepbooster.data.model;

/**
 * A keyword: a cleaned notification whose title or text holds it is posted again.
 */
public class NotificationCleanKey {
    private Long id;
    private String key;

    /**
     * For a keyword not stored yet: id stays null.
     */
    public NotificationCleanKey(String key) {
        this.key = key;
    }

    public NotificationCleanKey(Long id, String key) {
        this.id = id;
        this.key = key;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
