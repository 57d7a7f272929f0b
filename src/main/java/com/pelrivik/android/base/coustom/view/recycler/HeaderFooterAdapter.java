package com.pelrivik.android.base.coustom.view.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps another adapter and lays positions out as [headers][wrapped items][footers]. With 2
 * headers, 5 items and 1 footer there are 8 positions: items at 2..6 and the footer at 7.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Internal manager of Header and Footer
     */
    private List<View> headerViews, footerViews;
    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    /**
     * Wrapped adapter {@link RecyclerView.Adapter}
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getWrappedAdapter() {
        return wrappedAdapter;
    }

    /**
     * Forwards the wrapped adapter's events, shifted past the headers.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        /**
         * Called when the entire data set has changed.
         */
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        /**
         * Called when items have been changed.
         *
         * @param positionStart The position of first item which has changed.
         * @param itemCount     The number of items which has changed.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount);
        }

        /**
         * Called when items have been changed.
         *
         * @param positionStart The position of first item which has changed.
         * @param itemCount     The number of items which has changed.
         * @param payload       Optional parameter, use null to identify a "full" update
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount, payload);
        }

        /**
         * Called when an item range has been inserted.
         *
         * @param positionStart The position of first inserted item.
         * @param itemCount     The number of inserted items.
         */
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(getHeaderCount() + positionStart, itemCount);
        }

        /**
         * Called when an item range has been removed.
         *
         * @param positionStart The position of first removed item.
         * @param itemCount     The number of removed items.
         */
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(getHeaderCount() + positionStart, itemCount);
        }

        /**
         * Called when a range of items have been moved in the data set.
         *
         * @param fromPosition The position of first moved item.
         * @param toPosition   The position where the first moved item has been moved.
         * @param itemCount    Total number moved items.
         */
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // RecyclerView reports moves one item at a time, so itemCount is not forwarded.
            notifyItemMoved(getHeaderCount() + fromPosition, getHeaderCount() + toPosition);
        }
    };

    public HeaderFooterAdapter() {
        headerViews = new ArrayList<>();
        footerViews = new ArrayList<>();
    }

    /**
     * Constructor that wraps the sent <code>wrappedAdapter</code>
     *
     * @param wrappedAdapter {@link RecyclerView.Adapter} that will be wrapped
     */
    public HeaderFooterAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter) {
        this();
        // wrappedAdapter is still null here, so the given adapter is always stored and observed.
        if (this.wrappedAdapter == null) {
            this.wrappedAdapter = wrappedAdapter;
            this.wrappedAdapter.registerAdapterDataObserver(dataObserver);
        }
    }

    public void setWrappedAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // The wrapped adapter can be set only once. Later calls are ignored, so the observer is
        // registered only once.
        if (this.wrappedAdapter != null) {
            return;
        }
        this.wrappedAdapter = adapter;
        this.wrappedAdapter.registerAdapterDataObserver(dataObserver);
        notifyItemRangeInserted(getHeaderCount(), this.wrappedAdapter.getItemCount());
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getWrappedItemCount() {
        // With no wrapped adapter, only headers and footers are counted.
        return (wrappedAdapter != null) ? wrappedAdapter.getItemCount() : 0;
    }

    @Override
    public final long getItemId(int position) {
        int wrappedPosition = position - headerViews.size();
        return wrappedAdapter.getItemId(wrappedPosition);
    }

    /**
     * Gets the correct position of the child adapter with relation of Header Views mapping
     *
     * @param position Position of the outer layer (Position on recyclerview)
     *
     * @return Corrected position on the wrapped adapter
     */
    public int toWrappedPosition(int position) {
        return position - headerViews.size();
    }

    /**
     * Identifies a position of an item from outer layer is Header position or not
     *
     * @param position The position of item from the outer layer (Position on recyclerview)
     *
     * @return true for Header position and false if not
     */
    public boolean isHeaderPosition(int position) {
        return (position < headerViews.size());
    }

    public boolean isFooterPosition(int position) {
        // Every position from headers plus items upward counts as a footer. No upper bound is
        // checked.
        int headerSizePlusItemSize =   headerViews.size() + getWrappedItemCount();
        return (position >= headerSizePlusItemSize);
    }

    /**
     * Viewtypes
     */
    private static final int VIEW_TYPE_HEADER = 7898, VIEW_TYPE_FOOTER = 7899;

    @Override
    public final int getItemViewType(int position) {
        // Header and footer checks come first, so the wrapped adapter only sees positions inside
        // its own range.
        if (isHeaderPosition(position))
            return VIEW_TYPE_HEADER;
        else if (isFooterPosition(position))
            return VIEW_TYPE_FOOTER;

        int wrappedPosition = position - headerViews.size();
        int type = wrappedAdapter.getItemViewType(wrappedPosition);
        // A colliding wrapped type would make onCreateViewHolder build a header container, so it
        // is rejected.
        if (type == VIEW_TYPE_HEADER || type == VIEW_TYPE_FOOTER) {
            throw new IllegalArgumentException("Item type cannot equal 7898 or 7899");
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) manager;
            // The lookup is created only on the first attach. Its delegate is the lookup the
            // layout manager had at that time.
            if (spanSizeLookup == null) {
                spanSizeLookup = new HeaderFooterSpanSizeLookup(this, gridLayoutManager.getSpanSizeLookup());
            }
            gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isHeaderPosition(position)) {
            View header = headerViews.get(position);
            attachToHolder((HeaderFooterViewHolder) holder, header);
        } else if (isFooterPosition(position)) {
            // Footer index counts past headers and items. With 2 headers and 5 items, position 7
            // is footer 0.
            int footerOffset = position - getWrappedItemCount() - headerViews.size();
            View footer = footerViews.get(footerOffset);
            attachToHolder((HeaderFooterViewHolder) holder, footer);
        } else {
            int wrappedPosition = position - headerViews.size();
            wrappedAdapter.onBindViewHolder(holder, wrappedPosition,payloads);
        }
        // The base payload variant calls the empty two-argument onBindViewHolder, so it adds no
        // binding.
        super.onBindViewHolder(holder, position, payloads);
    }

    private void attachToHolder(HeaderFooterViewHolder holder, View child) {
        // A view can have only one parent, so it is detached from any earlier holder first. The
        // container then holds only this view.
        if (child.getParent() != null) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        holder.container.removeAllViews();
        holder.container.addView(child);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER || viewType == VIEW_TYPE_FOOTER) {
            // Header and footer containers are full width and wrap their content height.
            FrameLayout container = new HFFrameLayout(parent.getContext());
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderFooterViewHolder(container);
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public final int getItemCount() {
        int headerSize = headerViews.size();
        int totalSize = headerSize + getWrappedItemCount();
        return totalSize + footerViews.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        boolean isStagger = false;
        // Staggered grids have no span lookup, so headers and footers are set to full span when
        // attached.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            isStagger = true;
        }

        if (isStagger) {
            int position = holder.getLayoutPosition();
            if (isHeaderPosition(position) || isFooterPosition(position))
                ((StaggeredGridLayoutManager.LayoutParams) (holder.itemView.getLayoutParams())).setFullSpan(true);
        }
    }


    /**
     * Wrapper of {@link RecyclerView.ViewHolder} for Header and footer
     */
    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView;
        }
    }


    /**
     * Customize the logic to set the number of columns that a specific item spans.
     */
    public static class HeaderFooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        /**
         * Internal {@link GridLayoutManager.SpanSizeLookup} used as delegate to perform computation.
         */
        protected GridLayoutManager.SpanSizeLookup delegate;

        /**
         * Reference to parent created instance of {@link HeaderFooterAdapter}
         */
        protected HeaderFooterAdapter parent;

        /**
         * Construct the instance of {@link HeaderFooterSpanSizeLookup}.
         *
         * @param parent      Instance of {@link HeaderFooterAdapter} that created this instance
         * @param spanLookup delegate of {@link GridLayoutManager.SpanSizeLookup} used to perform internal computation.
         */
        public HeaderFooterSpanSizeLookup(HeaderFooterAdapter parent, GridLayoutManager.SpanSizeLookup spanLookup) {
            this.parent = parent;
            this.delegate = spanLookup;
        }

        @Override
        public int getSpanSize(int position) {
            boolean isHeaderOrFooter = parent.isHeaderPosition(position) ||
                    parent.isFooterPosition(position);

            // Headers and footers take the whole row. Items use the original lookup at their
            // wrapped position.
            return isHeaderOrFooter ? parent.gridLayoutManager.getSpanCount() :
                    delegate.getSpanSize(parent.toWrappedPosition(position));
        }

    }

    public void addHeader(View view) {
        // Adding the same view twice is ignored. The new header goes at the end of the header
        // list.
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            notifyItemInserted(headerViews.size() - 1);
        }
    }

    public void addFooter(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            int headerSize = headerViews.size();
            int totalSize = headerSize + getWrappedItemCount();
            // Position is headers + items + footers − 1. With 2 headers and 5 items, the first
            // footer lands at 7.
            notifyItemInserted(footerViews.size() + totalSize - 1);
        }
    }
}
