/*
 * Thumbnail row built on AppIconMediaHolder that turns a BaseRecyclerAdapter.ItemClickListener
 * into the holder's item click callback through ItemClicks. Taps are then reported with view, item
 * and position, and a null listener stays null.
 */
package com.cylerix.android.keepbooster.adapter.item;

import com.cylerix.android.keepbooster.adapter.expand.ExpandItemView;
import com.cylerix.android.keepbooster.adapter.media.AppIconMediaHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

/**
 * Image or video row of the file lists, shown with its thumbnail.
 */
public class MediaChildView extends AppIconMediaHolder implements ExpandItemView<Object> {

    public MediaChildView(int byType) {
        super(byType);
    }

    @Override
    public void setOnItemClickListener(BaseRecyclerAdapter.ItemClickListener<Object> listener) {
        setOnItemClickListener(ItemClicks.of(listener));
    }
}
