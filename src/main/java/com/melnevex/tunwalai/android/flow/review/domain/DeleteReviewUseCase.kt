/*
 * Deletes the user's review through the repository, then clears the locally stored own review in
 * ReviewDatabase, and returns the repository's Boolean.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import androidx.room.withTransaction
import com.melnevex.shared.models.review.DeleteReviewRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

class DeleteReviewUseCase(
    private val reviewRepository: ReviewRepository,
    private val reviewDatabase: ReviewDatabase,
) : FlowUseCase<DeleteReviewRequestModel, Boolean>() {

    /**
     * Obtained once at construction and reused by every execute call.
     */
    private val reviewDao = reviewDatabase.reviewDao()

    override suspend fun execute(params: DeleteReviewRequestModel): Boolean {
        val result = reviewRepository.deleteReview(params)

        // The local copy is cleared even when the repository returns false; if deleteReview
        // throws, this step is skipped and the stored review stays.
        reviewDatabase.withTransaction {
            reviewDao.deleteMyReview()
        }

        return result
    }
}
