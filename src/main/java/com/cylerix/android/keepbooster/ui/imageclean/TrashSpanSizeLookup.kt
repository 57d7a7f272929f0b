package com.cylerix.android.keepbooster.ui.imageclean

import androidx.recyclerview.widget.GridLayoutManager

class TrashSpanSizeLookup(private val activity: TrashActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // A missing adapter or item gives a null type and falls to one column.
        val item = activity.adapter?.getItem(position)
        val type = item?.itemType
        // items of the first type fill the whole row of three columns
        return when (type) {
            TrashActivity.HEADER_TYPE -> 3
            // This type takes one column, the same as the default.
            activity.itemType -> 1
            else -> 1
        }
    }
}
