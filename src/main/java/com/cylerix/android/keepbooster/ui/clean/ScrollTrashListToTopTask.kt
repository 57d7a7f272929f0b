/*
 * Scrolls the trash RecyclerView back to its first item, and does nothing if the view is not
 * found.
 */
package com.cylerix.android.keepbooster.ui.clean

import androidx.recyclerview.widget.RecyclerView
import com.cylerix.android.keepbooster.R

internal class ScrollTrashListToTopTask(private val activity: TrashListActivity) : Runnable {
    override fun run() {
        activity.findViewById<RecyclerView?>(R.id.trash_recyclerview)?.scrollToPosition(0)
    }
}
