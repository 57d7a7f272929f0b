/*
 * Spreads horizontal gaps in a grid so that outer edges get no margin and the inner gap space is
 * shared across columns.
 */
package com.cylerix.android.keepbooster.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spacing: Int, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Example with spacing 12 and spanCount 3: extra is 8. The left column gets right 8, the
        // middle gets 4 on each side, and the right column gets left 8.
        val extraMargin = (spanCount - 1) * spacing * 1.0f / spanCount //平分多余的空间
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        val isLeftRight = column == 0
        val isRightColumn = column == spanCount - 1
        if (isLeftRight) {
            outRect.left = 0
            outRect.right = extraMargin.toInt()
        } else if (isRightColumn) {
            outRect.left = extraMargin.toInt()
            outRect.right = 0
        } else {
            val right = extraMargin / 2.0f
            outRect.left = right.toInt()
            outRect.right = outRect.left
        }
        // Only the first row gets a top gap; every item gets spacing below it.
        outRect.top = if (position < spanCount) spacing else 0
        outRect.bottom = spacing
    }
}
