/*
 * Tapping a white list group header flips that group between expanded and collapsed in the
 * adapter. It then sets the header arrow from the adapter's state after the change.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.View;

import com.cylerix.android.keepbooster.adapter.holder.TrashWhiteGroupItemViewHolder;
import com.cylerix.android.keepbooster.data.model.TrashGroup;

/**
 * White list group header click: toggles the group between expanded and collapsed and turns the
 * header's arrow to match.
 */
public final class TrashWhiteGroupClickListener implements View.OnClickListener {
    public final TrashWhiteListExpandAdapter adapter;
    public final int position;
    public final TrashGroup group;
    public final TrashWhiteGroupItemViewHolder holder;

    public TrashWhiteGroupClickListener(TrashWhiteListExpandAdapter adapter, int position, TrashGroup group, TrashWhiteGroupItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.group = group;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isExpanded(position)) {
            adapter.collapseGroup(position);
        } else {
            adapter.expandGroup(position);
        }
        // The state is read back from the adapter rather than assumed, so the arrow always matches
        // what the adapter holds.
        holder.changeArrow(adapter.isExpanded(position));
    }
}
