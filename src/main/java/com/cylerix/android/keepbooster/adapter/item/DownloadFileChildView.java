/*
 * Download file row that turns a BaseRecyclerAdapter.ItemClickListener into the holder's own item
 * click callback through ItemClicks. Taps are then reported with view, item and position, and a
 * null listener stays null.
 */
package com.cylerix.android.keepbooster.adapter.item;

import com.cylerix.android.keepbooster.adapter.expand.ExpandItemView;
import com.cylerix.android.keepbooster.adapter.media.MediaListHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

/**
 * File row of the download file list.
 */
public class DownloadFileChildView extends MediaListHolder implements ExpandItemView<Object> {

    public DownloadFileChildView(int byType) {
        super(byType);
    }

    @Override
    public void setOnItemClickListener(BaseRecyclerAdapter.ItemClickListener<Object> listener) {
        setOnItemClickListener(ItemClicks.of(listener));
    }
}
