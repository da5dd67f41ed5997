/*
 * Drives the paragraph comment screens: it builds paged streams of chapter highlights, of one
 * paragraph's comments and of one comment's replies, and merges each server page with local
 * optimistic state before the UI sees it. Each stream is a Pager flow combined with the shared
 * `mutations` state (deletions and pending submissions) and the writer id, so a local create or
 * delete re-renders the list without reloading. Counts work the same way: a server total captured
 * when pages load is corrected by deletions and pending submissions made since. Reaction and
 * paragraph-text lookups load once per chapter and feed the highlight stream. Create and delete
 * actions apply the optimistic change first, call the use case, then confirm or roll back and
 * report the outcome on one-shot channels.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.Result
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.melnevex.shared.models.reaction.ChapterReactionModel
import com.melnevex.tunwalai.android.common.domain.successOr
import com.melnevex.tunwalai.android.flow.comment.presentation.OptimisticCommentSubmission
import com.melnevex.tunwalai.android.flow.comment.presentation.mapper.HtmlTextToPlainTextMapper
import com.melnevex.tunwalai.android.flow.comment.presentation.mapper.OptimisticParagraphCommentMapper
import com.melnevex.tunwalai.android.flow.comment.presentation.mapper.ParagraphCommentReplyUiModelMapper
import com.melnevex.tunwalai.android.flow.comment.presentation.mapper.ParagraphCommentUiModelMapper
import com.melnevex.tunwalai.android.flow.comment.ui.model.CommentAuthorUiModel
import com.melnevex.tunwalai.android.flow.reader.emoji.GetChapterReactionsUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.GetReactionAvailableUseCase
import com.melnevex.tunwalai.android.usecase.comment.GetChapterCommentWriterUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.CreateParagraphCommentReplyUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.CreateParagraphCommentUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.DeleteParagraphCommentReplyUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.DeleteParagraphCommentUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.GetChapterParagraphCommentsUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.GetChapterParagraphTextsUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.GetParagraphCommentRepliesUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.GetParagraphCommentsUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.CreateParagraphCommentParams
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.CreateParagraphCommentReplyParams
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.DeleteParagraphCommentParams
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.DeleteParagraphCommentReplyParams
import com.melnevex.tunwalai.android.usecase.comment.paragraph.model.GetChapterParagraphTextsParams
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Success(true) becomes Data(true). Success(false) becomes an Error carrying an
 * IllegalStateException, so callers see a false server answer the same way as a Failure, which
 * keeps its own exception.
 */
fun Result<Boolean>.toBooleanUiState(): UIState<Boolean> = when (this) {
    is Result.Success ->
        if (data) UIState.Data(true) else UIState.Error(IllegalStateException("Comment operation failed"))
    is Result.Failure -> UIState.Error(exception)
}

/**
 * `currentAuthor` is a function rather than a value, so each optimistic comment or reply reads the
 * author at the moment it is submitted.
 */
