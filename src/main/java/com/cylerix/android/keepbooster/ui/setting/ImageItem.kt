package com.cylerix.android.keepbooster.ui.setting

/**
 * Row for a picked image file path, with item type 1.
 */
data class ImageItem(
    val filePath: String
) : AdapterItem() {
    override fun getItemType(): Int {
        return 1
    }
}
