/*
 * Carries a token string with an int platform code as public fields.
 */
package com.cylerix.android.keepbooster.data.model;

import com.pelrivik.android.base.BaseModel;

public class SetTokenModel extends BaseModel {

    public int platform;
    public String token;
}
