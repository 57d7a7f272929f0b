/*
 * Recycler adapter for a list of PermissionsApp items: each row gets a new AppDetailViewHolder
 * built from the parent's context, and binding hands the item straight to the holder's own
 * onBindView.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.ViewGroup;

import com.cylerix.android.keepbooster.adapter.holder.AppDetailViewHolder;
import com.cylerix.android.keepbooster.data.PermissionsApp;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

public class AppDetailPermissionsAdapter extends BaseRecyclerAdapter<PermissionsApp, BaseHolder> {
    @Override
    protected BaseHolder onCreateItemView(ViewGroup parent, int viewType) {
        return new AppDetailViewHolder(parent.getContext());
    }

    @Override
    protected void onBindView(BaseHolder holder, PermissionsApp model, int position) {
        // Position is not used; the holder receives only the model.
        holder.onBindView(model);
    }
}
