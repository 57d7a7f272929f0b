/*
 * Handles taps in the screenshot photo list. A group tap toggles the whole group, and a photo tap
 * toggles one photo and then recomputes the state of its group. Both paths change the shared group
 * and item models and then call loadPhotoGroups on the activity's items.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.text.TextUtils
import com.cylerix.android.keepbooster.data.model.IntelligentInfo

class ScreenshotGroupClickListener(private val activity: DepthCleanScreenshotActivity) :
        DepthCleanPhotosActivity.PhotoAdapter.PhotoGroupListener {

    /**
     * A fully selected group becomes empty; any other state, including a partial one, becomes all.
     */
    override fun onGroupClick(group: DepthCleanPhotosActivity.PhotoGroup, itemPosition: Int) {
        if (group.status == IntelligentInfo.ITEM_STATUS_ALL) {
            group.status = IntelligentInfo.ITEM_STATUS_EMPTY
        } else {
            group.status = IntelligentInfo.ITEM_STATUS_ALL
        }
        group.children.forEach {
            // Children with an empty path keep their current status.
            if (!TextUtils.isEmpty(it.path)) {
                it.status = group.status
            }
        }
        activity.loadPhotoGroups(activity.items)
        activity.photoAdapter?.notifyGroupChanged(itemPosition)
    }

    override fun onPhotoClick(child: DepthCleanPhotosActivity.PhotoItem, holder: DepthCleanPhotosActivity.PhotoViewHolder, group: DepthCleanPhotosActivity.PhotoGroup, groupposition: Int) {
        // A child whose spanSize equals spanCount fills a whole row and is not toggled.
        if (child.spanSize != activity.spanCount) {
            if (child.status == IntelligentInfo.ITEM_STATUS_ALL) {
                child.status = IntelligentInfo.ITEM_STATUS_EMPTY
            } else {
                child.status = IntelligentInfo.ITEM_STATUS_ALL
            }
            holder.checkView.setImageResource(DepthCleanPhotosActivity.getStatusIcon(child.status))
            // The group row is redrawn only when the recomputed state differs and the adapter can
            // find the row, where -1 means it was not found.
            val groupState = DepthCleanPhotosActivity.computeGroupStatus(group)
            if (groupState != group.status) {
                group.status = groupState
                val position = activity.photoAdapter?.getGroupAdapterPosition(groupposition)
                if (position != -1) {
                    activity.photoAdapter?.notifyItemChanged(position ?: 0)
                }
            }
            activity.loadPhotoGroups(activity.items)
        }
    }
}
