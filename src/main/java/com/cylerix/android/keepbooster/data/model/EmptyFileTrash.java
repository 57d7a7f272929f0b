/*
 * Presets the inherited name and type fields to this category's fixed values in the constructor.
 */
package com.cylerix.android.keepbooster.data.model;

/**
 * 空文件垃圾
 *
 */
public class EmptyFileTrash extends BaseAdModel {

    public EmptyFileTrash() {
        name = "空文件垃圾";
        type = 0x20;
    }
}
