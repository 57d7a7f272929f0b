/*
 * Holds one cached app label, keyed by package name and language, with id as an optional Long key.
 * There is no logic in it: the full constructor and the accessors only copy fields, and the
 * no-argument constructor leaves every field null. Because lang is a separate field, one package
 * can carry a different name for each language.
 */
package com.cylerix.android.keepbooster.data.model;

/**
 * An app label cached per package and language.
 */
public class AppNameCache {
    private Long id;
    private String packageName;
    private String lang;
    private String name;

    public AppNameCache() {
    }

    public AppNameCache(Long id, String packageName, String lang, String name) {
        this.id = id;
        this.packageName = packageName;
        this.lang = lang;
        this.name = name;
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

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
