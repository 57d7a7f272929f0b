package com.cylerix.android.keepbooster.adapter;

import android.view.View;

import com.cylerix.android.keepbooster.adapter.holder.TrashGroupHolder;
import com.cylerix.android.keepbooster.data.model.TrashGroup;

/**
 * Group header click listener that toggles the group at position between expanded and collapsed.
 */
public final class TrashGroupClickListener implements View.OnClickListener {
    public final TrashGroupAdapter adapter;
    public final int position;
    public final TrashGroup group;
    public final TrashGroupHolder holder;

    public TrashGroupClickListener(TrashGroupAdapter adapter, int position, TrashGroup group, TrashGroupHolder holder) {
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
        holder.setTitleSelected(adapter.isGroupExpanded(position));
    }
}
