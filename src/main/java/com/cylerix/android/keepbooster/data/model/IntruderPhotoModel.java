/*
 * Holds a file path, date and name for one photo and lets it travel in an Android Parcel.
 * writeToParcel writes the three strings, and CREATOR rebuilds an instance through the Parcel
 * constructor, which reads them back in the same order.
 */
package com.cylerix.android.keepbooster.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc  : 入侵者照片模型
 */
public class IntruderPhotoModel implements Parcelable {
    public String mFilePath;
    public String mDate;
    public String mName;

    public IntruderPhotoModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor; swapping two lines would
        // swap those fields on read.
        dest.writeString(this.mFilePath);
        dest.writeString(this.mDate);
        dest.writeString(this.mName);
    }

    protected IntruderPhotoModel(Parcel in) {
        this.mFilePath = in.readString();
        this.mDate = in.readString();
        this.mName = in.readString();
    }

    public static final Parcelable.Creator<IntruderPhotoModel> CREATOR = new Parcelable.Creator<IntruderPhotoModel>() {
        @Override
        public IntruderPhotoModel createFromParcel(Parcel source) {
            return new IntruderPhotoModel(source);
        }

        @Override
        public IntruderPhotoModel[] newArray(int size) {
            return new IntruderPhotoModel[size];
        }
    };
}
