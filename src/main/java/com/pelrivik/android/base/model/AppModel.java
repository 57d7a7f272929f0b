/*
 * A Gson-mapped record of an app's package name and its total time in the foreground.
 */
package com.pelrivik.android.base.model;

import com.google.gson.annotations.SerializedName;
import com.pelrivik.android.base.BaseModel;

public class AppModel extends BaseModel  {
    @SerializedName("packageName")
    public String mPackageName;

    @SerializedName("totalTime")
    public long mTotalTimeInForeground;
}
