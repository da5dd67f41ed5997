/*
 * Drives paging for a RecyclerView. On each scroll event it checks how many items lie beyond the
 * first visible one, and when at most five remain past the visible rows it advances the page
 * counter and calls onLoadMore. The loading flag then blocks further requests until the adapter's
 * item count grows past the count recorded earlier, so one page is requested at a time.
 * scrollToTop arms a flag that onScrollStateChanged turns into an onScrollToTop callback once
 * scrolling settles with item 0 fully visible.
 */
package com.melnevex.tunwalai.android.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public interface OnScrollUpOrDownListener {
    }

    private OnScrollUpOrDownListener mOnScrollUpOrDownListener;
    private int previousTotal = 0;
    /**
     * Starts true so nothing is requested before items exist; with previousTotal at 0, the first
     * nonzero item count clears it.
     */
    private boolean loading = true;
    private boolean isScrollEnded = false;

    private int firstVisibleItem;
    private int totalItemCount;
    /**
     * Starts at 1 and is incremented before onLoadMore, so the first request receives page 2.
     */
    private int currentPage = 1;

    private boolean isUseLinearLayoutManager;
    private boolean isUseGridLayoutManager;

    private final RecyclerView.LayoutManager mLayoutManager;

    private boolean mIsScrollToTop = false;
    private RecyclerView mRecyclerView;

    public EndlessRecyclerOnScrollListener(GridLayoutManager gridLayoutManager) {
        this.mLayoutManager = gridLayoutManager;
        this.isUseGridLayoutManager = true;
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        mLayoutManager = linearLayoutManager;
        isUseLinearLayoutManager = true;
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so a grid passed here takes the linear
     * branch, which still works because findFirstVisibleItemPosition is inherited. For any other
     * manager, firstVisibleItem stays 0.
     */
    public EndlessRecyclerOnScrollListener(RecyclerView.LayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        if (mLayoutManager instanceof LinearLayoutManager) {
            isUseLinearLayoutManager = true;
        } else {
            isUseGridLayoutManager = true;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Kept so scrollToTop can later check whether the list can scroll at all.
        mRecyclerView = recyclerView;

        int visibleItemCount = recyclerView.getChildCount();

        totalItemCount = mLayoutManager.getItemCount();
        if (isUseLinearLayoutManager) {
            if (mLayoutManager instanceof LinearLayoutManager) {
                firstVisibleItem = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
            }
        }
        if (isUseGridLayoutManager) {
            if (mLayoutManager instanceof GridLayoutManager) {
                firstVisibleItem = ((GridLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
            }
        }
        // The flag clears only when the item count grows, so a load that adds no items leaves
        // loading true and stops further requests until resetPreviousItemCount.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }

        int visibleThreshold = 5;
        // Example: total 40, visible 10, first visible 25 gives 30 <= 30, so page currentPage+1 is
        // requested; with first visible 24, 30 <= 29 fails and nothing happens.
        if (!loading && !isScrollEnded && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    private void calculateScrollUpOrDown(int dy, boolean isEndLess) {
        if (dy > 0) {
            throw null;
        }
        throw null;
    }

    public void setOnScrollUpOrDownListener(OnScrollUpOrDownListener onScrollUpOrDownListener) {
    }

    public abstract void onLoadMore(int currentPage);

    /**
     * Puts every paging counter back to its initial state so a replaced list starts again from
     * page 1.
     */
    public void resetPreviousItemCount() {
        totalItemCount = 0;
        previousTotal = 0;
        currentPage = 1;
        isScrollEnded = false;
        loading = true;
    }

    public void setScrollEnded(boolean isScrollEnded) {
        this.isScrollEnded = isScrollEnded;
    }

    /**
     * A list whose content fits without scrolling produces no scroll state change, so the callback
     * is fired right away instead of waiting for idle.
     */
    public void scrollToTop() {
        mIsScrollToTop = true;
        if (mRecyclerView != null) {
            // Content that cannot scroll is already at the top
            if (!mRecyclerView.canScrollVertically(-1) && !mRecyclerView.canScrollVertically(1)) {
                mIsScrollToTop = false;
                onScrollToTop();
            }
        }
    }

    /**
     * Empty by default; subclasses override it to react when the list is back at the top.
     */
    public void onScrollToTop() {

    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Stays -1 when neither manager branch applies, which keeps the scroll-to-top callback
        // from firing.
        int firstVisiblePosition = -1;

        if (isUseLinearLayoutManager) {
            if (mLayoutManager instanceof LinearLayoutManager) {
                firstVisiblePosition = ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
            }
        }
        if (isUseGridLayoutManager) {
            if (mLayoutManager instanceof GridLayoutManager) {
                firstVisiblePosition = ((GridLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
            }
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (firstVisiblePosition == 0 && mIsScrollToTop) {
                mIsScrollToTop = false;
                onScrollToTop();
            }
        }
    }
}
