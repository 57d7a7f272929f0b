package com.cylerix.android.keepbooster.adapter.item;

import com.cylerix.android.keepbooster.adapter.expand.ExpandItemView;
import com.cylerix.android.keepbooster.adapter.media.AppGroupHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

/**
 * Group header of the file lists: the media group row, tapped items reported to an
 * ItemClickListener. release() ends its event subscription.
 */
public class GroupHeaderView extends AppGroupHolder implements ExpandItemView<Object> {

    public GroupHeaderView(int byType) {
        super(byType);
    }

    public GroupHeaderView(int byType, int byIndex) {
        super(byType, byIndex);
    }

    @Override
    public void setOnItemClickListener(BaseRecyclerAdapter.ItemClickListener<Object> listener) {
        // Adapts the listener to the holder's own click listener type; a null listener stays null.
        setOnItemClickListener(ItemClicks.of(listener));
    }

    @Override
    public void release() {
        // Routes release to dispose, so discarding the header also ends its event subscription.
        dispose();
    }
}
