/*
 * Bundles one purchase's details as public fields: package, product, token, time, state, payload,
 * order id and the auto-renewing flag.
 */
package com.cylerix.android.keepbooster.data.model;

import com.pelrivik.android.base.BaseModel;

public class RecoveryUserRightsRequestModel extends BaseModel {

    public String package_name;
    public String product_id;
    public String purchase_token;
    public String purchase_time;
    public int purchase_state;
    public String develop_payload;
    public String order_id;
    public boolean auto_renewing;
}
