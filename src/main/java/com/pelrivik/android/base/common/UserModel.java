/*
 * Holds a user's token, ids, membership level and account flags, filled from JSON through Gson
 * field names and moved across a Parcel. writeToParcel, the Parcel constructor and readFromParcel
 * all use one order of thirteen values, with each boolean stored as a single byte.
 */
package com.pelrivik.android.base.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelrivik.android.base.BaseLocalModel;

public class UserModel extends BaseLocalModel implements Parcelable {

    public String token;
    @SerializedName("memberLevel")
    public int memberlevel;
    /**
     * Gson fills userid from the JSON key userId and user_id from the key user_id, so the two ids
     * come from different keys and are kept separately.
     */
    @SerializedName("userId")
    public String userid;

    @SerializedName("expire_time")
    public long expireTime;
    public String snid;
    @SerializedName("user_id")
    public String user_id;
    public long register_time;

    public String item_id;
    @SerializedName("user_level")
    public int user_level;
    public boolean new_user;

    public int status;
    public int period;
    public boolean exist;


    /**
     * Refills an existing instance in the same order as the Parcel constructor; a change to
     * writeToParcel must be copied to both readers.
     */
    public void readFromParcel(Parcel in){
        token = in.readString();
        snid = in.readString();
        new_user = in.readByte() != 0;
        userid = in.readString();
        memberlevel = in.readInt();
        expireTime = in.readLong();
        exist = in.readByte() != 0;
        status = in.readInt();
        item_id = in.readString();
        period = in.readInt();
        user_id = in.readString();
        user_level = in.readInt();
        register_time = in.readLong();
    }

    @Override
    public String toString() {
        // Only six fields appear in the text; token, user_id, item_id, user_level, period and both
        // times are left out.
        StringBuilder sb = new StringBuilder("UserModel:userid:");
        sb.append(userid).append(",memberlevel:").append(memberlevel)
                .append(",exist:").append(exist).append(",status:").append(status)
                .append(",snid:").append(snid)
                .append(",new_user:").append(new_user);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(snid);
        // true is written as 1 and false as 0; the readers treat any non-zero byte as true.
        dest.writeByte(new_user ? (byte) 1 : 0);
        dest.writeString(userid);
        dest.writeInt(memberlevel);
        dest.writeLong(expireTime);
        dest.writeByte(exist ? (byte) 1 : 0);
        dest.writeInt(status);
        dest.writeString(item_id);
        dest.writeInt(period);
        dest.writeString(user_id);
        dest.writeInt(user_level);
        dest.writeLong(register_time);
    }

    public UserModel() {
    }

    protected UserModel(Parcel in) {
        token = in.readString();
        snid = in.readString();
        new_user = in.readByte() != 0;
        userid = in.readString();
        memberlevel = in.readInt();
        expireTime = in.readLong();
        exist = in.readByte() != 0;
        status = in.readInt();
        item_id = in.readString();
        period = in.readInt();
        user_id = in.readString();
        user_level = in.readInt();
        register_time = in.readLong();
    }

    /**
     * Lets Parcel-based APIs rebuild an instance through the Parcel constructor; newArray returns
     * an array of nulls of the requested size.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel source) {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
}
