/*
 * Serves paged replies to one comment and overlays local changes on them, all held in one
 * ReplyCommentMutationState. getReplyComment combines the cached paging flow with that state, so
 * every state update filters out deleted ids, passes items through applyEdit and prepends pending
 * replies. Story and chapter submits add a pending reply with a negative id before calling the
 * repository and drop it if the call fails. Deletes change the state before or after the server
 * call, depending on the optimistic flag. optimisticTotal derives the shown count from the last
 * reported total and the same state.
 */
package com.melnevex.tunwalai.android.flow.comment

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
import com.melnevex.tunwalai.android.flow.comment.domain.DeleteReplyCommentUseCase
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.ReplyCommentRepository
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

class DefaultReplyCommentViewModel(
    private val replyCommentRepository: ReplyCommentRepository,
    private val deleteReplyCommentUseCase: DeleteReplyCommentUseCase
) : ViewModel() {

    /**
     * The counter lives in the companion, so every instance shares it and temporary ids never
     * repeat within the process: getAndDecrement hands out -1, then -2, and so on.
     */
    companion object {
        // Pending replies get negative ids until the server confirms them
        val TEMPORARY_ID = AtomicInteger(-1)
    }

    /**
     * Holds only the most recent comment's flow: asking again for the same commentId returns the
     * identical flow, while a different id replaces it.
     */
    private var replyCommentsFlow: Pair<String, Flow<PagingData<PagedReplyResponseModel>>>? = null
    /**
     * Starts at 0 until the paging source reports a total, and always includes
     * confirmedDeleteCount.
     */
    private val _totalItemFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    // Deletes the server has confirmed. Their ids stay in the deleted set, so totals loaded
    // afterwards are raised by this count to keep them from being subtracted twice.
    private val confirmedDeleteCount = AtomicInteger(0)

    private val _deleteReplyCommentUIState = MutableStateFlow<UIState<Boolean>>(UIState.Idle)
    val deleteReplyCommentUIState: StateFlow<UIState<Boolean>> = _deleteReplyCommentUIState.asStateFlow()
    /**
     * Every update here re-runs the combine transform in getReplyComment and changes
     * optimisticTotal.
     */
    private val mutationState = MutableStateFlow(ReplyCommentMutationState())

    fun getReplyComment(commentId: String): Flow<PagingData<PagedReplyResponseModel>> {
        val cache = replyCommentsFlow
        if (cache?.first == commentId) {
            return cache.second
        }

        // Pages are 10 items each, starting at key 1. Example: after one confirmed delete the
        // server reports 8, so 9 is emitted; optimisticTotal then subtracts the one id still
        // marked deleted, giving 8.
        val pager = Pager(config = PagingConfig(10, initialLoadSize = 10), initialKey = 1) {
            ReplyCommentPagingSource(replyCommentRepository, commentId) { total ->
                _totalItemFlow.emit(total + confirmedDeleteCount.get())
            }
        }
        // Deletes are filtered before edits are applied, and pending replies are added last.
        // Folding over the reversed list and inserting each item as a header leaves [A, B] on top
        // as A, B, in list order.
        val flow = combine(
            pager.flow.cachedIn(viewModelScope),
            mutationState
        ) { pagingData, mutations ->
            mutations.pendingReplies.asReversed().fold(
                pagingData
                    .filter { !ReplyCommentMutationReducer.isDeleted(mutations, it.id) }
                    .map { ReplyCommentMutationReducer.applyEdit(mutations, it) }
            ) { acc, pendingReply ->
                acc.insertHeaderItem(item = pendingReply)
            }
        }
        replyCommentsFlow = commentId to flow
        return flow
    }

    suspend fun submitStoryReplyComment(
        melnevexId: String,
        commentId: String,
        displayName: String,
        message: String,
        stickerCode: String?,
        stickerUrl: String?
    ) = submitReplyCommentOptimistically(
        melnevexId = melnevexId,
        commentId = commentId,
        displayName = displayName,
        message = message,
        stickerCode = stickerCode,
        stickerUrl = stickerUrl,
        submit = replyCommentRepository::submitReplyComment
    )

    suspend fun submitChapterReplyComment(
        melnevexId: String,
        commentId: String,
        displayName: String,
        message: String,
        stickerCode: String?,
        stickerUrl: String?
    ) = submitReplyCommentOptimistically(
        melnevexId = melnevexId,
        commentId = commentId,
        displayName = displayName,
        message = message,
        stickerCode = stickerCode,
        stickerUrl = stickerUrl,
        submit = replyCommentRepository::submitReplyComment
    )

    /**
     * Blog replies go straight to the repository and never create a pending item.
     */
    suspend fun submitBlogReplyComment(
        melnevexId: String,
        commentId: String,
        displayName: String,
        message: String,
        stickerId: String?
    ) = replyCommentRepository.submitBlogReplyComment(
        melnevexId,
        commentId,
        displayName,
        message,
        stickerId
    )

    /**
     * Returns without doing anything when no user id is stored. If optimistic, the reply is hidden
     * at once and restored on an error; otherwise it is hidden only after the delete flow
     * completes with no error.
     */
    fun deleteReplyComment(replyId: Int, optimistic: Boolean) {
        val currentUserId = UserStorage.melnevexIdOrNull ?: return
        if (optimistic) {
            mutationState.update { ReplyCommentMutationReducer.delete(it, replyId) }
        }
        viewModelScope.launch {
            // Records whether any emission was an error, since the non-optimistic hide runs once
            // the flow has completed.
            var failed = false
            deleteReplyCommentUseCase(
                DeleteReplyCommentUseCase.Params(
                    currentUserId,
                    replyId
                )
            ).collect {
                if (optimistic && it is Result.Error) {
                    mutationState.update { state -> ReplyCommentMutationReducer.rollbackDelete(state, replyId) }
                }
                if (it is Result.Error) failed = true
                if (it is Result.Success) confirmedDeleteCount.incrementAndGet()
                _deleteReplyCommentUIState.emit(it.toUIState())
            }
            if (!optimistic && !failed) {
                mutationState.update { ReplyCommentMutationReducer.delete(it, replyId) }
            }
        }
    }

    /**
     * Example: a total of 12 with one pending reply and two deleted ids gives 11. The result is
     * clamped so it never goes below 0.
     */
    val optimisticTotal: Int
        get() {
            val state = mutationState.value
            return (_totalItemFlow.value + state.pendingReplies.size - state.deletedReplyIds.size)
                .coerceAtLeast(0)
        }

    /**
     * The returned flow is cold: nothing is added until it is collected, and each collection
     * creates its own pending item.
     */
    private fun submitReplyCommentOptimistically(
        melnevexId: String,
        commentId: String,
        displayName: String,
        message: String,
        stickerCode: String?,
        stickerUrl: String?,
        submit: suspend (String, String, String, String, String?) -> Flow<Result<Unit>>
    ): Flow<Result<Unit>> = flow {
        // The id is taken inside the flow, so each collection gets a fresh one.
        val temporaryId = TEMPORARY_ID.getAndDecrement()
        val temporaryItem = createPendingReply(
            temporaryId = temporaryId,
            commentId = commentId,
            displayName = displayName,
            message = message,
            stickerCode = stickerCode,
            stickerUrl = stickerUrl
        )
        mutationState.update { ReplyCommentMutationReducer.addPending(it, temporaryItem) }
        submit(
            melnevexId,
            commentId,
            displayName,
            message,
            stickerCode
        ).collect { result ->
            if (result is Result.Error) {
                // Removes only this submit's pending item, matched by its temporary id, and leaves
                // the others in place.
                mutationState.update {
                    it.copy(pendingReplies = it.pendingReplies.filterNot { pendingItem ->
                        pendingItem.id == temporaryId
                    })
                }
            }
            emit(result)
        }
    }

    private fun createPendingReply(
        temporaryId: Int,
        commentId: String,
        displayName: String,
        message: String,
        stickerCode: String?,
        stickerUrl: String?
    ): PagedReplyResponseModel {
        // With no stored profile, the numeric fields fall back to 0 and the image URL to an empty
        // string. A non-numeric commentId also becomes 0. The timestamp is the device's current
        // time.
        val profile = UserStorage.getProfile()
        return PagedReplyResponseModel(
            temporaryId,
            commentId.toIntOrNull() ?: 0,
            profile?.id?.toIntOrNull() ?: 0,
            profile?.melnevexNumericId?.toIntOrNull() ?: 0,
            displayName,
            profile?.imageUrl ?: "",
            message,
            OffsetDateTime.now(),
            profile?.profileAssets,
            stickerCode,
            stickerUrl
        )
    }
}
