/*
 * Holds the member level and period, with the full subscription detail beside them.
 */
package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

/**
 * Answer of /user/getUserLevel.
 */
public class UserLevelModel extends BaseModel {
    public int memberlevel;
    public int period;
    public UserLevelDetail detail;
}
