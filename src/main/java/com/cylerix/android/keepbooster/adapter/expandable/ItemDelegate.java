package com.cylerix.android.keepbooster.adapter.expandable;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter;

/**
 * Renders one view type. ExpandableViewHolder calls initView and then onReady once when the holder
 * is made, and bindData on every bind.
 */
public abstract class ItemDelegate<T> {

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * use for register view
     */
    public abstract void initView(View itemView);

    /**
     * init complete callback
     */
    public void onReady() {
    }

    /**
     * free what the view holds once it is no longer shown
     */
    public abstract void release();

    /**
     * bind data to view
     *
     * @param data item data
     */
    public abstract void bindData(T data, int position, int posInGroup);

    public abstract void setOnItemClickListener(BaseItemAdapter.OnItemClickListener onItemClickListener);
}
