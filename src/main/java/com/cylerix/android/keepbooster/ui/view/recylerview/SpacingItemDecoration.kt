/*
 * Adds horizontal spacing between list items and none at the two outer edges.
 */
package com.cylerix.android.keepbooster.ui.view.recylerview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int, private val itemCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        // Neighbours each give spacing on their shared side, so the gap between items 0 and 1 is 2
        // × spacing. A spacing of 8 gives a 16 gap.
        when (position) {
            0 -> {
                // Left item
                outRect.left = 0
                outRect.right = spacing
            }
            // When itemCount is 1, the first branch matches first, so a single item gets right
            // spacing only.
            itemCount - 1 -> {
                // Rightmost item
                outRect.left = spacing
                outRect.right = 0
            }
            else -> {
                // Middle items
                outRect.left = spacing
                outRect.right = spacing
            }
        }
    }
}
