/*
 * Recycler adapter for IntruderPhotoModel items: each row gets a new ItemIntruderHolder built from
 * the parent's context, and binding hands the model to that holder's onBindView.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.ViewGroup;

import com.cylerix.android.keepbooster.adapter.holder.ItemIntruderHolder;
import com.cylerix.android.keepbooster.data.model.IntruderPhotoModel;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

public class IntruderListAdapter extends BaseRecyclerAdapter<IntruderPhotoModel, ItemIntruderHolder> {
    @Override
    protected ItemIntruderHolder onCreateItemView(ViewGroup parent, int viewType) {
        return new ItemIntruderHolder(parent.getContext());
    }

    @Override
    protected void onBindView(ItemIntruderHolder holder, IntruderPhotoModel model, int position) {
        // Position is not used; the holder receives only the model.
        holder.onBindView(model);
    }
}
