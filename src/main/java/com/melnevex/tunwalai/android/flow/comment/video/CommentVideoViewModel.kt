/*
 * Builds the comment list for a video or an episode from paged server data, and lays local
 * optimistic changes (pending submits, deletions, edits) over it before the screen sees it.
 * getComments merges a Pager, mutationState and the server total into one flow that starts with a
 * single Header carrying the adjusted count. submitComment and deleteComment change mutationState
 * at once when optimistic and undo it on error. Confirmed submits and deletes are recorded so the
 * paging source can correct its totals on the next load. getPinnedComment loads the writer id
 * first if it is unknown, then the pinned comment, which feeds pinnedCommentId and the delete
 * result.
 */
package com.melnevex.tunwalai.android.flow.comment.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.melnevex.shared.models.CommenterModel
import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.shared.models.comment.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.comment.ChapterCommentMutationReducer
import com.melnevex.tunwalai.android.flow.comment.ChapterCommentMutationState
import com.melnevex.tunwalai.android.flow.comment.domain.DeleteCommentUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.SubmitCommentUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.video.GetPinnedCommentVideoUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.video.PinCommentVideoUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.video.UnPinCommentVideoUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoDetailUseCase
import com.melnevex.tunwalai.android.usecase.comment.GetVideoCommentsUseCase
import com.melnevex.tunwalai.android.utils.UserStorage
import java.time.OffsetDateTime
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CommentVideoViewModel(
    private val getVideoCommentsUseCase: GetVideoCommentsUseCase,
    private val getVideoDetailUseCase: GetVideoDetailUseCase,
    private val getPinnedCommentUseCase: GetPinnedCommentVideoUseCase,
    private val pinCommentUseCase: PinCommentVideoUseCase,
    private val unPinCommentUseCase: UnPinCommentVideoUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase,
    private val submitCommentUseCase: SubmitCommentUseCase,
) : ViewModel() {

    companion object {
        /**
         * Lives in the companion, so every instance shares it; it starts at -1 and counts down, so
         * each submit gets a new negative temporary id (-1, then -2, and so on).
         */
        private val TEMPORARY_ID = AtomicInteger(-1)
    }

    /**
     * Remembers only the last flow built, keyed by (contentId, isEpisode). Asking again for the
     * same key returns the same flow, so cached pages are reused. A different key builds a new
     * Pager and replaces the entry.
     */
    private var commentsFlow: Pair<Pair<String, Boolean>, Flow<PagingData<DefaultCommentTypeModel>>>? = null

    /**
     * id of owner of video
     */
    private val _writerMemberId = MutableStateFlow<String?>(value = null)
    val writerMemberId: StateFlow<String?> = _writerMemberId.asStateFlow()

    // The video's pinned comment; Data holds null when the video has none.
    private val _pinnedComment = MutableStateFlow<UIState<DefaultCommentResponseModel?>>(value = UIState.Idle)
    val pinnedComment: StateFlow<UIState<DefaultCommentResponseModel?>> = _pinnedComment.asStateFlow()

    /**
     * Any state without data, or with no pinned comment, maps to -1.
     */
    val pinnedCommentId: StateFlow<Int> = _pinnedComment
        .map { uiState: UIState<DefaultCommentResponseModel?> ->
            when (uiState) {
                is UIState.Error -> -1
                is UIState.Loading -> -1
                is UIState.Idle -> -1
                is UIState.Data -> uiState.data?.id ?: -1
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = -1
        )

    /**
     * These shared flows have no replay, so a result emitted while nothing collects is lost;
     * collectors see only calls finished while they are subscribed.
     */
    private val _doPinCommentUIState = MutableSharedFlow<UIState<Boolean?>>()
    val doPinCommentUIState = _doPinCommentUIState.asSharedFlow()

    private val _doUnPinCommentUIState = MutableSharedFlow<UIState<Boolean?>>()
    val doUnPinCommentUIState = _doUnPinCommentUIState.asSharedFlow()

    private val _deleteCommentUIState = MutableSharedFlow<UIState<Boolean>>()
    val deleteCommentUIState = _deleteCommentUIState.asSharedFlow()

    // flag to listen to loading progress of submit comment
    private val _submitCommentUIState = MutableSharedFlow<UIState<Boolean>>()
    val submitCommentUIState = _submitCommentUIState.asSharedFlow()

    /**
     * Holds pending comments, deleted ids and edits, changed only through
     * ChapterCommentMutationReducer; each update re-runs the combine in getComments.
     */
    private val mutationState = MutableStateFlow(ChapterCommentMutationState())
    // Temporary ids of optimistic submits the server accepted.
    private val confirmedPendingIds = MutableStateFlow<Set<Int>>(emptySet())

    // Optimistic deletes the server has confirmed. Their ids stay in the deleted set, so totals
    // loaded afterwards are raised by this count to keep the header from subtracting them twice.
    private val confirmedDeleteCount = AtomicInteger(0)

    fun getVideoComments(videoId: String): Flow<PagingData<DefaultCommentTypeModel>> {
        return getComments(
            contentId = videoId,
            isEpisode = false
        )
    }

    fun getVideoEpisodeComments(episodeId: String): Flow<PagingData<DefaultCommentTypeModel>> {
        return getComments(
            contentId = episodeId,
            isEpisode = true
        )
    }

    /**
     * Server total as corrected in onTotalItem; it stays 0 until the first page reports.
     */
    private val _totalItemFlow = MutableStateFlow(value = 0)
    private val totalItemFlow = _totalItemFlow.asStateFlow()

    /**
     * Each new PagingSource snapshots confirmedPendingIds. When it reports a total, pending copies
     * confirmed before it started are dropped, since its pages now hold them. Comments confirmed
     * after it started stay pending and are taken off the total. For example, a total of 30, one
     * confirmed delete and one later-confirmed submit emit 30 + 1 - 1 = 30.
     */
    fun getComments(contentId: String, isEpisode: Boolean): Flow<PagingData<DefaultCommentTypeModel>> {
        val key = Pair(contentId, isEpisode)
        if (commentsFlow?.first == key) {
            return commentsFlow!!.second
        }

        // The transform runs again whenever paging data, mutationState or the total changes, so
        // optimistic edits show without reloading pages.
        val f = combine(
            Pager(
                config = PagingConfig(pageSize = 10, initialLoadSize = 10),
                initialKey = 1,
                pagingSourceFactory = {
                    // Comments confirmed before this source starts come back in its pages, so
                    // their pending copies go once it reports. Those confirmed later stay pending
                    // but are already in the totals it reports, so they are taken off the total.
                    val confirmed = confirmedPendingIds.value
                    OptimisticVideoCommentsPagingSource(
                        contentId = contentId,
                        isEpisode = isEpisode,
                        getVideoCommentsUseCase = getVideoCommentsUseCase,
                        onTotalItem = {
                            val confirmedLater = (confirmedPendingIds.value - confirmed).size
                            _totalItemFlow.emit(it + confirmedDeleteCount.get() - confirmedLater)
                            mutationState.update { s -> s.copy(pendingComments = s.pendingComments.filterNot { c -> c.id in confirmed }) }
                        }
                    )
                },
            ).flow.cachedIn(viewModelScope),
            mutationState,
            totalItemFlow
        ) { data, state, total ->
            var newData = data
                .filter {
                    // Drops any Header the source pages carry, so only the one added below
                    // remains, and hides items whose ids are in the deleted set.
                    it !is DefaultCommentTypeModel.Header &&
                        !(it is DefaultCommentTypeModel.Item && ChapterCommentMutationReducer.isDeleted(state, it.data.id))
                }
                .map {
                    if (it is DefaultCommentTypeModel.Item) {
                        // Replaces each item's data with the edited copy held in mutation state,
                        // if there is one.
                        it.copy(ChapterCommentMutationReducer.applyEdit(state, it.data))
                    } else {
                        it
                    }
                }
            // insertHeaderItem puts an item in front, so walking the list in reverse keeps pending
            // comments in their stored order: [A, B] inserts B and then A, giving A, B.
            state.pendingComments.asReversed().forEach {
                newData = newData.insertHeaderItem(
                    item = DefaultCommentTypeModel.Item(data = it)
                )
            }
            // Count = total + pending - deleted, never below 0; for example 20 + 1 - 2 = 19.
            newData.insertHeaderItem(
                item = DefaultCommentTypeModel.Header(
                    size = maxOf(total + state.pendingComments.size - state.deletedCommentIds.size, 0)
                )
            )
        }

        commentsFlow = key to f
        return f
    }

    /**
     * The writer id is fetched only while it is still unknown, then the pinned comment is loaded
     * in the same coroutine, after the detail flow completes.
     */
    fun getPinnedComment(videoId: String) {
        viewModelScope.launch {
            if (_writerMemberId.value == null) {
                // A videoId that is not numeric ends the coroutine here, so the pinned comment is
                // not loaded either.
                getVideoDetailUseCase(GetVideoDetailUseCase.Params(videoId.toIntOrNull() ?: return@launch))
                    .collect {
                        if (it is Result.Success) {
                            _writerMemberId.emit(it.data.memberId.toString())
                        }
                    }
            }
            getPinnedCommentUseCase(GetPinnedCommentVideoUseCase.Params(videoId))
                .collect {
                    _pinnedComment.emit(it.toUIState())
                }
        }
    }

    fun pinComment(videoId: String, commentId: Int) {
        // Without a stored user id the call returns at once and emits no state.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        viewModelScope.launch {
            pinCommentUseCase(PinCommentVideoUseCase.Params(melnevexId, videoId, commentId))
                .collect {
                    _doPinCommentUIState.emit(it.toUIState())
                }
        }
    }

    fun unpinComment(videoId: String, commentId: Int) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        viewModelScope.launch {
            unPinCommentUseCase(UnPinCommentVideoUseCase.Params(melnevexId, videoId, commentId))
                .collect {
                    _doUnPinCommentUIState.emit(it.toUIState())
                }
        }
    }

    /**
     * When optimistic, the comment is hidden before the request. An error rolls that back, and a
     * success raises confirmedDeleteCount, because the id stays in the deleted set.
     */
    fun deleteComment(commentId: Int, optimistic: Boolean) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        if (optimistic) {
            mutationState.update { ChapterCommentMutationReducer.delete(it, commentId) }
        }
        viewModelScope.launch {
            deleteCommentUseCase(DeleteCommentUseCase.Params(melnevexId, commentId))
                .collect {
                    if (optimistic && it is Result.Error) {
                        mutationState.update { state -> ChapterCommentMutationReducer.rollbackDelete(state, commentId) }
                    }
                    if (optimistic && it is Result.Success) {
                        confirmedDeleteCount.incrementAndGet()
                    }
                    // Success is turned into whether the deleted id equals the current
                    // pinnedCommentId, so the screen can tell that the pinned comment went away.
                    val newResult = when (it) {
                        is Result.Success -> Result.Success(data = pinnedCommentId.value == commentId)
                        is Result.Error -> Result.Error(throwable = it.throwable)
                        Result.Loading -> Result.Loading
                    }
                    _deleteCommentUIState.emit(newResult.toUIState())
                }
        }
    }

    /**
     * A null is ignored, so an id already known is kept.
     */
    fun setWriterId(writerMemberId: String?) {
        if (writerMemberId == null) return
        viewModelScope.launch {
            _writerMemberId.emit(writerMemberId)
        }
    }

    /**
     * Updates the reply count both in the list overlay and on the pinned comment when the ids
     * match.
     */
    fun setReplyCount(commentId: Int, replyCount: Int) {
        mutationState.update { ChapterCommentMutationReducer.updateReplyCount(it, commentId, replyCount) }
        viewModelScope.launch {
            _pinnedComment.update { uiState ->
                when (uiState) {
                    is UIState.Data -> {
                        val data = uiState.data?.let {
                            if (it.id == commentId) {
                                it.copy(
                                    replyCount = replyCount
                                )
                            } else it
                        }
                        UIState.Data(data = data)
                    }

                    is UIState.Error -> UIState.Error(throwable = uiState.throwable)
                    UIState.Loading -> UIState.Loading
                    UIState.Idle -> UIState.Idle
                }
            }
        }
    }

    fun submitComment(
        melnevexId: String?,
        body: SubmitCommentRequestBody,
        optimistic: Boolean,
        stickerUrl: String?
    ) {
        melnevexId ?: return
        // The counter advances on every call, even when the submit is not optimistic.
        val temporaryId = TEMPORARY_ID.getAndDecrement()
        if (optimistic) {
            mutationState.update { ChapterCommentMutationReducer.addPending(it, createPendingComment(temporaryId, body, stickerUrl)) }
        }
        viewModelScope.launch {
            submitCommentUseCase(
                SubmitCommentUseCase.Params(
                    melnevexId = melnevexId,
                    body = body
                )
            )
                .collect { result ->
                    if (optimistic && result is Result.Error) {
                        // A failed submit removes its pending copy, so the list and the header
                        // count drop back.
                        mutationState.update { state -> state.copy(pendingComments = state.pendingComments.filter { it.id != temporaryId }) }
                    }
                    // A confirmed entry stays shown until the list is next loaded from the server.
                    if (optimistic && result is Result.Success) confirmedPendingIds.update { it + temporaryId }
                    // Every result, including Loading, is sent to the screen after the optimistic
                    // bookkeeping above.
                    _submitCommentUIState.emit(result.toUIState())
                }
        }
    }

    /**
     * Uses the same formula as the header, read from the current values without collecting; it is
     * 0 before any total arrives.
     */
    fun getOptimisticTotal(): Int {
        val state = mutationState.value
        return maxOf(totalItemFlow.value + state.pendingComments.size - state.deletedCommentIds.size, 0)
    }

    /**
     * Builds the comment shown locally for a submit from the request body and the stored profile.
     * With no profile, the commenter fields are null and isRegistered is false.
     */
    private fun createPendingComment(
        temporaryId: Int,
        body: SubmitCommentRequestBody,
        stickerUrl: String?
    ): DefaultCommentResponseModel {
        val profile = UserStorage.profile
        return DefaultCommentResponseModel(
            id = temporaryId,
            message = body.message,
            datetime = OffsetDateTime.now(),
            replyCount = 0,
            commenter = CommenterModel(
                id = profile?.id,
                melnevexNumericId = profile?.melnevexNumericId?.toIntOrNull(),
                firstName = profile?.firstName,
                lastName = profile?.lastName,
                displayName = profile?.displayName,
                imageUrl = profile?.imageUrl,
                isRegistered = profile?.isRegistered == true,
                isGoldMedalWriter = profile?.isGoldMedal,
                profileAssets = profile?.profileAssets,
            ),
            chapterId = body.episodeId,
            stickerId = body.stickerCode,
            stickerUrl = stickerUrl
        )
    }
}
