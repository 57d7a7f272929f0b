/*
 * Builds its own view tree in the constructor: a SwipeRefreshLayout fills this frame and holds a
 * RecyclerView with a vertical LinearLayoutManager. A pull sets isRefresh and then calls
 * onRefresh. Load-more goes through loadMore, and the scroll listener is handed this view. The
 * isLoadMore flag holds only what the owner stores with setIsLoadMore. The listener may be set at
 * any time, and both events are dropped while it is null.
 */
package com.pelrivik.android.base.coustom.view.refreshloadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout: pulling down refreshes, and scrolling to the end
 * loads more (through RecyclerViewOnScroll). Both are reported to the
 * PullLoadMoreListener; the owner clears the flags through setRefreshing/setIsLoadMore.
 */
public class PullLoadMoreRecyclerView extends FrameLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private PullLoadMoreListener listener;
    private final boolean hasMore = true;
    private boolean isLoadMore;
    private boolean isRefresh;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The flag is raised before the listener runs, so isRefresh() reads true inside
            // onRefresh; it stays true until setRefreshing(false).
            isRefresh = true;
            if (listener != null) {
                listener.onRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerViewOnScroll(this));
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    /**
     * Keeps the flag and the spinner in step; call it with false when a refresh finishes.
     */
    public void setRefreshing(boolean refreshing) {
        isRefresh = refreshing;
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setPullRefreshEnable(boolean enable) {
        // Disabling stops only the pull gesture; loadMore is not affected.
        swipeRefreshLayout.setEnabled(enable);
    }

    public void loadMore() {
        if (listener != null) {
            listener.onLoadMore();
        }
    }
}
