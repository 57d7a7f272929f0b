/*
 * Span sizes for the trash image grid: view type 2 takes one span, while every other type, or a
 * null adapter, takes three.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.fragment

import androidx.recyclerview.widget.GridLayoutManager

class TrashImageSpanSizeLookup(val fragment: TrashImageFragment) : GridLayoutManager.SpanSizeLookup() {
    /**
     * If the grid has three spans, type 2 items sit three per row and type 1 rows fill the full
     * width.
     */
    override fun getSpanSize(position: Int): Int {
        return when (fragment.adapter?.getItemViewType(position)) {
            1 -> {
                3
            }
            2 -> {
                1
            }
            else -> {
                3
            }
        }
    }
}
