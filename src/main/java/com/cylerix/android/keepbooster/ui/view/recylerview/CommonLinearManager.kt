/*
 * Provides a vertical list layout whose smooth scroll stops with the target item aligned to the
 * top edge. smoothScrollToPosition builds a custom LinearSmoothScroller, and that scroller asks
 * this manager for the direction to scroll.
 */
package com.cylerix.android.keepbooster.ui.view.recylerview

import android.content.Context
import android.graphics.PointF

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical layout manager whose smooth scroll brings the target item to the top.
 */
class CommonLinearManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val linearSmoothScroller: LinearSmoothScroller =
            PositionSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    private inner class PositionSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {
        override fun computeScrollVectorForPosition(position: Int): PointF? {
            return this@CommonLinearManager.computeScrollVectorForPosition(position)
        }

        override fun getVerticalSnapPreference(): Int {
            // SNAP_TO_START aligns the item's top with the list's top in both scroll directions,
            // instead of stopping at whichever edge comes into view first.
            return SNAP_TO_START
        }
    }
}
