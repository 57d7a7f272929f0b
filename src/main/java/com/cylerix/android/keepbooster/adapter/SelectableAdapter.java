/*
 * Shows trash groups and their children in an expandable list on top of BaseTrashAdapter. Group
 * rows are bound by TrashChildHolder and child rows by TrashChildViewHolder2. Both kinds of row
 * get the current editMode and their listener on every bind, so setEditMode has to rebind
 * everything. selectAll changes the checked state of the groups and reports each change, with the
 * group's index, to the same check listener the group holders receive.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.adapter.holder.TrashChildHolder;
import com.cylerix.android.keepbooster.adapter.holder.TrashChildViewHolder2;
import com.cylerix.android.keepbooster.data.model.TrashChild;
import com.cylerix.android.keepbooster.data.model.TrashGroup;

public class SelectableAdapter extends BaseTrashAdapter<TrashGroup, TrashChild> {
    /**
     * Passed to every group and child bind; setEditMode changes it and then rebinds the whole
     * list.
     */
    boolean editMode = false;
    TrashChildHolder.CheckListener checkListener;
    TrashChildViewHolder2.TrashChildListener childCheckListener;

    /**
     * Walks the groups in list order. With isSelect true, each group whose status is not 2 is
     * checked; with false, each group whose status is not 0 is unchecked.
     */
    public void selectAll(boolean isSelect) {
        TrashGroup group;

        for (int i = 0; i < items.size(); i++) {
            group = items.get(i);

            if (isSelect && group.status != 2) {
                group.setChecked(true);
                group.getStatus();

                // With no check listener set, the method returns here, so the groups after this
                // one are left unchanged.
                if (null == checkListener) {
                    return;
                }

                checkListener.onCheckChanged(i, true, group);
            } else if (!isSelect && group.status != 0) {
                group.setChecked(false);
                group.getStatus();

                if (null == checkListener) {
                    return;
                }

                checkListener.onCheckChanged(i, false, group);
            }
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }


    public void setChildListener(TrashChildViewHolder2.TrashChildListener childCheckListener) {
        this.childCheckListener = childCheckListener;
    }

    public void setCheckListener(TrashChildHolder.CheckListener checkListener) {
        this.checkListener = checkListener;
    }


    @Override
    protected int getChildCount(int groupPosition) {
        return items.get(groupPosition).childList.size();
    }

    @Override
    protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        TrashChildViewHolder2 viewHolder = (TrashChildViewHolder2) holder;
        TrashGroup group = items.get(groupPosition);
        viewHolder.bindChild(groupPosition, childPosition, group, group.childList.get(childPosition), childCheckListener, editMode);

    }

    @Override
    protected void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {

        TrashChildHolder viewHolder = (TrashChildHolder) holder;
        TrashGroup group = items.get(groupPosition);

        // Copies the adapter's current expansion state into the group before binding, so the
        // holder can show whether the row is open.
        group.isExpand = isGroupExpanded(groupPosition);

        viewHolder.bind(groupPosition, group, checkListener, editMode);

        // A new click listener is made on each bind, so it carries this bind's position, group and
        // holder rather than those of an earlier item shown in a recycled row.
        viewHolder.setItemClickListener(new SelectableClickListener(this, groupPosition, group, viewHolder));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int childType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trash_child_layout, parent, false);
        return new TrashChildViewHolder2(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trash_child_holder, parent, false);
        return new TrashChildHolder(view);
    }


}
