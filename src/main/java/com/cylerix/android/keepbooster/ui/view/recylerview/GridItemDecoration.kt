/*
 * Sets only horizontal offsets: adapter position 0 gets space on its right, position
 * thumbnailsCount - 1 on its left, and all others on both sides, so neighbours sit 2 × space
 * apart. For example, with space 8 and four items, offsets are 0/8, 8/8, 8/8, 8/0.
 */
package com.cylerix.android.keepbooster.ui.view.recylerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Description：item左右间距，首个item左侧和末尾item右侧不留间距
 */
class GridItemDecoration(private val space: Int, private val thumbnailsCount: Int): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = 0
            outRect.right = space
        } else if (parent.getChildAdapterPosition(view) == thumbnailsCount - 1) {
            outRect.left = space
            outRect.right = 0
        } else {
            outRect.right = space
            outRect.left = space
        }
    }
}
