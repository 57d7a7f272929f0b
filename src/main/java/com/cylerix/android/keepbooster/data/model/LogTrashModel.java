/*
 * Presets the inherited name and type fields to this category's fixed values in the constructor.
 */
package com.cylerix.android.keepbooster.data.model;

/**
 * 日志垃圾
 */

public class LogTrashModel extends BaseAdModel {

    public LogTrashModel() {
        name = "日志垃圾";
        type = 0x1F;
    }

}
