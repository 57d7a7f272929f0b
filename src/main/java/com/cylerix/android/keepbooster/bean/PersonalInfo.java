/*
 * Holder for a type code, display name, avatar and email that can travel both as a Parcel and
 * through Java serialization. writeToParcel and the Parcel constructor must keep the same order,
 * an int then three strings, because a Parcel is read back by position; CREATOR is what the
 * platform calls to rebuild instances.
 */
package com.cylerix.android.keepbooster.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PersonalInfo implements Parcelable, Serializable {

    private int type;
    private String displayName;
    private String avatar;
    private String email;

    public PersonalInfo(int type, String displayName, String avatar, String email) {
        this.type = type;
        this.displayName = displayName;
        this.avatar = avatar;
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public int getType() {
        return type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.displayName);
        dest.writeString(this.avatar);
        dest.writeString(this.email);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side shifts
     * every value.
     */
    protected PersonalInfo(Parcel in) {
        this.type = in.readInt();
        this.displayName = in.readString();
        this.avatar = in.readString();
        this.email = in.readString();
    }

    public static final Parcelable.Creator<PersonalInfo> CREATOR = new Parcelable.Creator<PersonalInfo>() {
        @Override
        public PersonalInfo createFromParcel(Parcel source) {
            return new PersonalInfo(source);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new PersonalInfo[size];
        }
    };
}
