/*
 * Holds one app's package name, label, cache size, ApplicationInfo and icon, filled through the
 * setters, and passes between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order; after a round trip the drawable is null.
 */
package com.pelrivik.android.base.model;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The cache size found for one installed app. The icon is not parcelled.
 */
public class SystemCache implements Parcelable {
    private String packageName;
    private String name;
    private long cacheSize;
    private ApplicationInfo applicationInfo;
    private Drawable drawable;

    public SystemCache() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them: two strings, the long, then
     * the ApplicationInfo.
     */
    protected SystemCache(Parcel in) {
        packageName = in.readString();
        name = in.readString();
        cacheSize = in.readLong();
        // The ApplicationInfo class loader is passed so the nested Parcelable can be recreated; a
        // null that was written is read back as null.
        applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
    }

    public static final Creator<SystemCache> CREATOR = new Creator<SystemCache>() {
        @Override
        public SystemCache createFromParcel(Parcel in) {
            return new SystemCache(in);
        }

        @Override
        public SystemCache[] newArray(int size) {
            return new SystemCache[size];
        }
    };

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(name);
        dest.writeLong(cacheSize);
        dest.writeParcelable(applicationInfo, flags);
    }
}
