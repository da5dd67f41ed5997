package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.LikeReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

/**
 * UseCase for user created review to be liked.
 * @property reviewRepository Review repository for accessing All Comment data
 */
class LikeReviewUseCase(
    private val reviewRepository: ReviewRepository
) : FlowUseCase<LikeReviewRequestModel, Boolean>() {

    /**
     * Passes the repository's Boolean result straight through; this use case changes no local
     * database rows itself.
     */
    override suspend fun execute(params: LikeReviewRequestModel): Boolean {
        return reviewRepository.likeReview(params)
    }

}
