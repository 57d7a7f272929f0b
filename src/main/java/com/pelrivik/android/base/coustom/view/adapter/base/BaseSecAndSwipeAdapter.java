/*
 * Sectioned list adapter on BaseQuickAdapter whose entries are either section headers (isHeader)
 * or normal items, with drag reordering and swipe removal applied directly to mData. Headers get
 * view type 1092, are inflated from headerLayoutRes and bound through convertHead, while other
 * rows go through the parent's binding. Drag and swipe callbacks turn a holder's adapter position
 * into a data index by subtracting the header layout count. Swipe events reach swipeListener only
 * after both enableSwipeItem and setOnItemSwipeListener have been called.
 */
package com.pelrivik.android.base.coustom.view.adapter.base;

import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.Collections;
import java.util.List;

public abstract class BaseSecAndSwipeAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    protected int headerLayoutRes;
    protected OnItemSwipeListener swipeListener;
    /**
     * Listener notifications for swipes stay off until enableSwipeItem is called; the removal in
     * onItemSwiped does not depend on this flag.
     */
    protected boolean swipeEnabled = false;
    protected boolean dragEnabled = true;


    public BaseSecAndSwipeAdapter(int layoutResId, int headerLayoutRes, List<T> data) {
        super(layoutResId, data);
        this.headerLayoutRes = headerLayoutRes;
    }


    /**
     * Bounds check against mData for indexes derived from holders, such as -1 from
     * getAdapterPosition or a row that sits in a header layout.
     */
    private boolean inRange(int position) {
        return position >= 0 && position < mData.size();
    }

    public void enableSwipeItem() {
        this.swipeEnabled = true;
    }

    /**
     * header or normal; 1092 is the section header view type
     */
    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).isHeader ? 1092 : 0;
    }

    /**
     * Maps an adapter position to an mData index: with one header layout, adapter position 3 is
     * data index 2.
     */
    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() - getHeaderLayoutCount();
    }

    @Override
    protected boolean isFixedViewType(int viewType) {
        // Section headers count as fixed types alongside those the parent already reports.
        return super.isFixedViewType(viewType) || viewType == 1092;
    }

    public boolean isItemSwipeEnable() {
        return swipeEnabled;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        // Section headers inflate headerLayoutRes; every other type falls to the parent, which
        // uses the layout passed to the constructor.
        if (viewType == 1092) {
            return createBaseViewHolder(getItemView(headerLayoutRes, viewGroup));
        }

        return super.onCreateDefViewHolder(viewGroup, viewType);
    }

    public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = this.getViewHolderPosition(viewHolder);
        int to = this.getViewHolderPosition(target);
        if (this.inRange(from) && this.inRange(to)) {
            // Moves the dragged entry by adjacent swaps so the entries between shift by one: from
            // 1 to 3 on [a,b,c,d] gives [a,c,b,d] and then [a,c,d,b].
            if (from < to) {
                for (int i = from; i < to; ++i) {
                    Collections.swap(this.mData, i, i + 1);
                }
            } else {
                for (int i = from; i > to; --i) {
                    Collections.swap(this.mData, i, i - 1);
                }
            }

            // Notified with adapter positions rather than data indexes, because the RecyclerView
            // counts header layout rows too.
            this.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder viewHolder) {
        if (this.swipeListener != null && this.swipeEnabled) {
            this.swipeListener.clearView(viewHolder, this.getViewHolderPosition(viewHolder));
        }
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder) {
        if (this.swipeListener != null && this.swipeEnabled) {
            this.swipeListener.onItemSwipeStart(viewHolder, this.getViewHolderPosition(viewHolder));
        }
    }

    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        // The listener receives the position while the entry is still in mData.
        if (this.swipeListener != null && this.swipeEnabled) {
            this.swipeListener.onItemSwiped(viewHolder, this.getViewHolderPosition(viewHolder));
        }

        // The entry is removed whether or not swipe is enabled, then the removal is reported at
        // the holder's adapter position.
        int pos = this.getViewHolderPosition(viewHolder);
        if (this.inRange(pos)) {
            this.mData.remove(pos);
            this.notifyItemRemoved(viewHolder.getAdapterPosition());
        }
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX,
                              float dY,
                              boolean isCurrentlyActive) {
        if (this.swipeListener != null && this.swipeEnabled) {
            this.swipeListener.onItemSwipeMoving(canvas, viewHolder, dX, dY, isCurrentlyActive);
        }
    }

    public void setOnItemSwipeListener(OnItemSwipeListener listener) {
        this.swipeListener = listener;
    }

    protected abstract void convertHead(K holder, T item);

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Header rows span the full width and are bound with the data entry at position minus the
        // header layout count; other rows use the parent binding.
        if (holder.getItemViewType() == 1092) {
            setFullSpan(holder);
            convertHead(holder,
                    getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
            holder.getItemViewType();
        }
    }

}
