/*
 * Handles taps in the photo grid of DepthCleanPhotosActivity. A photo tap toggles that item and
 * redraws its thumbnail. It then re-derives the group status and redraws the group only if that
 * status changed. A group tap pushes the group's new status to its children. Both paths end by
 * recounting the selection over all activity.groups.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.text.TextUtils
import com.cylerix.android.keepbooster.data.model.IntelligentInfo
import com.cylerix.android.keepbooster.ui.depthclean.DepthCleanPhotosActivity.PhotoAdapter
import com.cylerix.android.keepbooster.ui.depthclean.DepthCleanPhotosActivity.PhotoGroup
import com.cylerix.android.keepbooster.ui.depthclean.DepthCleanPhotosActivity.PhotoItem
import com.cylerix.android.keepbooster.ui.depthclean.DepthCleanPhotosActivity.PhotoViewHolder

class PhotoItemClickListener internal constructor(private val activity: DepthCleanPhotosActivity) : PhotoAdapter.PhotoGroupListener {

    override fun onPhotoClick(child: PhotoItem, holder: PhotoViewHolder, group: PhotoGroup, groupPosition: Int) {
        // Items whose spanSize equals the activity's spanCount fill a whole row and are never
        // toggled.
        if (child.spanSize == activity.spanCount) {
            return
        }
        // Any status other than ALL, including EMPTY, becomes ALL, so a tap on a partly set item
        // selects it.
        if (child.status == IntelligentInfo.ITEM_STATUS_ALL) {
            child.status = IntelligentInfo.ITEM_STATUS_EMPTY
        } else {
            child.status = IntelligentInfo.ITEM_STATUS_ALL
        }
        holder.thumbView?.apply {
            setImageResource(DepthCleanPhotosActivity.getStatusIcon(child.status))
        }
        // The group header is redrawn only when its derived status changes.
        val ghost = DepthCleanPhotosActivity.computeGroupStatus(group)
        if (ghost != group.status) {
            group.status = ghost
            activity.adapter?.apply {
                notifyGroupChanged(groupPosition)
            }
        }
        // Recounts across every group, not only the tapped one, so totals stay right across
        // groups.
        activity.recountSelected(activity.groups)
    }

    override fun onGroupClick(group: PhotoGroup, position: Int) {
        if (group.status == IntelligentInfo.ITEM_STATUS_ALL) {
            group.status = IntelligentInfo.ITEM_STATUS_EMPTY
        } else {
            group.status = IntelligentInfo.ITEM_STATUS_ALL
        }
        // The children take the group's status after it is flipped, so all of them end up matching
        // the header.
        group.children?.forEach {
            if (!TextUtils.isEmpty(it.path)) {//空不让选中
                it.status = group.status
            }
        }
        // The recount runs before the redraw, so the refreshed group shows up-to-date totals.
        activity.recountSelected(activity.groups)
        activity.adapter?.notifyGroupChanged(position)
    }
}
