/*
 * Models one trash entry of the kind a TrashGroup lists in childList. It holds a path, a name,
 * icon bytes, a size, a type, selection and expansion state, an optional file list and nested
 * TrasjChildDetails, plus a separate chooseSize total. setSize resets chooseSize to the full size,
 * after which addChooseSize and remChooseSize shift it by given amounts. The entry moves between
 * components through Parcel, and writeToParcel and the Parcel constructor must keep one shared
 * field order.
 */
package com.cylerix.android.keepbooster.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TrashChild extends BaseTrashModel implements Parcelable {
    public String path;
    public String name;
    /**
     * Raw icon bytes. writeByteArray copies the contents into the parcel, and createByteArray
     * returns null when a null array was written.
     */
    public byte[] icon;
    /**
     * The total number of bytes for the entry; outside parcel restore only setSize changes it, and
     * that call also resets chooseSize.
     */
    private long size;
    public int trashType;
    public String desc;
    public boolean isSelect;

    public int totalCount;// 次数
    private String cacheType;
    /**
     * Starts at 2 until setStatus or a parcel restore overrides it.
     */
    private int status = 2;
    public List<String> fileList;

    private String packageName;
    /**
     * Is it expanded
     */
    private boolean isExpand = false;
    private boolean isAd = false;
    /**
     * A running total of selected bytes. It can go below zero if remChooseSize removes more than
     * the total, since neither method checks bounds.
     */
    private long chooseSize;
    private String adsGarbageType;

    private ApkInfo apkInfo;
    private List<TrasjChildDetails> details;

    /**
     * Adds with plain long arithmetic; for example chooseSize 1000 and addChooseSize(500) gives
     * 1500.
     */
    public void addChooseSize(long size) {
        this.chooseSize += size;
    }

    /**
     * Subtracts without clamping; for example chooseSize 1000 and remChooseSize(1500) gives -500.
     */
    public void remChooseSize(long size) {
        this.chooseSize -= size;
    }

    public String getCacheType() {
        return cacheType;
    }

    public String getAdsGarbageType() {
        return adsGarbageType;
    }

    public long getChooseSize() {
        return chooseSize;
    }

    public String getDesc() {
        return desc;
    }

    public byte[] getIcon() {
        return icon;
    }

    public List<String> getFileList() {
        return fileList;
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

    public int getStatus() {
        return status;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTrashType() {
        return trashType;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public void setAdsGarbageType(String adsGarbageType) {
        this.adsGarbageType = adsGarbageType;
    }

    public void setChooseSize(long chooseSize) {
        this.chooseSize = chooseSize;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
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

    /**
     * Also copies the value into chooseSize, so after setSize(4096) the entry counts 4096 bytes as
     * chosen. Any earlier add or remove adjustments are discarded, so call it before them.
     */
    public void setSize(long size) {
        this.size = size;
        this.chooseSize = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTrashType(int trashType) {
        this.trashType = trashType;
    }

    public List<TrasjChildDetails> getDetails() {
        return details;
    }

    public void setDetails(List<TrasjChildDetails> details) {
        this.details = details;
    }

    public ApkInfo getApkInfo() {
        return apkInfo;
    }

    public void setApkInfo(ApkInfo apkInfo) {
        this.apkInfo = apkInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes booleans as one byte each, 1 or 0, and lists through writeStringList and
     * writeTypedList. The Parcel constructor must read the same 17 values in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeByteArray(this.icon);
        dest.writeLong(this.size);
        dest.writeInt(this.trashType);
        dest.writeString(this.desc);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.totalCount);
        dest.writeString(this.cacheType);
        dest.writeInt(this.status);
        dest.writeStringList(this.fileList);
        dest.writeString(this.packageName);
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAd ? (byte) 1 : (byte) 0);
        dest.writeLong(this.chooseSize);
        dest.writeString(this.adsGarbageType);
        // writeTypedList calls writeToParcel on each TrasjChildDetails, so that class's field
        // order also shapes this stream.
        dest.writeTypedList(this.details);
    }

    public TrashChild() {
    }

    /**
     * Rebuilds the entry in the write order. chooseSize is read directly, so the restored value
     * matches the one that was sent instead of being reset from size, as setSize would do.
     */
    protected TrashChild(Parcel in) {
        this.path = in.readString();
        this.name = in.readString();
        this.icon = in.createByteArray();
        this.size = in.readLong();
        this.trashType = in.readInt();
        this.desc = in.readString();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.isSelect = in.readByte() != 0;
        this.totalCount = in.readInt();
        this.cacheType = in.readString();
        this.status = in.readInt();
        this.fileList = in.createStringArrayList();
        this.packageName = in.readString();
        this.isExpand = in.readByte() != 0;
        this.isAd = in.readByte() != 0;
        this.chooseSize = in.readLong();
        this.adsGarbageType = in.readString();
        // Uses TrasjChildDetails.CREATOR, which builds each item through that class's Parcel
        // constructor; a null list that was written comes back as null.
        this.details = in.createTypedArrayList(TrasjChildDetails.CREATOR);
    }

    public static final Parcelable.Creator<TrashChild> CREATOR = new Parcelable.Creator<TrashChild>() {
        @Override
        public TrashChild createFromParcel(Parcel source) {
            return new TrashChild(source);
        }

        @Override
        public TrashChild[] newArray(int size) {
            return new TrashChild[size];
        }
    };
}
