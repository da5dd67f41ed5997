/*
 * Backs a screen showing the replies to one review. It holds the review being shown in a state
 * flow that starts empty. It builds a paged reply list that is read from the local review
 * database, while a remote mediator fills that database from the repository. Add, update, delete
 * and report calls each wrap their arguments in a request model and hand it to one use case. The
 * use case's Result flow is returned unchanged for the caller to collect.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.melnevex.shared.models.review.ReportReviewRequestBody
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.shared.models.review.reply.AddReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.DeleteReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.ReplyReviewMessageRequestBody
import com.melnevex.shared.models.review.reply.ReportReplyReviewRequestModel
import com.melnevex.shared.models.review.reply.UpdateReplyReviewRequestModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import com.melnevex.tunwalai.android.flow.review.domain.AddReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.DeleteReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.ReportReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UpdateReplyReviewUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ReplyReviewViewModel(
    private val reviewDatabase: ReviewDatabase,
    private val replyReviewRepository: ReplyReviewRepository,
    private val addReplyReviewUseCase: AddReplyReviewUseCase,
    private val updateReplyReviewUseCase: UpdateReplyReviewUseCase,
    private val deleteReplyReviewUseCase: DeleteReplyReviewUseCase,
    private val reportReplyReviewUseCase: ReportReplyReviewUseCase
) : ViewModel() {

    /**
     * Holds null until setReviewInfo runs, so observers must handle the no-review state.
     */
    private val _reviewInfo = MutableStateFlow<ReviewInfoDisplayedModel?>(null)
    /**
     * The cast exposes the same flow as a read-only StateFlow, so only this class can emit.
     */
    val reviewInfo = _reviewInfo as StateFlow<ReviewInfoDisplayedModel?>

    fun setReviewInfo(info: ReviewInfoDisplayedModel) {
        // The emit runs in a launched coroutine, so the new value arrives after this call returns,
        // not during it.
        viewModelScope.launch {
            _reviewInfo.emit(info)
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    fun getReplyReview(reviewId: String): Flow<PagingData<ReplyReviewInfoModel>> {
        // Each call builds a new Pager. The mediator loads replies for reviewId through the
        // repository into reviewDatabase, and the UI pages only from the reply DAO, so what is
        // displayed always comes from the database.
        return Pager(
            config = PagingConfig(pageSize = 10, initialLoadSize = 10),
            initialKey = 1,
            remoteMediator = ReplyReviewRemoteMediator(
                reviewDatabase,
                replyReviewRepository,
                reviewId
            ),
            pagingSourceFactory = { reviewDatabase.reviewRepliedDao().getReplyReview() }
        ).flow
    }

    /**
     * The raw text goes into a ReplyReviewMessageRequestBody, while melnevexId and reviewId
     * identify the target review.
     */
    fun addReply(melnevexId: String, reviewId: String, text: String): Flow<Result<Boolean>> {
        return addReplyReviewUseCase.invoke(
            AddReplyReviewRequestModel(
                melnevexId, reviewId, ReplyReviewMessageRequestBody(text)
            )
        )
    }

    /**
     * Targets an existing reply by replyId rather than a review, with the new text in the same
     * message body type used by addReply.
     */
    fun updateReply(melnevexId: String, replyId: String, text: String): Flow<Result<Boolean>> {
        return updateReplyReviewUseCase.invoke(
            UpdateReplyReviewRequestModel(
                melnevexId, replyId, ReplyReviewMessageRequestBody(text)
            )
        )
    }

    fun deleteReply(melnevexId: String, replyId: String): Flow<Result<Boolean>> {
        return deleteReplyReviewUseCase.invoke(
            DeleteReplyReviewRequestModel(
                melnevexId, replyId
            )
        )
    }

    /**
     * reportList is forwarded unchanged, for example the strings built by
     * ReportReviewBottomSheet's send button.
     */
    fun reportReplyReview(melnevexId: String, replyId: String, reportList: List<String>): Flow<Result<Boolean>> {
        return reportReplyReviewUseCase.invoke(
            ReportReplyReviewRequestModel(
                melnevexId, replyId, ReportReviewRequestBody(reportList)
            )
        )
    }

}
