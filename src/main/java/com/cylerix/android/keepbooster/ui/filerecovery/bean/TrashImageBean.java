/*
 * Marks a TrashFileModel as item type 2, which the adapter binds with the image tile layout.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TrashImageBean extends TrashFileModel implements Serializable, MultiItemEntity {


    @Override
    public int getItemType() {
        return 2;
    }
}
