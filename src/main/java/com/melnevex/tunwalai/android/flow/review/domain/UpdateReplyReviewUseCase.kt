package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.reply.UpdateReplyReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository

/**
 * UseCase for update user own reply review.
 * @property replyReviewRepository ReplyReview repository for accessing All Comment data
 */
class UpdateReplyReviewUseCase(
    private val replyReviewRepository: ReplyReviewRepository
) : FlowUseCase<UpdateReplyReviewRequestModel, Boolean>() {

    /**
     * Passes the repository's Boolean result straight through; unlike GetUserLikeReviewsUseCase,
     * nothing in ReviewDatabase is touched here.
     */
    override suspend fun execute(params: UpdateReplyReviewRequestModel): Boolean {
        return replyReviewRepository.updateReplyReview(params)
    }

}
