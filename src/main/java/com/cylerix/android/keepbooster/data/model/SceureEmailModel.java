/*
 * Holds an email address with business and verifycode strings; the one-argument constructor fills
 * only the email and leaves the other two null.
 */
package com.cylerix.android.keepbooster.data.model;

import com.pelrivik.android.base.BaseModel;

public class SceureEmailModel extends BaseModel {

    public String email;
    public String business;
    public String verifycode;

    public SceureEmailModel() {
    }

    public SceureEmailModel(String email) {
        this.email = email;
    }
}
