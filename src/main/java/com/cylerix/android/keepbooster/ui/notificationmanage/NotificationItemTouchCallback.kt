/*
 * Connects RecyclerView's ItemTouchHelper to a swipe-aware adapter. ItemTouchHelper asks this
 * callback which moves are allowed, and this callback forwards each swipe phase to the adapter:
 * swipe start, drawing while swiping, the completed swipe and the final clear. Swiping works only
 * when the adapter exists and reports swiping enabled. Dragging is off in two ways: long-press
 * drag is disabled and the drag flags are zero.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelrivik.android.base.coustom.view.adapter.base.BaseSecAndSwipeAdapter

/**
 * Swipe-to-delete of the notification lists: hands each swipe step to the adapter
 * (BaseSecAndSwipeAdapter), which passes it to its OnItemSwipeListener. Rows are not dragged.
 */
class NotificationItemTouchCallback(private val adapter: BaseSecAndSwipeAdapter<*, *>?) : ItemTouchHelper.Callback() {

    /**
     * Defaults to END, so rows swipe only toward the end edge until setSwipeMoveFlags changes it.
     */
    private var swipeMoveFlags = ItemTouchHelper.END

    fun setSwipeMoveFlags(flags: Int) {
        swipeMoveFlags = flags
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = adapter?.isItemSwipeEnable == true

    /**
     * Drag flags are 0, and the swipe flags are read on each call, so a change made through
     * setSwipeMoveFlags applies to the next gesture.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, swipeMoveFlags)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // This method is also called with a null holder when the selection ends, hence the null
        // check; the adapter hears of the swipe before the base class handles the selection.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != null) {
            adapter?.onItemSwipeStart(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter?.onItemSwiped(viewHolder)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // The base class resets the row first, then the adapter clears its own swipe state.
        super.clearView(recyclerView, viewHolder)
        adapter?.onItemSwipeClear(viewHolder)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // The base class moves the row by dX first, and the adapter then draws on top, but only in
        // the swipe state.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            adapter?.onItemSwiping(c, viewHolder, dX, dY, isCurrentlyActive)
        }
    }
}
