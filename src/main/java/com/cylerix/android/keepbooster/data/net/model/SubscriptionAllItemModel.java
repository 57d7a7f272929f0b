package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

import java.util.List;

/**
 * The subscription products on sale.
 */
public class SubscriptionAllItemModel extends BaseModel {
    /**
     * The products on sale; null when never set.
     */
    public List<SubscriptionAll> vip;
}
