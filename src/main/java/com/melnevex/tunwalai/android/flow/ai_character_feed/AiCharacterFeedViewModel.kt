/*
 * Drives the AI character feed screen by fetching the feed, turning its widgets into section UI
 * models, inserting smart banners, and publishing the result as StateFlows. The same flows carry
 * coin and credit balances, the follow-up indicator, the pull-to-refresh flag and a dialog flag.
 * The init block reads the login state, then starts the feed load, the balance refresh and the
 * follow-up check. Carousel sections that support load-more keep their paging data in two maps
 * keyed by section id, and updateUiWithItems copies each section's load-more state into the items
 * every time the UI is published. The counters feedRequestId and paginationGeneration let results
 * from replaced feed requests or outdated pagination be dropped.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ai_character.feed.AiCharacterFeedResponse
import com.melnevex.tunwalai.android.common.domain.GetUserBalanceUseCase
import com.melnevex.tunwalai.android.common.domain.Result
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiCharacterFeedUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiCreditBalanceUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetCharactersUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatHistoryUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetFollowUpCountUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetFollowUpUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.TrackAiCharacterFeedSmartBannerClickUseCase
import com.melnevex.tunwalai.android.firebase.RemoteConfig
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.BalanceCoinStateModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.mapper.AiCharacterFeedChatContinuationItemMapper
import com.melnevex.tunwalai.android.flow.ai_character_feed.mapper.AiCharacterFeedItemUiMapper
import com.melnevex.tunwalai.android.flow.ai_character_feed.mapper.AiCharacterFeedSmartBannerInjector
import com.melnevex.tunwalai.android.flow.ai_character_feed.mapper.DreamChatFeedSmartBannerUiMapper
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedChatContinuationSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLoadMoreState
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedUiState
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFollowUpIndicatorUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.BalanceCreditStateModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.ChatContinuationItemUiModel
import com.melnevex.tunwalai.android.utils.UserSessionProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * All data comes through the injected use cases and the session provider, and every network call
 * runs in viewModelScope, so work still pending is cancelled when the ViewModel is cleared.
 */
