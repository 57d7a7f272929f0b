/*
 * Holds the single flag that the push token call returns.
 */
package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

/**
 * Answer of push/setToken.
 */
public class PushSetTokenModel extends BaseModel {
    public boolean success;
}
