/*
 * Chooses each item's horizontal offsets from index lists supplied by the caller. An index in
 * leftIndexList wins over middleIndexList, and any position in neither list is treated as a
 * right-edge item.
 */
package com.cylerix.android.keepbooster.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class IndexSpacingItemDecoration(
    private val spacing: Int,
    private val leftIndexList: ArrayList<Int>,
    private val middleIndexList: ArrayList<Int>
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (leftIndexList.contains(position)) {
            // 是最左边
            outRect.left = 0
            outRect.right = spacing
        } else if (middleIndexList.contains(position)) {
            // 是中间
            outRect.left = spacing / 2
            outRect.right = outRect.left
        } else {
            // 最右边
            outRect.left = spacing
            outRect.right = 0
        }
        // Every item gets 1.5 × spacing below it, for example 10 gives 15; no top offset is set.
        outRect.bottom = (spacing * 1.5).toInt()
    }
}
