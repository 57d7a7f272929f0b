/*
 * Adapter for Security items in which every row is a SecurityIgnoreViewHolder wired to the
 * adapter's two-click listener, and each row's view type comes from its item's getType.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cylerix.android.keepbooster.adapter.holder.SecurityIgnoreViewHolder;
import com.cylerix.android.keepbooster.data.Security;
import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter;

/**
 * 忽略和已处理应用
 */
public class SecurityIgnoreAdapter extends BaseItemAdapter {

    private SecurityIgnoreViewHolder.OnTwoClickListener ignoreListener;

    @Override
    protected View createView(ViewGroup parent, int viewType) {
        SecurityIgnoreViewHolder holder = new SecurityIgnoreViewHolder(parent.getContext());
        // The listener is set only when a holder is created, so setListener has to be called
        // before rows are shown.
        holder.setOnTwoClickListener(ignoreListener);
        return holder;
    }

    @Override
    protected void convert(View view, Object data, int position) {
        ((BaseHolder) view).bindData((Security) data);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is the fallback when data is empty, the position is past the end, or the item is
        // null.
        if (AdDataUtil.isEmpty(getData())) return 2;
        if (size() > position) {
            Security data = (Security) getData().get(position);
            if (data != null) {
                return data.getType();
            }
        }
        return 2;
    }

    public void setListener(SecurityIgnoreViewHolder.OnTwoClickListener ignoreListener) {
        this.ignoreListener = ignoreListener;
    }
}
