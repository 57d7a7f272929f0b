/*
 * One white-list entry for trash scans. An entry may name a path, a package or a cache type, along
 * with a display name, an int trashType and a Long timestamp. The no-argument constructor leaves
 * the object fields null and trashType 0, and the full constructor copies every value as given.
 * Nothing enforces which of path, package or cache type is set.
 */
package com.cylerix.android.keepbooster.data.model;

/**
 * A white-listed trash item: a path, package or cache type that scans leave alone.
 */
public class TrashWhiteListInfo {
    private Long id;
    private String path;
    private String packageName;
    private String name;
    private String cacheType;
    /**
     * A primitive int, so an entry built with the no-argument constructor has trashType 0.
     */
    private int trashType;
    /**
     * A boxed Long, so unlike trashType it can be null when no time was recorded.
     */
    private Long timestamp;

    public TrashWhiteListInfo() {
    }

    public TrashWhiteListInfo(Long id, String path, String packageName, String name, String cacheType, int trashType, Long timestamp) {
        this.id = id;
        this.path = path;
        this.packageName = packageName;
        this.name = name;
        this.cacheType = cacheType;
        this.trashType = trashType;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCacheType() {
        return cacheType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public int getTrashType() {
        return trashType;
    }

    public void setTrashType(int trashType) {
        this.trashType = trashType;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
