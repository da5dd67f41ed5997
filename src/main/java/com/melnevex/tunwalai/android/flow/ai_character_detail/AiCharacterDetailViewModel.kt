/*
 * Drives the AI character detail screen. loadCharacter and refresh fetch three things in parallel
 * on the IO dispatcher: the character detail, its related story content and, for logged-in users,
 * chat history. handleDetail then maps the detail into header, profile and action-bar models and
 * publishes an Empty or Success state. After a full load, handleDetail starts the
 * creator-characters request, and per-story character lists load only when a story becomes
 * visible; both merge into the current Success state through shared fields and use request-version
 * counters to drop stale responses. Likes update at once and roll back on failure, while one-shot
 * navigation, login and snackbar events go out through a SharedFlow and each bottom sheet has a
 * nullable StateFlow where null means hidden.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.domain.Result
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatHistoryByCharacterIdUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.bottom_bar.AiCharacterDetailActionBarState
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCharacterAiDetailUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.mapper.AiCharacterCreatorCharactersSectionUiModelMapper
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCharacterRefByStoryIdUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCharacterReportReasonsUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCreatorCharactersPreviewParams
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCreatorCharactersPreviewUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetStoryByRefByCharacterIdUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.LikeCharacterAiDetailUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.SubmitCharacterReportUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.UnLikeCharacterAiDetailUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.event.AiCharacterDetailEvent
import com.melnevex.tunwalai.android.flow.ai_character_detail.event.AiCharacterDetailNavigateToChatEvent
import com.melnevex.tunwalai.android.flow.ai_character_detail.event.AiCharacterDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.ai_character_detail.event.AiCharacterDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.ai_character_detail.event.AiCharacterDetailShowSnackbarMessageEvent
import com.melnevex.tunwalai.android.flow.ai_character_detail.mapper.AiCharacterDetailActionBarUiModelMapper
import com.melnevex.tunwalai.android.flow.ai_character_detail.mapper.AiCharacterDetailHeaderUiModelMapper
import com.melnevex.tunwalai.android.flow.ai_character_detail.mapper.AiCharacterDetailProfileUiModelMapper
import com.melnevex.tunwalai.android.flow.ai_character_detail.mapper.AiCharacterRelatedContentUiModelMapper
import com.melnevex.tunwalai.android.flow.ai_character_detail.mapper.CharacterReportReasonToUiMapper
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterCreatorCharactersSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailOptionsBottomSheetOptionId
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailOptionsBottomSheetOptionItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailOptionsBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailReportBottomSheetUiState
import com.melnevex.tunwalai.android.flow.ai_character_detail.model.AiCharacterDetailUiState
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedStoryCharacterItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedStoryCharactersUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.tab.AiCharacterDetailTab
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.tracking.toAmplitudeItemCategory
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Screen state lives in StateFlows plus plain vars. viewModelScope runs on the main dispatcher,
 * and every write to these vars happens outside the withContext(Dispatchers.IO) blocks, so they
 * are read and written on the main thread.
 */
