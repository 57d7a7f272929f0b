/*
 * Carries the page number and category id for a game center game list request; both are public and
 * set by the constructor.
 */
package com.cylerix.android.keepbooster.data.model;

import com.pelrivik.android.base.BaseModel;

public class GameCenterGameListRequest extends BaseModel {
    public int page;
    public int category_id;

    public GameCenterGameListRequest(int page, int category_id) {
        this.page = page;
        this.category_id = category_id;
    }
}
