/*
 * Holds the background image, title and content resource ids of one banner entry as mutable local
 * data.
 */
package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseLocalModel;

public class VipBanner extends BaseLocalModel {

    private int backgroundResId;//背景图片
    private int contentId;//内容
    private int titleId;//标题

    /**
     * The title id comes second and the content id third, not in field order, so swapping them at
     * a call site compiles but shows the wrong text.
     */
    public VipBanner(int backgroundResId, int titleId, int contentId) {
        this.backgroundResId = backgroundResId;
        this.titleId = titleId;
        this.contentId = contentId;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }
}
