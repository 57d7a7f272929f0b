/*
 * Recycler adapter for DangerousPermissionsApp items: each row gets a new
 * SelfStartingAppViewHolder built from the parent's context, and binding passes the app to that
 * holder's onBindView.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.ViewGroup;

import com.cylerix.android.keepbooster.adapter.holder.SelfStartingAppViewHolder;
import com.cylerix.android.keepbooster.data.DangerousPermissionsApp;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

public class SelfStartingAppAdapter extends BaseRecyclerAdapter<DangerousPermissionsApp, SelfStartingAppViewHolder> {
    @Override
    protected SelfStartingAppViewHolder onCreateItemView(ViewGroup parent, int viewType) {

        return new SelfStartingAppViewHolder(parent.getContext());
    }

    @Override
    protected void onBindView(SelfStartingAppViewHolder holder, DangerousPermissionsApp app, int position) {
        // Position is not used; the holder receives only the app.
        holder.onBindView(app);
    }
}
