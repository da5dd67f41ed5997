/*
 * Adds a reply to a review by passing the request model unchanged to
 * ReplyReviewRepository.addReplyReview and returning its Boolean result as this FlowUseCase's
 * execute step.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.reply.AddReplyReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository

class AddReplyReviewUseCase(private val replyReviewRepository: ReplyReviewRepository) : FlowUseCase<AddReplyReviewRequestModel, Boolean>() {
    override suspend fun execute(params: AddReplyReviewRequestModel): Boolean {
        return replyReviewRepository.addReplyReview(params)
    }
}
