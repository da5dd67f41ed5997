package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.ReportReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

/**
 * UseCase for report user review.
 * @property reviewRepository Review repository for accessing All Comment data
 */
class ReportReviewUseCase(
    private val reviewRepository: ReviewRepository
) : FlowUseCase<ReportReviewRequestModel, Boolean>() {

    /**
     * Passes the repository's Boolean result straight through; no local review data is updated
     * here.
     */
    override suspend fun execute(params: ReportReviewRequestModel): Boolean {
        return reviewRepository.reportReview(params)
    }

}
