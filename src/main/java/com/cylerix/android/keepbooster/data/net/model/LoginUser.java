package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

/**
 * The account a restored purchase belongs to.
 */
public class LoginUser extends BaseModel {
    /**
     * Text ids, the same kind as RecoveryUserRightsModel.Data.user_id.
     */
    public String user_id;
    public int user_level;
    public String nickname;
    public String avatar;
    public String email;
}
