/*
 * Scroll listener for key-paged lists: when the user scrolls down close enough to the end, it
 * calls onLoadMore with the next page key. The owner must call setLoaded after each page arrives,
 * passing the following key, or null on the last page. Until then isLoading blocks further
 * requests. resetState returns to the initial waiting state.
 */
package com.melnevex.tunwalai.android.common

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class KeyPagedEndlessScrollListener(private var visibleThreshold: Int = DEFAULT_VISIBLE_THRESHOLD) : RecyclerView.OnScrollListener() {
    private var mCurrentKey: String? = null
    private var mNextKey: String? = null
    /**
     * Starts true, so no load fires before the first setLoaded.
     */
    private var isLoading : Boolean = true

    companion object {
        const val DEFAULT_VISIBLE_THRESHOLD = 3
    }

    abstract fun onLoadMore(nextKey: String)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // A null next key means the last page was reached; upward scrolling or no vertical scroll
        // is ignored.
        if (mNextKey == null || dy <= 0) { // check scrollDown & reached to last page
            return
        }

        val layoutManager = recyclerView.layoutManager ?: return
        val totalItemCount = layoutManager.itemCount
        // Unknown layout managers count as position 0, so they load only when the list holds no
        // more than visibleThreshold items.
        val lastVisibleItemPosition: Int = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                // get maximum element within the list
                getLastVisibleItemFromStaggeredGridLayoutManager(lastVisibleItemPositions)
            }
            else -> 0
        }

        // E.g. with 20 items and a threshold of 3, the load fires once position 17 becomes
        // visible, since 17 + 3 >= 20.
        if (!isLoading && lastVisibleItemPosition + visibleThreshold >= totalItemCount) {
            mCurrentKey = mNextKey
            mCurrentKey?.run {
                onLoadMore(this)
                isLoading = true
            }
        }
    }

    fun setLoaded(nextKey: String?) {
        this.mNextKey = nextKey
        isLoading = false
    }

    fun resetState() {
        this.mCurrentKey = null
        this.mNextKey = null
        isLoading = true
    }

    /**
     * Returns the largest of the given last visible item positions.
     */
    private fun getLastVisibleItemFromStaggeredGridLayoutManager(lastVisibleItemPositions: IntArray): Int {
        var itemPositions = 0
        var max = 0
        lastVisibleItemPositions.forEach {
            if (itemPositions++ == 0) {
                max = it
            } else if (it > max) {
                max = it
            }
        }
        return max
    }
}
