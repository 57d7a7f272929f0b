/*
 * Expandable list adapter that shows TrashGroup rows with their TrashChild rows, using
 * BaseTrashAdapter's items list and expansion state. Each group bind copies the adapter's
 * expansion flag into the group model and attaches a fresh GroupExpandClickListener. Child rows
 * are bound with their parent group and the listener fields below.
 */
package com.cylerix.android.keepbooster.ui.largefile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.adapter.BaseTrashAdapter;
import com.cylerix.android.keepbooster.data.model.TrashGroup;

public class LargeFileAdapter extends BaseTrashAdapter<TrashGroup, com.cylerix.android.keepbooster.data.model.TrashChild> {
    /**
     * None of these three listeners is assigned in this class; each is passed unchanged to the
     * holders on bind.
     */
    ChildViewHolder.ChildCheckListener childListener;
    TrashGroupHolder.OnCheckListener groupListener;
    ChildViewHolder.ChildClickListener childCheckListener;

    @Override
    protected int getChildCount(int groupPosition) {
        // A null childList counts as zero children.
        return items.get(groupPosition).childList != null ? items.get(groupPosition).childList.size() : 0;
    }

    @Override
    protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        ChildViewHolder group = (ChildViewHolder) holder;
        TrashGroup parent = items.get(groupPosition);
        group.bind(groupPosition, childPosition, parent, parent.childList.get(childPosition), childListener, childCheckListener);
    }

    @Override
    protected void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        TrashGroup groupItem = items.get(groupPosition);
        // A null group entry is skipped, leaving the recycled holder showing whatever it last
        // bound.
        if (groupItem != null) {
            // The expansion state is set before bind, so bind receives a group whose isExpand
            // matches the adapter.
            groupItem.isExpand = isExpanded(groupPosition);
            TrashGroupHolder groupHolder = (TrashGroupHolder) holder;
            groupHolder.bind(groupPosition, groupItem, groupListener);
            groupHolder.setItemClickListener(new GroupExpandClickListener(this, groupPosition, groupItem, groupHolder));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int groupPosition) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View row = inflater.inflate(R.layout.item_large_file_child, parent, false);
        return new ChildViewHolder(row);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupPosition) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View row = inflater.inflate(R.layout.item_large_file_group, parent, false);
        TrashGroupHolder holder = new TrashGroupHolder(row);
        return holder;
    }
}
