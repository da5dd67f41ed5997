/*
 * Serves a story's reviews to the screen by pairing network use cases with a local Room cache that
 * the UI observes. Paged lists come from a Pager: a remote mediator fills the review table and the
 * dao's paging source reads it back. The user's own review, the review count and single reviews
 * are also read as dao flows. Likes, spoiler toggles, clearing and header inserts write to the
 * dao, so every observer of those flows picks up the change. The current sort order is kept in a
 * state flow.
 */
package com.melnevex.tunwalai.android.flow.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.withTransaction

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.exception.NoContentException
import com.melnevex.shared.models.review.DeleteReviewRequestModel
import com.melnevex.shared.models.review.GetMyReviewRequestModel
import com.melnevex.shared.models.review.LikeReviewRequestModel
import com.melnevex.shared.models.review.ReportReviewRequestBody
import com.melnevex.shared.models.review.ReportReviewRequestModel
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.UserLikeReviewsRequestModel
import com.melnevex.shared.models.review.database.LikedReviewInfoModel
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.shared.models.review.reply.ReplyReviewRequestModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.dao.ReviewDao
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.profile.domain.GetMyProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.review.domain.DeleteReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetMyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetUserLikeReviewsUseCase
import com.melnevex.tunwalai.android.flow.review.domain.LikeReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.ReportReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UnlikeReviewUseCase
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

