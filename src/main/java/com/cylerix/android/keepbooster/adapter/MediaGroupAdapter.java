/*
 * Typed adapter for a media list that mixes MediaGroup headers and Media files. getItemViewType
 * maps each item to a type, 1 for a group, 2 for an image or video, 3 for any other media and -1
 * otherwise, and createDelegate builds the matching holder. Every delegate gets the adapter-wide
 * viewType and the click listener, and group holders are remembered so destroyDelegates can
 * dispose them.
 */
package com.cylerix.android.keepbooster.adapter;

import com.cylerix.android.keepbooster.adapter.expandable.BaseTypedAdapter;
import com.cylerix.android.keepbooster.adapter.expandable.ItemDelegate;
import com.cylerix.android.keepbooster.adapter.media.AppGroupHolder;
import com.cylerix.android.keepbooster.adapter.media.AppIconMediaHolder;
import com.cylerix.android.keepbooster.adapter.media.AudioMediaHolder;
import com.cylerix.android.keepbooster.bean.MediaGroup;
import com.cylerix.android.keepbooster.bean.Media;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体文件列表
 */
public class MediaGroupAdapter extends BaseTypedAdapter {

    private BaseItemAdapter.OnItemClickListener listener;
    private List<AppGroupHolder> delegates = new ArrayList<>();
    private int viewType;

    /**
     * This viewType is a display setting shared by all delegates, not the per-item type the base
     * adapter passes to createDelegate.
     */
    public MediaGroupAdapter(List extraData, int viewType) {
        super(extraData);
        this.viewType = viewType;
    }

    @Override
    public ItemDelegate<Object> createDelegate(Object viewType) {
        ItemDelegate delegate = null;
        switch ((int) viewType) {
            case 1:
                delegate = new AppGroupHolder(this.viewType);
                delegates.add((AppGroupHolder) delegate);
                break;
            case 2:
                delegate = new AppIconMediaHolder(this.viewType);
                break;
            case 3:
                delegate = new AudioMediaHolder(this.viewType);
                break;
        }
        if (null != delegate) {
            // The listener is copied when the delegate is made, so setListener has to be called
            // before delegates are created for them to receive it.
            delegate.setOnItemClickListener(listener);
        }
        return delegate;
    }

    @Override
    public Object getItemViewType(Object data) {
        if (data instanceof MediaGroup) {
            return 1;
        } else if (data instanceof Media) {
            return ((Media) data).isImage() || ((Media) data).isVideo() ? 2 : 3;
        }
        // -1 matches no case in createDelegate, so such items get a null delegate.
        return -1;
    }

    public void destroyDelegates() {
        for (AppGroupHolder holder : delegates) {
            holder.dispose();
        }
    }

    public void setListener(BaseItemAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
