/*
 * Drives an expandable whitelist view of TrashGroup groups and TrashChild rows. It has a
 * multi-select mode that every group and child holder receives at bind time, and toggling that
 * mode refreshes the whole list. setAllSelect walks the groups in order, checking or unchecking
 * those whose status differs from the target and reporting each change to the group listener.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.adapter.holder.TrashWhiteChildItemViewHolder;
import com.cylerix.android.keepbooster.adapter.holder.TrashWhiteGroupItemViewHolder;
import com.cylerix.android.keepbooster.data.model.TrashChild;
import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH;
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH;

public class TrashWhiteListExpandAdapter extends BaseExpandableAdapter<TrashGroup, TrashChild> {
    TrashWhiteGroupItemViewHolder.OnChooseListener mGroupCheckListener;
    TrashWhiteChildItemViewHolder.ChildActionListener mChildCheckListener;

    /**
     * Off by default, and passed to every group and child holder on each bind.
     */
    boolean isMultiSelect = false;

    public void setOnGroupCheckListener(TrashWhiteGroupItemViewHolder.OnChooseListener onGroupCheckListener) {
        mGroupCheckListener = onGroupCheckListener;
    }

    public void setOnChildCheckListener(TrashWhiteChildItemViewHolder.ChildActionListener onChildCheckListener) {
        mChildCheckListener = onChildCheckListener;
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
        // A full refresh is needed so that every visible row redraws in the new mode.
        notifyDataSetChanged();
    }

    @Override
    protected GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trash_white_group, parent, false);
        return new TrashWhiteGroupItemViewHolder(rootView);
    }

    @Override
    protected ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trash_white_child, parent, false);
        return new TrashWhiteChildItemViewHolder(rootView);
    }

    @Override
    protected void onBindGroupViewHolder(GroupVH viewHolder, int groupIndex) {
        TrashGroup group = getGroupData(groupIndex);
        group.isExpand = isExpanded(groupIndex);
        TrashWhiteGroupItemViewHolder groupItemViewHolder = (TrashWhiteGroupItemViewHolder) viewHolder;
        groupItemViewHolder.onBindView(groupIndex, group, mGroupCheckListener, isMultiSelect);
        // Unlike the clean list, every group gets a click handler here, with no type excluded.
        groupItemViewHolder.setOnClick(new TrashWhiteGroupClickListener(this, groupIndex, group, groupItemViewHolder));
    }

    @Override
    protected void onBindChildViewHolder(ChildVH viewHolder, int groupIndex, int childIndex) {
        TrashWhiteChildItemViewHolder itemViewHolder = (TrashWhiteChildItemViewHolder) viewHolder;
        TrashGroup group = dataGroup.get(groupIndex);
        TrashChild child = group.childList.get(childIndex);
        itemViewHolder.onBindView(groupIndex, childIndex, group, child, mChildCheckListener, isMultiSelect);
    }

    @Override
    protected int getChildCount(int groupIndex) {
        // Requires each group's childList to be non-null.
        return dataGroup.get(groupIndex).childList.size();
    }

    public void setAllSelect(boolean isSelect) {
        for (int i = 0; i < dataGroup.size(); i++) {
            TrashGroup group = dataGroup.get(i);
            if (isSelect) {
                // Groups with status 2 are left alone when selecting, and groups with status 0 are
                // left alone when deselecting. For example, with groups of status 0, 1 and 2 and
                // isSelect true, only the first two are checked and reported.
                if (group.status != 2) {
                    group.setChecked(true);
                    group.getStatus();
                    if (null == mGroupCheckListener) {
                        // With no group listener set, the method returns here, so only the first
                        // group that changed is updated.
                        return;
                    }
                    // Reports the group's index, its new checked value and the group itself.
                    mGroupCheckListener.onChooseChanged(i, true, group);
                }
            } else {
                if (group.status != 0) {
                    group.setChecked(false);
                    group.getStatus();
                    if (null == mGroupCheckListener) {
                        return;
                    }
                    mGroupCheckListener.onChooseChanged(i, false, group);

                }
            }

        }
    }


}
