package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

/**
 * Answer of the receipt verification; success is true when the purchase was accepted.
 */
public class GooglePayVerifyReceiptModel extends BaseModel {
    /**
     * A Java boolean field defaults to false, so an unset value reads as not accepted.
     */
    public boolean success;
}
