/*
 * Recycler adapter for a list of Media items: each row gets a new
 * AppSpecialMediaSelectorViewHolder built from the parent's context, and binding passes the item
 * to that holder's onBindView.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.ViewGroup;

import com.cylerix.android.keepbooster.adapter.holder.AppSpecialMediaSelectorViewHolder;
import com.cylerix.android.keepbooster.bean.Media;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

public class AppSpecialMediaSelectorAdapter extends BaseRecyclerAdapter<Media, AppSpecialMediaSelectorViewHolder> {

    @Override
    protected AppSpecialMediaSelectorViewHolder onCreateItemView(ViewGroup parent, int viewType) {
        return new AppSpecialMediaSelectorViewHolder(parent.getContext());
    }

    @Override
    protected void onBindView(AppSpecialMediaSelectorViewHolder holder, Media app, int position) {
        // Position is not used; the holder receives only the item.
        holder.onBindView(app);
    }
}
