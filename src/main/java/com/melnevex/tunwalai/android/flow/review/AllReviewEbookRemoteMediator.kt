/*
 * Pages one ebook's reviews from the repository into the Room cache for Paging. A refresh clears
 * the cached reviews and the "REVIEW" remote key, then fetches from offset 0. An append reads the
 * stored key and uses it as the next offset. Each page's reviews, their stats, the total count and
 * the new key are written in one transaction, so the cached rows and the key stay in step. Prepend
 * never fetches.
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
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewStatInfoModel
import com.melnevex.tunwalai.android.database.ReviewDatabase

@OptIn(ExperimentalPagingApi::class)
class AllReviewEbookRemoteMediator(
    private val repository: ReviewRepository,
    private val reviewDatabase: ReviewDatabase,
    private val ebookId: String,
    private val sortedBy: ReviewSorting
) : RemoteMediator<Int, ReviewInfoDisplayedModel>() {

    companion object {
        /**
         * One label holds the single remote key row, so a refresh must clear it before the first
         * page is fetched.
         */
        private const val REVIEW_REMOTE_KEY_ID = "REVIEW"
    }

    private val reviewDao = reviewDatabase.reviewDao()
    private val remoteKeysDao = reviewDatabase.remoteKeysDao()

    override suspend fun initialize(): InitializeAction {
        // Every start forces a refresh, so rows cached for another ebook or sorting are cleared
        // before this list is shown.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ReviewInfoDisplayedModel>
    ): MediatorResult {

        return try {
            val remoteKeys = when (loadType) {
                LoadType.REFRESH -> {
                    reviewDatabase.withTransaction {
                        // Clear cached reviews and their remote key
                        reviewDao.removeAllReview()
                        remoteKeysDao.clearRemoteKeys(REVIEW_REMOTE_KEY_ID)
                    }
                    null
                }

                LoadType.PREPEND -> {
                    // Pages only grow forward from offset 0, so nothing ever comes before the
                    // first page.
                    return MediatorResult.Success(endOfPaginationReached = true)
                }

                LoadType.APPEND -> {
                    reviewDatabase.withTransaction {
                        // A missing row or a null nextKey gives offset 0 below.
                        remoteKeysDao.getRemoteKeys(REVIEW_REMOTE_KEY_ID)
                    }
                }
            }

            val limit = state.config.pageSize
            // The key counts reviews, not pages. With a page size of 20, the first load uses
            // offset 0 and stores 20, and the next append uses 20 and stores 40.
            val offset = remoteKeys?.nextKey?.toInt() ?: 0

            val response = repository.getAllReview(
                request = GetAllReviewRequestModel(
                    storyId = ebookId,
                    sortedBy = sortedBy.ebookSorting
                ),
                take = limit,
                key = offset
            )

            val statInfoList = mutableListOf<ReviewStatInfoModel>()
            val reviews = mutableListOf<ReviewInfoModel>()

            response.reviews.forEachIndexed { index, review ->
                statInfoList.add(
                    ReviewStatInfoModel(
                        reviewId = review.id,
                        replyCount = review.replyCount,
                        likeCount = review.likeCount
                    )
                )
                // The sequence is an absolute position, so index 3 on the page at offset 20 gets
                // 23, which keeps the order across pages.
                reviews.add(
                    element = review.toReviewInfoModel(
                        sequence = index + offset
                    )
                )
            }

            // A short page marks the end. If 20 are asked for and 7 come back, nextKey is null. A
            // full final page leads to one more request that returns fewer.
            val isEndOfList = reviews.size < limit
            val nextKey = if (isEndOfList) null else offset + limit

            // The count, rows, stats and key are committed together, so a failure partway leaves
            // none of them written.
            reviewDatabase.withTransaction {
                reviewDao.insertReviewCount(
                    reviewCount = ReviewCountModel(
                        count = response.total
                    )
                )
                reviewDao.insertAllReview(reviews)
                reviewDao.insertAllStatInfo(statInfoList)
                remoteKeysDao.insertAll(
                    remoteKey = RemoteKeys(
                        label = REVIEW_REMOTE_KEY_ID,
                        nextKey = nextKey?.toString()
                    )
                )
            }

            MediatorResult.Success(endOfPaginationReached = isEndOfList)
        } catch (exception: Exception) {
            // Any fetch or database exception becomes an Error result that Paging can retry. A
            // refresh's earlier clearing has already been committed and stays.
            MediatorResult.Error(exception)
        }
    }

}
