/*
 * Writes each emitted review count both to the list's header adapter and to the pinned header's
 * text, so the two headers show the same count.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.utils.NumberUtils
import kotlinx.coroutines.flow.FlowCollector

class ReviewCountCollector(private val activity: AllReviewEBookActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.apply {
            allReviewHeaderAdapter.setReviewCount(value)
            // The count is formatted with NumberUtils before it is put into the title string
            // resource.
            binding.includedHeader.textViewReviewCount.text = getString(
                R.string.response_reviews_title,
                NumberUtils.getNumberFormat(value)
            )
        }
    }

}