class ParagraphCommentViewModel(
    private val getChapterCommentWriterUseCase: GetChapterCommentWriterUseCase,
    internal val mutations: ParagraphCommentMutations,
    private val getChapterParagraphCommentsUseCase: GetChapterParagraphCommentsUseCase,
    private val getChapterParagraphTextsUseCase: GetChapterParagraphTextsUseCase,
    private val getParagraphCommentsUseCase: GetParagraphCommentsUseCase,
    private val getParagraphCommentRepliesUseCase: GetParagraphCommentRepliesUseCase,
    internal val getReactionAvailableUseCase: GetReactionAvailableUseCase,
    internal val getChapterReactionsUseCase: GetChapterReactionsUseCase,
    private val createParagraphCommentUseCase: CreateParagraphCommentUseCase,
    private val deleteParagraphCommentUseCase: DeleteParagraphCommentUseCase,
    private val createParagraphCommentReplyUseCase: CreateParagraphCommentReplyUseCase,
    private val deleteParagraphCommentReplyUseCase: DeleteParagraphCommentReplyUseCase,
    private val currentAuthor: () -> CommentAuthorUiModel = OptimisticParagraphCommentMapper::currentAuthor,
) : ViewModel() {
    /**
     * Null until loadWriter sets it. It is a combine source of every list stream, so setting it
     * re-renders all of them.
     */
    private val _writerMemberId = MutableStateFlow<String?>(null)
    val writerMemberId: StateFlow<String?> = _writerMemberId.asStateFlow()
    /**
     * Single-entry caches. Each holds the key of the last built stream (chapter id,
     * "chapterId:paragraphId" or comment id) together with the stream. A repeat call with the same
     * key reuses one Pager, and a new key replaces the entry.
     */
    private var highlightFlow: Pair<String, Flow<PagingData<CommentHighlightItem>>>? = null
    private var paragraphFlow: Pair<String, Flow<PagingData<ParagraphCommentItem>>>? = null
    private var replyFlow: Pair<String, Flow<PagingData<CommentHighlightReplyItem>>>? = null
    /**
     * Chapter whose reaction context or paragraph texts were last requested. It is checked before
     * a load starts, so a repeat call for the same chapter does not start a second load. It is
     * compared again when the result arrives, so a reply for an older chapter is dropped.
     */
    private var loadedReactionChapterId: String? = null
    private var loadedParagraphTextChapterId: String? = null

    /**
     * Server total as last reported by the highlight paging source, already reduced by deletions
     * known at that moment.
     */
    internal val _highlightTotal = MutableStateFlow(0)
    /**
     * Ids in deletedComments at the moment that total arrived. Adding its size back means that
     * only deletions made afterwards lower the shown count.
     */
    internal val highlightDeletedBaseline = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Request ids of this chapter's submissions that already had a server id when the first page
     * loaded. They are taken as part of the server total and are not counted again.
     */
    private val highlightCreatedBaseline = MutableStateFlow<Set<String>>(emptySet())
    /**
     * This is read inside the combine lambdas and is not a flow itself, so a new value takes
     * effect only when one of the combined sources next emits.
     */
    private var currentChapterId = ""

    // Server total adjusted by local deletions and pending optimistic comments of the current chapter.
    val highlightTotal: StateFlow<Int> =
        combine(
            _highlightTotal,
            mutations.state,
            highlightDeletedBaseline,
            mutations.commentSubmissions.state,
            highlightCreatedBaseline,
        ) { total, state, baseline, submissions, createdBaseline ->
            (total + baseline.size - state.deletedComments.size + submissions.count {
                // Worked example: total 10, baseline {a, b}, deletedComments now {a, b, c}, and
                // one chapter submission whose request id is not in the created baseline give 10 +
                // 2 - 3 + 1 = 10. coerceAtLeast keeps the shown count from going below zero.
                it.scopeId.startsWith("$currentChapterId:") &&
                    it.requestId !in createdBaseline
            }).coerceAtLeast(0)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * These are the paragraph counterparts of the highlight fields. The total comes from the
     * paragraph paging source, and the deleted baseline holds only the deletions whose recorded
     * paragraph is the one loaded.
     */
    internal val _paragraphCommentTotal = MutableStateFlow(0)
    internal val paragraphDeletedBaseline = MutableStateFlow<Set<String>>(emptySet())
    private val paragraphCreatedBaseline = MutableStateFlow<Set<String>>(emptySet())
    private var currentParagraphId = ""

    // Server total adjusted by local deletions and pending optimistic comments of the current paragraph.
    val paragraphCommentTotal: StateFlow<Int> =
        combine(
            _paragraphCommentTotal,
            mutations.state,
            paragraphDeletedBaseline,
            mutations.commentSubmissions.state,
            paragraphCreatedBaseline,
        ) { total, state, baseline, submissions, createdBaseline ->
            val deletedNow = state.deletedComments.values.count { it == currentParagraphId }
            (total + baseline.size - deletedNow + submissions.count {
                // Only submissions scoped exactly to this chapter and paragraph are counted.
                // deletedNow counts the deletedComments entries whose value is currentParagraphId,
                // so deletions in other paragraphs leave this total alone. Example: total 4, empty
                // baseline, one new deletion here and two new pending submissions give 4 + 0 - 1 +
                // 2 = 5.
                it.scopeId == "$currentChapterId:$currentParagraphId" && it.requestId !in createdBaseline
            }).coerceAtLeast(0)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Reply total for currentReplyCommentId. The adjustment by deletions and pending replies is
     * left to replyCount on the mutation state.
     */
    internal val _replyTotal = MutableStateFlow(0)
    private var currentReplyCommentId = ""
    private val replyTotal: StateFlow<Int> =
        combine(
            _replyTotal,
            mutations.state,
            mutations.replySubmissions.state,
        ) { total, state, submissions ->
            state.replyCount(currentReplyCommentId, total, submissions)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Chapter-wide reaction totals, filled by loadReactionContext. isReactionSummaryLoaded turns
     * true only after a load for the current chapter has been fully applied.
     */
    private val _summaryReactions = MutableStateFlow<List<CommentHighlightReaction>>(emptyList())
    val summaryReactions = _summaryReactions.asStateFlow()
    private val _isReactionSummaryLoaded = MutableStateFlow(false)
    val isReactionSummaryLoaded = _isReactionSummaryLoaded.asStateFlow()
    /**
     * These maps are keyed by paragraph id. loadReactionContext fills reactions and comment
     * counts, and loadParagraphTexts and rememberParagraphText fill texts. All three are combine
     * sources of the highlight stream.
     */
    internal val paragraphReactions = MutableStateFlow<Map<String, List<CommentHighlightReaction>>>(emptyMap())
    internal val paragraphCommentCounts = MutableStateFlow<Map<String, Int>>(emptyMap())
    internal val paragraphTexts = MutableStateFlow<Map<String, String>>(emptyMap())
    /**
     * Buffered channels exposed with receiveAsFlow. Each result goes to one collector, and results
     * sent while nobody collects wait in the buffer instead of being overwritten as they would be
     * in a StateFlow.
     */
    private val _submitCommentState = Channel<UIState<Boolean>>(Channel.BUFFERED)
    val submitCommentState = _submitCommentState.receiveAsFlow()
    private val _submitReplyState = Channel<UIState<Boolean>>(Channel.BUFFERED)
    val submitReplyState = _submitReplyState.receiveAsFlow()
    private val _deleteCommentState = Channel<UIState<Boolean>>(Channel.BUFFERED)
    val deleteCommentState = _deleteCommentState.receiveAsFlow()
    private val _deleteReplyState = Channel<UIState<Boolean>>(Channel.BUFFERED)
    val deleteReplyState = _deleteReplyState.receiveAsFlow()
    /**
     * Snapshots taken when the reaction request started and stored only if it applied: confirmed
     * deletions (comment id to paragraph) and the request ids of confirmed submissions.
     */
    internal var reactionDeletedBaseline: Map<String, String> = emptyMap()
    internal var reactionCreatedBaseline: Set<String> = emptySet()

    fun loadWriter(
        chapterId: String,
        writerMemberId: String?,
    ) {
        // A non-blank id from the caller always wins and overwrites any earlier value.
        if (!writerMemberId.isNullOrBlank()) {
            _writerMemberId.value = writerMemberId
            return
        }
        // Otherwise the writer is fetched only once. The fetch is skipped when an id is already
        // known or when there is no chapter to ask about.
        if (_writerMemberId.value != null || chapterId.isBlank()) return
        viewModelScope.launch {
            _writerMemberId.value = getChapterCommentWriterUseCase(chapterId).successOr(null)
        }
    }

    fun getHighlights(
        chapterId: String,
        melnevexNumericId: String,
    ): Flow<PagingData<CommentHighlightItem>> {
        // For the same chapter the cached stream is returned, so the Pager and its loaded pages
        // are shared instead of rebuilt.
        highlightFlow?.takeIf { it.first == chapterId }?.let { return it.second }
        // This is set before the Pager exists, so the highlight total already filters submissions
        // by this chapter.
        currentChapterId = chapterId
        loadReactionContext(chapterId)
        loadParagraphTexts(
            chapterId = chapterId,
            melnevexNumericId = melnevexNumericId,
        )
        // The factory builds a fresh paging source on each invalidation, and pages start at key 1.
        // cachedIn keeps loaded pages in viewModelScope across collectors.
        val pagingFlow =
            Pager(pagingConfig(), 1) {
                // onTotalItem stores the total together with a snapshot of the deleted ids, which
                // highlightTotal adds back. onPageLoaded hands each paragraph's rows to
                // commentSubmissions.observe under that paragraph's "chapterId:paragraphId" scope.
                ChapterParagraphCommentsPagingSource(
                    chapterId = chapterId,
                    useCase = getChapterParagraphCommentsUseCase,
                    onTotalItem = { total ->
                        _highlightTotal.value = total
                        highlightDeletedBaseline.value = mutations.state.value.deletedComments.keys.toSet()
                    },
                    isDeleted = { id -> mutations.state.value.deletedComments.containsKey(id) },
                    pendingDeletedIds = {
                        mutations.state.value.pendingCommentDeletes
                    },
                    onPageLoaded = { comments, isFirstPage ->
                        comments.groupBy { it.paragraphId }.forEach { (paragraphId, paragraphComments) ->
                            mutations.commentSubmissions.observe(
                                scopeId = "$chapterId:$paragraphId",
                                items = paragraphComments.map(
                                    ParagraphCommentUiModelMapper::map
                                ),
                            )
                        }
                        if (isFirstPage) {
                            // This is taken only on the first page. Submissions of this chapter
                            // that already carry a server id are treated as counted in the fresh
                            // server total.
                            highlightCreatedBaseline.value = mutations.commentSubmissions.state.value
                                .filter { it.scopeId.startsWith("$chapterId:") && it.serverId != null }
                                .mapTo(LinkedHashSet<String>()) { it.requestId }
                        }
                    },
                )
            }.flow.cachedIn(viewModelScope)
        // Enriches each highlight with the paragraph's reactions, comment count and text.
        val mappedFlow =
            combine(
                pagingFlow,
                paragraphReactions,
                paragraphCommentCounts,
                paragraphTexts,
            ) { paging, reactions, commentCounts, texts ->
                HighlightPagingMapper()(paging, reactions, commentCounts, texts)
            }
        // mappedFlow re-emits when reactions, counts or texts change, and this combine re-runs on
        // mutation or writer changes. paragraphTexts is read as a current value here because its
        // changes already arrive through mappedFlow.
        val visibleFlow =
            combine(
                mappedFlow.cachedIn(viewModelScope),
                mutations.state,
                mutations.commentSubmissions.state,
                mutations.replySubmissions.state,
                writerMemberId,
            ) { paging, mutationState, commentSubmissions, replySubmissions, writerId ->
                mutationState.visibleHighlights(
                    paging,
                    chapterId,
                    commentSubmissions,
                    replySubmissions,
                    writerId,
                    paragraphTexts.value,
                )
            }
        // Replaces any stream cached for another chapter.
        highlightFlow = chapterId to visibleFlow
        return visibleFlow
    }

    fun getParagraphComments(
        chapterId: String,
        paragraphId: String,
        melnevexNumericId: String,
    ): Flow<PagingData<ParagraphCommentItem>> {
        // requestKey is both the cache key and the submission scope used by
        // submitParagraphComment, so pending comments for this paragraph are matched exactly.
        val requestKey = "$chapterId:$paragraphId"
        paragraphFlow?.takeIf { it.first == requestKey }?.let { return it.second }
        // Set before building, so paragraphCommentTotal scopes its counts to this chapter and
        // paragraph.
        currentChapterId = chapterId
        currentParagraphId = paragraphId
        loadReactionContext(chapterId)
        loadParagraphTexts(
            chapterId = chapterId,
            melnevexNumericId = melnevexNumericId,
        )
        // Rows are mapped to UI models inside the Pager flow, before caching.
        val mappedFlow =
            Pager(pagingConfig(), 1) {
                // Unlike the highlight source, pendingDeletedIds is narrowed to deletions recorded
                // for this paragraph. The first page's created baseline is whatever observe
                // returns for this scope.
                ParagraphCommentsPagingSource(
                    chapterId = chapterId,
                    paragraphId = paragraphId,
                    useCase = getParagraphCommentsUseCase,
                    onTotalItem = { total ->
                        _paragraphCommentTotal.value = total
                        paragraphDeletedBaseline.value = mutations.state.value.deletedComments
                            .filterValues { it == paragraphId }
                            .keys
                            .toSet()
                    },
                    isDeleted = { id -> mutations.state.value.deletedComments.containsKey(id) },
                    pendingDeletedIds = {
                        mutations.state.value.let { state ->
                            state.pendingCommentDeletes.filterTo(linkedSetOf()) { id ->
                                state.deletedComments[id] == paragraphId
                            }
                        }
                    },
                    onPageLoaded = { comments, isFirstPage ->
                        val pending = mutations.commentSubmissions.observe(
                            scopeId = requestKey,
                            items = comments.map(ParagraphCommentUiModelMapper::map),
                        )
                        if (isFirstPage) paragraphCreatedBaseline.value = pending
                    },
                )
            }.flow.map { pagingData -> pagingData.map(ParagraphCommentUiModelMapper::map) }
        val visibleFlow =
            combine(
                mappedFlow.cachedIn(viewModelScope),
                mutations.state,
                mutations.commentSubmissions.state,
                mutations.replySubmissions.state,
                writerMemberId,
            ) { paging, mutationState, commentSubmissions, replySubmissions, writerId ->
                mutationState.visibleComments(
                    paging,
                    requestKey,
                    commentSubmissions,
                    replySubmissions,
                    writerId,
                )
            }
        paragraphFlow = requestKey to visibleFlow
        return visibleFlow
    }

    fun getReplies(commentId: String): Flow<PagingData<CommentHighlightReplyItem>> {
        replyFlow?.takeIf { it.first == commentId }?.let { return it.second }
        currentReplyCommentId = commentId
        val pagingFlow =
            Pager(pagingConfig(), 1) {
                // onTotalItem writes the total only while this comment is still current, so a
                // pager left over from an earlier comment cannot overwrite it. Pending reply
                // deletes are narrowed to those recorded under this comment id. Observed replies
                // are mapped with the writer id known at load time, while the visible stream below
                // uses the latest writer id.
                ParagraphCommentRepliesPagingSource(
                    commentId = commentId,
                    useCase = getParagraphCommentRepliesUseCase,
                    onTotalItem = { total ->
                        if (currentReplyCommentId == commentId) _replyTotal.value = total
                    },
                    isDeleted = { id -> mutations.state.value.deletedReplies.containsKey(id) },
                    pendingDeletedIds = {
                        mutations.state.value.let { state ->
                            state.pendingReplyDeletes.filterTo(linkedSetOf()) { id ->
                                state.deletedReplies[id] == commentId
                            }
                        }
                    },
                    onPageLoaded = { replies, _ ->
                        mutations.replySubmissions.observe(
                            scopeId = commentId,
                            items = replies.map { reply ->
                                ParagraphCommentReplyUiModelMapper.map(reply, writerMemberId.value)
                            },
                        )
                    },
                )
            }.flow.cachedIn(viewModelScope)
        val visibleFlow =
            combine(
                pagingFlow,
                mutations.state,
                mutations.replySubmissions.state,
                writerMemberId,
            ) { paging, mutationState, replySubmissions, writerId ->
                mutationState.visibleReplies(
                    paging,
                    commentId,
                    replySubmissions,
                    writerId,
                )
            }
        replyFlow = commentId to visibleFlow
        return visibleFlow
    }

    /**
     * Emits an empty string while the paragraph's text is unknown, and emits again on every change
     * to the texts map.
     */
    fun getParagraphText(paragraphId: String): Flow<String> =
        paragraphTexts.map { texts -> texts[paragraphId].orEmpty() }

    /**
     * Returns an empty list for paragraphs without reactions, or before the reaction context has
     * loaded.
     */
    fun getReactions(paragraphId: String): Flow<List<CommentHighlightReaction>> =
        paragraphReactions.map { reactions -> reactions[paragraphId].orEmpty() }

    fun rememberParagraphText(
        paragraphId: String,
        paragraphText: String,
    ) {
        // Blank ids or texts are ignored. A new map is assigned rather than mutated so the
        // StateFlow emits, and an existing text for the same id is replaced.
        if (paragraphId.isBlank() || paragraphText.isBlank()) return
        paragraphTexts.value = paragraphTexts.value + (paragraphId to paragraphText)
    }

    fun loadParagraphTexts(
        chapterId: String,
        melnevexNumericId: String,
    ) {
        // The chapter is marked as loading before the request, so repeated calls for the same
        // chapter skip.
        if (chapterId.isBlank() || melnevexNumericId.isBlank() || loadedParagraphTextChapterId == chapterId) return
        loadedParagraphTextChapterId = chapterId
        viewModelScope.launch {
            // A result is applied only if this chapter is still the one requested. Success
            // replaces the whole texts map, including texts added by rememberParagraphText.
            // Failure clears the marker so that a later call retries.
            when (
                val result =
                    getChapterParagraphTextsUseCase(
                        GetChapterParagraphTextsParams(
                            melnevexNumericId = melnevexNumericId,
                            chapterId = chapterId,
                        ),
                    )
            ) {
                is Result.Success -> if (loadedParagraphTextChapterId == chapterId) paragraphTexts.value = result.data.values
                is Result.Failure -> if (loadedParagraphTextChapterId == chapterId) loadedParagraphTextChapterId = null
            }
        }
    }

    fun submitParagraphComment(
        melnevexId: String,
        chapterId: String,
        paragraphId: String,
        draft: SubmittedCommentDraft,
    ) {
        viewModelScope.launch {
            // The optimistic comment is added before any network work so that it shows at once.
            // Its id is needed later to confirm it or roll it back.
            val submissionId =
                mutations.commentSubmissions.add(
                    scopeId = "$chapterId:$paragraphId",
                    item =
                        OptimisticParagraphCommentMapper.comment(
                            draft = draft,
                            author = currentAuthor(),
                            chapterId = chapterId,
                        ),
                )
            // Stays false unless the server returns Success(true). The finally block then rolls
            // the submission back for a false answer, a Failure, a thrown exception or a
            // cancellation alike.
            var succeeded = false
            val result =
                try {
                    _submitCommentState.send(UIState.Loading)
                    createParagraphCommentUseCase(
                        CreateParagraphCommentParams(
                            melnevexId,
                            chapterId,
                            paragraphId,
                            draft.message,
                            draft.stickerCode,
                        ),
                    ).also { response ->
                        succeeded = (response as? Result.Success)?.data == true
                        if (succeeded) {
                            mutations.commentSubmissions.confirm(submissionId)
                            mutations.recordCommentCreated(paragraphId)
                        }
                    }
                } finally {
                    if (!succeeded) mutations.commentSubmissions.rollback(submissionId)
                }
            // This line is reached only when nothing was thrown. After an exception no final state
            // is sent.
            _submitCommentState.send(result.toBooleanUiState())
        }
    }

    fun submitParagraphCommentReply(
        melnevexNumericId: String,
        commentId: String,
        displayName: String,
        draft: SubmittedCommentDraft,
    ) {
        viewModelScope.launch {
            // The optimistic reply shows the given display name instead of the current author's
            // name.
            val submissionId =
                mutations.replySubmissions.add(
                    scopeId = commentId,
                    item =
                        OptimisticParagraphCommentMapper.reply(
                            draft = draft,
                            author = currentAuthor().copy(name = displayName),
                        ),
                )
            // Same confirm-or-roll-back pattern as comment submission, but without recording a
            // created comment.
            var succeeded = false
            val result =
                try {
                    _submitReplyState.send(UIState.Loading)
                    createParagraphCommentReplyUseCase(
                        CreateParagraphCommentReplyParams(
                            melnevexNumericId = melnevexNumericId,
                            commentId = commentId,
                            displayName = displayName,
                            message = draft.message,
                            stickerCode = draft.stickerCode,
                        ),
                    ).also { response ->
                        succeeded = (response as? Result.Success)?.data == true
                        if (succeeded) mutations.replySubmissions.confirm(submissionId)
                    }
                } finally {
                    if (!succeeded) mutations.replySubmissions.rollback(submissionId)
                }
            _submitReplyState.send(result.toBooleanUiState())
        }
    }

    fun deleteParagraphComment(
        melnevexNumericId: String,
        commentId: String,
        paragraphId: String,
    ) {
        viewModelScope.launch {
            // The optimistic deletion is applied first. If mutations rejects it, the coroutine
            // ends without sending any state.
            if (!mutations.deleteComment(commentId, paragraphId)) return@launch
            var succeeded = false
            val result =
                try {
                    _deleteCommentState.send(UIState.Loading)
                    deleteParagraphCommentUseCase(
                        DeleteParagraphCommentParams(melnevexNumericId, commentId),
                    ).also { response ->
                        succeeded = (response as? Result.Success)?.data == true
                        if (succeeded) mutations.confirmCommentDeletion(commentId)
                    }
                } finally {
                    // Any outcome other than Success(true), including an exception, restores the
                    // comment.
                    if (!succeeded) mutations.restoreComment(commentId)
                }
            _deleteCommentState.send(result.toBooleanUiState())
        }
    }

    fun deleteParagraphCommentReply(
        melnevexNumericId: String,
        replyId: String,
        commentId: String,
    ) {
        viewModelScope.launch {
            // Replies follow the same pattern: hide first, confirm on success, restore otherwise.
            if (!mutations.deleteReply(replyId, commentId)) return@launch
            var succeeded = false
            val result =
                try {
                    _deleteReplyState.send(UIState.Loading)
                    deleteParagraphCommentReplyUseCase(
                        DeleteParagraphCommentReplyParams(melnevexNumericId, replyId),
                    ).also { response ->
                        succeeded = (response as? Result.Success)?.data == true
                        if (succeeded) mutations.confirmReplyDeletion(replyId)
                    }
                } finally {
                    if (!succeeded) mutations.restoreReply(replyId)
                }
            _deleteReplyState.send(result.toBooleanUiState())
        }
    }

    fun loadReactionContext(chapterId: String) {
        if (chapterId.isBlank() || loadedReactionChapterId == chapterId) return
        loadedReactionChapterId = chapterId
        // The previous chapter's summary is cleared so the UI does not show it while the new one
        // loads.
        _isReactionSummaryLoaded.value = false
        _summaryReactions.value = emptyList()
        viewModelScope.launch {
            // Deletions that are no longer pending are snapshotted before the requests, so
            // mutations that land during the fetch stay out of this baseline.
            val serverDeletedContext = mutations.state.value.let { it.deletedComments - it.pendingCommentDeletes }
            // Request ids of submissions already confirmed at the same moment.
            val serverCreatedContext =
                mutations.commentSubmissions.state.value
                    .filter { it.confirmed }
                    .mapTo(LinkedHashSet<String>()) { it.requestId }
            runCatching {
                // The two requests run in their own scope, so a failed one ends up here instead of
                // cancelling the launch.
                val (availableReactions, grouped) = coroutineScope {
                    val availableReactionsDeferred = async { getReactionAvailableUseCase.execute() }
                    val chapterReactionsDeferred = async { getChapterReactionsUseCase.execute(chapterId) }
                    availableReactionsDeferred.await().associateBy { it.id } to chapterReactionsDeferred.await()
                }
                // The result is dropped if another chapter was requested meanwhile. Returning from
                // launch also skips onSuccess, so the loaded flag is left to the newer request.
                if (loadedReactionChapterId != chapterId) return@launch
                reactionDeletedBaseline = serverDeletedContext
                reactionCreatedBaseline = serverCreatedContext
                // Rows with a null or blank paragraph id are dropped, and reactions whose id is
                // not in the available list are skipped. When paragraph ids repeat, the later row
                // wins.
                paragraphReactions.value = grouped
                    .associate { item ->
                        item.paragraphId.orEmpty() to item.reactions.mapNotNull { summary ->
                            availableReactions[summary.reactionId]?.let {
                                CommentHighlightReaction(
                                    iconUrl = it.imageUrl,
                                    count = summary.count,
                                )
                            }
                        }
                    }.filterKeys { it.isNotBlank() }
                // Same paragraph-id rules as above: blank or null ids are dropped, and a later
                // duplicate wins.
                paragraphCommentCounts.value = grouped
                    .mapNotNull { item -> item.paragraphId?.takeIf { it.isNotBlank() }?.to(item.commentCount) }
                    .toMap()
                // Chapter-wide count per reaction type.
                val totals =
                    grouped
                        .flatMap(ChapterReactionModel::reactions)
                        .groupingBy { it.reactionId }
                        .fold(0) { acc, summary -> acc + summary.count }
                // Example: paragraph rows {r1: 2, r2: 1} and {r1: 3} fold to r1 = 5 and r2 = 1.
                // Reaction ids unknown to the available list are dropped. The rest are ordered by
                // the position of the first available reaction with the same icon URL, which
                // follows the order of the available list.
                _summaryReactions.value = totals
                    .mapNotNull { (reactionId, count) ->
                        availableReactions[reactionId]?.let {
                            CommentHighlightReaction(
                                iconUrl = it.imageUrl,
                                count = count,
                            )
                        }
                    }
                    .sortedBy { reaction ->
                        availableReactions.values.indexOfFirst { it.imageUrl == reaction.iconUrl }
                    }
            }.onSuccess {
                // Runs only when every step succeeded. A thrown failure leaves the flag false.
                _isReactionSummaryLoaded.value = true
            }
        }
    }

    /**
     * The highlights of one chapter as shown: deleted rows and rows already backed by a local
     * submission are hidden, counts are adjusted, and the chapter's pending comments go on top.
     */
    private fun ParagraphCommentMutationState.visibleHighlights(
        paging: PagingData<CommentHighlightItem>,
        chapterId: String,
        commentSubmissions: List<OptimisticCommentSubmission<ParagraphCommentItem>>,
        replySubmissions: List<OptimisticCommentSubmission<CommentHighlightReplyItem>>,
        writerId: String?,
        texts: Map<String, String>,
    ): PagingData<CommentHighlightItem> {
        // "chapterId:" with the colon keeps chapter "1" from picking up "12:…" submissions.
        val scoped = commentSubmissions.filter { it.scopeId.startsWith("$chapterId:") }
        // The filter receives the server ids of this chapter's submissions. The updater receives
        // every comment submission, not only the scoped ones, plus the view model itself.
        val filter = VisibleHighlightFilter(this, scoped.mapNotNull { it.serverId }.toSet())
        val updater = VisibleHighlightItemUpdater(this, replySubmissions, this@ParagraphCommentViewModel, commentSubmissions, chapterId)
        // Server rows are filtered first, so only the kept rows go through the updater.
        val base = paging.filter { filter.isVisible(it) }.map { updater.update(it) }
        // Inserted in reverse so the pending comments keep their order at the top.
        return scoped.asReversed()
            .filter { !deletedComments.containsKey(it.item.id) }
            .fold(base) { acc, submission ->
                val paragraphId = submission.scopeId.removePrefix("$chapterId:")
                val item = submission.item
                // Optimistic rows pass through the same updater as server rows. The paragraph id
                // comes from the scope: "c1:p7" without "c1:" gives "p7". That id keys the text,
                // reactions and comment count, which fall back to empty or 0.
                acc.insertHeaderItem(
                    item = updater.update(
                        OptimisticParagraphCommentMapper.highlight(
                            comment = item.copy(
                                isWriterComment = if (item.isPending) {
                                    // A pending comment counts as the writer's only when a writer
                                    // id is known and equals its userId. A confirmed comment keeps
                                    // the flag it already has.
                                    !writerId.isNullOrBlank() && item.userId == writerId
                                } else {
                                    item.isWriterComment
                                },
                            ),
                            chapterId = chapterId,
                            paragraphId = paragraphId,
                            quoteText = HtmlTextToPlainTextMapper.map(texts[paragraphId].orEmpty()),
                            reactions = paragraphReactions.value[paragraphId].orEmpty(),
                            paragraphCommentCount = paragraphCommentCounts.value[paragraphId] ?: 0,
                        ),
                    ),
                )
            }
    }

    /**
     * Twenty items per page, including the first load, with no placeholders. The paging sources
     * pass loadSize on as take.
     */
    private fun pagingConfig(): PagingConfig =
        PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20,
        )

    companion object
}
