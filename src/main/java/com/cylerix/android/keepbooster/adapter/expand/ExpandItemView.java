package com.cylerix.android.keepbooster.adapter.expand;

import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

/**
 * An item view of an expandable file list: an ItemDelegate whose taps go to a
 * BaseRecyclerAdapter.ItemClickListener.
 */
public interface ExpandItemView<T> {
    /**
     * The shown implementations pass a null listener on as null.
     */
    void setOnItemClickListener(BaseRecyclerAdapter.ItemClickListener<T> listener);
}
