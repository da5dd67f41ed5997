/*
 * Declares suspend operations on story reviews: paging through all reviews, creating, updating and
 * deleting one, fetching the current user's review, liking, unliking and reporting. Most mutations
 * return a Boolean. reportReviewHeader alone returns a Flow of Result.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.review.AddReviewRequestModel
import com.melnevex.shared.models.review.AllReviewInfoResponseModel
import com.melnevex.shared.models.review.DeleteReviewRequestModel
import com.melnevex.shared.models.review.GetAllReviewRequestModel
import com.melnevex.shared.models.review.LikeReviewRequestModel
import com.melnevex.shared.models.review.ReportReviewRequestModel
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.review.UpdateReviewRequestModel
import com.melnevex.shared.models.review.UserLikeReviewResponseModel
import com.melnevex.shared.models.review.UserLikeReviewsRequestModel
import com.melnevex.shared.models.review.reply.ReplyReviewRequestModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface ReviewRepository {
    /**
     * take and key are passed alongside the request model rather than inside it.
     */
    suspend fun getAllReview(
        request: GetAllReviewRequestModel,
        take: Int,
        key: Int
    ): AllReviewInfoResponseModel

    suspend fun addReview(request: AddReviewRequestModel): Boolean
    suspend fun updateReview(request: UpdateReviewRequestModel): Boolean
    suspend fun deleteReview(request: DeleteReviewRequestModel): Boolean
    /**
     * Looks up a single review by the member id and the story id.
     */
    suspend fun getMyReview(melnevexId: String, storyId: String): ReviewInfoResponseModel
    suspend fun getUserLikeReviews(request: UserLikeReviewsRequestModel): UserLikeReviewResponseModel
    suspend fun likeReview(request: LikeReviewRequestModel): Boolean
    /**
     * Takes the same request type as likeReview; which method is called decides between liking and
     * unliking.
     */
    suspend fun unlikeReview(request: LikeReviewRequestModel): Boolean
    suspend fun reportReview(request: ReportReviewRequestModel): Boolean
    /**
     * Unlike the other methods, it returns a Flow of Result wrapping a display model, so callers
     * collect it. Its parameter is a reply request model.
     */
    suspend fun reportReviewHeader(request: ReplyReviewRequestModel): Flow<Result<ReviewInfoDisplayedModel>>
}
