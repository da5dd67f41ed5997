/*
 * Backs the reply list of one comment by merging server-paged replies with local optimistic
 * changes held in mutationState. getReplyComment builds a cached Pager flow and combines it with
 * that state, so deleted ids are hidden, edits are applied and pending replies are shown as header
 * items without a reload. submitReplyComment and deleteReplyComment change the state before their
 * network calls and undo it on error. On success they record confirmations, which the next paging
 * source uses to drop pending copies and correct the total that getOptimisticTotal starts from.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertHeaderItem
import androidx.paging.map

import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.comment.ReplyCommentMutationReducer
import com.melnevex.tunwalai.android.flow.comment.ReplyCommentMutationState
import com.melnevex.tunwalai.android.flow.comment.domain.DeleteReplyCommentUseCase
import com.melnevex.tunwalai.android.paging.ReplyCommentPagingSource
import com.melnevex.tunwalai.android.utils.UserStorage

import java.time.OffsetDateTime
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TunListReplyCommentViewModel(
    private val replyCommentRepository: ReplyCommentRepository,
    private val deleteReplyCommentUseCase: DeleteReplyCommentUseCase
) : ViewModel() {

    /**
     * The counter lives in the companion, so all instances share it; getAndDecrement hands out -1,
     * -2 and so on, and no id is handed out twice.
     */
    companion object {
        // Negative ids mark optimistic replies that are not yet confirmed by the server
        val TEMPORARY_ID = AtomicInteger(-1)
    }

    /**
     * Only one comment's flow is held at a time; asking for another comment replaces it.
     */
    private var repliesFlow: Pair<String, Flow<PagingData<PagedReplyResponseModel>>>? = null

    private val _totalItemFlow = MutableStateFlow(0)
    private val totalItemFlow = _totalItemFlow.asStateFlow()

    private val _deleteReplyCommentUIState = MutableStateFlow<UIState<Boolean>>(UIState.Idle)
    val deleteReplyCommentUIState: StateFlow<UIState<Boolean>> = _deleteReplyCommentUIState.asStateFlow()

    private val mutationState = MutableStateFlow(ReplyCommentMutationState())

    // Optimistic deletes the server has confirmed. Their ids stay in the deleted set, so totals
    // loaded afterwards are raised by this count to keep them from being subtracted twice.
    private val confirmedDeleteCount = AtomicInteger(0)

    // Temporary ids of replies the server accepted.
    private val confirmedPendingIds = MutableStateFlow<Set<Int>>(emptySet())

    /**
     * Returning the cached flow for the same id keeps the cachedIn pages and the optimistic state;
     * switching comments clears the mutation state and the delete count.
     */
    fun getReplyComment(commentId: String): Flow<PagingData<PagedReplyResponseModel>> {
        repliesFlow?.let { (cachedCommentId, currentFlow) ->
            if (cachedCommentId == commentId) return currentFlow
            mutationState.value = ReplyCommentMutationState()
            confirmedDeleteCount.set(0)
        }

        // The lambda runs once for each new paging source, that is, on the first load and on every
        // invalidation, with 1 as the first page key.
        val flow = Pager(
            PagingConfig(pageSize = 10, initialLoadSize = 10),
            1
        ) {
            // Replies confirmed before this source starts come back in its pages, so their
            // pending copies go once it reports.
            val confirmed = confirmedPendingIds.value
            ReplyCommentPagingSource(replyCommentRepository, commentId) { totalCount ->
                _totalItemFlow.emit(totalCount + confirmedDeleteCount.get())
                mutationState.update { it.copy(pendingReplies = it.pendingReplies.filterNot { p -> p.id in confirmed }) }
            }
        }.flow
            .cachedIn(viewModelScope)
            .combine(mutationState) { pagingData, state ->
                var result = pagingData.filter {
                    !ReplyCommentMutationReducer.isDeleted(state, it.id)
                }
                result = result.map { ReplyCommentMutationReducer.applyEdit(state, it) }

                // Pending replies are shown on top, keeping their original order
                state.pendingReplies.asReversed().forEach { pendingReply ->
                    result = result.insertHeaderItem(
                        item = pendingReply
                    )
                }
                result
            }

        repliesFlow = commentId to flow
        return flow
    }

    suspend fun submitReplyComment(
        melnevexId: String,
        commentId: String,
        displayName: String,
        message: String,
        stickerId: String?,
        stickerUrl: String?,
    ): Flow<Result<Unit>> {
        // The flow is cold: nothing is added or sent until it is collected, and each collection
        // adds another pending entry with a new id.
        return flow {
            val temporaryId = TEMPORARY_ID.getAndDecrement()
            mutationState.update {
                ReplyCommentMutationReducer.addPending(
                    it,
                    createPendingReply(temporaryId, commentId, displayName, message, stickerId, stickerUrl)
                )
            }

            replyCommentRepository.submitReplyComment(
                melnevexId,
                commentId,
                displayName,
                message,
                stickerId,
            ).collect { result ->
                if (result is Result.Error) {
                    // Only this submission's pending entry is removed on error; on success it
                    // stays until the list is next loaded.
                    mutationState.update {
                        it.copy(pendingReplies = it.pendingReplies.filterNot { pendingReply ->
                            pendingReply.id == temporaryId
                        })
                    }
                }
                // The pending entry is removed later, when a paging source created after this
                // point reports its total.
                if (result is Result.Success) confirmedPendingIds.update { it + temporaryId }
                emit(result)
            }
        }
    }

    fun deleteReplyComment(replyId: Int, optimistic: Boolean) {
        // Without a stored id the call does nothing, and no UI state is emitted.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        if (optimistic) {
            mutationState.update { state ->
                ReplyCommentMutationReducer.delete(state, replyId)
            }
        }
        viewModelScope.launch {
            deleteReplyCommentUseCase.invoke(
                DeleteReplyCommentUseCase.Params(melnevexId, replyId)
            ).collect { result ->
                if (optimistic && result is Result.Error) {
                    // Rollback applies only to optimistic calls, because only those added the id
                    // to the deleted set.
                    mutationState.update { state ->
                        ReplyCommentMutationReducer.rollbackDelete(state, replyId)
                    }
                }
                // This count raises totals emitted by later paging sources.
                if (optimistic && result is Result.Success) confirmedDeleteCount.incrementAndGet()
                // Every result is published, whether or not the delete was optimistic.
                _deleteReplyCommentUIState.emit(result.toUIState())
            }
        }
    }

    fun getOptimisticTotal(): Int {
        val currentState = mutationState.value
        // Example: total 10, one pending and three deleted gives 10 + 1 - 3 = 8; coerceAtLeast
        // keeps the count from going negative.
        return (totalItemFlow.value + currentState.pendingReplies.size - currentState.deletedReplyIds.size).coerceAtLeast(0)
    }

    private fun createPendingReply(
        temporaryId: Int,
        commentId: String,
        displayName: String,
        message: String,
        stickerId: String?,
        stickerUrl: String?,
    ): PagedReplyResponseModel {
        // Missing profile values fall back to 0 or "", and a non-numeric comment id or member id
        // becomes 0.
        val profile = UserStorage.profile
        return PagedReplyResponseModel(
            temporaryId,
            commentId.toIntOrNull() ?: 0,
            UserStorage.memberIdOrNull?.toIntOrNull() ?: 0,
            profile?.melnevexNumericId?.toIntOrNull() ?: 0,
            displayName,
            profile?.imageUrl ?: "",
            message,
            OffsetDateTime.now(),
            profile?.profileAssets,
            stickerId,
            stickerUrl,
        )
    }

}
