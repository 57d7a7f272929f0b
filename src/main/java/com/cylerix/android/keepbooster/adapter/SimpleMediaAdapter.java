/*
 * Typed adapter for a media list of MediaGroup headers and Media files in which every file row
 * uses MediaListHolder. getItemViewType returns 1 for a group, 3 for any Media and -1 otherwise,
 * and createDelegate builds the matching holder. Each delegate gets the adapter's viewType and
 * click listener; group holders also get the displayMode and are kept so destroyDelegates can
 * dispose them.
 */
package com.cylerix.android.keepbooster.adapter;

import com.cylerix.android.keepbooster.adapter.expandable.BaseTypedAdapter;
import com.cylerix.android.keepbooster.adapter.expandable.ItemDelegate;
import com.cylerix.android.keepbooster.adapter.media.AppGroupHolder;
import com.cylerix.android.keepbooster.adapter.media.AppIconMediaHolder;
import com.cylerix.android.keepbooster.adapter.media.MediaListHolder;
import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.bean.MediaGroup;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体文件列表
 */
public class SimpleMediaAdapter extends BaseTypedAdapter {

    private BaseItemAdapter.OnItemClickListener listener;
    private List<AppGroupHolder> delegates = new ArrayList<>();
    private int viewType;
    private int displayMode;

    /**
     * viewType and displayMode are display settings shared by all delegates, not the per-item type
     * passed to createDelegate.
     */
    public SimpleMediaAdapter(List extraData, int viewType, int displayMode) {
        super(extraData);
        this.viewType = viewType;
        this.displayMode = displayMode;
    }

    @Override
    public ItemDelegate<Object> createDelegate(Object viewType) {
        ItemDelegate delegate = null;
        switch ((int) viewType) {
            case 1:
                delegate = new AppGroupHolder(this.viewType,displayMode);
                delegates.add((AppGroupHolder) delegate);
                break;
            case 2:
                delegate = new AppIconMediaHolder(this.viewType);
                break;
            case 3:
                delegate = new MediaListHolder(this.viewType);
                break;
        }
        if (null != delegate) {
            // The listener is copied when the delegate is made, so setListener has to come before
            // delegates are created.
            delegate.setOnItemClickListener(listener);
        }
        return delegate;
    }

    @Override
    public Object getItemViewType(Object data) {
        if (data instanceof MediaGroup) {
            return 1;
        } else if (data instanceof Media) {
            // Images and videos are not split out here: every Media item gets type 3.
            return 3;
        }
        return -1;
    }

    public void destroyDelegates() {
        // Only group holders are tracked, so only they are disposed.
        for (AppGroupHolder holder : delegates) {
            holder.dispose();
        }
    }

    public void setListener(BaseItemAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
