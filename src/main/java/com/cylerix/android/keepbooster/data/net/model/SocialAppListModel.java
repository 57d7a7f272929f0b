package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

import java.util.List;

/**
 * Package names of the social apps for this country; cached as it came.
 */
public class SocialAppListModel extends BaseModel {
    public boolean success;
    /**
     * Null until filled, as the field has no initializer.
     */
    public List<String> data;
}
