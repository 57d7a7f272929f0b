package com.pelrivik.android.base.coustom.view.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a group row in an ExpandableAdapter.
 */
public class GroupVH extends RecyclerView.ViewHolder {

    /**
     * Adds nothing to RecyclerView.ViewHolder; the type alone marks a group row.
     */
    public GroupVH(View itemView) {
        super(itemView);
    }
}
