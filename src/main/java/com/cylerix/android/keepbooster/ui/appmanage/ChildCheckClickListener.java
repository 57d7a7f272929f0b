/*
 * Click handler for a group header. It toggles that group between expanded and collapsed in the
 * adapter, then marks the header title as selected exactly when the group ends up expanded.
 */
package com.cylerix.android.keepbooster.ui.appmanage;

import android.view.View;

import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.pelrivik.android.base.coustom.view.adapter.expandable.ExpandableAdapter;

public final class ChildCheckClickListener implements View.OnClickListener {
    public final TrashExpandAdapter adapter;
    public final int groupPosition;
    public final TrashGroup group;
    public final TrashGroupViewHolder viewHolder;

    public ChildCheckClickListener(TrashExpandAdapter adapter, int groupPosition, TrashGroup group, TrashGroupViewHolder viewHolder) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.group = group;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        ExpandableAdapter expandableAdapter = this.adapter;
        int i = this.groupPosition;
        TrashGroupViewHolder trashGroupViewHolder = this.viewHolder;
        if (expandableAdapter.isGroupExpanded(i)) {
            expandableAdapter.collapseGroup(i);
        } else {
            expandableAdapter.expandGroup(i);
        }
        // The expanded state is read after the toggle, so the title follows the new state.
        // Collapsing an expanded group deselects its title, and expanding selects it.
        trashGroupViewHolder.setTitleSelected(expandableAdapter.isGroupExpanded(i));
    }
}
