/*
 * Holds the detail for one piece of trash: a path, a package, a name, an icon string, a size, a
 * type, a selection flag, a cache type and its name, and an optional list of log file paths.
 * isLogsCache reports whether that list has any entries. The object is written to a Parcel in one
 * fixed field order. Both the Parcel constructor, which CREATOR calls, and readFromParcel, which
 * refills an existing instance, read it back in that order.
 */
package com.cylerix.android.keepbooster.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TrasjChildDetails implements Parcelable {
    private String path;
    private String packageName;
    private String name;
    /**
     * A String here, whereas TrashChild keeps its icon as a byte array.
     */
    public String icon;
    private long size;
    private int trashType;
    private boolean isSelect;
    private String cacheType;
    private String cacheTypeName;
    public List<String> logFileList;

    public String getCacheType() {
        return cacheType;
    }

    public String getCacheTypeName() {
        return cacheTypeName;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getLogFileList() {
        return logFileList;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public int getTrashType() {
        return trashType;
    }

    /**
     * True only when logFileList is non-null and holds at least one path, so a null list and an
     * empty list both give false. The null check must come first, or a null list would throw a
     * NullPointerException.
     */
    public boolean isLogsCache() {
        return null != logFileList && logFileList.size() > 0;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public void setCacheTypeName(String cacheTypeName) {
        this.cacheTypeName = cacheTypeName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLogFileList(List<String> logFileList) {
        this.logFileList = logFileList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTrashType(int trashType) {
        this.trashType = trashType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 10 values; the boolean becomes one byte, and logFileList goes through
     * writeStringList, which also carries a null list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.packageName);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeLong(this.size);
        dest.writeInt(this.trashType);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.cacheType);
        dest.writeString(this.cacheTypeName);
        dest.writeStringList(this.logFileList);
    }

    public TrasjChildDetails() {
    }

    /**
     * Overwrites every field of this instance from the parcel in the same order as writeToParcel.
     * It must stay in step with that method and with the Parcel constructor, which repeats the
     * same reads.
     */
    public void readFromParcel(Parcel source) {
        this.path = source.readString();
        this.packageName = source.readString();
        this.name = source.readString();
        this.icon = source.readString();
        this.size = source.readLong();
        this.trashType = source.readInt();
        this.isSelect = source.readByte() != 0;
        this.cacheType = source.readString();
        this.cacheTypeName = source.readString();
        this.logFileList = source.createStringArrayList();
    }

    /**
     * Used by CREATOR, and so by TrashChild when it reads its details list; its read order must
     * match writeToParcel exactly.
     */
    protected TrasjChildDetails(Parcel in) {
        this.path = in.readString();
        this.packageName = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.size = in.readLong();
        this.trashType = in.readInt();
        this.isSelect = in.readByte() != 0;
        this.cacheType = in.readString();
        this.cacheTypeName = in.readString();
        this.logFileList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<TrasjChildDetails> CREATOR = new Parcelable.Creator<TrasjChildDetails>() {
        @Override
        public TrasjChildDetails createFromParcel(Parcel source) {
            return new TrasjChildDetails(source);
        }

        @Override
        public TrasjChildDetails[] newArray(int size) {
            return new TrasjChildDetails[size];
        }
    };
}
