/*
 * Result holder with a code and an expiry time, built on a local-model base.
 */
package com.cylerix.android.keepbooster.data.model;

import com.pelrivik.android.base.BaseLocalModel;

public class AddWhiteList extends BaseLocalModel {
    public int     code;
    public long expire_time;


}
