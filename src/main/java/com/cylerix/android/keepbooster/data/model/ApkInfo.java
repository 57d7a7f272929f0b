/*
 * Describes one APK file found on storage. It holds file data (path, file name, MIME type, size,
 * modification time) and package data read from the file (package name, app name, version name and
 * code, icon). It also holds state such as whether that version is installed and whether it is
 * selected. There are two constructors: an empty one, after which fields are set one by one, and
 * one that takes an image resource id, a title and a path. toString prints a subset of the fields.
 */
package com.cylerix.android.keepbooster.data.model;

import android.graphics.drawable.Drawable;

public class ApkInfo {
    private String  mimeType;
    private long size;
    private long lastModified;
    private int imageId;
    private String pkgName;//包名
    private String appName;//app名称
    private String appVersionName;//app版本名字
    private String fileName;//文件名
    private String title;
    /**
     * Holds the Drawable directly, unlike the AppInfo model, which keeps its icon behind a
     * WeakReference, so the image stays alive for as long as this object is held.
     */
    private Drawable icon;//图标
    private String path;
    private long longVersionCode;//apk 版本号
    /**
     * Stays 0 unless set. It sits beside longVersionCode so the file's version and the installed
     * version can be read together.
     */
    private long installedLongVersionCode;//安装的apk 版本号
    private boolean isInstalled = false;
    private boolean isSelected = false;//是否被选择

    @Override
    public String toString() {
        // Prints only mimeType, size, imageId, title, path and both version codes; names, the icon
        // and the flags are left out. Every value is in single quotes except imageId, for example
        // APK INFO {mimeType='x', size='10', imageId=0, ...}.
        return new StringBuilder()
            .append("APK INFO ")
            .append("{")
            .append("mimeType")
            .append("")
            .append("='")
            .append(mimeType)
            .append('\'')
            .append(", size")
            .append("='")
            .append(size)
            .append('\'')
            .append(", imageId")
            .append('=')
            .append(imageId)
            .append(", title")
            .append("='")
            .append(title)
            .append('\'')
            .append(", path")
            .append("='")
            .append(path)
            .append('\'')
            .append(", longVersionCode")
            .append("='")
            .append(longVersionCode)
            .append('\'')
            .append(", installedLongVersionCode")
            .append("='")
            .append(installedLongVersionCode)
            .append('\'')
            .append('}')
            .toString();
    }

    public String getMimeType() {
        return mimeType;
    }

    public ApkInfo() {
    }

    /**
     * Sets only the image id, title and path; size and both version codes stay 0, and isInstalled
     * stays false.
     */
    public ApkInfo(int imageId, String title , String path){
        this.imageId = imageId;
        this.title = title;
        this.path = path;
    }


    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getLongVersionCode() {
        return longVersionCode;
    }

    public void setLongVersionCode(long longVersionCode) {
        this.longVersionCode = longVersionCode;
    }

    public long getInstalledLongVersionCode() {
        return installedLongVersionCode;
    }

    public void setInstalledLongVersionCode(long installedLongVersionCode) {
        this.installedLongVersionCode = installedLongVersionCode;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }



}
