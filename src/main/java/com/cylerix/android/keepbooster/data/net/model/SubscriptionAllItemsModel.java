/*
 * Wraps the product list in data, next to the flag saying whether the call succeeded.
 */
package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

/**
 * Answer of /subscription/allItems.
 */
public class SubscriptionAllItemsModel extends BaseModel {
    public boolean success;
    public SubscriptionAllItemModel data;
}
