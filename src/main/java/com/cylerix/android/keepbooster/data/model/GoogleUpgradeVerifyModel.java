/*
 * Holds a purchase token, package name, product id and upgrade product id for upgrade
 * verification.
 */
package com.cylerix.android.keepbooster.data.model;

import com.pelrivik.android.base.BaseModel;

public class GoogleUpgradeVerifyModel extends BaseModel {

    public String purchase_token;
    public String package_name;
    public String product_id;
    public String upgrade_product_id;
}
