/*
 * Implements the review repository for ebooks by turning each call into one call on the injected
 * API service, with no other state kept between calls. Request models are unpacked into named
 * service arguments. Reads return the response's data, like and unlike return its isSuccessful
 * flag, and add, update, delete and report return the checkSuccessful result. Only
 * reportReviewHeader catches failures and reports them as a flow of Loading, then Success or
 * Error; every other method lets service exceptions reach its caller.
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
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.checkSuccessful
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ReviewEbookRepositoryImpl(
    @JvmField val service: EbookWriterAPIRetro
) : ReviewRepository {

    override suspend fun getMyReview(melnevexId: String, storyId: String): ReviewInfoResponseModel {
        // There is no try here, so a failed request throws to the caller rather than returning a
        // default review.
        return service.getMyReviewEbookAsync(melnevexId, storyId).data
    }

    override suspend fun getAllReview(
        request: GetAllReviewRequestModel,
        take: Int,
        key: Int
    ): AllReviewInfoResponseModel {
        // The paging key is passed as skip, so it counts items rather than pages; with take = 20
        // and key = 40 the service returns items 41 to 60.
        return service.getAllReviewEbook(
            ebookId = request.storyId,
            orderBy = request.sortedBy,
            take = take,
            skip = key
        ).data
    }

    /**
     * Only the response's isSuccessful flag is returned and any body is dropped, so a false result
     * carries no reason.
     */
    override suspend fun likeReview(request: LikeReviewRequestModel): Boolean {
        return service.likeReviewEbook(
            melnevexNumericId = request.melnevexId,
            reviewId = request.reviewId
        ).isSuccessful
    }

    override suspend fun unlikeReview(request: LikeReviewRequestModel): Boolean {
        return service.unlikeReviewEbook(
            melnevexNumericId = request.melnevexId,
            reviewId = request.reviewId
        ).isSuccessful
    }

    override suspend fun getUserLikeReviews(request: UserLikeReviewsRequestModel): UserLikeReviewResponseModel {
        val result = service.getUserLikeReviews(
            melnevexNumericId = request.melnevexId,
            ebookId = request.storyId
        )
        // The service's data list is wrapped unchanged as items.
        return UserLikeReviewResponseModel(
            items = result.data
        )
    }

    override suspend fun addReview(request: AddReviewRequestModel): Boolean {
        return service.addReviewEbook(
            melnevexNumericId = request.melnevexId,
            ebookId = request.storyId,
            body = request.body
        ).checkSuccessful()
    }

    override suspend fun updateReview(request: UpdateReviewRequestModel): Boolean {
        return service.updateReviewEbook(
            melnevexNumericId = request.melnevexId,
            reviewId = request.reviewId,
            body = request.body
        ).checkSuccessful()
    }

    override suspend fun deleteReview(request: DeleteReviewRequestModel): Boolean {
        return service.deleteReviewEbook(
            melnevexNumericId = request.melnevexId,
            reviewId = request.reviewId
        ).checkSuccessful()
    }

    override suspend fun reportReview(request: ReportReviewRequestModel): Boolean {
        // Only the report list from the request body is sent; any other field of that body is not
        // passed on.
        return service.reportReviewEbook(
            melnevexNumbericId = request.melnevexId,
            reviewId = request.reviewId,
            body = request.body.reportList
        ).checkSuccessful()
    }

    override suspend fun reportReviewHeader(request: ReplyReviewRequestModel): Flow<Result<ReviewInfoDisplayedModel>> {
        // The flow is cold, so no request is made until it is collected, and each collection makes
        // a new request.
        return flow {
            // Loading is emitted before the request starts, so collectors can show progress at
            // once.
            emit(value = Result.Loading)
            try {
                val ebookReviewHeader = service.getEbookReviewHeader(
                    reviewId = request.reviewId
                ).data
                emit(value = Result.Success(ebookReviewHeader))
            } catch (exception: Exception) {
                // The exception is emitted as an Error value instead of being thrown, so the flow
                // completes normally after a failure.
                emit(value = Result.Error(exception))
            }
        }
    }
}