class AiCharacterFeedViewModel(
    private val getAiCharacterFeedUseCase: GetAiCharacterFeedUseCase,
    private val getCharactersUseCase: GetCharactersUseCase,
    private val getUserBalanceUseCase: GetUserBalanceUseCase,
    private val getAiCreditBalanceUseCase: GetAiCreditBalanceUseCase,
    private val getFollowUpCountUseCase: GetFollowUpCountUseCase,
    private val getFollowUpUseCase: GetFollowUpUseCase,
    private val getChatHistoryUseCase: GetChatHistoryUseCase,
    private val trackSmartBannerClickUseCase: TrackAiCharacterFeedSmartBannerClickUseCase,
    private val userSession: UserSessionProvider
) : ViewModel() {

    /**
     * Starts as Loading. updateUiWithItems only ever writes Success or Empty, and handleError
     * writes Error.
     */
    private val _uiState = MutableStateFlow<AiCharacterFeedUiState>(AiCharacterFeedUiState.Loading)
    val uiState: StateFlow<AiCharacterFeedUiState> = _uiState.asStateFlow()

    /**
     * Load-more state per carousel section id. syncLoadMoreSections resets it, and
     * updateUiWithItems reads it, showing Idle for any id without an entry.
     */
    private val loadMoreStates = mutableMapOf<String, AiCharacterFeedLoadMoreState>()
    /**
     * loadMore and handleSuccess change these entries in place. loadMore returns early for a
     * section with no entry, so only sections registered by the last syncLoadMoreSections can
     * page.
     */
    private val paginationStates = mutableMapOf<String, PaginationState>()

    /**
     * Holds the running feed request so that requestFeed can cancel it before starting a new one.
     */
    private var loadJob: Job? = null
    /**
     * Raised on each requestFeed call. A request clears the refreshing flag only if its own id
     * still matches, so a cancelled older request cannot hide the spinner of a newer one.
     */
    private var feedRequestId = 0
    /**
     * Raised by every syncLoadMoreSections call. loadMore captures it before launching and drops
     * its result if it has changed: for example, it captures 3, a feed reload makes it 4, and the
     * late page is discarded.
     */
    private var paginationGeneration = 0

    private val _balanceCoinState = MutableStateFlow<BalanceCoinStateModel>(BalanceCoinStateModel.Loading)
    private val _balanceCreditState = MutableStateFlow<BalanceCreditStateModel>(BalanceCreditStateModel.Loading)

    val balanceCoinState: StateFlow<BalanceCoinStateModel> = _balanceCoinState.asStateFlow()
    val balanceCreditState: StateFlow<BalanceCreditStateModel> = _balanceCreditState.asStateFlow()

    private val _isSpendingTermsDialogVisible = MutableStateFlow(false)
    val isSpendingTermsDialogVisible: StateFlow<Boolean> = _isSpendingTermsDialogVisible.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _followUpIndicator = MutableStateFlow(AiCharacterFollowUpIndicatorUiModel())
    val followUpIndicator: StateFlow<AiCharacterFollowUpIndicatorUiModel> = _followUpIndicator.asStateFlow()

    private val _isUserLoggedIn = MutableStateFlow(false)
    val isUserLoggedIn: StateFlow<Boolean> = _isUserLoggedIn.asStateFlow()

    /**
     * The login flag is set before loadFeed so the UI has it right away. requestFeed and
     * refreshBalancesIfLoggedIn each read the session again.
     */
    init {
        _isUserLoggedIn.value = userSession.isLoggedIn()
        loadFeed()
        refreshBalancesIfLoggedIn()
        refreshFollowUpIndicator()
    }

    /**
     * Full reload: the current content is replaced by the Loading state.
     */
    fun loadFeed() {
        requestFeed(showLoading = true)
    }

    /**
     * Pull-to-refresh: the current content stays visible and only isRefreshing turns true.
     */
    fun refresh() {
        requestFeed(showLoading = false)
    }

    /**
     * The login flag is updated even when logged out. In that case the balance flows keep whatever
     * value they last had.
     */
    fun refreshBalancesIfLoggedIn() {
        val isLoggedIn = userSession.isLoggedIn()
        _isUserLoggedIn.value = isLoggedIn
        if (!isLoggedIn) return
        loadUserBalanceInternal()
        loadUserCreditBalanceInternal()
    }

    /**
     * When logged out, the indicator resets to its default model without any request. When logged
     * in, a failed count counts as 0 and falls through to the list check.
     */
    fun refreshFollowUpIndicator() {
        if (!userSession.isLoggedIn()) {
            _followUpIndicator.value = AiCharacterFollowUpIndicatorUiModel()
            return
        }
        viewModelScope.launch {
            val count = when (val result = getFollowUpCountUseCase.invoke(Unit)) {
                is Result.Success -> result.data
                is Result.Failure -> 0
            }

            // A positive count is enough by itself, so the follow-up list is not requested.
            if (count > 0) {
                _followUpIndicator.value = AiCharacterFollowUpIndicatorUiModel(
                    count = count,
                    hasFollowUp = true
                )
                return@launch
            }
            // ไม่มีข้อความค้าง: เช็กว่ามีรายชื่อ follow-up ในหน้าแรกหรือไม่
            val hasAvailable = when (val result = getFollowUpUseCase.invoke(1)) {
                is Result.Success -> result.data.isNotEmpty()
                is Result.Failure -> false
            }

            // Reached only with a count of 0. hasFollowUp is true if page 1 of the follow-up list
            // is not empty, so the UI can flag follow-ups without showing a number.
            _followUpIndicator.value = AiCharacterFollowUpIndicatorUiModel(
                count = 0,
                hasFollowUp = hasAvailable
            )
        }
    }

    /**
     * Removes the character from carousel sections and chat-continuation sections; other section
     * types pass through unchanged. A blank id, or a state that is not Success, makes this a
     * no-op.
     */
    fun onCharacterDeleted(characterId: String) {
        if (characterId.isBlank()) return
        val currentState = _uiState.value as? AiCharacterFeedUiState.Success ?: return
        var changed = false

        val updatedItems = currentState.items.map { item ->
            when (item) {
                is AiCharacterFeedCarouselSectionUiModel -> {
                    val filtered = item.characters.filter { it.id != characterId }
                    // Equal sizes mean nothing matched, so the same section instance is kept.
                    if (filtered.size == item.characters.size) {
                        item
                    } else {
                        changed = true
                        item.copy(characters = filtered)
                    }
                }

                is AiCharacterFeedChatContinuationSectionUiModel -> {
                    val filteredItems = item.items.filter { it.characterId != characterId }
                    if (filteredItems.size != item.items.size) {
                        changed = true
                        item.copy(items = filteredItems)
                    } else {
                        item
                    }
                }

                else -> item
            }
        }

        // The UI is republished and the follow-up indicator fetched again only when something was
        // removed.
        if (changed) {
            updateUiWithItems(updatedItems)
            refreshFollowUpIndicator()
        }
    }

    // โหลดหน้าถัดไปของ section ตาม cursor ที่ได้จาก backend
    fun loadMore(sectionId: String) {
        // Needs a Success state and a pagination entry registered by syncLoadMoreSections.
        val state = _uiState.value as? AiCharacterFeedUiState.Success ?: return
        val pagination = paginationStates[sectionId] ?: return
        // The Loading state works as a lock, so repeated scroll triggers cannot start a second
        // request for the same section.
        if (loadMoreStates[sectionId] is AiCharacterFeedLoadMoreState.Loading) return

        // The page is chosen in this order: "page-0" if the first page was never requested, null
        // once the end is reached, otherwise the saved cursor with a blank cursor treated as null.
        // Right after a sync, hasRequestedFirstPage is false, so the result is "page-0".
        val page = when {
            !pagination.hasRequestedFirstPage -> "page-0"
            pagination.isEnd -> null
            else -> pagination.nextCursor?.ifBlank { null }
        }

        // With no page to ask for, the section is marked End without a network call.
        if (page.isNullOrBlank()) {
            setLoadMoreState(sectionId, AiCharacterFeedLoadMoreState.End, state.items)
            return
        }

        // Set before launching so that a call arriving meanwhile stops at the Loading check above.
        setLoadMoreState(sectionId, AiCharacterFeedLoadMoreState.Loading, state.items)
        // Captured now and compared after the request, to notice a feed reload that happened in
        // between.
        val generation = paginationGeneration

        viewModelScope.launch {
            runCatching {
                val response = getCharactersUseCase.execute(limit = 10, cursor = page)
                val newCharacters = response.items
                    .orEmpty()
                    .map(AiCharacterFeedItemUiMapper::mapCharacter)
                // A reload has already reset this section's pagination and load-more state, so the
                // page is dropped without touching either.
                if (generation != paginationGeneration) return@launch
                // The items are read again instead of using the earlier snapshot, so changes made
                // while the request ran, such as a deleted character or a selected tab, are kept.
                val currentItems = (_uiState.value as? AiCharacterFeedUiState.Success)?.items ?: return@launch
                // New characters are appended only to the carousel whose id matches; every other
                // section is passed through unchanged.
                val updatedItems = currentItems
                    .map { section ->
                        if (section is AiCharacterFeedCarouselSectionUiModel && section.id == sectionId) {
                            section.copy(characters = section.characters + newCharacters)
                        } else {
                            section
                        }
                    }

                val nextCursor = response.pagination?.next
                // The end is reached when the backend says so or when no usable cursor comes back.
                // For example, next = "" with isEnd = false still gives isEnd true.
                val isEnd = response.pagination?.isEnd == true || nextCursor.isNullOrBlank()
                // Pagination changes only on success, so after a failure the cursor stays the same
                // and a retry asks for the same page again.
                pagination.hasRequestedFirstPage = true
                pagination.nextCursor = nextCursor
                pagination.isEnd = isEnd
                setLoadMoreState(
                    sectionId,
                    if (isEnd) AiCharacterFeedLoadMoreState.End else AiCharacterFeedLoadMoreState.Idle,
                    updatedItems
                )
            }.onFailure {
                // The error is shown only if the feed was not reloaded meanwhile. It keeps the
                // current items and puts the Error state on this section only.
                if (generation != paginationGeneration) return@onFailure
                val currentItems = (_uiState.value as? AiCharacterFeedUiState.Success)?.items ?: return@onFailure
                setLoadMoreState(
                    sectionId,
                    AiCharacterFeedLoadMoreState.Error("ไม่สามารถโหลดข้อมูลเพิ่มเติมได้ กรุณาลองใหม่อีกครั้ง"),
                    currentItems
                )
            }
        }
    }

    /**
     * Only the leaderboard with the matching id gets the new tab. The state is written directly,
     * so the load-more states already in the items are left as they are.
     */
    fun onLeaderboardTabSelected(leaderboardId: String, tabId: String) {
        val currentState = _uiState.value as? AiCharacterFeedUiState.Success ?: return
        val updatedItems = currentState.items.map { item ->
            if (item is AiCharacterFeedLeaderboardUiModel && item.id == leaderboardId) {
                item.withSelectedTab(tabId)
            } else {
                item
            }
        }
        if (updatedItems !== currentState.items) {
            _uiState.value = currentState.copy(items = updatedItems)
        }
    }

    /**
     * Returns without tracking when logged out, when urlType is blank, or when there is no numeric
     * id. A tracking failure is only logged and never reaches the UI.
     */
    fun onSmartBannerClicked(urlType: String) {
        if (!userSession.isLoggedIn()) return
        if (urlType.isBlank()) return
        val melnevexId = userSession.getMelnevexIdOrNull() ?: return
        viewModelScope.launch {
            runCatching {
                trackSmartBannerClickUseCase.invoke(
                    TrackAiCharacterFeedSmartBannerClickUseCase.Params(
                        melnevexNumericId = melnevexId,
                        urlType = urlType
                    )
                ).successOrThrow()
            }.onFailure { cause ->
                Timber.e(cause, "Failed to track smart banner click")
            }
        }
    }

    /**
     * Public entry point shared by loadFeed and refresh. showLoading decides between a Loading
     * screen and the refresh spinner.
     */
    fun requestFeed(showLoading: Boolean) {
        if (showLoading) {
            _isRefreshing.value = false
            _uiState.value = AiCharacterFeedUiState.Loading
        } else {
            _isRefreshing.value = true
        }
        // The previous job is cancelled before the id is raised, so at most one feed request keeps
        // running at a time.
        loadJob?.cancel()
        val requestId = ++feedRequestId
        loadJob = viewModelScope.launch {
            try {
                // The login state is read again for each request and passed to the use case, so a
                // login or logout between requests changes what the feed returns.
                val isLoggedIn = userSession.isLoggedIn()
                _isUserLoggedIn.value = isLoggedIn
                when (val result = getAiCharacterFeedUseCase.invoke(isLoggedIn)) {
                    is Result.Success -> handleSuccess(result.data)
                    is Result.Failure -> handleError(result.exception)
                }
            } finally {
                // The refreshing flag is cleared on both the success and failure branches, unless a
                // newer request has replaced this one.
                if (requestId == feedRequestId) _isRefreshing.value = false
            }
        }
    }

    /**
     * Builds the feed in a fixed order: gather optional extra data, map the widgets, place the die
     * cut first, insert banners, reset pagination, apply any prefetched first page, and publish.
     */
    suspend fun handleSuccess(response: AiCharacterFeedResponse) {
        val items = response.data?.items.orEmpty()
        // An empty feed still calls sync, which clears all pagination entries and raises the
        // generation, before publishing Empty.
        if (items.isEmpty()) {
            syncLoadMoreSections(emptyList())
            updateUiWithItems(emptyList())
            return
        }

        // Chat history is fetched only if the feed has a widget with widgetTypeId 55 and the user
        // is logged in.
        val hasContinuationSection = items.any { it.widgetTypeId == 55 }
        val continuationItems = if (hasContinuationSection && userSession.isLoggedIn()) {
            fetchChatContinuationItems()
        } else {
            emptyList()
        }

        // A single prefetch is made and shared by every widget with widgetTypeId 58 whose
        // characters come back null or empty.
        val needsPrefetch = items.any { it.widgetTypeId == 58 && it.characters.isNullOrEmpty() }
        val prefetched = if (needsPrefetch) fetchInitialCharacters() else null

        val loadMoreIds = mutableSetOf<String>()
        // mapNotNull drops any widget for which mapWidget returns null.
        val mapped = items.mapNotNull { widgetItem ->
            val initialCharacters = if (widgetItem.widgetTypeId == 58 && widgetItem.characters.isNullOrEmpty()) {
                prefetched?.characters
            } else {
                null
            }
            val section = AiCharacterFeedItemUiMapper.mapWidget(
                widgetItem = widgetItem,
                fallbackCharacters = initialCharacters,
                chatContinuationItems = continuationItems
            )
            // Ids are collected from the mapped sections before banners are inserted, so they name
            // the load-more carousels that the prefetched page may apply to.
            if (section is AiCharacterFeedCarouselSectionUiModel && section.supportsLoadMore) {
                loadMoreIds.add(section.id)
            }
            section
        }

        // วาง die cut ไว้ก่อน แล้วแทรก Smart Banner
        val staged = AiCharacterFeedSmartBannerInjector.placeDieCutFirst(mapped)
        val withBanners = AiCharacterFeedSmartBannerInjector.inject(
            baseItems = staged,
            smartBanners = DreamChatFeedSmartBannerUiMapper.mapAll(RemoteConfig.dreamChatFeedSmartBanners)
        )

        // This must run before the prefetch block below, because sync resets every load-more
        // section to "page-0" and would overwrite the prefetched cursor.
        syncLoadMoreSections(withBanners)

        // The prefetched cursor goes to every load-more carousel collected above. For example,
        // next "c2" with isEnd false makes each of them ask for "c2" on its next loadMore instead
        // of "page-0".
        if (prefetched != null) {
            loadMoreIds.forEach { sectionId ->
                val pagination = paginationStates[sectionId] ?: return@forEach
                pagination.nextCursor = prefetched.nextCursor
                pagination.isEnd = prefetched.isEnd
                pagination.hasRequestedFirstPage = true
                loadMoreStates[sectionId] =
                    if (prefetched.isEnd) AiCharacterFeedLoadMoreState.End else AiCharacterFeedLoadMoreState.Idle
            }
        }

        // Publishing last means the load-more states set above are copied into the carousel items.
        updateUiWithItems(withBanners)
    }

    /**
     * Returns null when the request fails or returns no characters. The sections then keep their
     * "page-0" pagination, and their first loadMore fetches that page.
     */
    suspend fun fetchInitialCharacters(): PrefetchedCharacters? = runCatching {
        getCharactersUseCase.execute(limit = 10, cursor = "page-0")
    }.mapCatching { response ->
        val characters = response.items
            .orEmpty()
            .map(AiCharacterFeedItemUiMapper::mapCharacter)

        if (characters.isEmpty()) {
            return@mapCatching null
        }

        val nextCursor = response.pagination?.next
        // Uses the same end rule as loadMore: a backend end flag or a missing or blank cursor.
        val isEnd = response.pagination?.isEnd == true || nextCursor.isNullOrBlank()
        PrefetchedCharacters(
            characters = characters,
            nextCursor = nextCursor,
            isEnd = isEnd
        )
    }.getOrElse {
        null
    }

    /**
     * Replaces the whole state with a fixed message, so content already on screen is dropped even
     * during a pull-to-refresh.
     */
    fun handleError(error: Throwable) {
        _uiState.value = AiCharacterFeedUiState.Error(
            message = "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง"
        )
    }

    /**
     * The map entry is written before republishing, so updateUiWithItems copies the new state into
     * the matching section.
     */
    fun setLoadMoreState(
        sectionId: String,
        state: AiCharacterFeedLoadMoreState,
        items: List<AiCharacterFeedItemUiModel>
    ) {
        loadMoreStates[sectionId] = state
        updateUiWithItems(items)
    }

    /**
     * Only carousels that support load-more receive a state, with Idle when there is no entry. An
     * empty list is published as Empty instead of a Success with no items.
     */
    fun updateUiWithItems(items: List<AiCharacterFeedItemUiModel>) {
        val mappedItems = items.map { item ->
            when (item) {
                is AiCharacterFeedCarouselSectionUiModel -> {
                    if (item.supportsLoadMore) {
                        item.copy(loadMoreState = loadMoreStates[item.id] ?: AiCharacterFeedLoadMoreState.Idle)
                    } else {
                        item
                    }
                }
                else -> item
            }
        }

        _uiState.value = if (mappedItems.isEmpty()) {
            AiCharacterFeedUiState.Empty
        } else {
            AiCharacterFeedUiState.Success(
                toolbarTitle = "AI Character Feed",
                items = mappedItems
            )
        }
    }

    /**
     * Raises the generation, removes entries for sections that are gone, and resets each remaining
     * load-more section to the first page with Idle.
     */
    fun syncLoadMoreSections(items: List<AiCharacterFeedItemUiModel>) {
        paginationGeneration++
        val loadMoreSectionIds = items
            .filterIsInstance<AiCharacterFeedCarouselSectionUiModel>()
            .filter { it.supportsLoadMore }
            .map { it.id }
            .toSet()

        loadMoreStates.keys.retainAll(loadMoreSectionIds)
        paginationStates.keys.retainAll(loadMoreSectionIds)

        for (sectionId in loadMoreSectionIds) {
            val state = paginationStates[sectionId]
            if (state == null) {
                paginationStates[sectionId] = PaginationState(
                    nextCursor = "page-0",
                    isEnd = false,
                    hasRequestedFirstPage = false
                )
            } else {
                // An existing entry is reset in place instead of being replaced. A loadMore
                // coroutine still holding the old object is stopped by its generation check before
                // it writes to it.
                state.nextCursor = "page-0"
                state.isEnd = false
                state.hasRequestedFirstPage = false
            }
            loadMoreStates[sectionId] = AiCharacterFeedLoadMoreState.Idle
        }
    }

    /**
     * Holds the first page fetched during handleSuccess, so it can seed the pagination of the
     * load-more sections.
     */
    data class PrefetchedCharacters(
        val characters: List<AiCharacterFeedCharacterUiModel>,
        val nextCursor: String?,
        val isEnd: Boolean
    )

    /**
     * Mutable on purpose: loadMore, handleSuccess and syncLoadMoreSections all change the same
     * instance held in paginationStates.
     */
    class PaginationState(
        var nextCursor: String?,
        var isEnd: Boolean,
        var hasRequestedFirstPage: Boolean
    )

    /**
     * With no numeric id it returns without touching the coin state. Otherwise it shows Loading,
     * then either Success with totalCoin or Error, logging any failure.
     */
    private fun loadUserBalanceInternal() {
        val melnevexId = userSession.getMelnevexIdOrNull() ?: return
        viewModelScope.launch {
            _balanceCoinState.value = BalanceCoinStateModel.Loading
            runCatching {
                getUserBalanceUseCase.invoke(melnevexId).successOrThrow()
            }.onSuccess { result ->
                _balanceCoinState.value = BalanceCoinStateModel.Success(result.totalCoin)
            }.onFailure { cause ->
                Timber.e(cause, "Failed to load user balance")
                _balanceCoinState.value = BalanceCoinStateModel.Error
            }
        }
    }

    /**
     * Needs no user id. It moves through Loading to Success with the remaining and maximum credit,
     * or to Error when the call throws.
     */
    fun loadUserCreditBalanceInternal() {
        viewModelScope.launch {
            _balanceCreditState.value = BalanceCreditStateModel.Loading
            runCatching {
                getAiCreditBalanceUseCase.execute()
            }.onSuccess { result ->
                _balanceCreditState.value = BalanceCreditStateModel.Success(
                    result.remainingCredit,
                    result.maxCredit
                )
            }.onFailure { cause ->
                Timber.e(cause, "Failed to load user balance")
                _balanceCreditState.value = BalanceCreditStateModel.Error
            }
        }
    }

    /**
     * Reads only the first page of chat history and drops items with a blank characterId. A null
     * history or any failure gives an empty list, so the continuation section just has no items.
     */
    suspend fun fetchChatContinuationItems(): List<ChatContinuationItemUiModel> = runCatching {
        val history = getChatHistoryUseCase.execute(cursor = "page-0")
        history?.items
            .orEmpty()
            .map(AiCharacterFeedChatContinuationItemMapper::map)
            .filter { it.characterId.isNotBlank() }
    }.getOrElse {
        emptyList()
    }

    /**
     * Only these two methods change the spending terms dialog flag.
     */
    fun onSpendingTermsDialogDismissed() {
        _isSpendingTermsDialogVisible.value = false
    }

    /**
     * Opens the spending terms dialog from the info dialog's read-more action.
     */
    fun onSpendingInfoDialogReadMore() {
        _isSpendingTermsDialogVisible.value = true
    }
}
