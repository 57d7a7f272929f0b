/*
 * Models a group of TrashChild entries with a name, a type, icon and name resource ids, and two
 * byte totals: totalSize for the whole group and chooseSize for the selected part. setTotalSize
 * sets both totals to the same value, remTotalSize lowers only totalSize, and addChooseSize and
 * remChooseSize move only chooseSize. The group and its children go into one parcel together:
 * writeTypedList hands each child to TrashChild.writeToParcel, and the Parcel constructor reads
 * them back through TrashChild.CREATOR.
 */
package com.cylerix.android.keepbooster.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TrashGroup extends BaseTrashModel implements Parcelable {
    public String name;
    public int type;
    public long totalSize;
    public long chooseSize;
    public boolean isExpand;
    public boolean isChecked;
    /**
     * Starts true, unlike the other flags, and a parcel round trip keeps whatever value it holds.
     */
    public boolean isGone = true;
    private int iconResId;
    /**
     * Defaults to 2 until changed; it is public and also has a setter.
     */
    public int status = 2;
    private int nameResId;
    public List<TrashChild> childList;

    public TrashGroup() {
    }

    public void addChooseSize(long size) {
        this.chooseSize += size;
    }

    /**
     * Leaves chooseSize untouched: with both totals at 5000, remTotalSize(1000) gives totalSize
     * 4000 and chooseSize 5000, so callers that shrink the group must call remChooseSize as well
     * to keep the two in step.
     */
    public void remTotalSize(long size) {
        this.totalSize -= size;
    }

    public void remChooseSize(long size) {
        this.chooseSize -= size;
    }

    public List<TrashChild> getChildList() {
        return childList;
    }

    public long getChooseSize() {
        return chooseSize;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getStatus() {
        return status;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isGone() {
        return isGone;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setChildList(List<TrashChild> child) {
        this.childList = child;
    }

    public void setChooseSize(long chooseSize) {
        this.chooseSize = chooseSize;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setGone(boolean gone) {
        isGone = gone;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Also resets chooseSize; for example setTotalSize(8192) makes both totals 8192 and drops any
     * earlier adjustments to chooseSize.
     */
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        this.chooseSize = totalSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 11 values in a fixed order, with each boolean as a single byte, 1 or 0, and the child
     * list last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeLong(this.totalSize);
        dest.writeLong(this.chooseSize);
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGone ? (byte) 1 : (byte) 0);
        dest.writeInt(this.iconResId);
        dest.writeInt(this.status);
        dest.writeInt(this.nameResId);
        dest.writeTypedList(childList);
    }

    /**
     * Reads in the write order. chooseSize comes straight from the parcel, so a partial selection
     * survives instead of being reset the way setTotalSize would reset it.
     */
    protected TrashGroup(Parcel in) {
        this.name = in.readString();
        this.type = in.readInt();
        this.totalSize = in.readLong();
        this.chooseSize = in.readLong();
        this.isExpand = in.readByte() != 0;
        this.isChecked = in.readByte() != 0;
        this.isGone = in.readByte() != 0;
        this.iconResId = in.readInt();
        this.status = in.readInt();
        this.nameResId = in.readInt();
        this.childList = in.createTypedArrayList(TrashChild.CREATOR);
    }

    public static final Parcelable.Creator<TrashGroup> CREATOR = new Parcelable.Creator<TrashGroup>() {
        @Override
        public TrashGroup createFromParcel(Parcel source) {
            return new TrashGroup(source);
        }

        @Override
        public TrashGroup[] newArray(int size) {
            return new TrashGroup[size];
        }
    };
}
