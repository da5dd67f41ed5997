/*
 * Builds a chapter's comment list as server pages with local optimistic changes laid over them,
 * and runs comment submits and deletes. The paging source reports the server total through a
 * callback, which adjusts it for confirmed optimistic work before the reducer combines pages,
 * mutation state and total. Submit and delete change `mutationState` at once when optimistic, then
 * roll back or record confirmation once the use case answers. Each use-case result is re-emitted
 * to the UI through a shared flow.
 */
package com.melnevex.tunwalai.android.flow.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.melnevex.shared.models.CommenterModel
import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.shared.models.comment.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.common.domain.successOr
import com.melnevex.tunwalai.android.flow.comment.domain.DeleteCommentUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.SubmitCommentUseCase
import com.melnevex.tunwalai.android.usecase.comment.GetChapterCommentWriterUseCase
import com.melnevex.tunwalai.android.usecase.comment.GetChapterCommentsUseCase
import com.melnevex.tunwalai.android.utils.UserStorage
import java.time.OffsetDateTime
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CommentChapterViewModel(
    private val getChapterCommentWriterUseCase: GetChapterCommentWriterUseCase,
    private val getChapterCommentsUseCase: GetChapterCommentsUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase,
    private val submitCommentUseCase: SubmitCommentUseCase,
) : ViewModel() {

    /**
     * Holds the chapter writer's member id; it stays null until `setWriterId` receives a non-blank
     * id or its lookup succeeds.
     */
    private val _writerMemberId = MutableStateFlow<String?>(null)
    val writerMemberId: StateFlow<String?> = _writerMemberId.asStateFlow()

    /**
     * With no replay or buffer, a result emitted while nothing collects is dropped, not queued.
     */
    private val _deleteCommentUIState = MutableSharedFlow<UIState<Boolean>>()
    val deleteCommentUIState: SharedFlow<UIState<Boolean>> = _deleteCommentUIState.asSharedFlow()

    private val _submitCommentUIState = MutableSharedFlow<UIState<Boolean>>()
    val submitCommentUIState: SharedFlow<UIState<Boolean>> = _submitCommentUIState.asSharedFlow()

    /**
     * Local optimistic edits: pending comments, deleted ids and reply-count changes, applied by
     * `ChapterCommentMutationReducer`.
     */
    private val mutationState = MutableStateFlow(ChapterCommentMutationState())

    // Temporary ids of optimistic submits the server accepted.
    private val confirmedPendingIds = MutableStateFlow<Set<Int>>(emptySet())

    /**
     * Server total after adjustment in the paging callback; zero until the first source reports.
     */
    private val _totalItemFlow = MutableStateFlow(0)
    private val totalItemFlow = _totalItemFlow.asStateFlow()

    // Optimistic deletes the server has confirmed. Their ids stay in the deleted set, so totals
    // loaded afterwards are raised by this count to keep the header from subtracting them twice.
    private val confirmedDeleteCount = AtomicInteger(0)

    /**
     * Caches one combined flow for the latest chapter id, so repeated calls share the same paging
     * cache. A different chapter id replaces it.
     */
    private var chapterCommentsFlow: Pair<String, Flow<PagingData<DefaultCommentTypeModel>>>? = null

    fun getChapterComments(
        chapterId: String
    ): Flow<PagingData<DefaultCommentTypeModel>> = run {
        chapterCommentsFlow?.takeIf { it.first == chapterId }?.second
            ?: Pager(
                config = PagingConfig(pageSize = 10, initialLoadSize = 10),
                initialKey = 1,
                pagingSourceFactory = {
                    // Comments confirmed before this source starts come back in its pages, so
                    // their pending copies go once it reports. Those confirmed later stay pending
                    // but are already in the totals it reports, so they are taken off the total.
                    val confirmed = confirmedPendingIds.value
                    ChapterCommentsPagingSource(
                        chapterId,
                        getChapterCommentsUseCase,
                        { total: Int ->
                            val confirmedLater = (confirmedPendingIds.value - confirmed).size
                            // Example: the server reports 20, with 2 confirmed deletes and 1
                            // later-confirmed submit, so the total becomes 21.
                            // `getOptimisticTotal` then adds 1 pending and subtracts 2 deleted
                            // ids, which gives back 20.
                            _totalItemFlow.value = total + confirmedDeleteCount.get() - confirmedLater
                            // These ids were confirmed before this source was created, so the
                            // server pages already include them and their pending copies would
                            // show twice.
                            mutationState.update { it.copy(pendingComments = it.pendingComments.filterNot { c -> c.id in confirmed }) }
                        }
                    )
                }
            ).flow.cachedIn(viewModelScope)
                .let { pagingFlow ->
                    // Overlays local optimistic changes on top of the server pages
                    combine(pagingFlow, mutationState, totalItemFlow) { pagingData, mutation, total ->
                        ChapterCommentMutationReducer.reduce(pagingData, mutation, total)
                    }
                }
                .also {
                    chapterCommentsFlow = chapterId to it
                }
    }

    /**
     * Returns without emitting anything when no user id is stored. Only an optimistic delete
     * changes the list before the server answers.
     */
    fun deleteComment(commentId: Int, optimistic: Boolean = false) {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return

        if (optimistic) {
            mutationState.update { ChapterCommentMutationReducer.delete(it, commentId) }
        }

        viewModelScope.launch {
            deleteCommentUseCase(
                DeleteCommentUseCase.Params(melnevexId, commentId)
            ).collect { state ->
                if (optimistic && state is Result.Error) {
                    // Rollback restores the comment hidden by the optimistic delete above.
                    mutationState.update { ChapterCommentMutationReducer.rollbackDelete(it, commentId) }
                }
                if (optimistic && state is Result.Success) {
                    // Only optimistic deletes are counted, since only they leave an id in the
                    // deleted set that the total must offset.
                    confirmedDeleteCount.incrementAndGet()
                }
                // Every state the use case emits is forwarded, not only the final one.
                _deleteCommentUIState.emit(state.toUIState())
            }
        }
    }

    /**
     * A non-blank id always overwrites the stored one. Otherwise a lookup runs only while no id is
     * stored and a chapter id is given. If both are blank, nothing happens.
     */
    fun setWriterId(writerMemberId: String?, chapterId: String = "") {
        when {
            writerMemberId.isNullOrBlank().not() -> _writerMemberId.value = writerMemberId
            this._writerMemberId.value == null && chapterId.isNotBlank() -> {
                viewModelScope.launch {
                    // A failed lookup stores null, so a later call with a chapter id tries again.
                    _writerMemberId.value = getChapterCommentWriterUseCase(chapterId).successOr(null)
                }
            }
        }
    }

    fun submitComment(
        melnevexId: String?,
        body: SubmitCommentRequestBody,
        optimistic: Boolean = false,
        stickerUrl: String? = null,
    ) {
        if (melnevexId == null) return

        // The id is taken even for non-optimistic submits. The counter lives in the companion, so
        // ids run -1, -2, … across all instances and never repeat in the process.
        val pendingId = TEMPORARY_ID.getAndDecrement()

        if (optimistic) {
            val pendingComment = createPendingComment(pendingId, body, stickerUrl)
            mutationState.update { ChapterCommentMutationReducer.addPending(it, pendingComment) }
        }

        viewModelScope.launch {
            submitCommentUseCase(
                SubmitCommentUseCase.Params(melnevexId = melnevexId, body = body)
            ).collect { state ->
                if (optimistic && state is Result.Error) {
                    // A failed submit removes its pending entry, so the list and the total drop it
                    // again.
                    mutationState.update { ChapterCommentMutationReducer.removePending(it, pendingId) }
                }
                // A confirmed entry stays shown until the list is next loaded from the server.
                if (optimistic && state is Result.Success) confirmedPendingIds.update { it + pendingId }
                // Forwarded after the state updates, so collectors see the list already adjusted.
                _submitCommentUIState.emit(state.toUIState())
            }
        }
    }

    fun updateReplyCount(commentId: Int, replyCount: Int) {
        // Stored as an overlay, so the server pages themselves are not reloaded.
        mutationState.update { ChapterCommentMutationReducer.updateReplyCount(it, commentId, replyCount) }
    }

    /**
     * Gives the count to show before the server catches up. For example, 20 + 1 pending − 2
     * deleted = 19. A negative result is clamped to 0.
     */
    fun getOptimisticTotal(): Int {
        val mutationState = mutationState.value
        val backendTotal = totalItemFlow.value
        return (backendTotal + mutationState.pendingComments.size - mutationState.deletedCommentIds.size).coerceAtLeast(
            0
        )
    }

    /**
     * Fills the commenter from the stored profile. With no profile, every commenter field is null
     * and `isRegistered` is false. A numeric id that does not parse becomes null.
     */
    private fun createPendingComment(
        temporaryId: Int,
        body: SubmitCommentRequestBody,
        stickerUrl: String?
    ): DefaultCommentResponseModel {
        val currentUser = UserStorage.getProfile()
        return DefaultCommentResponseModel(
            id = temporaryId,
            message = body.message,
            datetime = OffsetDateTime.now(),
            replyCount = 0,
            commenter = CommenterModel(
                id = currentUser?.id,
                melnevexNumericId = currentUser?.melnevexNumericId?.toIntOrNull(),
                firstName = currentUser?.firstName,
                lastName = currentUser?.lastName,
                displayName = currentUser?.displayName,
                isRegistered = currentUser?.isRegistered ?: false,
                imageUrl = currentUser?.imageUrl,
                isGoldMedalWriter = currentUser?.isGoldMedal,
                profileAssets = currentUser?.profileAssets,
            ),
            chapterId = body.chapterId,
            stickerId = body.stickerCode,
            stickerUrl = stickerUrl,
        )
    }

    companion object {
        // Negative ids mark optimistic comments not yet confirmed by the server
        private val TEMPORARY_ID = AtomicInteger(-1)
    }
}