class AiCharacterDetailViewModel(
    internal val getCharacterAiDetailUseCase: GetCharacterAiDetailUseCase,
    internal val getStoryByRefByCharacterIdUseCase: GetStoryByRefByCharacterIdUseCase,
    internal val getCharacterRefByStoryIdUseCase: GetCharacterRefByStoryIdUseCase,
    internal val getChatHistoryByCharacterIdUseCase: GetChatHistoryByCharacterIdUseCase,
    internal val getCreatorCharactersPreviewUseCase: GetCreatorCharactersPreviewUseCase,
    internal val likeCharacterAiDetailUseCase: LikeCharacterAiDetailUseCase,
    internal val unLikeCharacterAiDetailUseCase: UnLikeCharacterAiDetailUseCase,
    private val getCharacterReportReasonsUseCase: GetCharacterReportReasonsUseCase,
    internal val submitCharacterReportUseCase: SubmitCharacterReportUseCase,
) : ViewModel() {

    /**
     * Starts as Loading. Success is the only state that creator-character and story-character
     * updates merge into; those updates leave any other state alone.
     */
    private val _uiState = MutableStateFlow<AiCharacterDetailUiState>(AiCharacterDetailUiState.Loading)
    internal val uiState: StateFlow<AiCharacterDetailUiState> = _uiState.asStateFlow()

    /**
     * ROLE is the initial tab. ensureValidSelectedTab moves the selection to the first visible tab
     * whenever the chosen one has no content.
     */
    private val _selectedTab = MutableStateFlow(AiCharacterDetailTab.ROLE)
    val selectedTab: StateFlow<AiCharacterDetailTab> = _selectedTab.asStateFlow()

    /**
     * True only while refresh() runs, so a second pull-to-refresh is ignored; loadCharacter resets
     * it to false.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Built with no replay and no extra buffer. With no active collector an emitted event is
     * dropped; with one, emit suspends until it is received.
     */
    internal val _events = MutableSharedFlow<AiCharacterDetailEvent>()
    val events: SharedFlow<AiCharacterDetailEvent> = _events.asSharedFlow()

    /**
     * Null hides the options sheet; onMoreClick fills it, and dismissal or choosing Report clears
     * it.
     */
    private val _optionsBottomSheetState = MutableStateFlow<AiCharacterDetailOptionsBottomSheetUiModel?>(null)
    val optionsBottomSheetState: StateFlow<AiCharacterDetailOptionsBottomSheetUiModel?> =
        _optionsBottomSheetState.asStateFlow()

    /**
     * Null hides the report sheet; otherwise it moves from Loading to Data or Error as
     * loadReportReasons runs.
     */
    private val _reportBottomSheetState = MutableStateFlow<AiCharacterDetailReportBottomSheetUiState?>(null)
    val reportBottomSheetState: StateFlow<AiCharacterDetailReportBottomSheetUiState?> =
        _reportBottomSheetState.asStateFlow()

    /**
     * Holds the id of the first chat history item. It is reset to null at the start of every
     * detail request and replaced by updateChatRoomId with any non-blank id.
     */
    private var chatRoomId: String? = null
    /**
     * Set by loadCharacter and again by handleDetail to detail.id; refresh and onReportSubmit do
     * nothing while it is null.
     */
    private var lastCharacterId: String? = null
    /**
     * Time of the last accepted continue-chat tap. It starts at zero, so the first tap always
     * passes the 800 ms check.
     */
    private var lastContinueChatClickMillis: Long = 0L
    /**
     * Source label from loadCharacter, sent as the type field of the Amplitude view event; empty
     * until loadCharacter runs.
     */
    private var eventSource: String = ""
    /**
     * Ids already sent to the tracking controllers. Refreshes and like toggles of the same
     * character call handleDetail again, but this set stops repeat view events for this
     * ViewModel's lifetime.
     */
    private val trackedCharacterIds = mutableSetOf<String>()
    /**
     * Last detail passed to handleDetail, including optimistic like changes. The like, chat and
     * related-story handlers do nothing while it is null.
     */
    internal var currentDetail: AiCharacterResponseModel? = null
    internal var currentRelatedContent: AiCharacterRelatedContentUiModel? = null
    private var currentCreatorCharactersSection: AiCharacterCreatorCharactersSectionUiModel? = null
    /**
     * Copied into each Success state. On a full load it is set true only when the creator id is
     * non-blank, so the related tab can show while the request runs.
     */
    private var isCreatorCharactersLoading: Boolean = false
    /**
     * Per-story character lists keyed by story id. Any entry, whether loading, loaded or failed,
     * stops onRelatedStoryCharactersVisible from requesting that story again until a full load
     * clears the map. Writes replace the map instead of mutating it, so each emitted state keeps
     * its own snapshot.
     */
    private var relatedStoryCharactersByStoryId: Map<String, AiCharacterRelatedStoryCharactersUiModel> = emptyMap()
    /**
     * Incremented by each toggleLike. A failed like request rolls back only if its version is
     * still the newest, so an older failure cannot undo a later tap.
     */
    internal var likeRequestVersion: Int = 0
    /**
     * Bumped, together with the story-characters version, by handleDetail on a full load. An
     * in-flight creator or story request compares the version it captured and drops its result
     * once the version has changed.
     */
    internal var creatorCharactersRequestVersion: Int = 0
    internal var relatedStoryCharactersRequestVersion: Int = 0

    /**
     * Starts a full load with a Loading state. Unlike refresh, it does not check _isRefreshing, so
     * calling it during a refresh starts a second request and clears the indicator; whichever
     * request finishes last writes the final state.
     */
    fun loadCharacter(characterId: String, source: String) {
        lastCharacterId = characterId
        eventSource = source
        viewModelScope.launch {
            _isRefreshing.value = false
            requestCharacterDetail(characterId = characterId, shouldShowLoading = true)
        }
    }

    /**
     * Reloads while keeping the current state on screen instead of showing Loading. It returns
     * early before any character was loaded or while a refresh is running. The finally block
     * clears the flag even if the request throws or the coroutine is cancelled.
     */
    fun refresh() {
        val characterId = lastCharacterId ?: return
        if (_isRefreshing.value) return
        viewModelScope.launch {
            _isRefreshing.value = true
            try {
                requestCharacterDetail(characterId = characterId, shouldShowLoading = false)
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    /**
     * The tap throttle runs before the login check, so a guest's double tap yields one login
     * event. The timestamp is updated even when only the login event is sent.
     */
    fun onContinueChatClick() {
        val detail = currentDetail ?: return
        val nowMillis = System.currentTimeMillis()
        // Ignore repeated taps within 800 ms
        if (nowMillis - lastContinueChatClickMillis < 800L) {
            return
        }
        lastContinueChatClickMillis = nowMillis

        if (isUserLocked()) {
            viewModelScope.launch {
                _events.emit(AiCharacterDetailShowLoginEvent)
            }
            return
        }

        // chatRoomId is null when the last load found no history or skipped it, so the event then
        // has no chat id. A null name becomes an empty string.
        viewModelScope.launch {
            _events.emit(
                AiCharacterDetailNavigateToChatEvent(
                    chatId = chatRoomId,
                    characterId = detail.id,
                    characterName = detail.name.orEmpty(),
                )
            )
        }
    }

    /**
     * Needs a loaded detail; its id is later used to remove the current character from the story's
     * list. Example: a story that already failed keeps its isError entry and is not requested
     * again on later visibility calls.
     */
    fun onRelatedStoryCharactersVisible(storyId: String) {
        if (storyId.isBlank()) return
        val detail = currentDetail ?: return
        val currentCharacterId = detail.id ?: return
        if (relatedStoryCharactersByStoryId[storyId] != null) return
        loadRelatedStoryCharacters(
            storyId = storyId,
            currentCharacterId = currentCharacterId,
        )
    }

    /**
     * Blank ids are ignored so they cannot replace a known room id. The next detail request resets
     * the id and reads it again from chat history.
     */
    fun updateChatRoomId(chatId: String) {
        if (chatId.isBlank()) return
        chatRoomId = chatId
    }

    fun onTabSelected(tab: AiCharacterDetailTab) {
        _selectedTab.value = tab
    }

    /**
     * The sheet holds a single Report option.
     */
    fun onMoreClick() {
        _optionsBottomSheetState.value = buildOptionsBottomSheetMockUiModel()
    }

    fun dismissOptionsBottomSheet() {
        _optionsBottomSheetState.value = null
    }

    /**
     * Report is the only option. Guests get a login event and the options sheet stays open.
     * Logged-in users see the options sheet close; after the delay, the report sheet opens in
     * Loading while reasons load.
     */
    fun onOptionsOptionClick(optionId: AiCharacterDetailOptionsBottomSheetOptionId) {
        when (optionId) {
            AiCharacterDetailOptionsBottomSheetOptionId.Report -> {
                if (isUserLocked()) {
                    viewModelScope.launch {
                        _events.emit(AiCharacterDetailShowLoginEvent)
                    }
                    return
                }
                _optionsBottomSheetState.value = null
                viewModelScope.launch {
                    // Let the options sheet close before opening the report sheet
                    delay(300L)
                    _reportBottomSheetState.value = AiCharacterDetailReportBottomSheetUiState.Loading
                    loadReportReasons()
                }
            }
        }
    }

    /**
     * Calls the reasons use case on IO and maps each reason for the sheet. Any exception thrown
     * while loading, including from successOrThrow, goes to the catch. There the sheet shows Error
     * with the HTTP error message, and a snackbar with the same message is emitted.
     */
    private suspend fun loadReportReasons() {
        try {
            val reasons = withContext(Dispatchers.IO) {
                getCharacterReportReasonsUseCase(Unit).successOrThrow()
            }
            val reasonUiModels = reasons.map { CharacterReportReasonToUiMapper.map(it) }
            _reportBottomSheetState.value = AiCharacterDetailReportBottomSheetUiState.Data(
                title = "รายงาน",
                options = reasonUiModels,
            )
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Failed to load character report reasons")
            _reportBottomSheetState.value = AiCharacterDetailReportBottomSheetUiState.Error(
                throwable.getHttpErrorMessage(),
            )
            _events.emit(
                AiCharacterDetailShowSnackbarMessageEvent(
                    message = throwable.getHttpErrorMessage(),
                    type = SnackbarType.Error,
                ),
            )
        }
    }

    fun dismissReportBottomSheet() {
        _reportBottomSheetState.value = null
    }

    /**
     * Called from the Error state. It resets the sheet to Loading and runs the same load again.
     */
    fun retryLoadReportReasons() {
        viewModelScope.launch {
            _reportBottomSheetState.value = AiCharacterDetailReportBottomSheetUiState.Loading
            loadReportReasons()
        }
    }

    /**
     * Reports the character in lastCharacterId, not currentDetail, and does nothing if it is null.
     * Example: a note of three spaces is sent as an empty string, while a non-blank note is sent
     * untrimmed. Success and failure both close the sheet, then emit a success snackbar from a
     * string resource or an error snackbar with the HTTP error message.
     */
    fun onReportSubmit(reasonIds: List<Int>, note: String) {
        val characterId = lastCharacterId ?: return
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    submitCharacterReportUseCase(
                        SubmitCharacterReportUseCase.Params(
                            characterId = characterId,
                            reasonIds = reasonIds,
                            note = note.takeIf { it.isNotBlank() }.orEmpty(),
                        ),
                    ).successOrThrow()
                }
                _reportBottomSheetState.value = null
                _events.emit(
                    AiCharacterDetailShowSnackbarEvent(
                        messageRes = R.string.ai_character_report_success_message,
                        type = SnackbarType.Success,
                    ),
                )
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to submit character report")
                _reportBottomSheetState.value = null
                _events.emit(
                    AiCharacterDetailShowSnackbarMessageEvent(
                        message = throwable.getHttpErrorMessage(),
                        type = SnackbarType.Error,
                    ),
                )
            }
        }
    }

    /**
     * The single item's label is a fixed string, not a string resource.
     */
    private fun buildOptionsBottomSheetMockUiModel(): AiCharacterDetailOptionsBottomSheetUiModel {
        return AiCharacterDetailOptionsBottomSheetUiModel(
            options = listOf(
                AiCharacterDetailOptionsBottomSheetOptionItemUiModel(
                    id = AiCharacterDetailOptionsBottomSheetOptionId.Report,
                    label = "รายงาน",
                ),
            ),
        )
    }

    /**
     * Publishes the flipped like state and adjusted count at once through handleDetail, then runs
     * the like or unlike use case on IO. Example: count 10, not liked, shows liked with 11 right
     * away and, if the call fails, returns to not liked with 10.
     */
    fun toggleLike() {
        val detail = currentDetail ?: return
        val previousIsLiked = detail.isLiked
        val characterId = detail.id
        // Captured before the request, so the response handler can tell whether a newer toggle has
        // started since.
        val requestVersion = ++likeRequestVersion
        
        val optimisticDetail = detail.copy(
            isLiked = !previousIsLiked,
            likeCount = optimisticLikeCount(
                currentLikeCount = detail.likeCount,
                wasLiked = previousIsLiked,
            ),
        )
        // Passing false keeps the creator and story-character sections and their request versions
        // unchanged.
        handleDetail(
            detail = optimisticDetail,
            relatedContent = currentRelatedContent,
            refreshCreatorCharacters = false,
        )

        viewModelScope.launch {
            try {
                // The call follows the state before the tap: a character that was liked gets the
                // unlike call.
                val result = if (previousIsLiked) {
                    withContext(Dispatchers.IO) { unLikeCharacterAiDetailUseCase(characterId) }
                } else {
                    withContext(Dispatchers.IO) { likeCharacterAiDetailUseCase(characterId) }
                }
                if (result is Result.Failure) {
                    val currentDetailOnFailure = currentDetail ?: return@launch
                    // Rolls back only if this is still the latest toggle, the same character is
                    // shown and its like flag still has the optimistic value. Otherwise a newer
                    // tap or load owns the state, and the failure is dropped with no snackbar.
                    if (requestVersion != likeRequestVersion ||
                        currentDetailOnFailure.id != characterId ||
                        currentDetailOnFailure.isLiked != !previousIsLiked
                    ) {
                        return@launch
                    }
                    // Restores the detail captured before the tap, so the count goes back as well.
                    handleDetail(
                        detail = detail,
                        relatedContent = currentRelatedContent,
                        refreshCreatorCharacters = false,
                    )
                    _events.emit(
                        AiCharacterDetailShowSnackbarMessageEvent(
                            message = result.exception.getHttpErrorMessage(),
                            type = SnackbarType.Error,
                        ),
                    )
                }
            } catch (e: Throwable) {
                // Exceptions thrown by the call or the IO switch get the same guarded rollback and
                // snackbar as a Failure result.
                val currentDetailOnFailure = currentDetail ?: return@launch
                if (requestVersion != likeRequestVersion ||
                    currentDetailOnFailure.id != characterId ||
                    currentDetailOnFailure.isLiked != !previousIsLiked
                ) {
                    return@launch
                }
                handleDetail(
                    detail = detail,
                    relatedContent = currentRelatedContent,
                    refreshCreatorCharacters = false,
                )

                val errorMessage = e.getHttpErrorMessage()
                _events.emit(
                    AiCharacterDetailShowSnackbarMessageEvent(
                        message = errorMessage,
                        type = SnackbarType.Error,
                    ),
                )
            }
        }
    }

    /**
     * Examples: liked with 5 gives 4; liked with 0 gives 0 instead of -1 because of the floor; not
     * liked with 5 gives 6.
     */
    private fun optimisticLikeCount(currentLikeCount: Long, wasLiked: Boolean): Long {
        return if (wasLiked) {
            (currentLikeCount - 1).coerceAtLeast(0)
        } else {
            currentLikeCount + 1
        }
    }

    /**
     * Builds and publishes the screen state for full loads and like toggles. When
     * refreshCreatorCharacters is true, it first bumps both request versions and empties the
     * creator and story caches so older responses are dropped. It then stores the detail, maps the
     * header, profile and action bar, and publishes Empty or Success. Success is followed by the
     * tab check, view tracking and, on a full load, the creator request.
     */
    internal fun handleDetail(
        detail: AiCharacterResponseModel,
        relatedContent: AiCharacterRelatedContentUiModel?,
        refreshCreatorCharacters: Boolean,
    ) {
        if (refreshCreatorCharacters) {
            creatorCharactersRequestVersion += 1
            relatedStoryCharactersRequestVersion += 1
            relatedStoryCharactersByStoryId = emptyMap()
            currentCreatorCharactersSection = null
            // Loading is true only when there is a creator to query, which matches the branch at
            // the end of this method.
            isCreatorCharactersLoading = detail.creator.id.orEmpty().isNotBlank()
        }
        lastCharacterId = detail.id
        currentDetail = detail
        currentRelatedContent = relatedContent

        val headerUiModel = AiCharacterDetailHeaderUiModelMapper.map(detail)
        val profileUiModel = AiCharacterDetailProfileUiModelMapper.map(detail)
        val creatorId = detail.creator.id.orEmpty()
        // Edit is shown only when a non-blank creator id equals the signed-in member id, so two
        // blank ids never match.
        val memberId = UserStorage.memberIdOrNull.orEmpty()
        val actionBarUiModel = AiCharacterDetailActionBarUiModelMapper.map(
            data = detail,
            showEdit = creatorId.isNotBlank() && creatorId == memberId,
        )
        // Guests always get the primary-only action bar, whatever the mapper chose.
        val finalActionBarUiModel = if (isUserLocked()) {
            actionBarUiModel.copy(state = AiCharacterDetailActionBarState.PrimaryOnly)
        } else {
            actionBarUiModel
        }
        val hasRelatedBookContent = relatedContent?.sectionsInDisplayOrder().orEmpty().isNotEmpty()
        val hasRelatedUserContent = relatedContent?.relatedUsers?.hasUsers() == true
        // Empty requires both profile lists and both related-content checks to be empty. It
        // returns before the Success state, so no tab check, no view tracking and no creator
        // request follow.
        if (
            profileUiModel.overviewProfiles.isEmpty() &&
            profileUiModel.detailItems.isEmpty() &&
            !hasRelatedBookContent &&
            !hasRelatedUserContent
        ) {
            _uiState.value = AiCharacterDetailUiState.Empty
            return
        }

        // Tags with a null or empty value are dropped, and a null tag list gives an empty category
        // list.
        val newState = AiCharacterDetailUiState.Success(
            itemId = detail.id,
            writerUserId = detail.creator.id.orEmpty(),
            category = detail.tags?.mapNotNull { tag -> tag.value?.takeIf { it.isNotEmpty() } }.orEmpty(),
            headerUiModel = headerUiModel,
            profileUiModel = profileUiModel,
            relatedContentUiModel = relatedContent,
            actionBarUiModel = finalActionBarUiModel,
            isLocked = detail.isLocked == true,
            creatorCharactersSectionUiModel = currentCreatorCharactersSection,
            isCreatorCharactersLoading = isCreatorCharactersLoading,
            relatedStoryCharactersByStoryId = relatedStoryCharactersByStoryId,
        )
        _uiState.value = newState
        // Runs after publishing, so the check sees the new content.
        ensureValidSelectedTab(state = newState)

        // Only the first Success for a given character id is tracked.
        trackCharacterViewed(
            characterId = detail.id,
            characterName = headerUiModel.characterName,
            writerUserId = detail.creator.id.orEmpty(),
            categories = newState.category.orEmpty(),
        )

        // For a character with no creator, the loading flag is turned off right away, which also
        // updates the state and tabs.
        if (refreshCreatorCharacters) {
            if (detail.creator.id.orEmpty().isBlank()) {
                updateCreatorCharactersState(
                    sectionUiModel = null,
                    isLoading = false,
                )
            } else {
                loadCreatorCharactersSection(
                    characterId = detail.id,
                    creatorId = detail.creator.id.orEmpty(),
                )
            }
        }
    }

    /**
     * Runs the detail, related-story and optional chat history requests as three parallel async
     * jobs in one IO context and waits for all three. With shouldShowLoading false, the old state
     * stays visible until results arrive.
     */
    private suspend fun requestCharacterDetail(
        characterId: String,
        shouldShowLoading: Boolean,
    ) {
        if (shouldShowLoading) {
            _uiState.value = AiCharacterDetailUiState.Loading
        }
        // Cleared before the requests so a room id from the previous character cannot carry over.
        chatRoomId = null
        val shouldFetchChatHistory = shouldFetchChatHistory()
        // The async children share the withContext scope. If the detail or related-content call
        // throws, the other jobs are cancelled and the exception leaves this method, reaching
        // refresh's finally or ending loadCharacter's coroutine.
        val (detailResult, relatedContentResult, chatHistoryResult) = withContext(Dispatchers.IO) {
            val chatHistoryDeferred = async {
                if (shouldFetchChatHistory) {
                    // A failed request is kept as a failure, so it clears the room id below.
                    runCatching { getChatHistoryByCharacterIdUseCase.execute(characterId) }
                } else {
                    null
                }
            }
            val detailDeferred = async {
                getCharacterAiDetailUseCase(characterId)
            }
            val relatedContentDeferred = async {
                getStoryByRefByCharacterIdUseCase(characterId)
            }
            Triple(
                detailDeferred.await(),
                relatedContentDeferred.await(),
                chatHistoryDeferred.await(),
            )
        }
        // Only the first history item's id is used. An empty or null item list, a failed request
        // or no request at all leaves no room id.
        chatRoomId = chatHistoryResult?.getOrNull()?.items.orEmpty().firstOrNull()?.id
        // Related content is kept only from a Success result; a failure leaves null, so no story
        // sections are shown.
        val resolvedRelatedContent = (relatedContentResult as? Result.Success)?.data
            ?.let(AiCharacterRelatedContentUiModelMapper::map)
        currentRelatedContent = resolvedRelatedContent
        when (detailResult) {
            is Result.Success -> {
                // See withCurrentUserLikeCount: a liked detail gets one more like.
                val detailWithUserLikeCount = detailResult.data.withCurrentUserLikeCount()
                handleDetail(
                    detail = detailWithUserLikeCount,
                    relatedContent = resolvedRelatedContent,
                    refreshCreatorCharacters = true,
                )
            }

            is Result.Failure -> {
                // On a detail failure, Error replaces the screen unless related content exists and
                // a Success state is already shown, in which case the old screen stays. On a first
                // load the state is Loading, so Error is always set. The fixed text is used when
                // the exception has no message.
                val hasFallbackContent = resolvedRelatedContent != null ||
                    (relatedContentResult is Result.Success && relatedContentResult.data.isNotEmpty())
                if (!hasFallbackContent || _uiState.value !is AiCharacterDetailUiState.Success) {
                    _uiState.value = AiCharacterDetailUiState.Error(
                        detailResult.exception.message
                            ?: "ไม่สามารถโหลดข้อมูลตัวละครได้",
                    )
                }
            }
        }
    }

    // A liked character gets one more like counted for the current user
    private fun AiCharacterResponseModel.withCurrentUserLikeCount(): AiCharacterResponseModel {
        // Example: liked with a server count of 7 gives 8; an unliked detail is returned
        // unchanged.
        if (!isLiked) return this
        return copy(likeCount = likeCount + 1)
    }

    /**
     * Builds the tabs that have content, in the fixed order ROLE, CHARACTER_INFO, RELATED_STORY. A
     * pending creator request counts as content, so the related tab stays while loading. Example:
     * RELATED_STORY is selected, the creator request returns nothing and there is no related
     * content; visible tabs become [ROLE] and the selection moves to ROLE. With no visible tabs
     * the selection is left as is.
     */
    private fun ensureValidSelectedTab(state: AiCharacterDetailUiState.Success) {
        val visibleTabs = buildList {
            if (state.profileUiModel.overviewSectionUiModel() != null) {
                add(AiCharacterDetailTab.ROLE)
            }
            if (
                state.profileUiModel.detailsSectionUiModel() != null ||
                state.profileUiModel.lastUpdatedLabel != null
            ) {
                add(AiCharacterDetailTab.CHARACTER_INFO)
            }
            val relatedBookContentAvailable = state.relatedContentUiModel
                ?.sectionsInDisplayOrder()
                .orEmpty()
                .isNotEmpty()
            val relatedUserContentAvailable = state.relatedContentUiModel
                ?.relatedUsers
                ?.hasUsers() == true
            val creatorCharactersAvailable = state.creatorCharactersSectionUiModel != null ||
                state.isCreatorCharactersLoading
            if (relatedBookContentAvailable || relatedUserContentAvailable || creatorCharactersAvailable) {
                add(AiCharacterDetailTab.RELATED_STORY)
            }
        }
        val selectedTab = _selectedTab.value
        if (visibleTabs.isNotEmpty() && selectedTab !in visibleTabs) {
            _selectedTab.value = visibleTabs.first()
        }
    }

    /**
     * Captures the version that handleDetail just bumped, shows loading, then asks for the
     * creator's other characters excluding the current one. The use case runs on viewModelScope's
     * dispatcher with no IO switch. A failed result gives no section with loading off.
     */
    private fun loadCreatorCharactersSection(
        characterId: String,
        creatorId: String,
    ) {
        val requestVersion = creatorCharactersRequestVersion
        updateCreatorCharactersState(
            sectionUiModel = null,
            isLoading = true,
        )
        viewModelScope.launch {
            val result = getCreatorCharactersPreviewUseCase(
                GetCreatorCharactersPreviewParams(
                    userId = creatorId,
                    excludeCharacterId = characterId,
                ),
            )
            // Drop results of a request superseded by a newer detail load
            if (requestVersion != creatorCharactersRequestVersion) return@launch
            updateCreatorCharactersState(
                sectionUiModel = (result as? Result.Success)?.data
                    ?.let(AiCharacterCreatorCharactersSectionUiModelMapper::map),
                isLoading = false,
            )
        }
    }

    /**
     * Stores both values in fields before anything else, so a later handleDetail copies them even
     * when the state is not Success now. Only a Success state is updated and checked again for
     * tabs.
     */
    internal fun updateCreatorCharactersState(
        sectionUiModel: AiCharacterCreatorCharactersSectionUiModel?,
        isLoading: Boolean,
    ) {
        currentCreatorCharactersSection = sectionUiModel
        isCreatorCharactersLoading = isLoading
        val state = _uiState.value as? AiCharacterDetailUiState.Success ?: return
        val newState = state.copy(
            creatorCharactersSectionUiModel = sectionUiModel,
            isCreatorCharactersLoading = isLoading,
        )
        _uiState.value = newState
        ensureValidSelectedTab(state = newState)
    }

    /**
     * Marks the story as loading at once, which also blocks repeat visibility calls, then fetches
     * its characters on IO.
     */
    private fun loadRelatedStoryCharacters(
        storyId: String,
        currentCharacterId: String,
    ) {
        val requestVersion = relatedStoryCharactersRequestVersion
        updateRelatedStoryCharactersState(
            storyId = storyId,
            state = AiCharacterRelatedStoryCharactersUiModel(isLoading = true),
        )
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                getCharacterRefByStoryIdUseCase(storyId)
            }
            // Drop results of a request superseded by a newer detail load
            if (requestVersion != relatedStoryCharactersRequestVersion) return@launch
            val sectionState = when (result) {
                is Result.Success -> AiCharacterRelatedStoryCharactersUiModel(
                    isLoading = false,
                    items = result.data
                        .filter { it.id != currentCharacterId }
                        .map { character ->
                            val badgeType = character.badgeType.orEmpty().lowercase()
                            AiCharacterRelatedStoryCharacterItemUiModel(
                                id = character.id.orEmpty(),
                                name = character.name.orEmpty(),
                                imageUrl = character.imageUrl,
                                isImageBlurred = character.isImageBlurred == true,
                                isOfficial = badgeType == "exclusive",
                                isOriginal = badgeType == "original",
                                isImageAiGenerated = character.isImageAiGenerated == true,
                            )
                        },
                )

                is Result.Failure -> AiCharacterRelatedStoryCharactersUiModel(
                    isLoading = false,
                    isError = true,
                )
            }
            // Failed requests are stored with isError and no items, so the story is not requested
            // again.
            updateRelatedStoryCharactersState(
                storyId = storyId,
                state = sectionState,
            )
        }
    }

    /**
     * Writes a new map with this story's entry replaced and publishes it when the state is
     * Success. Otherwise the map waits for the next handleDetail to copy it.
     */
    internal fun updateRelatedStoryCharactersState(
        storyId: String,
        state: AiCharacterRelatedStoryCharactersUiModel,
    ) {
        relatedStoryCharactersByStoryId = relatedStoryCharactersByStoryId.toMutableMap().apply {
            put(storyId, state)
        }
        val successState = _uiState.value as? AiCharacterDetailUiState.Success ?: return
        _uiState.value = successState.copy(
            relatedStoryCharactersByStoryId = relatedStoryCharactersByStoryId,
        )
    }

    /**
     * Sends one view event per character id to Amplitude, Facebook Pixel and TikTok. An empty
     * category list becomes null tags for all three.
     */
    private fun trackCharacterViewed(
        characterId: String,
        characterName: String?,
        writerUserId: String,
        categories: List<String>,
    ) {
        // The id is recorded before any event is sent.
        if (characterId in trackedCharacterIds) return
        trackedCharacterIds += characterId
        val tags = categories.takeIf { it.isNotEmpty() }

        AmplitudeTrackingController.trackEvent(
            "view_chatbot_detail",
            AmplitudeTrackingController.AmplitudeViewChatbotDetail(
                chatbotId = characterId,
                chatbotName = characterName,
                writerUserId = writerUserId,
                chatbotCategory = tags.toAmplitudeItemCategory(),
                type = eventSource,
            ).toJSONObject(),
        )
        FacebookPixelTrackingController.trackViewContentCharacterDetail(
            characterId = characterId,
            characterName = characterName.orEmpty(),
            tags = tags?.toList(),
        )
        TikTokTrackingController.viewContent(
            contentId = characterId,
            contentType = "chatBot",
            contentCategory = tags?.toList(),
            contentName = characterName,
        )
    }

    /**
     * Guests skip the chat history request, so they never get a room id from a load.
     */
    private fun shouldFetchChatHistory(): Boolean = !isUserLocked()

    /**
     * Reads the login flag from UserStorage on every call, so a login change applies at the next
     * check without a reload.
     */
    private fun isUserLocked(): Boolean = UserStorage.isLoggedIn.not()

    companion object
}
