package com.cylerix.android.keepbooster.adapter;

import android.view.View;

import com.cylerix.android.keepbooster.adapter.holder.TrashGroupHolder;
import com.cylerix.android.keepbooster.adapter.holder.TrashGroupItemViewHolder;
import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.pelrivik.android.base.coustom.view.adapter.expandable.ExpandableAdapter;
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH;

/**
 * Group header click listener that toggles the group at position between expanded and collapsed.
 */
public final class TrashGroupClickListener implements View.OnClickListener {
    public final ExpandableAdapter adapter;
    public final int position;
    public final TrashGroup group;
    public final GroupVH holder;

    public TrashGroupClickListener(ExpandableAdapter adapter, int position, TrashGroup group, GroupVH holder) {
        this.adapter = adapter;
        this.position = position;
        this.group = group;
        this.holder = holder;
    }

    /**
     * group and holder are captured when the group is bound; position is also fixed at bind time.
     */
    @Override
    public void onClick(View v) {
        if (adapter.isGroupExpanded(position)) {
            adapter.collapseGroup(position);
        } else {
            adapter.expandGroup(position);
        }
        // The expanded state is read again after the toggle, so the title always shows the new
        // state.
        // The trash list's header marks its title; the clean list's header turns its arrow.
        if (holder instanceof TrashGroupHolder) {
            ((TrashGroupHolder) holder).setTitleSelected(adapter.isGroupExpanded(position));
        } else if (holder instanceof TrashGroupItemViewHolder) {
            ((TrashGroupItemViewHolder) holder).changeArrow(adapter.isGroupExpanded(position));
        }
    }
}
