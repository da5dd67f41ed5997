/*
 * Deletes a reply to a review through ReplyReviewRepository.deleteReplyReview and returns its
 * Boolean as is; unlike DeleteReviewUseCase, it leaves the local ReviewDatabase untouched.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.reply.DeleteReplyReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository

class DeleteReplyReviewUseCase(private val replyReviewRepository: ReplyReviewRepository) : FlowUseCase<DeleteReplyReviewRequestModel, Boolean>() {
    override suspend fun execute(params: DeleteReplyReviewRequestModel): Boolean {
        return replyReviewRepository.deleteReplyReview(params)
    }
}
