/*
 * Drives a novel chapter reader screen: it loads chapter content from the network or from offline
 * storage into a state LiveData, manages a contiguous selection of story bubbles for sharing as a
 * quote, and keeps per-paragraph emoji reactions and comment counts in one ParagraphReactionState.
 * Reaction data flows from fetchChapterReactions into an IO coroutine that gathers chapter
 * reactions, the user's active reactions and the available reaction list.
 * publishParagraphReactionState then switches to the main thread, overlays recent local toggles
 * and expected counts, and publishes. A toggle updates the state optimistically first, then calls
 * the server, and rolls back on failure. Version counters discard stale fetch results, and
 * recorded toggles and counts outlive a fetch for about two minutes so an older response cannot
 * undo them.
 */
package com.melnevex.tunwalai.android.flow.reader

import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.reaction.ChapterReactionModel
import com.melnevex.shared.models.reaction.ReactionAvailableEntity
import com.melnevex.shared.models.reaction.toParagraphReactionActiveMap
import com.melnevex.shared.models.reaction.toReactionAvailableEntity
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.activity.qoute.data.Quotes
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.dao.ReactionAvailableDao
import com.melnevex.tunwalai.android.flow.reader.emoji.AddReactionParagraphParams
import com.melnevex.tunwalai.android.flow.reader.emoji.AddReactionParagraphUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.DeleteReactionParagraphParams
import com.melnevex.tunwalai.android.flow.reader.emoji.DeleteReactionParagraphUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.GetChapterReactionsUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.GetReactionAvailableUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.GetReactionParagraphParams
import com.melnevex.tunwalai.android.flow.reader.emoji.GetReactionParagraphUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionFeature
import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionInfo
import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionMenuInfo
import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionState
import com.melnevex.tunwalai.android.flow.reader.emoji.toParagraphCommentCountMap
import com.melnevex.tunwalai.android.flow.reader.emoji.toParagraphReactionMap
import com.melnevex.tunwalai.android.flow.reader.emoji.toParagraphReactionMenuInfo
import com.melnevex.tunwalai.android.flow.reader.presentation.ReaderParagraphCommentCounts
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.manager.ShareQuoteManager
import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import com.melnevex.tunwalai.android.noveltap.model.isMessageType
import com.melnevex.tunwalai.android.noveltap.model.isNarrativeType
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * T is the type published through state; when no mapper is given, the loaded ChapterDetailModel is
 * emitted as T by an unchecked cast.
 */
