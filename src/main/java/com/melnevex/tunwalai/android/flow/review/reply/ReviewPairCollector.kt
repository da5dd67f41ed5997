/*
 * Rebuilds the one-item review header list with the spoiler flag applied.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.paging.PagingData
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles pair emission for review data and spoiled content flag.
 */
class ReviewPairCollector(private val dialog: ReplyReviewDialog) : FlowCollector<Pair<ReviewInfoDisplayedModel?, Boolean>> {
    override suspend fun emit(value: Pair<ReviewInfoDisplayedModel?, Boolean>) {
        val (data, isShowSpoiledContent) = value
        // A null review is skipped, so the adapter keeps its current item. Otherwise a copy
        // carrying the flag is submitted; for example, (review, true) submits a copy whose
        // isShowSpoilContent is true.
        if (data != null) {
            val reviewWithStatus = data.copy(isShowSpoilContent = isShowSpoiledContent)
            val pagingData = PagingData.from(data = listOf(reviewWithStatus))
            dialog.reviewAdapter.submitData(pagingData)
        }
    }
}
