/*
 * Holds one installed app's details: package, label, icon, sizes, storage paths, cache lists,
 * flags and selection state. It passes them between Android components through Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types, because a Parcel is read by position. virusName and drawable are never written, so a
 * copy rebuilt from a Parcel has them null.
 */
package com.pelrivik.android.base.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * app包信息
 */
public class AppInfo implements Parcelable, Serializable{
    private String packageName;
    private String name;
    private String virusName;
    private long cacheSize;
    private long appSize;
    private long dataSize;
    private long updateTime;
    private boolean isSystemProcess;
    private String externalPath;
    private String internalPath;
    private String cachePath;
    private List<String> cachePathList;
    private List<SystemCache> sysCacheList;
    private Drawable drawable;
    private boolean isCheck;
    private boolean isFilterProcess;
    private String sourceDir;
    private ApplicationInfo applicationInfo;
    private int flags;

    /**
     * type and size are set together by the two-int constructor; the five-argument constructor
     * fixes type at 0 and leaves size at 0.
     */
    private int type;
    private int size;

    public AppInfo() {
    }

    public AppInfo(int type, int size) {
        this.type = type;
        this.size = size;
    }

    /**
     * packageName, the sizes and applicationInfo stay unset here and must be filled by setters.
     */
    public AppInfo(String name, Drawable drawable, long updateTime, int flags, String sourceDir) {
        this.name = name;
        this.drawable = drawable;
        this.updateTime = updateTime;
        this.flags = flags;
        this.sourceDir = sourceDir;
        this.type = 0;
    }

    /**
     * Rebuilds an instance from a Parcel. Each read matches the write at the same position in
     * writeToParcel, starting with isFilterProcess and ending with isCheck, so a new field needs
     * the same slot in both.
     */
    protected AppInfo(Parcel in) {
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isFilterProcess = in.readByte() != 0;
        packageName = in.readString();
        name = in.readString();
        cacheSize = in.readLong();
        appSize = in.readLong();
        dataSize = in.readLong();
        updateTime = in.readLong();
        isSystemProcess = in.readByte() != 0;
        externalPath = in.readString();
        internalPath = in.readString();
        cachePath = in.readString();
        cachePathList = in.createStringArrayList();
        // Each SystemCache element is rebuilt through its own CREATOR, which pairs with
        // writeTypedList on the writing side.
        sysCacheList = in.createTypedArrayList(SystemCache.CREATOR);
        sourceDir = in.readString();
        // The class loader of ApplicationInfo lets the Parcel find the creator for that type.
        applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        flags = in.readInt();
        type = in.readInt();
        size = in.readInt();
        isCheck = in.readByte() != 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public String getVirusName() {
        return virusName;
    }

    public void setVirusName(String virusName) {
        this.virusName = virusName;
    }

    /**
     * Adds to the current value instead of replacing it: a cacheSize of 100 followed by
     * addCacheSize(50) gives 150.
     */
    public void addCacheSize(long cacheSize) {
        this.cacheSize += cacheSize;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isSystemProcess() {
        return isSystemProcess;
    }

    public void setSystemProcess(boolean systemProcess) {
        isSystemProcess = systemProcess;
    }

    public String getExternalPath() {
        return externalPath;
    }

    public void setExternalPath(String externalPath) {
        this.externalPath = externalPath;
    }

    public String getInternalPath() {
        return internalPath;
    }

    public void setInternalPath(String internalPath) {
        this.internalPath = internalPath;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public List<String> getCachePathList() {
        return cachePathList;
    }

    /**
     * Appends to the existing list instead of replacing it. Calling with [a] and then with [b]
     * leaves [a, b]. The list is created on the first call.
     */
    public void setCachePathList(List<String> cachePathList) {
        if (this.cachePathList == null) {
            this.cachePathList = new ArrayList<>();
        }
        this.cachePathList.addAll(cachePathList);
    }

    public List<SystemCache> getSysCacheList() {
        return sysCacheList;
    }

    public void setSysCacheList(List<SystemCache> sysCacheList) {
        this.sysCacheList = sysCacheList;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isFilterProcess() {
        return isFilterProcess;
    }

    public void setFilterProcess(boolean filterProcess) {
        isFilterProcess = filterProcess;
    }

    /**
     * Requires applicationInfo to be set, either through setApplicationInfo or from a Parcel,
     * before the icon can be loaded.
     */
    public Drawable getIcon(PackageManager pm) {
        return applicationInfo.loadIcon(pm);
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isFilterProcess ? 1 : 0));
        dest.writeString(packageName);
        dest.writeString(name);
        dest.writeLong(cacheSize);
        dest.writeLong(appSize);
        dest.writeLong(dataSize);
        dest.writeLong(updateTime);
        dest.writeByte((byte) (isSystemProcess ? 1 : 0));
        dest.writeString(externalPath);
        dest.writeString(internalPath);
        dest.writeString(cachePath);
        dest.writeStringList(cachePathList);
        dest.writeTypedList(sysCacheList);
        dest.writeString(sourceDir);
        dest.writeParcelable(applicationInfo, flags);
        dest.writeInt(this.flags);
        dest.writeInt(type);
        dest.writeInt(size);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    /**
     * Android calls CREATOR on the receiving side to rebuild single AppInfo objects and arrays of
     * them.
     */
    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
