/*
 * Shows the loaded review as the single header item and forwards it to the view model. Any
 * non-success result is ignored.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.paging.PagingData
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles Result<ReviewInfoDisplayedModel> for review header.
 */
class ReviewHeaderResultCollector(private val dialog: ReplyReviewDialog) : FlowCollector<Result<ReviewInfoDisplayedModel>> {
    override suspend fun emit(result: Result<ReviewInfoDisplayedModel>) {
        when (result) {
            is Result.Success -> {
                val reviewInfo = result.data
                // The owner flag is true only when the review's memberId, as a string, equals the
                // stored melnevexIdOrNull. A null stored id gives false.
                dialog.reviewAdapter.setOwnnerStory(reviewInfo.memberId.toString() == UserStorage.melnevexIdOrNull)
                val pagingData = PagingData.from(data = listOf(reviewInfo))
                dialog.reviewAdapter.submitData(pagingData)
                // The header adapter is updated before reviewHeaderInbox receives the review,
                // converted with asReviewInfoModel.
                dialog.reviewViewModel.reviewHeaderInbox(reviewInfo.asReviewInfoModel())
            }
            else -> Unit
        }
    }
}
