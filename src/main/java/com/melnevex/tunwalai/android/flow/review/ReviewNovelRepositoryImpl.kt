/*
 * Implements the novel review repository by sending each request to one of two remote services:
 * member calls for a user's own reviews, likes and edits, and catalog calls for public review
 * lists and a single review header. Write calls return the Boolean that checkSuccessful gives for
 * the response, and read calls return the response's data field. The header lookup instead reports
 * a loading state, then success or error, through a cold Flow.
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
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The member service calls all take a melnevexId, while the catalog calls need only story or
 * review ids.
 */
class ReviewNovelRepositoryImpl(
    private val memberService: MemberApiService,
    private val catalogService: CatalogV2ApiRetro
) : ReviewRepository {

    override suspend fun getMyReview(melnevexId: String, storyId: String): ReviewInfoResponseModel {
        return memberService.getMyReviewNovel(melnevexId, storyId).data
    }

    /**
     * take and key are passed through unchanged as paging arguments. A null item list becomes an
     * empty list, so callers never get null items, while totalItems is kept as returned.
     */
    override suspend fun getAllReview(request: GetAllReviewRequestModel, take: Int, key: Int): AllReviewInfoResponseModel {
        val data = catalogService.getAllReviewNovel(request.storyId, request.sortedBy, take, key).data
        return AllReviewInfoResponseModel(
            data.items ?: emptyList(),
            data.totalItems
        )
    }

    override suspend fun likeReview(request: LikeReviewRequestModel): Boolean {
        return memberService.likeReviewNovel(request.melnevexId, reviewId = request.reviewId).checkSuccessful()
    }

    /**
     * Takes the same request fields as likeReview; only the endpoint differs.
     */
    override suspend fun unlikeReview(request: LikeReviewRequestModel): Boolean {
        return memberService.unlikeReviewNovel(request.melnevexId, reviewId = request.reviewId).checkSuccessful()
    }

    override suspend fun getUserLikeReviews(request: UserLikeReviewsRequestModel): UserLikeReviewResponseModel {
        return memberService.getUserLikeReviews(request.melnevexId, request.storyId).data
    }

    override suspend fun addReview(request: AddReviewRequestModel): Boolean {
        return memberService.addReviewNovel(request.melnevexId, request.storyId, request.body).checkSuccessful()
    }

    override suspend fun updateReview(request: UpdateReviewRequestModel): Boolean {
        return memberService.updateReviewNovel(request.melnevexId, request.reviewId, request.body).checkSuccessful()
    }

    override suspend fun deleteReview(request: DeleteReviewRequestModel): Boolean {
        return memberService.deleteReviewNovel(request.melnevexId, request.reviewId).checkSuccessful()
    }

    override suspend fun reportReview(request: ReportReviewRequestModel): Boolean {
        // Only the body's reportList is sent, not the whole body.
        return memberService.reportReviewNovel(request.melnevexId, request.reviewId, request.body.reportList).checkSuccessful()
    }

    /**
     * Despite the name, this fetches the review header for request.reviewId. Each new collection
     * runs the request again. An exception thrown by the call is emitted as Result.Error, so
     * collectors see Loading followed by one Success or one Error.
     */
    override suspend fun reportReviewHeader(request: ReplyReviewRequestModel): Flow<Result<ReviewInfoDisplayedModel>> = flow {
        emit(value = Result.Loading)
        try {
            val data = catalogService.getReviewHeader(request.reviewId).data
            emit(value = Result.Success(data = data))
        } catch (e: Exception) {
            emit(value = Result.Error(throwable = e))
        }
    }
}
