/*
 * Pages a story's reviews from the repository into the Room review database, for a Paging source
 * to read, and tracks progress in a single stored remote key. A refresh wipes the stored reviews
 * and that key, then fetches page 0. Each append reads the stored next page index, fetches that
 * page, and writes the reviews, their stat rows, the total count and the new key in one
 * transaction. Prepend never fetches.
 */
package com.melnevex.tunwalai.android.flow.review

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.melnevex.shared.models.RemoteKeys
import com.melnevex.shared.models.review.GetAllReviewRequestModel
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.database.ReviewCountModel
import com.melnevex.shared.models.review.database.ReviewStatInfoModel
import com.melnevex.tunwalai.android.database.ReviewDatabase

@OptIn(ExperimentalPagingApi::class)
class AllReviewNovelRemoteMediator(
    val repository: ReviewRepository,
    val reviewDatabase: ReviewDatabase,
    private val storyId: String,
    private val sortedBy: ReviewSorting
) : RemoteMediator<Int, ReviewInfoDisplayedModel>() {

    private val reviewDao = reviewDatabase.reviewDao()
    private val remoteKeysDao = reviewDatabase.remoteKeysDao()

    /**
     * Always refreshes on start, so cached reviews are cleared and reloaded from page 0 each time
     * the mediator begins paging.
     */
    override suspend fun initialize(): InitializeAction = InitializeAction.LAUNCH_INITIAL_REFRESH

    override suspend fun load(
        loadType: LoadType, state: PagingState<Int, ReviewInfoDisplayedModel>
    ): MediatorResult {
        try {
            val remoteKeys: RemoteKeys? = when (loadType) {
                LoadType.REFRESH -> {
                    reviewDatabase.withTransaction {
                        reviewDao.removeAllReview()
                        // Only the key row under REVIEW_TYPE is cleared, and remoteKeys stays
                        // null, so this load uses page 0.
                        remoteKeysDao.clearRemoteKeys(REVIEW_TYPE)
                    }
                    null
                }

                LoadType.PREPEND -> {
                    // Pages are only added at the end, so prepend reports the end at once without
                    // a request.
                    return MediatorResult.Success(true)
                }

                LoadType.APPEND -> {
                    reviewDatabase.withTransaction { remoteKeysDao.getRemoteKeys(REVIEW_TYPE) }
                }
            }

            val pageSize = state.config.pageSize
            // A missing key row or null nextKey falls back to page 0.
            val pageIndex = remoteKeys?.nextKey?.toInt() ?: 0
            val requestModel = GetAllReviewRequestModel(
                storyId = storyId, sortedBy = sortedBy.getNovelSorting()
            )
            val reviewResult = repository.getAllReview(
                request = requestModel, take = pageSize, key = pageIndex
            )

            val statInfoList = mutableListOf<ReviewStatInfoModel>()
            val result = reviewResult.reviews.mapIndexed { index, reviewInfoResponseModel ->
                val reviewStat = ReviewStatInfoModel(
                    reviewId = reviewInfoResponseModel.id,
                    replyCount = reviewInfoResponseModel.replyCount,
                    likeCount = reviewInfoResponseModel.likeCount
                )
                statInfoList.add(reviewStat)

                // Passed value is (pageIndex - 1) * pageSize + index; with pageSize 20, pageIndex
                // 2, index 3 it is 23, and page 0 yields -20 to -1.
                reviewInfoResponseModel.toReviewInfoModel(((pageIndex - 1) * pageSize) + index)
            }
            // A page shorter than pageSize is taken as the last. A full final page needs one more
            // request, which returns fewer rows.
            val endOfPaginationReached = result.size < pageSize

            val nextKey = if (endOfPaginationReached) null else pageIndex + 1
            reviewDatabase.withTransaction {
                reviewDao.insertReviewCount(ReviewCountModel(reviewResult.total))
                reviewDao.insertAllReview(result)
                reviewDao.insertAllStatInfo(statInfoList)
                // After the last page the key is stored as null.
                remoteKeysDao.insertAll(RemoteKeys(REVIEW_TYPE, nextKey?.toString()))
            }
            return MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
        } catch (ex: Exception) {
            return MediatorResult.Error(ex)
        }
    }

    companion object {
        private const val REVIEW_TYPE = "REVIEW"
    }
}
