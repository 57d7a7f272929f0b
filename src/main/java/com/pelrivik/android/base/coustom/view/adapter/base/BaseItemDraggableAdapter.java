/*
 * Base for BaseQuickAdapter subclasses that pass a layout id of 0 to the parent, leaving item
 * binding to the parent adapter.
 */
package com.pelrivik.android.base.coustom.view.adapter.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends
        BaseQuickAdapter<T, K> {

    @Override
    public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.getItemViewType();
    }

    protected BaseItemDraggableAdapter() {
        super(0);
    }
}
