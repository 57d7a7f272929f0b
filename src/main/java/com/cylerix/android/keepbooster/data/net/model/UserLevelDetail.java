package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

/**
 * The state of the user's subscription; kept as the latest subscription detail.
 */
public class UserLevelDetail extends BaseModel {
    public boolean exist;
    public int status;
    public long expire_time;
    /**
     * Names the product, using the same id as SubscriptionAll.item_id.
     */
    public String item_id;
}
