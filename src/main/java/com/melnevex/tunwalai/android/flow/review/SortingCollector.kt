/*
 * Applies each emitted sort order to the list's header adapter and to the pinned header's
 * dropdown.
 */
package com.melnevex.tunwalai.android.flow.review

import kotlinx.coroutines.flow.FlowCollector

class SortingCollector(private val activity: AllReviewEBookActivity) : FlowCollector<ReviewSorting> {

    override suspend fun emit(value: ReviewSorting) {
        activity.apply {
            allReviewHeaderAdapter.setSorting(value)
            // The dropdown shows the string resource that belongs to the chosen sort order.
            binding.includedHeader.dropdownSorting.setText(value.stringRes)
        }
    }

}
