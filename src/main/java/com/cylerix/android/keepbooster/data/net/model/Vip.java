/*
 * Pairs an image resource id with a name resource id and an optional text colour resource id, as
 * local display data.
 */
package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseLocalModel;

public class Vip extends BaseLocalModel {

    private int nameId;//名字资源id
    private int resId;//图片资源id

    /**
     * Stays -1 when the two-argument constructor is used, so readers must treat -1 as no colour
     * set rather than as a resource id.
     */
    private int txtColorId = -1; //描述文字颜色id  默认值-1

    public int getNameId() {
        return nameId;
    }

    public int getResId() {
        return resId;
    }

    public int getTxtColorId() {
        return txtColorId;
    }

    public Vip(int resId, int nameId) {
        this.resId = resId;
        this.nameId = nameId;
    }

    public Vip(int resId, int nameId, int txtColorId) {
        this.resId = resId;
        this.nameId = nameId;
        this.txtColorId = txtColorId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setTxtColorId(int txtColorId) {
        this.txtColorId = txtColorId;
    }
}
