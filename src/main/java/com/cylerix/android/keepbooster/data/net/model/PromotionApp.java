package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

/**
 * An app recommended in the recommend-app dialog.
 */
public class PromotionApp extends BaseModel {
    public String name;
    public String desc;
    /**
     * Both links are kept exactly as sent; nothing here checks them.
     */
    public String image_url;
    public String download_url;
}
