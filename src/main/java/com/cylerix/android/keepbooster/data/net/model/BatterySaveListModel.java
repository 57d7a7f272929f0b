package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

import java.util.List;

/**
 * Package list of the battery saver black or white list; cached as it came.
 */
public class BatterySaveListModel extends BaseModel {
    public boolean success;
    /**
     * Not initialized here, so it stays null until filled; check it before iterating.
     */
    public List<String> data;
}
