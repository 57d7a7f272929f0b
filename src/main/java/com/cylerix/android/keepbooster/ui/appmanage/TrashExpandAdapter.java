/*
 * Expandable list adapter over TrashGroups whose children are TrashChilds. Each group gets a
 * TrashGroupViewHolder whose ChildCheckClickListener expands or collapses it. Each child is drawn
 * as an AppManageHeaderHolder when it is ad-flagged, and as a TrashChildViewHolder otherwise.
 * getChildItemViewType returns 2 for ad and 1 otherwise, and onCreateChildViewHolder switches on
 * that value, so the two must agree. The three listener fields are handed unchanged to the holders
 * on each bind.
 */
package com.cylerix.android.keepbooster.ui.appmanage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.adapter.BaseTrashAdapter;
import com.cylerix.android.keepbooster.data.model.TrashChild;
import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH;
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH;

public class TrashExpandAdapter extends BaseTrashAdapter<TrashGroup, TrashChild> {

    TrashChildViewHolder.ChildCheckListener childListener;
    TrashGroupViewHolder.GroupCheckListener groupListener;
    TrashChildViewHolder.AppClickListener appClickListener;

    /**
     * @param groupPosition
     * @return 组内项数目
     */
    @Override
    protected int getChildCount(int groupPosition) {
        // A missing group or a null childList gives 0 instead of failing. The count includes the
        // ad child.
        if (items != null && items.get(groupPosition) != null
            && items.get(groupPosition).childList != null) {
            return items.get(groupPosition).childList.size();
        }

        return 0;
    }

    @Override
    protected int getChildItemViewType(int groupPosition, int childPosition) {
        // Unlike getChildCount, this expects the group and its childList to be present.
        TrashChild child = items.get(groupPosition).childList.get(childPosition);
        if (child.isAd()) {
            return 2;
        }
        return 1;
    }

    @Override
    protected void onBindChildViewHolder(final RecyclerView.ViewHolder holder,
        final int groupPosition,
        final int childPosition) {
        ChildVH h = (ChildVH) holder;
        TrashGroup group = items.get(groupPosition);
        TrashChild child = group.childList.get(childPosition);
        // The cast to AppManageHeaderHolder relies on getChildItemViewType having returned 2 for
        // this same child, which made onCreateChildViewHolder build that holder type.
        if (child.isAd()) {
            ((AppManageHeaderHolder) h).hideContainer();
        } else {
            ((TrashChildViewHolder) h).bind(groupPosition,
                childPosition,
                group,
                child,
                childListener,
                appClickListener);
        }

    }

    @Override
    protected void onBindGroupViewHolder(final RecyclerView.ViewHolder holder, final int groupPosition) {
        final GroupVH h = (GroupVH) holder;
        TrashGroup group = items.get(groupPosition);
        if (group != null) {
            // The group's isExpand flag is refreshed from the adapter on every bind, so the holder
            // sees the current expansion state.
            group.isExpand = isGroupExpanded(groupPosition);
            TrashGroupViewHolder trashGroupHolder = (TrashGroupViewHolder) h;
            trashGroupHolder.bind(groupPosition, group, groupListener);

            // A new listener capturing this groupPosition is made on every bind, so a recycled
            // holder does not keep an old position.
            trashGroupHolder.setItemClickListener(
                new ChildCheckClickListener(this, groupPosition, group, trashGroupHolder));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateChildViewHolder(final ViewGroup parent, final int viewType) {
        // Any view type other than 2 gets a TrashChildViewHolder.
        if (viewType == 2) {
            return new AppManageHeaderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app_manage_header, parent, false));
        } else {
            return new TrashChildViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trash_child, parent, false));
        }
    }


    @Override
    protected RecyclerView.ViewHolder onCreateGroupViewHolder(final ViewGroup parent, final int viewType) {
        // All groups share one layout and holder type, whatever the viewType.
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_trash_group, parent, false);
        return new TrashGroupViewHolder(view);
    }

}
