/*
 * Holds the package, product, token, time, state, payload, renewal and order fields of a Google
 * Play purchase for receipt verification.
 */
package com.cylerix.android.keepbooster.data.model;

import com.pelrivik.android.base.BaseModel;

public class GooglePayVerifyReceiptModel extends BaseModel {

    public String package_name;
    public String product_id;
    public int product_type;
    public String purchase_token;
    public long purchase_time;
    public int purchase_state;
    public String develop_payload;
    public boolean auto_renewing;
    public String order_id;
}
