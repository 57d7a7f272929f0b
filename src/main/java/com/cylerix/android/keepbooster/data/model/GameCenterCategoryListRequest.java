/*
 * Carries the page number for a game center category list request, set by the constructor.
 */
package com.cylerix.android.keepbooster.data.model;

import com.pelrivik.android.base.BaseModel;

public class GameCenterCategoryListRequest extends BaseModel {
    public int page;

    public GameCenterCategoryListRequest(int page) {
        this.page = page;
    }
}
