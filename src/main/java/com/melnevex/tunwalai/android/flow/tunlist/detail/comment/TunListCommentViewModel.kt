/*
 * Serves one tunlist's comments as paged data and lays local optimistic changes over it: pending
 * submits, deletes, edits and reply counts, all held in one mutation state. getTunListComments
 * combines the cached pager with that state and the server total. It hides deleted items, applies
 * edits, and puts pending comments and one count header on top. Each mutation swaps in a new state
 * from a TunListCommentMutationReducer function in a compareAndSet retry loop, then the server
 * call keeps or rolls it back. Two counters of confirmed work correct totals that are reported
 * after a reload.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertHeaderItem
import androidx.paging.map

import com.melnevex.shared.models.tunlist.CommentDisplayModel
import com.melnevex.shared.models.tunlist.PagedCommentResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.comment.domain.DeleteCommentUseCase
import com.melnevex.tunwalai.android.utils.UserStorage

import java.time.OffsetDateTime
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Its state lives as long as the ViewModel, so mutations survive a pager reload until a different
 * tunlist is requested.
 */
class TunListCommentViewModel(
    private val tunListCommentRepository: TunListCommentRepository,
    private val deleteCommentUseCase: DeleteCommentUseCase
) : ViewModel() {

    /**
     * Holds the flow for only one tunlist at a time, keyed by its id.
     */
    private var commentsFlow: Pair<String, Flow<PagingData<CommentDisplayModel>>>? = null

    /**
     * Starts at 0 until the paging source first reports. For example, a server total of 20 after
     * one confirmed delete is emitted as 21, so the header shows 21 minus the one deleted id,
     * which is 20.
     */
    private val _totalItemFlow = MutableStateFlow(value = 0)
    val totalItemFlow = _totalItemFlow.asStateFlow()

    /**
     * The only source of local changes. Every writer reads it and swaps it with compareAndSet, so
     * concurrent changes are retried instead of overwriting each other.
     */
    private val mutationState = MutableStateFlow(value = TunListCommentMutationState())

    // Optimistic deletes the server has confirmed. Their ids stay in the deleted set, so totals
    // loaded afterwards are raised by this count to keep them from being subtracted twice.
    private val confirmedDeleteCount = AtomicInteger(0)

    // Temporary ids of submits the server accepted.
    private val confirmedPendingIds = MutableStateFlow<Set<Int>>(emptySet())

    fun getTunListComments(tunlistId: String): Flow<PagingData<CommentDisplayModel>> {
        // Returns the cached flow for the same tunlistId so the cachedIn pager is not restarted. A
        // different id replaces the cache and clears the local mutations and total.
        this.commentsFlow?.takeIf { it.first == tunlistId }?.let { existing ->
            return existing.second
        }
        // The first call finds no cache and leaves the state as it is; only a switch to another id
        // resets it.
        if (this.commentsFlow != null) {
            mutationState.value = TunListCommentMutationState()
            _totalItemFlow.value = 0
            confirmedDeleteCount.set(0)
        }
        // combine re-emits when any of the three inputs changes, so a mutation re-transforms the
        // cached pages without a reload. Pending comments are folded in reverse, each inserted
        // above the last, so they keep their list order above the loaded items. The header count
        // is then total plus pending minus deleted: with 25, 2 and 1, it shows 26.
        val commentsFlow = combine(
            Pager(
                config = PagingConfig(
                    pageSize = 10,
                    initialLoadSize = 10
                ),
                initialKey = 1,
                pagingSourceFactory = {
                    // Comments confirmed before this source starts come back in its pages, so
                    // their pending copies go once it reports. Those confirmed later stay pending
                    // but are already in the totals it reports, so they are taken off the total.
                    val confirmed = confirmedPendingIds.value
                    TunListCommentPagingSource(
                        tunListCommentRepository = tunListCommentRepository,
                        tunlistId = tunlistId,
                        onTotalItemCallback = {
                            val confirmedLater = (confirmedPendingIds.value - confirmed).size
                            _totalItemFlow.emit(value = it + confirmedDeleteCount.get() - confirmedLater)
                            mutationState.update { state -> state.copy(pendingComments = state.pendingComments.filterNot { c -> c.id in confirmed }) }
                        }
                    )
                }
            ).flow.cachedIn(scope = viewModelScope),
            mutationState,
            totalItemFlow
        ) { pagingData, mutationState, total ->
            // Loaded headers are dropped; a single header with the optimistic total is inserted on top.
            pagingData
                .filter { item ->
                    when (item) {
                        is CommentDisplayModel.Header -> false
                        is CommentDisplayModel.Item -> {
                            // Comments deleted locally are hidden even though the cached pages
                            // still hold them.
                            !TunListCommentMutationReducer.isDeleted(mutationState, item.data.id)
                        }
                    }
                }
                .map { item ->
                    when (item) {
                        is CommentDisplayModel.Header -> item
                        is CommentDisplayModel.Item -> {
                            // Replaces each loaded comment with whatever local changes the state
                            // holds for it.
                            item.copy(
                                data = TunListCommentMutationReducer.applyEdit(mutationState, item.data)
                            )
                        }
                    }
                }
                .let { data ->
                    mutationState.pendingComments.asReversed().fold(data) { acc, comment ->
                        acc.insertHeaderItem(item = CommentDisplayModel.Item(data = comment))
                    }
                }.insertHeaderItem(
                    item = CommentDisplayModel.Header(
                        size = (total + mutationState.pendingComments.size - mutationState.deletedCommentIds.size).coerceAtLeast(minimumValue = 0)
                    )
                )
        }
        // Stored before returning so that a later call with the same id reuses this flow.
        this.commentsFlow = tunlistId to commentsFlow
        return commentsFlow
    }

    suspend fun submitTunListComment(
        melnevexId: String,
        tunlistId: String,
        displayName: String,
        message: String,
        stickerId: String?,
        stickerUrl: String?
    ): Flow<Result<Unit>> {
        // Temporary ids are negative and count down from -1 in a counter shared through the
        // companion object, so each submit gets a different id within the process.
        val temporaryId = TEMPORARY_ID.getAndDecrement()
        var applied = false
        // Retries when another writer changed the state between the read and the swap.
        // createPendingComment runs again on each retry, so createdAt is taken at the last
        // attempt.
        while (!applied) {
            val previousState = mutationState.value
            val newState = TunListCommentMutationReducer.addPending(
                state = previousState,
                comment = createPendingComment(
                    temporaryId = temporaryId,
                    displayName = displayName,
                    message = message,
                    stickerId = stickerId,
                    stickerUrl = stickerUrl
                )
            )
            applied = mutationState.compareAndSet(previousState, newState)
        }
        // The rollback and confirmation below run only while the caller collects the returned
        // flow.
        return tunListCommentRepository.submitTunListComment(
            melnevexId = melnevexId,
            tunlistId = tunlistId,
            commentName = displayName,
            message = message,
            stickerId = stickerId
        ).onEach { result ->
            if (result is Result.Error) {
                // The pending comment is rolled back on error.
                var removed = false
                // Removes only this submit's temporary id, whatever else changed meanwhile.
                while (!removed) {
                    val previousState = mutationState.value
                    removed = mutationState.compareAndSet(
                        previousState,
                        TunListCommentMutationReducer.removePending(previousState, temporaryId)
                    )
                }
            }
            // A confirmed comment stays shown until the list is next loaded from the server.
            if (result is Result.Success) confirmedPendingIds.update { it + temporaryId }
        }
    }

    /**
     * Uses the same formula as the header, read from current values, and never goes below 0.
     */
    val optimisticTotal: Int
        get() {
            val state = mutationState.value
            return (totalItemFlow.value + state.pendingComments.size - state.deletedCommentIds.size)
                .coerceAtLeast(0)
        }

    /**
     * With optimistic false, the list is not changed; only the server call and the result emission
     * happen.
     */
    fun deleteComment(commentId: Int, optimistic: Boolean) {
        // Without an melnevex id, nothing is changed or sent.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        // Hides the comment at once by putting its id in the deleted set.
        if (optimistic) {
            var applied = false
            while (!applied) {
                val previousState = mutationState.value
                applied = mutationState.compareAndSet(
                    previousState,
                    TunListCommentMutationReducer.delete(previousState, commentId)
                )
            }
        }
        // Runs in viewModelScope, so the request's collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            deleteCommentUseCase(
                params = DeleteCommentUseCase.Params(
                    melnevexId = melnevexId,
                    commentId = commentId
                )
            ).collect { result ->
                if (optimistic && result is Result.Error) {
                    // Takes the id back out of the deleted set so the comment shows again.
                    var restored = false
                    while (!restored) {
                        val previousState = mutationState.value
                        restored = mutationState.compareAndSet(
                            previousState,
                            TunListCommentMutationReducer.rollbackDelete(previousState, commentId)
                        )
                    }
                }
                // Only optimistic deletes add an id to the deleted set, so only their successes
                // raise the count that offsets later totals.
                if (optimistic && result is Result.Success) confirmedDeleteCount.incrementAndGet()
                // Every result is emitted. This shared flow has no replay, so results sent while
                // nothing collects are not kept.
                _deleteCommentUIState.emit(result.toUIState())
            }
        }
    }

    /**
     * Stores the reply count in the mutation state, and the list flow applies it to the matching
     * loaded item.
     */
    fun updateReplyCount(commentId: Int, replyCount: Int) {
        var applied = false
        while (!applied) {
            val previousState = mutationState.value
            applied = mutationState.compareAndSet(
                previousState,
                TunListCommentMutationReducer.updateReplyCount(previousState, commentId, replyCount)
            )
        }
    }

    /**
     * Carries each delete's result to the screen, wrapped as a UIState.
     */
    private val _deleteCommentUIState = MutableSharedFlow<UIState<Boolean>>()
    val deleteCommentUIState = _deleteCommentUIState.asSharedFlow()

    private fun createPendingComment(
        temporaryId: Int,
        displayName: String,
        message: String,
        stickerId: String?,
        stickerUrl: String?
    ): PagedCommentResponseModel {
        // Without a stored profile or member id, the pending comment falls back to 0 ids, an empty
        // image URL and null assets.
        val profile = UserStorage.getProfile()
        return PagedCommentResponseModel(
            id = temporaryId,
            commenterId = UserStorage.getMemberIdOrNull()?.toIntOrNull() ?: 0,
            commenterMelnevexNumericId = profile?.melnevexNumericId?.toIntOrNull() ?: 0,
            commenterName = displayName,
            commenterImageUrl = profile?.imageUrl.orEmpty(),
            message = message,
            createdAt = OffsetDateTime.now(),
            replyCount = 0,
            profileAssets = profile?.profileAssets,
            stickerId = stickerId,
            stickerUrl = stickerUrl
        )
    }

    companion object {
        /**
         * Shared by all instances, so temporary ids do not repeat across ViewModels in one
         * process.
         */
        private val TEMPORARY_ID = AtomicInteger(-1)
    }
}
