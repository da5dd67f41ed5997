/*
 * Runs a Room transaction that calls the DAO's removeAllUserLiked, then returns whatever the
 * review repository gives for the request.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import androidx.room.withTransaction

import com.melnevex.shared.models.review.UserLikeReviewResponseModel
import com.melnevex.shared.models.review.UserLikeReviewsRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

class GetUserLikeReviewsUseCase(
    private val reviewDatabase: ReviewDatabase,
    private val reviewRepository: ReviewRepository
) :
    FlowUseCase<UserLikeReviewsRequestModel, UserLikeReviewResponseModel>() {
    /**
     * withTransaction suspends until the delete commits, so the repository call starts only
     * afterward; if that call then throws, the delete is not rolled back, because the two steps do
     * not share a transaction.
     */
    override suspend fun execute(params: UserLikeReviewsRequestModel): UserLikeReviewResponseModel {
        // Clear locally stored likes before loading the user's liked reviews
        reviewDatabase.withTransaction { reviewDatabase.reviewDao().removeAllUserLiked() }

        return reviewRepository.getUserLikeReviews(params)
    }
}
