/*
 * Holds two lists of file path strings and a total size, and can travel through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: the apk list,
 * then the file list, then the total size. CREATOR calls that constructor when Android rebuilds
 * the object from a parcel.
 */
package com.cylerix.android.keepbooster.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelrivik.android.base.BaseModel;

import java.util.List;

public class SystemTrashModel extends BaseModel implements Parcelable {

    List<String> apkFileList;
    List<String> fileList;
    long totalSize;

    public SystemTrashModel() {
    }

    public List<String> getApkFileList() {
        return apkFileList;
    }

    public List<String> getFileList() {
        return fileList;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setApkFileList(List<String> apkFileList) {
        this.apkFileList = apkFileList;
    }

    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList accepts a null list, and createStringArrayList on the reading side then
        // yields null again, so an unset list stays unset after the round trip.
        dest.writeStringList(this.apkFileList);
        dest.writeStringList(this.fileList);
        dest.writeLong(this.totalSize);
    }

    /**
     * Reads in exactly the write order; swapping the two list reads would silently exchange the
     * apk paths with the other file paths.
     */
    protected SystemTrashModel(Parcel in) {
        this.apkFileList = in.createStringArrayList();
        this.fileList = in.createStringArrayList();
        this.totalSize = in.readLong();
    }

    public static final Parcelable.Creator<SystemTrashModel> CREATOR = new Parcelable.Creator<SystemTrashModel>() {
        @Override
        public SystemTrashModel createFromParcel(Parcel source) {
            return new SystemTrashModel(source);
        }

        @Override
        public SystemTrashModel[] newArray(int size) {
            return new SystemTrashModel[size];
        }
    };
}
