/*
 * Pages the replies of one review from the repository into the Room database. Each load derives a
 * page number from a single stored remote key, fetches that page, then in one transaction writes
 * the replies with absolute positions, the review's reply count and the next key. A refresh first
 * calls the reply delete and clears that key, so paging restarts at page 1. Prepend never fetches,
 * and initialize always asks for a launch refresh.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

import com.melnevex.shared.models.RemoteKeys
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.shared.models.review.reply.ReplyReviewRequestModel
import com.melnevex.tunwalai.android.dao.RemoteKeysDao
import com.melnevex.tunwalai.android.dao.ReviewDao
import com.melnevex.tunwalai.android.dao.ReviewRepliedDao
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository

@OptIn(ExperimentalPagingApi::class)
class ReplyReviewRemoteMediator(
    private val reviewDatabase: ReviewDatabase,
    private val replyReviewRepository: ReplyReviewRepository,
    private val reviewId: String
) : RemoteMediator<Int, ReplyReviewInfoModel>() {

    private val remoteKeysDao: RemoteKeysDao = reviewDatabase.remoteKeysDao()
    private val reviewDao: ReviewDao = reviewDatabase.reviewDao()
    private val replyReviewDao: ReviewRepliedDao = reviewDatabase.reviewRepliedDao()

    companion object {
        // The same label is used for every key read and written here, whatever reviewId is.
        private const val TABLE_REVIEW_REPLY = "REPLY_REVIEW"
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ReplyReviewInfoModel>
    ): MediatorResult {
        return try {
            val remoteKey = when (loadType) {
                LoadType.REFRESH -> {
                    reviewDatabase.withTransaction {
                        replyReviewDao.deleteReplyReview()
                        remoteKeysDao.clearRemoteKeys(TABLE_REVIEW_REPLY)
                    }
                    // A null key makes the page below fall back to 1.
                    null
                }

                LoadType.PREPEND -> return MediatorResult.Success(
                    endOfPaginationReached = true
                )

                LoadType.APPEND -> {
                    // Mean get remoteKey from already have information
                    reviewDatabase.withTransaction {
                        // If no key row comes back, the page again falls back to 1.
                        remoteKeysDao.getRemoteKeys(TABLE_REVIEW_REPLY)
                    }
                }
            }

            val pageSize = state.config.pageSize
            val initialPage = remoteKey?.nextKey?.toInt() ?: 1

            val response = replyReviewRepository.getAllReplyReview(
                request = ReplyReviewRequestModel(reviewId = reviewId),
                take = pageSize,
                page = initialPage
            )
            // A short page ends paging: with pageSize 20 and 13 items, this is true and nextKey is
            // null. A full final page costs one more request that returns no items.
            val endOfPaginationReached = response.items.size < pageSize
            // Get next key for load
            val nextKey = if (endOfPaginationReached) null else (initialPage + 1)

            reviewDatabase.withTransaction {
                val replyReview = response.items.mapIndexed { index, it ->
                    val position = ((initialPage - 1) * pageSize) + index
                    it.toReplyReviewInfoModel(index = position)
                }
                // Insert
                replyReviewDao.insertReplyReview(replyReview = replyReview)
                // The count comes from the server's totalItems, not from the number of rows
                // inserted.
                reviewDao.updateReplyReviewCount(
                    reviewId = reviewId,
                    replyCount = response.totalItems
                )
                remoteKeysDao.insertAll(
                    remoteKey = RemoteKeys(
                        label = TABLE_REVIEW_REPLY,
                        nextKey = nextKey?.toString()
                    )
                )
            }

            MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
        } catch (e: Exception) {
            // Any exception, from the network or the database, is reported as Error rather than
            // thrown.
            MediatorResult.Error(e)
        }
    }

    override suspend fun initialize(): InitializeAction {
        // Cached rows are always refreshed on start instead of being shown as they are.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }
}