@OptIn(ExperimentalPagingApi::class)
class ReviewViewModel(
    private val reviewType: ReviewType,
    private val getMyProfileInfoUseCase: GetMyProfileInfoUseCase,
    private val reviewDatabase: ReviewDatabase,
    private val reviewRepository: ReviewRepository,
    private val getMyReviewUseCase: GetMyReviewUseCase,
    private val likeReviewUseCase: LikeReviewUseCase,
    private val unlikeReviewUseCase: UnlikeReviewUseCase,
    private val getUserLikeReviewsUseCase: GetUserLikeReviewsUseCase,
    private val deleteReviewUseCase: DeleteReviewUseCase,
    private val reportReviewUseCase: ReportReviewUseCase
) : ViewModel() {

    /**
     * Dao handle reused by most methods; some others call reviewDatabase.reviewDao() again.
     */
    private val reviewDao: ReviewDao = reviewDatabase.reviewDao()

    /**
     * Starts at Latest until setSorting is called.
     */
    private val _sortingStateFlow = MutableStateFlow(ReviewSorting.Latest)
    /**
     * One-off events carrying a review header; nothing in this class posts to it.
     */
    private val _itemReviewHeader = MutableLiveEvent<ReviewInfoDisplayedModel>()
    val itemReviewHeader: LiveEvent<ReviewInfoDisplayedModel> = _itemReviewHeader

    /**
     * Returned as the read-only StateFlow type so callers observe rather than emit.
     */
    fun getSortingStateFlow() = _sortingStateFlow as StateFlow<ReviewSorting>

    /**
     * Picks the mediator by review type: Novel or Comic use the novel mediator and every other
     * type uses the ebook one.
     */
    fun getAllReview(storyId: String, sortedBy: ReviewSorting): Flow<PagingData<ReviewInfoDisplayedModel>> {
        val mediator = if (reviewType == ReviewType.Novel || reviewType == ReviewType.Comic) {
            AllReviewNovelRemoteMediator(reviewRepository, reviewDatabase, storyId, sortedBy)
        } else {
            AllReviewEbookRemoteMediator(reviewRepository, reviewDatabase, storyId, sortedBy)
        }

        // The paging source reads every cached review row and does not filter by storyId here, so
        // the list shows whatever the mediator and other writers put in the table.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                initialLoadSize = 10,
            ),
            initialKey = if (reviewType == ReviewType.Novel || reviewType == ReviewType.Comic) 1 else 0,
            remoteMediator = mediator,
            pagingSourceFactory = { reviewDatabase.reviewDao().getAllReview() },
        ).flow
    }

    fun getReviewCount(): Flow<Int> {
        // A null count from the dao becomes 0, so an empty table shows zero.
        return reviewDatabase.reviewDao().getReviewCount().map { it ?: 0 }
    }

    /**
     * Each call builds a new StateFlow. It holds Idle until the first collector arrives (Lazily),
     * then Loading, then Data when an own-review row exists or Error(NoContentException) when it
     * is null.
     */
    fun getMyReviewUIState(): StateFlow<UIState<ReviewInfoDisplayedModel>> {
        return reviewDao.getMyReview()
            .map {
                if (it != null) UIState.Data(it) else UIState.Error(NoContentException())
            }
            .onStart<UIState<ReviewInfoDisplayedModel>> { emit(UIState.Loading) }
            .stateIn(scope = viewModelScope, started = SharingStarted.Lazily, initialValue = UIState.Idle)
    }

    fun setSorting(sorting: ReviewSorting) {
        viewModelScope.launch {
            // StateFlow ignores a value equal to the current one, so choosing the same sorting
            // twice does not re-emit.
            _sortingStateFlow.emit(sorting)
        }
    }

    fun getSorting() = _sortingStateFlow.value

    fun getMyReview(melnevexNumericId: String, ebookId: String) {
        viewModelScope.launch {
            // The result is not read here; the own review reaches the UI through the dao flows.
            getMyReviewUseCase(GetMyReviewRequestModel(melnevexNumericId, ebookId))
                .collect()
        }
    }

    fun getProfileInfo(): Flow<Result<UserProfileModel?>> = getMyProfileInfoUseCase(Unit)

    fun toggleMyReviewShowSpoiled() {
        viewModelScope.launch {
            // Flips the spoiler flag on the user's own review inside a transaction.
            reviewDatabase.withTransaction {
                reviewDatabase.reviewDao().toggleMyReviewShowSpoiled()
            }
        }
    }

    fun toggleSpoiled(reviewId: Long) {
        viewModelScope.launch {
            reviewDatabase.withTransaction {
                // The dao takes review ids as strings, so the Long id is converted first.
                reviewDatabase.reviewDao().toggleShowSpoiled(reviewId.toString())
            }
        }
    }

    fun likeReview(melnevexId: String, reviewId: String) {
        // The liked row and like count change locally before the request is sent, so the UI
        // updates at once. The request's result is not inspected.
        viewModelScope.launch(Dispatchers.IO) {
            reviewDao.insertLiked(
                LikedReviewInfoModel(reviewId)
            )
            reviewDao.plusLike(reviewId)

            likeReviewUseCase(LikeReviewRequestModel(melnevexId, reviewId)).collect()
        }
    }

    fun unlikeReview(melnevexId: String, reviewId: String) {
        // Reverses likeReview: the liked row is removed and the count decremented before the
        // request is sent.
        viewModelScope.launch(Dispatchers.IO) {
            reviewDao.removeLiked(LikedReviewInfoModel(reviewId))
            reviewDao.minusLike(reviewId)

            unlikeReviewUseCase(LikeReviewRequestModel(melnevexId, reviewId)).collect()
        }
    }

    fun getUserLikeReviews(melnevexId: String, ebookId: String) {
        viewModelScope.launch {
            getUserLikeReviewsUseCase(UserLikeReviewsRequestModel(melnevexId, ebookId)).collect {
                // Only a Success result writes liked ids. Each item is stored as a string, the
                // same form likeReview uses.
                if (it is Result.Success) {
                    reviewDatabase.withTransaction {
                        reviewDao.insertAllLiked(
                            it.data.items.map {
                                LikedReviewInfoModel(it.toString())
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the use case flow without collecting it, so the caller starts the request and
     * handles its result.
     */
    fun deleteReview(melnevexId: String, reviewId: String) =
        deleteReviewUseCase(DeleteReviewRequestModel(melnevexId, reviewId))

    fun getReviewDisplayedInfo(isOwned: Boolean, reviewId: String): Flow<ReviewInfoDisplayedModel?> {
        // An owned review is read from the own-review row, not looked up by reviewId.
        return if (isOwned) reviewDao.getMyReview() else reviewDao.getReviewDisplayedInfo(reviewId)
    }

    fun clearReview() {
        viewModelScope.launch {
            // Both deletes run in one transaction, so observers never see the list cleared while
            // the own review remains.
            reviewDatabase.withTransaction {
                reviewDao.removeAllReview()
                reviewDao.deleteMyReview()
            }
        }
    }

    /**
     * The chosen report reasons go in the request body; the returned flow is left for the caller
     * to collect.
     */
    fun reportReview(melnevexId: String, reviewId: String, reportList: List<String>): Flow<Result<Boolean>> {
        return reportReviewUseCase(
            ReportReviewRequestModel(
                melnevexId = melnevexId,
                reviewId = reviewId,
                body = ReportReviewRequestBody(
                    reportList = reportList,
                )
            )
        )
    }

    suspend fun getReviewHeader(reviewId: String): Flow<Result<ReviewInfoDisplayedModel>> {
        // Delegates to the repository with a request that carries only the reviewId.
        return reviewRepository.reportReviewHeader(ReplyReviewRequestModel(reviewId = reviewId))
    }

    fun reviewHeaderInbox(data: ReviewInfoModel) {
        viewModelScope.launch {
            // Inserting the review lets it be read through dao flows such as
            // getReviewDisplayedInfo.
            reviewDatabase.withTransaction {
                reviewDao.insertReview(data)
            }
        }
    }
}
