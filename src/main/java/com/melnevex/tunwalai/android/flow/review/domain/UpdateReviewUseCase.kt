package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.UpdateReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

/**
 * UseCase for update user own review.
 * @property reviewRepository Review repository for accessing All Comment data
 */
class UpdateReviewUseCase(
    private val reviewRepository: ReviewRepository
) : FlowUseCase<UpdateReviewRequestModel, Boolean>() {

    /**
     * Passes the repository's Boolean result straight through; no local review data is updated
     * here.
     */
    override suspend fun execute(params: UpdateReviewRequestModel): Boolean {
        return reviewRepository.updateReview(params)
    }

}
