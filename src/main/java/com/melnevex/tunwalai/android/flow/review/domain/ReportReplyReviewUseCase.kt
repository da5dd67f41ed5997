package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.reply.ReportReplyReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository

/**
 * UseCase for report user review reply.
 * @property reviewRepository Review reply repository for accessing All Comment data
 */
class ReportReplyReviewUseCase(
    private val reviewRepository: ReplyReviewRepository
) : FlowUseCase<ReportReplyReviewRequestModel, Boolean>() {

    /**
     * Calls ReplyReviewRepository despite the property name reviewRepository; the Boolean result
     * is passed straight through without further checks.
     */
    override suspend fun execute(params: ReportReplyReviewRequestModel): Boolean {
        return reviewRepository.reportReplyReview(params)
    }

}
