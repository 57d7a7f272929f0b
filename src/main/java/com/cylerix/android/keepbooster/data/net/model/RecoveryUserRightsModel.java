package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

/**
 * Answer of /subscription/recoveryUserRights: user_type 1 means the purchase belongs to an
 * account, which data then describes.
 */
public class RecoveryUserRightsModel extends BaseModel {
    public boolean success;
    public Data data;

    public static class Data extends BaseModel {
        /**
         * 1 means an account owns the purchase, and only then do loginUser and detail describe it.
         */
        public int user_type;
        public int platform;
        public String user_id;
        public String token;
        public LoginUser loginUser;
        public UserLevelDetail detail;
    }
}
