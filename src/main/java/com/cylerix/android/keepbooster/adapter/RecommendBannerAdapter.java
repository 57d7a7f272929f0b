/*
 * Recycler adapter for banner items, filled once from the list given to the constructor. It
 * creates one full-size RecommendDataBannerViewHolder per page, and each bind passes the item, its
 * position and the current item listener to the holder.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.ViewGroup;

import com.cylerix.android.keepbooster.adapter.holder.RecommendDataBannerViewHolder;
import com.cylerix.android.keepbooster.ui.home.RecommendBannerItem;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

import java.util.List;

public class RecommendBannerAdapter extends BaseRecyclerAdapter<RecommendBannerItem, RecommendDataBannerViewHolder> {
    private OnItemListener onItemListener;

    public RecommendBannerAdapter(List<RecommendBannerItem> data) {
        addAll(data);
    }

    @Override
    protected RecommendDataBannerViewHolder onCreateItemView(ViewGroup parent, int viewType) {
        RecommendDataBannerViewHolder holder = new RecommendDataBannerViewHolder(parent.getContext());
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so each holder
        // fills its parent.
        holder.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return holder;
    }

    @Override
    protected void onBindView(RecommendDataBannerViewHolder holder, RecommendBannerItem model, int position) {
        // The listener is read at bind time, so a listener set later reaches only the items bound
        // after that.
        holder.onBindView(model, position, onItemListener);
    }

    public void setOnItemListener(OnItemListener onTwoClickListener) {
        this.onItemListener = onTwoClickListener;
    }

    public interface OnItemListener{
    }
}
