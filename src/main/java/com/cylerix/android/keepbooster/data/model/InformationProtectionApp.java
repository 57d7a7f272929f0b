/*
 * Plain record of one app picked for information protection: a package name, its display name and
 * an optional Long id. The two-argument constructor leaves id null, and the three-argument one
 * sets all three fields. There is no validation, so either name may be null or empty.
 */
package com.cylerix.android.keepbooster.data.model;

/**
 * An app whose notifications information protection hides.
 */
public class InformationProtectionApp {
    private Long id;
    private String packageName;
    private String appName;

    public InformationProtectionApp(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public InformationProtectionApp(Long id, String packageName, String appName) {
        this.id = id;
        this.packageName = packageName;
        this.appName = appName;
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
}
