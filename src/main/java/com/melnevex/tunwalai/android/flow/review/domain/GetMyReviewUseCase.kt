/*
 * Fetches the current user's review of one ebook and mirrors it into ReviewDatabase, so the stored
 * own review matches the latest server answer. The stored copy is cleared first, in its own
 * transaction, before the repository call. An empty answer then leaves nothing stored and yields
 * null. Otherwise the review and its reply and like counts are written together in a second
 * transaction.
 */
package com.melnevex.tunwalai.android.flow.review.domain

import androidx.room.withTransaction
import com.melnevex.shared.models.review.GetMyReviewRequestModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.review.database.MyReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewProfileAssetsModel
import com.melnevex.shared.models.review.database.ReviewStatInfoModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository

class GetMyReviewUseCase(
    private val repository: ReviewRepository,
    private val reviewDatabase: ReviewDatabase,
) : FlowUseCase<GetMyReviewRequestModel, ReviewInfoResponseModel?>() {

    private val reviewDao = reviewDatabase.reviewDao()

    override suspend fun execute(params: GetMyReviewRequestModel): ReviewInfoResponseModel? {
        // Clearing before the fetch means no stale review remains when the user no longer has one,
        // or when getMyReview throws.
        reviewDatabase.withTransaction {
            reviewDao.deleteMyReview()
        }

        val result = repository.getMyReview(params.melnevexNumericId, params.ebookId)

        // An empty response means the user has no review yet
        if (result.id == 0L && result.name.isNullOrEmpty() && result.description.isNullOrEmpty()) {
            // Example: id 0 with a null name and an empty description returns null and leaves the
            // table empty, while id 0 with a non-empty name is still stored.
            return null
        }

        reviewDatabase.withTransaction {
            // Null name, description and tags are stored as empty values.
            reviewDao.insertMyReview(
                MyReviewInfoModel(
                    id = result.id,
                    name = result.name ?: "",
                    description = result.description ?: "",
                    rating = result.rating,
                    tags = result.tags ?: emptyList(),
                    isSpoil = result.isSpoil,
                    memberId = result.memberId,
                    profileAssets = result.profileAssets?.let {
                        // Profile assets are copied field by field into the database model; a null
                        // profileAssets stays null.
                        ReviewProfileAssetsModel(
                            profileFrameUrl = it.profileFrameUrl,
                            profileBadgeUrl = it.profileBadgeUrl
                        )
                    },
                    createdAt = result.createdAt,
                    updatedAt = result.updatedAt,
                    imageUrl = result.imageUrl,
                    isMemberDeleted = result.isMemberDeleted
                )
            )

            // The stat row carries the review id with replyCount and likeCount, and shares the
            // transaction with the review insert.
            reviewDao.insertAllStatInfo(
                listOf(ReviewStatInfoModel(result.id, result.replyCount, result.likeCount))
            )
        }

        // Returns the raw response with its original nulls, not the normalized stored copy.
        return result
    }
}
