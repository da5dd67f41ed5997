package com.melnevex.tunwalai.android.flow.review.domain

import com.melnevex.shared.models.review.LikeReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

/**
 * UseCase for user created review to be unliked.
 * @property reviewRepository Review repository for accessing All Comment data
 */
class UnlikeReviewUseCase(
    private val reviewRepository: ReviewRepository
) : FlowUseCase<LikeReviewRequestModel, Boolean>() {

    /**
     * Takes the same LikeReviewRequestModel as LikeReviewUseCase; only the repository call
     * differs.
     */
    override suspend fun execute(params: LikeReviewRequestModel): Boolean {
        return reviewRepository.unlikeReview(params)
    }

}
