/*
 * Turns RecyclerView scroll steps into pull-to-refresh and load-more decisions for a
 * PullLoadMoreRecyclerView. Each onScrolled call reads the first fully visible and last visible
 * item positions from the attached layout manager. It enables refresh only at the top of the list
 * and starts a load-more when the last item shows during a forward scroll. The load-more flag it
 * sets on the owner keeps later scroll steps from starting a second load while one is pending.
 */
package com.pelrivik.android.base.coustom.view.refreshloadmore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecycleView滚动监听
 *
 */

public class RecyclerViewOnScroll extends RecyclerView.OnScrollListener {


    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    public RecyclerViewOnScroll(PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
        this.mPullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        boolean pause = false;
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            pause = pauseOnScroll;
        }
        super.onScrollStateChanged(recyclerView, newState);
    }

    private boolean pauseOnScroll = true;
    private boolean pauseOnFling = true;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //加载更多逻辑判断
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = 0;
        //视图完全可见时,item位置
        int firstVisibleItemPosition = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one position per span, so the last visible item is the
            // largest of them; the same array is then refilled with first visible positions and
            // span 0's value is taken.
            int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
            lastVisibleItemPosition = findMax(lastPositions);
            firstVisibleItemPosition = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(lastPositions)[0];
        }
        // Refresh is enabled only while item 0 is fully on screen; if a load-more is running at
        // that moment the current refresh setting is left as it is.
        if (firstVisibleItemPosition == 0) {
            if (!mPullLoadMoreRecyclerView.isLoadMore()) {
                mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
            }
        } else {
            mPullLoadMoreRecyclerView.setPullRefreshEnable(false);
        }
        if (!mPullLoadMoreRecyclerView.isRefresh()) {
            // Example: with 20 items the trigger needs a last visible position of 19 or more and a
            // rightward or downward scroll, so scrolling back up never starts a load.
            if (mPullLoadMoreRecyclerView.isHasMore()
                    && lastVisibleItemPosition >= totalItemCount - 1
                    && !mPullLoadMoreRecyclerView.isLoadMore()
                    && (dx > 0 || dy > 0)) {
                // The flag is set before loadMore() so that the next onScrolled call fails the
                // isLoadMore() check instead of loading again.
                mPullLoadMoreRecyclerView.setIsLoadMore(true);
                mPullLoadMoreRecyclerView.loadMore();
            }
        }


    }

    /**
     * Returns the largest entry, e.g. {7, 9, 8} gives 9; the array must hold at least one value or
     * reading index 0 throws.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
