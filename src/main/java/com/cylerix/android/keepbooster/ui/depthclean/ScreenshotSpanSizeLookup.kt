/*
 * Sizes grid cells for the screenshot list. Items of type 2 use the photo item's own spanSize.
 * Every other type takes the full spanCount, and so do items that are not a StatusItem; with no
 * adapter the type is null, which also gives spanCount.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import androidx.recyclerview.widget.GridLayoutManager

class ScreenshotSpanSizeLookup(private val activity: DepthCleanScreenshotActivity) :
        GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val type = (activity.photoAdapter?.getItem(position) as? DepthCleanPhotosActivity.StatusItem)?.itemType
        val size = when (type) {
            2 -> {
                activity.photoAdapter?.let {
                    val item = it.getItem(position) as DepthCleanPhotosActivity.PhotoItem?
                    item?.spanSize
                }
            }
            -1 -> activity.spanCount
            else -> activity.spanCount
        }
        return size ?: 0
    }
}
