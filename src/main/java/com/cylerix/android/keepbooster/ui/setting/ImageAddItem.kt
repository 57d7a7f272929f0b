package com.cylerix.android.keepbooster.ui.setting

/**
 * Add-image placeholder row, with item type 0.
 */
class ImageAddItem : AdapterItem() {
    override fun getItemType(): Int {
        return 0
    }
}
