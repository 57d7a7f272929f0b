/*
 * Removes a trash group from the list adapter once the group has no children left, then redraws
 * the list. Exceptions raised along the way are printed, not rethrown.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.cylerix.android.keepbooster.adapter.TrashGroupAdapter
import com.cylerix.android.keepbooster.data.model.TrashGroup

internal class RemoveEmptyGroupTask(private val activity: TrashListActivity, private val group: TrashGroup?) : Runnable {
    override fun run() {
        val currentGroup = group
        if (currentGroup != null) {
            val childList = currentGroup.childList
            // Only a non-null, empty child list qualifies; a null list or any remaining child
            // leaves the group in place.
            if (childList != null && childList.isNullOrEmpty()) {
                try {
                    val trashAdapter: TrashGroupAdapter? = TrashListActivity.getTrashAdapter(activity)
                    if (trashAdapter != null) {
                        val list = trashAdapter.getItems()
                        if (list != null) {
                            list.remove(currentGroup)
                        }
                    }
                    // The adapter is fetched again and notified after the removal so the
                    // RecyclerView redraws without the group.
                    val adapter = TrashListActivity.getTrashAdapter(activity)
                    if (adapter != null) {
                        adapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
