/*
 * Click handler for a trash group header that toggles the group between expanded and collapsed in
 * SelectableAdapter, then marks the header title selected when the group is now expanded.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.View;

import com.cylerix.android.keepbooster.adapter.holder.TrashChildHolder;
import com.cylerix.android.keepbooster.data.model.TrashGroup;

public final class SelectableClickListener implements View.OnClickListener {
    public final SelectableAdapter adapter;
    public final int position;
    public final TrashGroup group;
    public final TrashChildHolder holder;

    public SelectableClickListener(SelectableAdapter adapter, int position, TrashGroup group, TrashChildHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.group = group;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isGroupExpanded(position)) {
            adapter.collapseGroup(position);
        } else {
            adapter.expandGroup(position);
        }
        // The state is read again after the toggle, so the title matches the new state.
        holder.setTitleSelected(adapter.isGroupExpanded(position));
    }
}
