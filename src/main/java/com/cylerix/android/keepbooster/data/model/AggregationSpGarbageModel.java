/*
 * Same record as AggregationGarbageModel, but with no int type field and no string renderer. It
 * holds an id, a package name or type key, a cache type, a display name and a path, each with a
 * getter and a setter.
 */
package com.cylerix.android.keepbooster.data.model;

public class AggregationSpGarbageModel {

    /**
     * Boxed Long, so the id stays null when the no-arg constructor is used.
     */
    private Long id;
    private String cacheType;
    private String cacheTypeName;
    private String path;
    private String pkgNameOrType;

    public AggregationSpGarbageModel() {
    }

    /**
     * Sets every field at once; the no-arg form leaves all of them null.
     */
    public AggregationSpGarbageModel(Long id, String cacheType, String cacheTypeName, String path, String pkgNameOrType) {
        this.id = id;
        this.cacheType = cacheType;
        this.cacheTypeName = cacheTypeName;
        this.path = path;
        this.pkgNameOrType = pkgNameOrType;
    }

    public String getCacheType() {
        return cacheType;
    }

    public String getCacheTypeName() {
        return cacheTypeName;
    }

    public Long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getPkgNameOrType() {
        return pkgNameOrType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public void setCacheTypeName(String cacheTypeName) {
        this.cacheTypeName = cacheTypeName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPkgNameOrType(String pkgNameOrType) {
        this.pkgNameOrType = pkgNameOrType;
    }
}
