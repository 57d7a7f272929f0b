package com.cylerix.android.keepbooster.ui.clean

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator of the whitelist list: when a removed child's animation ends, the listener is
 * told, so the list is refreshed only after the row has gone.
 */
class ChildDetailsState : DefaultItemAnimator() {

    var finishListener: AnimationFinishListener? = null

    private var childRemoving = false

    interface AnimationFinishListener {
        fun onAnimationFinished()
    }

    /**
     * Set just before a child is removed. Only the next removal to finish calls the listener.
     */
    fun setChildRemoving(removing: Boolean) {
        childRemoving = removing
    }

    override fun onRemoveFinished(item: RecyclerView.ViewHolder) {
        super.onRemoveFinished(item)
        if (childRemoving) {
            // Cleared first, so the listener fires once even when several removals finish.
            childRemoving = false
            finishListener?.onAnimationFinished()
        }
    }
}
