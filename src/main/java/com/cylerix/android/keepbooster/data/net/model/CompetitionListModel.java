package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

import java.util.List;

/**
 * Package names of competing apps; cached as it came.
 */
public class CompetitionListModel extends BaseModel {
    public boolean success;
    /**
     * Left null when never filled; callers check it before looking up a package.
     */
    public List<String> data;
}
