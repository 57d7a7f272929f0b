package com.cylerix.android.keepbooster.adapter.item;

import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

/**
 * Hands the item taps of the media holders on to an ItemClickListener.
 */
final class ItemClicks {
    private ItemClicks() {
    }

    static BaseItemAdapter.OnItemClickListener<Object> of(BaseRecyclerAdapter.ItemClickListener<Object> listener) {
        // Null stays null, so a holder given no listener gets none rather than a wrapper around
        // null.
        if (listener == null) {
            return null;
        }
        return (view, item, position) -> listener.onItemClick(view, item, position);
    }
}
