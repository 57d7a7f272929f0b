/*
 * Plain record of one cached garbage rule: a package name or type key, a cache type and its
 * display name, a path and an int type. It has an empty constructor and a full one. toCacheString
 * renders the four string fields on one line.
 */
package com.cylerix.android.keepbooster.data.model;

public class AggregationGarbageModel {

    /**
     * Boxed Long, so it can be null, unlike the int type field.
     */
    private Long id;
    private String cacheType;
    private String cacheTypeName;
    private String path;
    private String pkgNameOrType;
    private int type;

    public AggregationGarbageModel() {
    }

    public AggregationGarbageModel(Long id, String cacheType, String cacheTypeName, String path, String pkgNameOrType,int type) {
        this.id = id;
        this.cacheType = cacheType;
        this.cacheTypeName = cacheTypeName;
        this.path = path;
        this.pkgNameOrType = pkgNameOrType;
        this.type = type;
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

    public int getType() {
        return type;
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

    public void setType(int type) {
        this.type = type;
    }

    public String toCacheString() {
        // Joins pkgNameOrType, cacheType, cacheTypeName and path with " : ". A null field prints
        // as the text null, giving for example "a : null : b : /x".
        return pkgNameOrType + " : " + cacheType+ " : " + cacheTypeName + " : " + path;
    }
}
