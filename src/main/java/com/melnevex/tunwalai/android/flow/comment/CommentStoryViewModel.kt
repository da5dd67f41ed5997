/*
 * Holds the state of a story's comment screen: a paged comment list, the pinned comment, the
 * writer's member id, and one-shot result streams for pin, unpin, delete and submit. Delete and
 * submit can be optimistic. They change mutationState at once, then call the server and roll back
 * on error. Each page emission is combined with mutationState and a server total, so the list
 * hides deleted comments, applies edits, shows pending comments on top and carries a header count.
 * Confirmed submits and deletes are tracked separately so that the next reported total does not
 * count them twice.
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
import com.melnevex.shared.models.CommenterModel
import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.shared.models.comment.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.comment.domain.DeleteCommentUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.GetPinnedCommentUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.PinCommentUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.SubmitCommentUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.UnPinCommentUseCase
import com.melnevex.tunwalai.android.usecase.comment.GetStoryCommentsUseCase
import com.melnevex.tunwalai.android.usecase.story_detail.GetStoryDetailInformationUseCase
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

class CommentStoryViewModel(
    private val getStoryCommentsUseCase: GetStoryCommentsUseCase,
    private val getStoryDetailInformationUseCase: GetStoryDetailInformationUseCase,
    private val getPinnedCommentUseCase: GetPinnedCommentUseCase,
    private val pinCommentUseCase: PinCommentUseCase,
    private val unPinCommentUseCase: UnPinCommentUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase,
    private val submitCommentUseCase: SubmitCommentUseCase,
) : ViewModel() {

    // Cached comments flow, keyed by story id
    private var storyCommentsFlow: Pair<String, Flow<PagingData<DefaultCommentTypeModel>>>? = null

    /**
     * Null until story details or setWriterId supply a value; getPinnedComment fetches story
     * details only while this is still null.
     */
    private val _writerMemberId: MutableStateFlow<String?> = MutableStateFlow(null)
    val writerMemberId = _writerMemberId.asStateFlow()

    internal val _pinnedComment: MutableStateFlow<UIState<DefaultCommentResponseModel>> = MutableStateFlow(UIState.Idle)
    val pinnedComment = _pinnedComment.asStateFlow()

    /**
     * Eager sharing keeps value current without any collector, which deleteComment relies on when
     * it reads this synchronously; -1 means no pinned comment is loaded.
     */
    val pinnedCommentId: StateFlow<Int> = _pinnedComment.map {
        if (it is UIState.Data) it.data.id else -1
    }.stateIn(viewModelScope, SharingStarted.Eagerly, -1)

    /**
     * These shared flows have no replay or buffer, so a result emitted while nothing collects is
     * dropped rather than delivered later.
     */
    private val _doPinCommentUIState = MutableSharedFlow<UIState<Boolean>>()
    val doPinCommentUIState = _doPinCommentUIState.asSharedFlow()

    private val _doUnPinCommentUIState = MutableSharedFlow<UIState<Boolean>>()
    val doUnPinCommentUIState = _doUnPinCommentUIState.asSharedFlow()

    internal val _deleteCommentUIState = MutableSharedFlow<UIState<Boolean>>()
    val deleteCommentUIState = _deleteCommentUIState.asSharedFlow()

    private val _submitCommentUIState = MutableSharedFlow<UIState<Boolean>>()
    val submitCommentUIState = _submitCommentUIState.asSharedFlow()

    /**
     * Local changes layered over the server pages; the list, its header and getOptimisticTotal all
     * read it.
     */
    internal val mutationState = MutableStateFlow(ChapterCommentMutationState())
    // Temporary ids of optimistic submits the server accepted.
    private val confirmedPendingIds = MutableStateFlow<Set<Int>>(emptySet())
    /**
     * Server total after the adjustments made in onTotalItem; stays 0 until the first paging
     * source reports.
     */
    private val _totalItemFlow: MutableStateFlow<Int> = MutableStateFlow(0)
    private val totalItemFlow: StateFlow<Int> = _totalItemFlow.asStateFlow()

    // Optimistic deletes the server has confirmed. Their ids stay in the deleted set, so totals
    // loaded afterwards are raised by this count to keep the header from subtracting them twice.
    private val confirmedDeleteCount = AtomicInteger(0)

    /**
     * Returns the cached flow when called again for the same story, so collectors share one Pager
     * and its cachedIn cache; a different story id builds a new pipeline and replaces the cache.
     */
    fun getStoryComments(storyId: String): Flow<PagingData<DefaultCommentTypeModel>> {
        val (prevStoryId, flow) = storyCommentsFlow ?: (null to null)

        if (prevStoryId == storyId && flow != null) {
            return flow
        }

        // Re-emits whenever a page, a mutation or the total changes. Example: the server reports
        // 20, and one submit confirmed after this source started is still pending, so 19 is
        // stored; with no deletes the header shows 19 + 1 - 0 = 20. Pending comments are folded in
        // reverse with insertHeaderItem, so they end up on top in list order, and the count header
        // goes above them.
        return combine(
            Pager(
                config = PagingConfig(
                    pageSize = 10,
                    initialLoadSize = 10,
                ),
                initialKey = 1,
                pagingSourceFactory = {
                    // Comments confirmed before this source starts come back in its pages, so
                    // their pending copies go once it reports. Those confirmed later stay pending
                    // but are already in the totals it reports, so they are taken off the total.
                    val confirmed = confirmedPendingIds.value
                    StoryCommentsPagingSource(
                        storyId = storyId,
                        getStoryCommentsUseCase = getStoryCommentsUseCase,
                        onTotalItem = {
                            val confirmedLater = (confirmedPendingIds.value - confirmed).size
                            _totalItemFlow.emit(it + confirmedDeleteCount.get() - confirmedLater)
                            mutationState.update { s -> s.copy(pendingComments = s.pendingComments.filterNot { c -> c.id in confirmed }) }
                        },
                    )
                },
            ).flow.cachedIn(viewModelScope),
            mutationState,
            totalItemFlow,
        ) { pagingData, mutations, serverTotal ->
            pagingData
                .filter {
                    // Server headers are dropped because a single recomputed header is inserted at
                    // the top; items whose id is in the deleted set are hidden.
                    it !is DefaultCommentTypeModel.Header &&
                        (it !is DefaultCommentTypeModel.Item ||
                            ChapterCommentMutationReducer.isDeleted(mutations, it.data.id).not())
                }
                .map {
                    // Only Item entries carry comment data, so local edits are applied to them
                    // alone.
                    if (it is DefaultCommentTypeModel.Item) {
                        it.copy(
                            data = ChapterCommentMutationReducer.applyEdit(mutations, it.data),
                        )
                    } else {
                        it
                    }
                }
                .let { updatedItems ->
                    mutations.pendingComments
                        .asReversed()
                        .fold(updatedItems) { acc, pendingComment ->
                            acc.insertHeaderItem(
                                item = DefaultCommentTypeModel.Item(pendingComment),
                            )
                        }
                }
                .insertHeaderItem(
                    item = DefaultCommentTypeModel.Header(
                        (serverTotal + mutations.pendingComments.size - mutations.deletedCommentIds.size)
                            .coerceAtLeast(0),
                    ),
                )
        }.also {
            // The combined flow is what gets cached, so a later call for this story also receives
            // the mutation overlay.
            storyCommentsFlow = storyId to it
        }
    }

    /**
     * Both loads run in one coroutine, and the writer id load finishes before the pinned comment
     * request starts. A failed detail load leaves the id null, and the pinned comment is still
     * fetched.
     */
    fun getPinnedComment(storyId: String) {
        viewModelScope.launch {
            if (writerMemberId.value == null) {
                getStoryDetailInformationUseCase(
                    GetStoryDetailInformationUseCase.Params(storyId),
                ).collect {
                    // Only a success sets the id; loading and error results leave it unchanged.
                    if (it is Result.Success) _writerMemberId.emit(it.data.writerId.toString())
                }
            }

            getPinnedCommentUseCase(GetPinnedCommentUseCase.Params(storyId)).collect {
                _pinnedComment.emit(it.toUIState())
            }
        }
    }

    /**
     * Without a stored user id this returns without emitting anything to doPinCommentUIState;
     * unpinComment behaves the same way.
     */
    fun pinComment(storyId: String, commentId: Int) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return

        viewModelScope.launch {
            pinCommentUseCase(PinCommentUseCase.Params(melnevexId, storyId, commentId)).collect {
                _doPinCommentUIState.emit(it.toUIState())
            }
        }
    }

    fun unpinComment(storyId: String, commentId: Int) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return

        viewModelScope.launch {
            unPinCommentUseCase(UnPinCommentUseCase.Params(melnevexId, storyId, commentId)).collect {
                _doUnPinCommentUIState.emit(it.toUIState())
            }
        }
    }

    /**
     * With optimistic set, the comment is hidden before the request. An error restores it. A
     * success increments confirmedDeleteCount while the id stays in the deleted set. Example: the
     * server total is 20 and one delete is confirmed; after a reload the server reports 19, 20 is
     * stored, and the header shows 20 - 1 = 19.
     */
    fun deleteComment(commentId: Int, optimistic: Boolean) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return

        if (optimistic) {
            mutationState.update {
                ChapterCommentMutationReducer.delete(it, commentId)
            }
        }

        viewModelScope.launch {
            deleteCommentUseCase(DeleteCommentUseCase.Params(melnevexId, commentId)).collect {
                if (optimistic && it is Result.Error) {
                    mutationState.update { s -> ChapterCommentMutationReducer.rollbackDelete(s, commentId) }
                }
                if (optimistic && it is Result.Success) {
                    confirmedDeleteCount.incrementAndGet()
                }

                // On success the emitted Boolean tells whether the deleted comment was the pinned
                // one, judged by pinnedCommentId at that moment.
                _deleteCommentUIState.emit(
                    when (it) {
                        is Result.Success -> Result.Success(pinnedCommentId.value == commentId)
                        is Result.Error -> Result.Error(it.throwable)
                        is Result.Loading -> Result.Loading
                    }.toUIState(),
                )
            }
        }
    }

    /**
     * A null argument keeps whatever id is already stored.
     */
    fun setWriterId(writerMemberId: String?) {
        if (writerMemberId == null) {
            return
        }

        viewModelScope.launch {
            _writerMemberId.emit(writerMemberId)
        }
    }

    /**
     * The reply count is recorded in mutationState for the list, and also patched into the pinned
     * comment when the ids match. Other UI states are rebuilt unchanged.
     */
    fun setReplyCount(commentId: Int, replyCount: Int) {
        mutationState.update { ChapterCommentMutationReducer.updateReplyCount(it, commentId, replyCount) }

        viewModelScope.launch {
            _pinnedComment.update {
                when (it) {
                    is UIState.Data -> {
                        UIState.Data(
                            data = if (it.data.id == commentId) {
                                it.data.copy(
                                    replyCount = replyCount,
                                )
                            } else {
                                it.data
                            },
                        )
                    }

                    is UIState.Error -> UIState.Error(it.throwable)
                    is UIState.Loading -> UIState.Loading
                    is UIState.Idle -> UIState.Idle
                }
            }
        }
    }

    /**
     * A temporary id is taken even for non-optimistic submits. On error the pending copy is
     * removed. On success it is marked confirmed and stays visible until a later paging source's
     * onTotalItem removes it.
     */
    fun submitStoryChapterComment(
        melnevexId: String?,
        body: SubmitCommentRequestBody,
        optimistic: Boolean,
        stickerUrl: String?,
    ) {
        // Returns without touching state or emitting a result when no user id is given.
        if (melnevexId == null) return

        // Ids go -1, -2, … across every instance of this class, so they never collide with each
        // other or with server ids.
        val temporaryId = TEMPORARY_ID.getAndDecrement()

        if (optimistic) {
            mutationState.update {
                ChapterCommentMutationReducer.addPending(
                    it,
                    createPendingComment(
                        temporaryId = temporaryId,
                        body = body,
                        stickerUrl = stickerUrl,
                    ),
                )
            }
        }

        viewModelScope.launch {
            submitCommentUseCase(SubmitCommentUseCase.Params(melnevexId, body)).collect {
                if (optimistic && it is Result.Error) {
                    mutationState.update { s ->
                        s.copy(
                            pendingComments = s.pendingComments.filterNot { pending -> pending.id == temporaryId },
                        )
                    }
                }
                // A confirmed entry stays shown until the list is next loaded from the server.
                if (optimistic && it is Result.Success) confirmedPendingIds.update { ids -> ids + temporaryId }

                _submitCommentUIState.emit(it.toUIState())
            }
        }
    }

    /**
     * Same formula as the list header. Example: a total of 10 with 2 pending and 1 deleted gives
     * 11, and the result never goes below 0.
     */
    fun getOptimisticTotal(): Int {
        val mutations = mutationState.value
        return (totalItemFlow.value + mutations.pendingComments.size - mutations.deletedCommentIds.size).coerceAtLeast(0)
    }

    /**
     * Builds the local copy from the stored profile. With no profile every commenter field is null
     * and isRegistered is false. A numeric id that does not parse becomes null.
     */
    private fun createPendingComment(
        temporaryId: Int,
        body: SubmitCommentRequestBody,
        stickerUrl: String?,
    ): DefaultCommentResponseModel {
        val profile = UserStorage.getProfile()
        val commenter = CommenterModel(
            id = profile?.id,
            melnevexNumericId = profile?.melnevexNumericId?.toIntOrNull(),
            firstName = profile?.firstName,
            lastName = profile?.lastName,
            displayName = profile?.displayName,
            isRegistered = profile?.isRegistered == true,
            imageUrl = profile?.imageUrl,
            isGoldMedalWriter = profile?.isGoldMedal,
            profileAssets = profile?.profileAssets,
        )

        // The timestamp is the local time of submission, and replyCount starts at 0.
        return DefaultCommentResponseModel(
            id = temporaryId,
            message = body.message,
            datetime = OffsetDateTime.now(),
            replyCount = 0,
            commenter = commenter,
            stickerId = body.stickerCode,
            stickerUrl = stickerUrl,
        )
    }

    /**
     * Shared by all instances in the process, so temporary ids stay unique across screens.
     */
    companion object {
        // Negative ids for optimistic comments not yet confirmed by the server
        private val TEMPORARY_ID = AtomicInteger(-1)
    }
}
