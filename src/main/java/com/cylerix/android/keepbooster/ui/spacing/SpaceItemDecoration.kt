/*
 * Gives every RecyclerView item the same pixel gap on all four sides, so adjacent items end up
 * twice pixelOffset apart.
 */
package com.cylerix.android.keepbooster.ui.spacing

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(
    private val pixelOffset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = pixelOffset
        outRect.top = pixelOffset
        outRect.right = pixelOffset
        outRect.bottom = pixelOffset
    }
}