@StabilityInferred(parameters = 0)
class NovelViewModel<T>(
    private val chapterDetailRepository: ChapterDetailRepository,
    private val shareQuoteManager: ShareQuoteManager,
    private val getChapterReactionsUseCase: GetChapterReactionsUseCase,
    private val getReactionAvailableUseCase: GetReactionAvailableUseCase,
    private val getReactionParagraphUseCase: GetReactionParagraphUseCase,
    private val addReactionParagraphUseCase: AddReactionParagraphUseCase,
    private val deleteReactionParagraphUseCase: DeleteReactionParagraphUseCase,
    private val reactionAvailableDao: ReactionAvailableDao,
) : BaseViewModel() {
    /**
     * Records the count a successful add or delete should leave for one reaction, so a later fetch
     * returning an older server count does not visibly undo the change.
     */
    class ParagraphReactionCountExpectation(
        val isActive: Boolean,
        val count: Int,
        val updatedAtMillis: Long,
    )

    /**
     * Records the user's latest toggle for one reaction. version comes from
     * paragraphReactionDecisionVersion, so it can be compared with the version a fetch captured
     * when it started.
     */
    class ParagraphReactionDecision(
        val isActive: Boolean,
        val version: Long,
        val updatedAtMillis: Long,
    )

    /**
     * Count expectations live in the companion, so every instance of this view model in the
     * process shares them, for example a reader screen opened again on the same chapter; access
     * goes through paragraphReactionCountExpectationLock.
     */
    companion object {
        /**
         * Combines user and chapter so expectations from different users never mix, for example
         * user "42" and chapter "c7" give "42|c7".
         */
        private fun buildCountExpectationChapterKey(
            melnevexNumericId: String,
            chapterId: String,
        ): String = "$melnevexNumericId|$chapterId"

        private val paragraphReactionCountExpectationLock = Any()
        /**
         * Nested as chapter key, then paragraph id, then reaction id, so each reaction in a
         * paragraph holds at most one expectation and a newer one replaces it.
         */
        private val paragraphReactionCountExpectationMap =
            mutableMapOf<String, MutableMap<String, MutableMap<Int, ParagraphReactionCountExpectation>>>()
    }

    /**
     * Chapter of the most recent fetchChapterReactions call. A result is published only if it
     * still belongs to this chapter.
     */
    private var latestReactionChapterId: String? = null
    /**
     * Raised on every fetch request and on every disabled-feature reset. A running fetch publishes
     * only if the value it captured still equals this, so only the newest request can publish.
     */
    private var paragraphReactionFetchVersion = 0L
    private val paragraphReactionDecisionLock = Any()
    /**
     * Per-instance map of chapter id, then paragraph id, then reaction id, to the latest toggle
     * decision. Unlike the count expectations, it is not keyed by user.
     */
    private val paragraphReactionDecisionMap =
        mutableMapOf<String, MutableMap<String, MutableMap<Int, ParagraphReactionDecision>>>()
    /**
     * Grows by one for each remembered decision and is only changed under
     * paragraphReactionDecisionLock, so decision versions are strictly increasing.
     */
    private var paragraphReactionDecisionVersion = 0L

    /**
     * Receives Loading, then Success or Error, from both callServiceGetChapterDetail and
     * loadFromDatabase.
     */
    val state = MutableLiveData<State<T>>()
    /**
     * Holds the chapter id, reaction counts, comment counts, the user's active reactions and the
     * reaction menu. It is replaced as a whole value on each change.
     */
    private val _paragraphReactionState = MutableLiveData(ParagraphReactionState())
    val paragraphReactionState: LiveData<ParagraphReactionState> = _paragraphReactionState
    /**
     * One-shot event raised when syncing a toggle with the server fails, after the optimistic
     * change has been reverted.
     */
    private val _paragraphReactionError = MutableLiveEvent<Throwable>()
    val paragraphReactionError: LiveEvent<Throwable> = _paragraphReactionError

    private val _isEnabledSelectQuote = MutableLiveEvent<Boolean>()
    val isEnabledSelectQuote: LiveEvent<Boolean> = _isEnabledSelectQuote
    /**
     * Set to 1.0 when a bubble joins the quote selection and 0.4 when one leaves it.
     */
    private val _bubbleNarrativeAlpha = MutableLiveData<Float>()
    val bubbleNarrativeAlpha: LiveData<Float> = _bubbleNarrativeAlpha
    private val _shareQuoteTopBarVisibility = MutableLiveData<Int>()
    val shareQuoteTopBarVisibility: LiveData<Int> = _shareQuoteTopBarVisibility
    private val _isEnabledShareQuote = MutableLiveData<Boolean>()
    val isEnabledShareQuote: LiveData<Boolean> = _isEnabledShareQuote

    /**
     * Turning selection off also empties the share quote manager, so a later selection always
     * starts from nothing.
     */
    fun setEnableSelectQuote(isEnabledSelectQuote: Boolean) {
        if (isEnabledSelectQuote) {
            setShareQuoteTopBarVisibility(View.VISIBLE)
        } else {
            shareQuoteManager.clear()
            setShareQuoteTopBarVisibility(View.GONE)
        }
        _isEnabledSelectQuote.postEventValue(isEnabledSelectQuote)
    }

    fun clearShareQuote() {
        shareQuoteManager.clear()
    }

    fun disableShareQuote() {
        _isEnabledShareQuote.value = false
    }

    /**
     * The selection stays a contiguous run of bubble indexes. With nothing selected, any bubble
     * starts it. After that, tapping either end bubble removes it, and tapping the index just
     * outside either end adds it. For example, with 3..5 selected, tapping 2 or 6 extends the run,
     * tapping 3 or 5 shrinks it, and tapping 4 or 9 does nothing.
     */
    fun setSelectQuote(contentEvent: ContentEvent) {
        if (contentEvent is NovelTapContentEvent) {
            if (shareQuoteManager.isEmpty()) {
                selectQuote(contentEvent)
            } else {
                val maxIndex = shareQuoteManager.getMaxBubbleIndex()
                val minIndex = shareQuoteManager.getMinBubbleIndex()
                val bubbleIndex = contentEvent.bubbleIndex
                if (bubbleIndex == maxIndex || bubbleIndex == minIndex) {
                    unSelectQuote(contentEvent)
                } else if (bubbleIndex == maxIndex + 1 || bubbleIndex == minIndex - 1) {
                    selectQuote(contentEvent)
                }
            }
            // Sharing stays enabled only while at least one bubble is selected. This is re-checked
            // after every tap, including taps that change nothing.
            _isEnabledShareQuote.value = shareQuoteManager.isNotEmpty()
        }
    }

    private fun selectQuote(event: NovelTapContentEvent) {
        // Only narrative and message bubbles can be selected. Other bubble types are ignored, even
        // when they sit next to the selection.
        if (event.isNarrativeType || event.isMessageType) {
            shareQuoteManager.addShareQuote(event)
            _bubbleNarrativeAlpha.value = 1.0F
        }
    }

    private fun unSelectQuote(event: NovelTapContentEvent) {
        shareQuoteManager.removeShareQuote(event)
        _bubbleNarrativeAlpha.value = 0.4F
    }

    fun setShareQuoteTopBarVisibility(visibility: Int) {
        _shareQuoteTopBarVisibility.value = visibility
    }

    /**
     * Joins the text pieces of each selected bubble in bubble-index order, with no separator
     * between pieces or bubbles. A bubble whose piece list is null adds nothing.
     */
    private fun getQuoteMessage(): String {
        var message = ""
        shareQuoteManager.getShareQuoteListWithSortByIndex().forEach { event ->
            val msg = event.listOfNovelTapSpannableString?.joinToString(separator = "") { builder -> builder.text }
            if (msg != null) {
                message += msg
            }
        }
        return message
    }

    /**
     * Navigation fires only when the story name, the author name and the quote text are all
     * non-empty. A null story detail or an empty selection leaves the screen unchanged, and no
     * error is shown.
     */
    fun shareQuote(storyDetail: StoryDetailModel?) {
        val storyName = storyDetail?.subject ?: ""
        val authorName = storyDetail?.writer?.displayName ?: ""
        val message = getQuoteMessage()

        if (storyName.isNotEmpty() && authorName.isNotEmpty() && message.isNotEmpty()) {
            val quotes = Quotes(message = message, storyName = storyName, authorName = authorName)
            _navigateToShareQuote.setEventValue(quotes)
        }
    }

    private val _navigateToShareQuote = MutableLiveEvent<Quotes>()
    val navigateToShareQuote: LiveEvent<Quotes> = _navigateToShareQuote

    /**
     * Merges fetched comment counts with counts confirmed locally. Each merge passes the fetch's
     * request start time, and each local change passes the time it was confirmed.
     */
    private val paragraphCommentCounts = ReaderParagraphCommentCounts()

    /**
     * Does nothing unless both ids are non-empty. Loading is set in doOnSubscribe, which runs on
     * the calling thread, and LiveData.value may only be set on the main thread, so this must be
     * called from the main thread. The optional mapper turns the loaded model into T on the IO
     * scheduler before the result reaches state.
     */
    fun callServiceGetChapterDetail(
        melnevexNumericId: String?,
        chapterId: String?,
        mapper: Function<in ChapterDetailModel, out SingleSource<out T>>? = null,
    ) {
        if (!melnevexNumericId.isNullOrEmpty() && !chapterId.isNullOrEmpty()) {
            compositeDisposable.add(
                chapterDetailRepository.execute(melnevexNumericId, chapterId)
                    .flatMap(mapper ?: Function { Single.just(it as T) })
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .doOnSubscribe {
                        this.state.value = State.Loading()
                    }
                    .subscribe(
                        {
                            this.state.value = State.Success(it)
                        },
                        {
                            this.state.value = State.Error(it)
                        }
                    )
            )
        }
    }

    /**
     * Clears or refreshes the reaction state for a chapter. It must be called on the main thread
     * because it sets LiveData.value directly. If the emoji feature is off, it resets the state
     * and invalidates any running fetch. Otherwise it loads reactions, active reactions and the
     * reaction menu on IO, then publishes them through publishParagraphReactionState.
     */
    fun fetchChapterReactions(
        chapterId: String?,
        melnevexNumericId: String?,
    ) {
        if (!ParagraphReactionFeature.isEmojiEnabled()) {
            latestReactionChapterId = null
            // Raising the version here makes any fetch still running fail the stale check, so it
            // cannot publish data after the feature was turned off.
            paragraphReactionFetchVersion += 1
            _paragraphReactionState.value = ParagraphReactionState()
            return
        }

        val resolvedChapterId = chapterId.takeIf { !it.isNullOrBlank() }
        // A user id of "0" counts as no signed-in user.
        val resolvedUserId = melnevexNumericId.takeIf { !it.isNullOrBlank() && it != "0" }
        // For example, if the previous fetch was for chapter "a" and this one is for "b", the
        // state is cleared to an empty state for "b". A repeated fetch for "a" keeps the current
        // data visible until the new result arrives.
        val chapterIdChanged = latestReactionChapterId != resolvedChapterId
        latestReactionChapterId = resolvedChapterId
        // Captured so the coroutine's result can later be checked against newer requests in
        // publishParagraphReactionState.
        val fetchVersion = ++paragraphReactionFetchVersion
        if (chapterIdChanged || resolvedChapterId == null) {
            _paragraphReactionState.value = ParagraphReactionState(chapterId = resolvedChapterId)
        }

        Log.d(
            "ReaderReaction",
            "fetchChapterReactions start chapterId=$chapterId resolved=$resolvedChapterId hasUser=${resolvedUserId != null}",
        )
        if (resolvedChapterId == null) {
            Log.d("ReaderReaction", "fetchChapterReactions skip: blank chapterId")
            return
        }
        // Captured before the network calls start, so any toggle made during the fetch has a
        // higher version and is never pruned when this fetch's result is merged.
        val fetchStartedDecisionVersion = synchronized(paragraphReactionDecisionLock) {
            paragraphReactionDecisionVersion
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Marks the start of the request, so the comment count merge can tell which local
                // changes happened after it.
                val commentCountsRequestStartedAtNanos = System.nanoTime()
                val chapterReactions = getChapterReactionsUseCase.execute(resolvedChapterId)
                Log.d(
                    "ReaderReaction",
                    "chapterReactions api size=${chapterReactions.size} " +
                        "sample=${
                            chapterReactions.take(5).map {
                                val total = it.reactions.fold(0) { acc, reaction -> acc + reaction.count}
                                "${it.paragraphId}:reactions=$total,comments=${it.commentCount}"
                            }
                        }",
                )

                // Never throws for ordinary failures: a missing user or a failed call yields an
                // empty map, so counts still publish, only without the user's highlights.
                val activeReactionMap = fetchParagraphReactionActiveMap(
                    melnevexNumericId = resolvedUserId,
                    chapterId = resolvedChapterId,
                )
                // These id sets and missingReactionIds are only used for logging; missing menu
                // entries are handled by toParagraphReactionMap.
                val positiveReactionIds = chapterReactions.flatMap { it.reactions }
                    .filter { it.count > 0 }
                    .map { it.reactionId }
                    .toSet()
                val activeReactionIds = activeReactionMap.values.flatten().toSet()
                Log.d(
                    "ReaderReaction",
                    "positive reactionIds=$positiveReactionIds activeReactionIds=$activeReactionIds",
                )
                // Tries the remote list first and falls back to the local database copy.
                val reactionAvailableList = getReactionAvailableList()
                val reactionMenuList = reactionAvailableList.map { it.toParagraphReactionMenuInfo() }
                val reactionAvailableMap = reactionAvailableList.associateBy { it.id }
                val missingReactionIds = (positiveReactionIds + activeReactionIds)
                    .filterNot { reactionAvailableMap.containsKey(it) }
                Log.d(
                    "ReaderReaction",
                    "reactionAvailableMap size=${reactionAvailableMap.size} missingIds=$missingReactionIds",
                )

                publishParagraphReactionState(
                    chapterId = resolvedChapterId,
                    melnevexNumericId = resolvedUserId,
                    chapterReactions = chapterReactions,
                    fetchedActiveReactionMap = activeReactionMap,
                    paragraphReactionMenuList = reactionMenuList,
                    reactionAvailableMap = reactionAvailableMap,
                    fetchStartedDecisionVersion = fetchStartedDecisionVersion,
                    requestFetchVersion = fetchVersion,
                    commentCountsRequestStartedAtNanos = commentCountsRequestStartedAtNanos,
                )
            } catch (error: CancellationException) {
                // Rethrown so that cancelling viewModelScope still stops the coroutine instead of
                // being logged as a failure.
                throw error
            } catch (error: Throwable) {
                // Any other failure is only logged. The state keeps what was last set, which is
                // the cleared state when the chapter changed.
                Log.e("ReaderReaction", "fetchChapterReactions failed chapterId=$resolvedChapterId", error)
            }
        }
    }

    /**
     * Runs on the main dispatcher, so the stale check and the state update cannot interleave with
     * other main-thread updates. The order matters: recent decisions adjust the active set first,
     * and that adjusted set is then used both to map the counts and to apply count expectations.
     */
    private suspend fun publishParagraphReactionState(
        chapterId: String,
        melnevexNumericId: String?,
        chapterReactions: List<ChapterReactionModel>,
        fetchedActiveReactionMap: Map<String, Set<Int>>,
        paragraphReactionMenuList: List<ParagraphReactionMenuInfo>,
        reactionAvailableMap: Map<Int, ReactionAvailableEntity>,
        fetchStartedDecisionVersion: Long,
        requestFetchVersion: Long,
        commentCountsRequestStartedAtNanos: Long,
    ) {
        withContext(Dispatchers.Main.immediate) {
            // Drops the result if a newer fetch was started or the chapter changed while this one
            // was running.
            if (latestReactionChapterId != chapterId || paragraphReactionFetchVersion != requestFetchVersion) {
                Log.d(
                    "ReaderReaction",
                    "publishParagraphReactionState skip stale chapterId=$chapterId latest=$latestReactionChapterId " +
                        "fetchVersion=$requestFetchVersion latestFetchVersion=$paragraphReactionFetchVersion",
                )
                return@withContext
            }

            // Makes toggles made during or shortly before the fetch override the server's possibly
            // older active set.
            val activeReactionMap = applyRecentParagraphReactionDecisions(
                chapterId = chapterId,
                activeReactionMap = fetchedActiveReactionMap,
                decisionVersionAtFetchStart = fetchStartedDecisionVersion,
            )
            val mappedReactionMap = chapterReactions.toParagraphReactionMap(
                reactionAvailableMap = reactionAvailableMap,
                activeReactionMap = activeReactionMap,
            )
            // Keeps counts from a recent successful toggle when the server still reports the older
            // value.
            val reactionMap = mappedReactionMap
                .applyLocalCountExpectations(
                    melnevexNumericId = melnevexNumericId,
                    chapterId = chapterId,
                    activeReactionMap = activeReactionMap,
                )
            val commentCountMap = paragraphCommentCounts.merge(
                chapterId = chapterId,
                fetchedCounts = chapterReactions.toParagraphCommentCountMap(),
                requestStartedAtNanos = commentCountsRequestStartedAtNanos,
            )
            Log.d(
                "ReaderReaction",
                "publishParagraphReactionState chapterId=$chapterId mapSize=${reactionMap.size} " +
                    "commentSize=${commentCountMap.size} activeSize=${activeReactionMap.size} " +
                    "menuSize=${paragraphReactionMenuList.size}",
            )
            _paragraphReactionState.value = ParagraphReactionState(
                chapterId = chapterId,
                reactionMap = reactionMap,
                commentCountMap = commentCountMap,
                activeMap = activeReactionMap,
                menuList = paragraphReactionMenuList,
            )
        }
    }

    /**
     * Ignored when no state exists or the state belongs to another chapter. Otherwise it seeds the
     * comment session with the counts currently shown.
     */
    fun beginParagraphCommentSession(chapterId: String) {
        val currentState = _paragraphReactionState.value ?: return
        if (currentState.chapterId != chapterId) return
        paragraphCommentCounts.beginSession(chapterId, currentState.commentCountMap)
    }

    /**
     * Ignored unless the current state is for the same chapter. Only commentCountMap is replaced;
     * reactions and active sets stay as they are.
     */
    fun applyParagraphCommentCountChanges(
        chapterId: String,
        changes: Map<String, Int>,
        confirmedAtNanos: Long,
    ) {
        val currentState = _paragraphReactionState.value ?: return
        if (currentState.chapterId != chapterId) return
        _paragraphReactionState.value = currentState.copy(
            commentCountMap = paragraphCommentCounts.applyChanges(
                chapterId = chapterId,
                currentCounts = currentState.commentCountMap,
                changes = changes,
                confirmedAtNanos = confirmedAtNanos,
            )
        )
    }

    /**
     * Toggles one reaction in the shown state, updating the user's active set and the count
     * together. For example, with reaction 2 at count 3, an add gives 4, and a delete at count 1
     * removes the entry. When no count entry exists, an add creates one with count 1, but only if
     * the menu lists the reaction with a non-blank image; otherwise only the active set changes.
     */
    fun applyOptimisticParagraphReaction(
        paragraphId: String,
        reactionId: Int,
        add: Boolean,
    ) {
        val currentState = _paragraphReactionState.value ?: ParagraphReactionState()
        val updatedActiveMap = currentState.activeMap.toMutableMap()
        val activeReactionIds = updatedActiveMap[paragraphId].orEmpty().toMutableSet()
        if (add) {
            activeReactionIds.add(reactionId)
        } else {
            activeReactionIds.remove(reactionId)
        }
        // Removing empty sets and lists keeps the maps free of keys with nothing to show.
        if (activeReactionIds.isEmpty()) {
            updatedActiveMap.remove(paragraphId)
        } else {
            updatedActiveMap[paragraphId] = activeReactionIds
        }

        val updatedReactionMap = currentState.reactionMap.toMutableMap()
        val updatedReactions = (updatedReactionMap[paragraphId] ?: emptyList()).toMutableList()
        val delta = if (add) 1 else -1
        val existingReactionIndex = updatedReactions.indexOfFirst { it.reactionId == reactionId }
        if (existingReactionIndex >= 0) {
            val existingReaction = updatedReactions[existingReactionIndex]
            val nextCount = existingReaction.count + delta
            if (nextCount > 0) {
                updatedReactions[existingReactionIndex] = existingReaction.copy(count = nextCount)
            } else {
                updatedReactions.removeAt(existingReactionIndex)
            }
        } else if (add) {
            val availableReaction = currentState.menuList.firstOrNull { it.reactionId == reactionId }
            if (availableReaction != null && availableReaction.imageUrl.isNotBlank()) {
                updatedReactions.add(
                    ParagraphReactionInfo(
                        availableReaction.reactionId,
                        availableReaction.imageUrl,
                        delta,
                    )
                )
            }
        }

        // Keep reactions in the order of the reaction menu.
        val sortedReactions = updatedReactions.sortedBy { reaction ->
            currentState.menuList.indexOfFirst { it.reactionId == reaction.reactionId }
                .takeIf { it >= 0 } ?: Int.MAX_VALUE
        }
        if (sortedReactions.isEmpty()) {
            updatedReactionMap.remove(paragraphId)
        } else {
            updatedReactionMap[paragraphId] = sortedReactions
        }

        _paragraphReactionState.value = currentState.copy(
            reactionMap = updatedReactionMap,
            activeMap = updatedActiveMap,
        )
        Log.d(
            "ReaderReaction",
            "reactionOptimistic action=${if (add) "add" else "delete"} " +
                "paragraphId=$paragraphId reactionId=$reactionId " +
                "activeCount=${updatedActiveMap[paragraphId]?.size ?: 0} " +
                "reactionCount=${updatedReactionMap[paragraphId]?.size ?: 0}",
        )
    }

    /**
     * Needs the feature enabled, a signed-in user (not blank and not "0"), a chapter, a paragraph
     * and a positive reaction id; otherwise nothing changes. The direction is decided from the
     * currently shown active set. The decision is recorded before the optimistic update, so a
     * fetch that publishes in between reapplies it. The server call runs on viewModelScope's main
     * dispatcher.
     */
    fun toggleParagraphReaction(
        melnevexNumericId: String?,
        chapterId: String?,
        paragraphId: String?,
        reactionId: Int,
    ) {
        if (!ParagraphReactionFeature.isEmojiEnabled()) {
            return
        }

        val resolvedUserId = melnevexNumericId.takeIf { !it.isNullOrBlank() && it != "0" }
        val resolvedChapterId = chapterId.takeIf { !it.isNullOrBlank() }
        val resolvedParagraphId = paragraphId.takeIf { !it.isNullOrBlank() }
        if (resolvedUserId == null || resolvedChapterId == null || resolvedParagraphId == null || reactionId <= 0) {
            Log.d(
                "ReaderReaction",
                "toggleParagraphReaction skip user=$resolvedUserId chapter=$resolvedChapterId " +
                    "paragraph=$resolvedParagraphId reactionId=$reactionId",
            )
            return
        }

        val currentState = _paragraphReactionState.value ?: ParagraphReactionState()
        val wasActive = currentState.activeMap[resolvedParagraphId]?.contains(reactionId) == true
        val shouldAdd = !wasActive
        // Read before the optimistic update, so the expectation below counts from the value before
        // this tap.
        val currentCount = currentState.reactionMap[resolvedParagraphId]?.firstOrNull {
            it.reactionId == reactionId
        }?.count ?: 0
        rememberParagraphReactionDecision(
            chapterId = resolvedChapterId,
            paragraphId = resolvedParagraphId,
            reactionId = reactionId,
            isActive = shouldAdd,
        )
        applyOptimisticParagraphReaction(
            paragraphId = resolvedParagraphId,
            reactionId = reactionId,
            add = shouldAdd,
        )

        viewModelScope.launch {
            try {
                if (shouldAdd) {
                    addReactionParagraphUseCase.execute(
                        AddReactionParagraphParams(
                            resolvedUserId,
                            resolvedChapterId,
                            resolvedParagraphId,
                            reactionId,
                        )
                    )
                } else {
                    deleteReactionParagraphUseCase.execute(
                        DeleteReactionParagraphParams(
                            resolvedUserId,
                            resolvedChapterId,
                            resolvedParagraphId,
                            reactionId,
                        )
                    )
                }
                // Recorded only after the server accepts the change. For example, a count of 3
                // before an add expects 4, while a delete from 0 is floored at 0.
                rememberParagraphReactionCountExpectation(
                    melnevexNumericId = resolvedUserId,
                    chapterId = resolvedChapterId,
                    paragraphId = resolvedParagraphId,
                    reactionId = reactionId,
                    isActive = shouldAdd,
                    count = (currentCount + if (shouldAdd) 1 else -1).coerceAtLeast(0),
                )
                Log.d(
                    "ReaderReaction",
                    "reactionSync action=${if (shouldAdd) "add" else "delete"} " +
                        "paragraphId=$resolvedParagraphId reactionId=$reactionId success=true",
                )
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                Log.e(
                    "ReaderReaction",
                    "reactionSync action=${if (shouldAdd) "add" else "delete"} " +
                        "paragraphId=$resolvedParagraphId reactionId=$reactionId success=false",
                    error,
                )
                // The rollback is recorded as a new decision with a higher version, so it
                // overrides the decision made for the failed attempt.
                rememberParagraphReactionDecision(
                    chapterId = resolvedChapterId,
                    paragraphId = resolvedParagraphId,
                    reactionId = reactionId,
                    isActive = wasActive,
                )
                // Reverses the optimistic change by applying the opposite toggle to whatever state
                // is current at this moment.
                applyOptimisticParagraphReaction(
                    paragraphId = resolvedParagraphId,
                    reactionId = reactionId,
                    add = wasActive,
                )
                _paragraphReactionError.setEventValue(error)
            }
        }
    }

    /**
     * Returns the user's active reaction ids for each paragraph. A null user or a failed call
     * gives an empty map, and cancellation is rethrown.
     */
    private suspend fun fetchParagraphReactionActiveMap(
        melnevexNumericId: String?,
        chapterId: String,
    ): Map<String, Set<Int>> {
        if (melnevexNumericId == null) {
            Log.d("ReaderReaction", "reactionActive skip: missing user")
            return emptyMap()
        }
        return try {
            val reactionParagraphList = getReactionParagraphUseCase.execute(
                GetReactionParagraphParams(
                    melnevexNumericId,
                    chapterId,
                )
            )
            Log.d(
                "ReaderReaction",
                "reactionActive api size=${reactionParagraphList.size} " +
                    "sample=${reactionParagraphList.take(5).map { "${it.paragraphId}:${it.reactionIds}" }}",
            )
            reactionParagraphList.toParagraphReactionActiveMap()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Log.e("ReaderReaction", "reactionActive fetch failed chapterId=$chapterId", error)
            emptyMap()
        }
    }

    /**
     * Adjusts fetched counts using this user's recent successful toggles for the chapter. If the
     * user id is blank or "0", the map is returned unchanged. An expectation is used only when the
     * active set agrees with it, and only for count entries that already exist. An add expectation
     * raises the count to at least its value, and a delete expectation caps it. For example, after
     * adding, a stale server count of 3 shows as 4, while 5 stays 5.
     */
    private fun Map<String, List<ParagraphReactionInfo>>.applyLocalCountExpectations(
        melnevexNumericId: String?,
        chapterId: String,
        activeReactionMap: Map<String, Set<Int>>,
    ): Map<String, List<ParagraphReactionInfo>> {
        val resolvedUserId = melnevexNumericId.takeIf { !it.isNullOrBlank() && it != "0" } ?: return this
        val chapterKey = buildCountExpectationChapterKey(resolvedUserId, chapterId)
        // elapsedRealtime is monotonic since boot, so ages are not affected by changes to the wall
        // clock.
        val nowMillis = SystemClock.elapsedRealtime()
        val expectedCounts = synchronized(paragraphReactionCountExpectationLock) {
            val chapterExpectations = paragraphReactionCountExpectationMap[chapterKey] ?: return@synchronized emptyMap()
            // Expectations older than two minutes are dropped.
            chapterExpectations.forEach { (_, paragraphExpectations) ->
                paragraphExpectations.entries.removeAll { (_, expectation) ->
                    nowMillis - expectation.updatedAtMillis > 120_000L
                }
            }
            chapterExpectations.entries.removeAll { it.value.isEmpty() }
            if (chapterExpectations.isEmpty()) {
                paragraphReactionCountExpectationMap.remove(chapterKey)
                emptyMap()
            } else {
                // Copies the entries while holding the lock, so they can be iterated after the
                // lock is released even if a toggle changes the shared map.
                chapterExpectations.mapValues { (_, paragraphExpectations) ->
                    paragraphExpectations.mapValues { (_, expectation) -> expectation }
                }
            }
        }
        if (expectedCounts.isEmpty()) return this

        val adjustedMap = mapValues { (_, reactions) -> reactions.toMutableList() }.toMutableMap()
        expectedCounts.forEach { (paragraphId, reactionExpectations) ->
            val reactions = adjustedMap[paragraphId].orEmpty().toMutableList()
            reactionExpectations.forEach { (reactionId, expectation) ->
                val activeReactionIds = activeReactionMap[paragraphId]
                // If the user's state now differs from what the expectation assumed, the user
                // toggled again and the expectation no longer applies.
                if ((activeReactionIds?.contains(reactionId) == true) != expectation.isActive) return@forEach

                val existingIndex = reactions.indexOfFirst { it.reactionId == reactionId }
                if (existingIndex < 0) return@forEach
                val existing = reactions[existingIndex]
                reactions[existingIndex] = existing.copy(
                    count = if (expectation.isActive) {
                        existing.count.coerceAtLeast(expectation.count)
                    } else {
                        existing.count.coerceAtMost(expectation.count)
                    }
                )
            }
            if (reactions.isEmpty()) {
                adjustedMap.remove(paragraphId)
            } else {
                adjustedMap[paragraphId] = reactions
            }
        }
        Log.d(
            "ReaderReaction",
            "reactionCountExpectation applied chapterId=$chapterId paragraphs=${expectedCounts.size}",
        )
        return adjustedMap
    }

    /**
     * Overlays remembered toggles onto a fetched active map. A decision is pruned only when it is
     * both no newer than the fetch start and older than two minutes. Decisions made after the
     * fetch started therefore always survive, and recent older ones do too. For example, with the
     * fetch started at version 5, a decision at version 6 is kept whatever its age, while version
     * 4 is dropped after 120 seconds.
     */
    private fun applyRecentParagraphReactionDecisions(
        chapterId: String,
        activeReactionMap: Map<String, Set<Int>>,
        decisionVersionAtFetchStart: Long,
    ): Map<String, Set<Int>> {
        val nowMillis = SystemClock.elapsedRealtime()
        val decisions = synchronized(paragraphReactionDecisionLock) {
            val chapterDecisions = paragraphReactionDecisionMap[chapterId] ?: return@synchronized emptyMap()
            // Decisions are dropped once they predate the fetch and are older than two minutes.
            chapterDecisions.forEach { (_, paragraphDecisions) ->
                paragraphDecisions.entries.removeAll { (_, decision) ->
                    decision.version <= decisionVersionAtFetchStart &&
                        nowMillis - decision.updatedAtMillis > 120_000L
                }
            }
            chapterDecisions.entries.removeAll { it.value.isEmpty() }
            if (chapterDecisions.isEmpty()) {
                paragraphReactionDecisionMap.remove(chapterId)
                emptyMap()
            } else {
                // Copies the entries under the lock so they can be iterated safely after it is
                // released.
                chapterDecisions.mapValues { (_, paragraphDecisions) ->
                    paragraphDecisions.mapValues { (_, decision) -> decision }
                }
            }
        }
        if (decisions.isEmpty()) {
            return activeReactionMap
        }

        val adjustedMap = activeReactionMap.mapValues { (_, reactionIds) -> reactionIds.toMutableSet() }
            .toMutableMap()
        decisions.forEach { (paragraphId, paragraphDecisions) ->
            val reactionIds = adjustedMap[paragraphId].orEmpty().toMutableSet()
            // Each remaining decision forces its reaction on or off, whatever the server reported.
            paragraphDecisions.forEach { (reactionId, decision) ->
                if (decision.isActive) {
                    reactionIds.add(reactionId)
                } else {
                    reactionIds.remove(reactionId)
                }
            }
            if (reactionIds.isEmpty()) {
                adjustedMap.remove(paragraphId)
            } else {
                adjustedMap[paragraphId] = reactionIds
            }
        }
        Log.d(
            "ReaderReaction",
            "reactionDecision applied chapterId=$chapterId fetchStartedVersion=$decisionVersionAtFetchStart " +
                "decisionParagraphs=${decisions.size} activeSize=${adjustedMap.size}",
        )
        return adjustedMap
    }

    /**
     * Increments the version and stores the decision in one locked step, so versions follow the
     * order decisions were made. A newer decision for the same reaction replaces the older one.
     */
    private fun rememberParagraphReactionDecision(
        chapterId: String,
        paragraphId: String,
        reactionId: Int,
        isActive: Boolean,
    ) {
        val version = synchronized(paragraphReactionDecisionLock) {
            paragraphReactionDecisionVersion += 1
            paragraphReactionDecisionMap
                .getOrPut(chapterId) { mutableMapOf() }
                .getOrPut(paragraphId) { mutableMapOf() }[reactionId] = ParagraphReactionDecision(
                isActive = isActive,
                version = paragraphReactionDecisionVersion,
                updatedAtMillis = SystemClock.elapsedRealtime(),
            )
            paragraphReactionDecisionVersion
        }
        Log.d(
            "ReaderReaction",
            "reactionDecision remember chapterId=$chapterId paragraphId=$paragraphId reactionId=$reactionId " +
                "isActive=$isActive version=$version",
        )
    }

    /**
     * Stored in the shared companion map under the user and chapter key, replacing any earlier
     * expectation for the same reaction.
     */
    private fun rememberParagraphReactionCountExpectation(
        melnevexNumericId: String,
        chapterId: String,
        paragraphId: String,
        reactionId: Int,
        isActive: Boolean,
        count: Int,
    ) {
        val chapterKey = buildCountExpectationChapterKey(melnevexNumericId, chapterId)
        synchronized(paragraphReactionCountExpectationLock) {
            paragraphReactionCountExpectationMap
                .getOrPut(chapterKey) { mutableMapOf() }
                .getOrPut(paragraphId) { mutableMapOf() }[reactionId] = ParagraphReactionCountExpectation(
                isActive = isActive,
                count = count,
                updatedAtMillis = SystemClock.elapsedRealtime(),
            )
        }
        Log.d(
            "ReaderReaction",
            "reactionCountExpectation remember chapterId=$chapterId paragraphId=$paragraphId " +
                "reactionId=$reactionId isActive=$isActive count=$count",
        )
    }

    /**
     * The local list is read before the remote call, so it is available as the fallback when the
     * remote fetch or the database write fails. Cancellation is still rethrown.
     */
    private suspend fun getReactionAvailableList(): List<ReactionAvailableEntity> {
        val localReactionAvailableList = reactionAvailableDao.getReactionAvailableList()
        Log.d("ReaderReaction", "reactionAvailable local size=${localReactionAvailableList.size}")
        return try {
            Log.d("ReaderReaction", "reactionAvailable fetching remote")
            fetchReactionAvailableAndSaveToDb()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            Log.e("ReaderReaction", "reactionAvailable remote fetch failed; using local fallback", error)
            localReactionAvailableList
        }
    }

    private suspend fun fetchReactionAvailableAndSaveToDb(): List<ReactionAvailableEntity> {
        // Returning an empty list here is not an error, so the local fallback is not used and the
        // menu ends up empty.
        if (!ParagraphReactionFeature.isEmojiEnabled()) {
            return emptyList()
        }
        val remoteReactionAvailableList = getReactionAvailableUseCase.execute()
        Log.d("ReaderReaction", "reactionAvailable remote size=${remoteReactionAvailableList.size}")
        val remoteReactionAvailableEntities = remoteReactionAvailableList.map { it.toReactionAvailableEntity() }
        // The list is replaced and then read back, so the caller receives exactly what the
        // database now stores.
        reactionAvailableDao.replaceReactionAvailableList(remoteReactionAvailableEntities)
        return reactionAvailableDao.getReactionAvailableList()
    }

    /**
     * Loads a chapter saved for offline reading instead of calling the network. It must be called
     * from the main thread for the same reason as callServiceGetChapterDetail. The mapper and
     * state updates work the same way as in that method.
     */
    fun loadFromDatabase(
        storyId: String,
        chapterId: String,
        mapper: Function<in ChapterDetailModel, out SingleSource<out T>>? = null,
    ) {
        compositeDisposable.add(
            Single.create<ChapterDetailModel> { emitter ->
                val prefOfflineContent = PrefsOfflineContent()
                val payload =
                    prefOfflineContent.loadNovelContent(Contextor.getInstance().context, storyId, chapterId)
                        ?: throw IllegalAccessException("not found")
                emitter.onSuccess(payload)
            }
                .flatMap(mapper ?: Function { Single.just(it as T) })
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .doOnSubscribe {
                    this.state.value = State.Loading()
                }
                .subscribe(
                    {
                        this.state.value = State.Success(it)
                    },
                    {
                        this.state.value = State.Error(it)
                    }
                )
        )
    }
}
