/*
 * Shows or hides the activity's pinned header on each scroll event. It reads the first visible
 * item's view type, so the header's visibility follows whether that item is the list header or a
 * later item.
 */
package com.melnevex.tunwalai.android.flow.review

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AllReviewEBookScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: AllReviewEBookActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // If no view is found at this position, the let block below is skipped and the header
        // keeps its current visibility.
        val firstPosition = layoutManager.findFirstVisibleItemPosition()

        // The sticky header is shown once the list has scrolled to the header item or past it
        layoutManager.findViewByPosition(firstPosition)?.let { childAt ->
            when (layoutManager.getItemViewType(childAt)) {
                in ReviewItemViewType.Header.type..Int.MAX_VALUE -> {
                    // This branch matches any view type equal to or greater than the header's type
                    // value; lower types fall through to GONE.
                    activity.binding.includedHeader.root.visibility = View.VISIBLE
                }
                else -> {
                    activity.binding.includedHeader.root.visibility = View.GONE
                }
            }
        }
    }

}
