/*
 * Drives a searchable, paginated list of AI characters. User actions update one MutableStateFlow
 * of screen state, and the screen observes it through uiState. Each query goes through search(),
 * which clears paging, requests the first page on the IO dispatcher and drops any response whose
 * query no longer matches the current trimmed query. loadMore() then appends further pages using
 * the stored cursor. Sort, time-range and content settings are edited as drafts in bottom sheets
 * and copied into the selected values only on confirm. Tag groups are loaded once, cached, and
 * used both to render the tag sheet and to match selected tags to real tag ids.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.domain.usecase.ai_character_search.SearchAiCharactersParams
import com.melnevex.tunwalai.android.domain.usecase.ai_character_search.SearchAiCharactersUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_search.model.AiCharacterSearchCharacterDomainModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterTagUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper.CharacterTagGroupToAddTagSheetMapper
import com.melnevex.tunwalai.android.flow.ai_character_search.data.AiCharacterSearchHistoryLocalDataSource
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchBottomSheetType
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchInitialState
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchLoadMoreState
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchScreenUiState
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchSortOption
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchTimeRangeOption
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchUiState
import com.melnevex.tunwalai.android.flow.ai_character_search.presentation.mapper.AiCharacterSearchResultUiMapper
import com.melnevex.tunwalai.android.usecase.ai_character_create.GetCharacterTagsGroupedUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.CharacterTagGroup
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Network and tag loading run inside withContext(dispatcher.io), while every state change and
 * every job field is touched from viewModelScope coroutines or from the public event methods.
 */
class AiCharacterSearchViewModel(
    internal val searchAiCharactersUseCase: SearchAiCharactersUseCase,
    private val resultUiMapper: AiCharacterSearchResultUiMapper,
    private val historyLocalDataSource: AiCharacterSearchHistoryLocalDataSource,
    private val getCharacterTagsGroupedUseCase: GetCharacterTagsGroupedUseCase,
    private val dispatcher: CoroutineDispatcherProvider
) : ViewModel() {

    /**
     * Defaults used both for the selected values and for their draft copies, so the first filter
     * sheet opens showing exactly what is applied.
     */
    private val initialSortOption = AiCharacterSearchSortOption.TopSales
    private val initialTimeRangeOption = AiCharacterSearchTimeRangeOption.AllTime
    private val initialHideMatureContent = false
    private val initialIsAiContentAllowedInternal = true

    /**
     * Search history is read synchronously at construction time. Each draft field starts equal to
     * its selected field.
     */
    private val _uiState = MutableStateFlow(
        AiCharacterSearchScreenUiState(
            historyKeywords = historyLocalDataSource.getHistory(),
            selectedSortOption = initialSortOption,
            selectedTimeRangeOption = initialTimeRangeOption,
            hideMatureContent = initialHideMatureContent,
            isAiContentAllowedInternal = initialIsAiContentAllowedInternal,
            draftSortOption = initialSortOption,
            draftTimeRangeOption = initialTimeRangeOption,
            draftHideMatureContent = initialHideMatureContent,
            draftIsAiContentAllowedInternal = initialIsAiContentAllowedInternal
        )
    )
    val uiState: StateFlow<AiCharacterSearchScreenUiState> = _uiState.asStateFlow()

    /**
     * start() checks hasStarted, and applyInitialState() also sets it, so start() does nothing
     * once an initial state has been applied.
     */
    private var hasStarted = false
    private var hasAppliedInitialState = false
    /**
     * Each job is kept so a newer action can cancel the older one. searchRequestJob and
     * loadMoreJob are both cancelled on every new search, so a late page can never mix with a
     * fresh result list.
     */
    private var searchDebounceJob: Job? = null
    private var searchRequestJob: Job? = null
    private var loadMoreJob: Job? = null
    private var tagSheetLoadJob: Job? = null
    /**
     * Cached tag groups. The value is null until the first successful load, and every tag-sheet
     * method is a no-op or triggers a load while it is null.
     */
    private var tagSheetDomainGroups: List<CharacterTagGroup>? = null
    /**
     * Paging state kept outside the UI state. currentItems holds every page loaded so far as
     * domain models, and each page is re-mapped in full. isEnd defaults to true so loadMore() is
     * blocked until a first page has arrived.
     */
    private var currentItems: List<AiCharacterSearchCharacterDomainModel> = emptyList()
    private var nextCursor: String? = null
    private var isEnd: Boolean = true

    fun start() {
        if (hasStarted) return
        hasStarted = true
        search(query = "")
    }

    /**
     * Runs once. It cancels all search work, replaces the query, tags and preferences with the
     * provided values, and searches immediately without waiting for the debounce.
     */
    fun applyInitialState(initialState: AiCharacterSearchInitialState) {
        if (hasAppliedInitialState) return

        hasStarted = true
        hasAppliedInitialState = true
        searchDebounceJob?.cancel()
        searchRequestJob?.cancel()
        loadMoreJob?.cancel()
        currentItems = emptyList()
        nextCursor = null
        isEnd = true

        // Tags arrive only as names, so id, name and value are all set to the name.
        // syncSelectedTagsWithDomainGroups later swaps them for real domain tags if the groups are
        // already cached.
        val selectedTags = initialState.selectedTagNames.map { tagName ->
            AiCharacterTagUiModel(
                id = tagName,
                name = tagName,
                value = tagName
            )
        }
        val selectedTagNames = selectedTags.map { it.name }.toSet()

        _uiState.update { state ->
            state.copy(
                query = initialState.query,
                historyKeywords = historyLocalDataSource.getHistory(),
                selectedTags = selectedTags,
                tagSheetState = state.tagSheetState.copy(
                    selectedTagNames = selectedTagNames,
                    searchQuery = "",
                    error = null
                ),
                selectedSortOption = initialState.selectedSortOption,
                selectedTimeRangeOption = initialState.selectedTimeRangeOption,
                hideMatureContent = initialState.hideMatureContent,
                isAiContentAllowedInternal = initialState.isAiContentAllowedInternal,
                draftSortOption = initialState.selectedSortOption,
                draftTimeRangeOption = initialState.selectedTimeRangeOption,
                draftHideMatureContent = initialState.hideMatureContent,
                draftIsAiContentAllowedInternal = initialState.isAiContentAllowedInternal,
                visibleBottomSheetType = null,
                searchState = AiCharacterSearchUiState.Idle,
                loadMoreState = AiCharacterSearchLoadMoreState.Idle
            )
        }
        syncSelectedTagsWithDomainGroups()
        updateTagSheetGroupsFromDomain()

        // The state query is set to initialState.query before this call, so the stale-result check
        // in search() compares against the same trimmed text and the response is kept.
        search(query = initialState.query.trim())
    }

    /**
     * Blank input is handled at once, while non-blank input waits for a 400 ms debounce. Both
     * paths cancel the pending debounce and the in-flight request first, so only the latest text
     * can produce results.
     */
    fun onQueryChanged(query: String) {
        val normalizedQuery = query.trim()
        searchDebounceJob?.cancel()
        searchRequestJob?.cancel()

        // A blank query while the field is focused shows the idle screen, such as history, and
        // keeps the typed whitespace. When unfocused it reloads the unfiltered list via
        // search("").
        if (normalizedQuery.isBlank()) {
            _uiState.update { state ->
                state.copy(
                    query = query,
                    searchState = if (state.isSearchBarFocused) {
                        AiCharacterSearchUiState.Idle
                    } else {
                        AiCharacterSearchUiState.Loading
                    },
                    loadMoreState = AiCharacterSearchLoadMoreState.Idle
                )
            }

            if (_uiState.value.isSearchBarFocused) {
                resetSearchResult(keepQuery = true)
            } else {
                search(query = "")
            }
            return
        }

        _uiState.update { state ->
            state.copy(
                query = query,
                searchState = AiCharacterSearchUiState.Idle,
                loadMoreState = AiCharacterSearchLoadMoreState.Idle
            )
        }

        // Debounce typing; only search if the query is still the same afterwards
        searchDebounceJob = viewModelScope.launch {
            // Example: typing "ab" then "abc" within 400 ms cancels the first job at the top of
            // this method. The equality check also stops the search if the query was changed by a
            // path that does not cancel this job.
            delay(400)
            val latestQuery = _uiState.value.query.trim()
            if (latestQuery != normalizedQuery) return@launch
            search(normalizedQuery)
        }
    }

    /**
     * Ignoring repeated identical focus events avoids restarting a search. Losing focus with a
     * blank query loads the unfiltered list, matching the unfocused branch of onQueryChanged.
     */
    fun onSearchFocusChanged(isFocused: Boolean) {
        if (_uiState.value.isSearchBarFocused == isFocused) return

        _uiState.update { it.copy(isSearchBarFocused = isFocused) }

        if (!isFocused && _uiState.value.query.trim().isBlank()) {
            searchDebounceJob?.cancel()
            search(query = "")
        }
    }

    /**
     * When focused, resetSearch() clears the query and returns to the idle screen without
     * searching. When unfocused, the blank-query path of onQueryChanged reloads the unfiltered
     * list.
     */
    fun onSearchClearClick() {
        if (_uiState.value.isSearchBarFocused) {
            resetSearch()
            return
        }

        onQueryChanged("")
    }

    /**
     * Picking a history entry replaces the query with the trimmed keyword and searches at once,
     * skipping the debounce. Blank entries are ignored.
     */
    fun onSearchHistoryClick(keyword: String) {
        val normalizedKeyword = keyword.trim()
        if (normalizedKeyword.isBlank()) return

        searchDebounceJob?.cancel()
        _uiState.update { state ->
            state.copy(
                query = normalizedKeyword,
                searchState = AiCharacterSearchUiState.Idle,
                loadMoreState = AiCharacterSearchLoadMoreState.Idle
            )
        }
        search(normalizedKeyword)
    }

    /**
     * History is re-read from the data source after the removal rather than filtered locally, so
     * the screen shows whatever the store now holds.
     */
    fun onSearchHistoryDeleteClick(keyword: String) {
        historyLocalDataSource.removeKeyword(keyword)
        _uiState.update { it.copy(historyKeywords = historyLocalDataSource.getHistory()) }
    }

    fun onClearHistoryClick() {
        historyLocalDataSource.clear()
        _uiState.update { it.copy(historyKeywords = emptyList()) }
    }

    /**
     * Retries with the current query. A one-character query only produces the non-retryable error
     * again.
     */
    fun onRetryClick() {
        search(_uiState.value.query.trim())
    }

    fun onLoadMoreRetryClick() {
        loadMore()
    }

    /**
     * Every call starts from page one. It cancels any first-page or load-more request and clears
     * the cursor and items before anything else, so no earlier response can append to the new
     * result.
     */
    private fun search(query: String) {
        searchRequestJob?.cancel()
        loadMoreJob?.cancel()
        currentItems = emptyList()
        nextCursor = null
        isEnd = true

        // A single character is rejected locally with a non-retryable error and no request. An
        // empty query is allowed and is sent with keyword null, giving the unfiltered list.
        if (query.length == 1) {
            _uiState.update { state ->
                state.copy(
                    searchState = AiCharacterSearchUiState.Error(
                        message = "กรุณาระบุคำค้นหาอย่างน้อย 2 ตัวอักษร",
                        canRetry = false
                    ),
                    loadMoreState = AiCharacterSearchLoadMoreState.Idle
                )
            }
            return
        }

        _uiState.update { state ->
            state.copy(
                searchState = AiCharacterSearchUiState.Loading,
                loadMoreState = AiCharacterSearchLoadMoreState.Idle
            )
        }

        // Launched jobs are stored so the next search or a reset can cancel them.
        searchRequestJob = viewModelScope.launch {
            runCatching {
                val response = withContext(dispatcher.io) {
                    searchAiCharactersUseCase.invoke(
                            buildSearchParams(query = query, cursor = null)
                        ).successOrThrow()
                }
                // Drop results for a query that is no longer current
                if (_uiState.value.query.trim() != query) return@runCatching

                if (query.isNotBlank()) {
                    historyLocalDataSource.saveKeyword(query)
                }

                currentItems = response.items
                nextCursor = response.pagination.nextCursor
                isEnd = response.pagination.isEnd

                // The mapper receives the whole response with items replaced by the accumulated
                // list. For a first page the two are the same, but the same pattern in loadMore()
                // makes the mapper see every page.
                val uiResult = resultUiMapper.map(
                    response.copy(items = currentItems)
                )

                _uiState.update { state ->
                    state.copy(
                        historyKeywords = historyLocalDataSource.getHistory(),
                        searchState = if (uiResult.items.isEmpty()) {
                            AiCharacterSearchUiState.Empty(
                                message = buildEmptySearchMessage(query),
                                highlightedQuery = query.ifBlank { null }
                            )
                        } else {
                            AiCharacterSearchUiState.Success(uiResult)
                        },
                        loadMoreState = if (uiResult.items.isEmpty() || isEnd) {
                            AiCharacterSearchLoadMoreState.End
                        } else {
                            AiCharacterSearchLoadMoreState.Idle
                        }
                    )
                }
            }.onFailure { throwable ->
                rethrowIfCancelled(throwable)
                // A failure for an outdated query is discarded, so it cannot overwrite the state
                // of the newer search.
                if (_uiState.value.query.trim() != query) return@onFailure

                _uiState.update { state ->
                    state.copy(
                        searchState = AiCharacterSearchUiState.Error(
                            message = throwable.message ?: "ไม่สามารถค้นหาตัวละครได้"
                        ),
                        loadMoreState = AiCharacterSearchLoadMoreState.Idle
                    )
                }
            }
        }
    }

    /**
     * Load-more is allowed only while more pages exist, no load-more is running, and a Success
     * list is on screen. A missing cursor is treated as the end and only sets End.
     */
    fun loadMore() {
        // The query is read before the guards and sent with the cursor, so the next page matches
        // the listed results. The same value is compared after the response to drop pages from a
        // query the user has since changed.
        val requestQuery = _uiState.value.query.trim()
        if (isEnd) return
        if (loadMoreJob?.isActive == true) return

        if (_uiState.value.searchState !is AiCharacterSearchUiState.Success) return
        val cursor = nextCursor
        if (cursor == null) {
            _uiState.update { state ->
                state.copy(loadMoreState = AiCharacterSearchLoadMoreState.End)
            }
            return
        }

        _uiState.update { state ->
            state.copy(loadMoreState = AiCharacterSearchLoadMoreState.Loading)
        }

        loadMoreJob = viewModelScope.launch {
            runCatching {
                val response = withContext(dispatcher.io) {
                    searchAiCharactersUseCase.invoke(
                            buildSearchParams(query = requestQuery, cursor = cursor)
                        ).successOrThrow()
                }
                if (_uiState.value.query.trim() != requestQuery) return@runCatching

                // Example: 20 items loaded plus a 20-item page gives 40 items. The mapped result
                // always reflects every page, while pagination fields come from the latest
                // response.
                currentItems = currentItems + response.items
                nextCursor = response.pagination.nextCursor
                isEnd = response.pagination.isEnd

                val uiResult = resultUiMapper.map(
                    response.copy(items = currentItems)
                )

                _uiState.update { state ->
                    state.copy(
                        searchState = AiCharacterSearchUiState.Success(uiResult),
                        loadMoreState = if (isEnd) {
                            AiCharacterSearchLoadMoreState.End
                        } else {
                            AiCharacterSearchLoadMoreState.Idle
                        }
                    )
                }
            }.onFailure { throwable ->
                rethrowIfCancelled(throwable)
                if (_uiState.value.query.trim() != requestQuery) return@onFailure

                // A load-more failure keeps the existing Success list and only marks the footer
                // with an error that onLoadMoreRetryClick can retry.
                _uiState.update { state ->
                    state.copy(
                        loadMoreState = AiCharacterSearchLoadMoreState.Error(
                            throwable.message ?: "ไม่สามารถค้นหาตัวละครได้"
                        )
                    )
                }
            }
        }
    }

    fun onTagClick() {
        openTagBottomSheet()
    }

    fun onFilterClick() {
        openBottomSheet(AiCharacterSearchBottomSheetType.Filter)
    }

    fun onSettingsClick() {
        openBottomSheet(AiCharacterSearchBottomSheetType.Settings)
    }

    /**
     * The four setters below change only draft fields. Nothing is searched until a confirm click
     * runs applyDraftPreferences.
     */
    fun onSortOptionSelected(option: AiCharacterSearchSortOption) {
        _uiState.update { state ->
            state.copy(draftSortOption = option)
        }
    }

    fun onTimeRangeOptionSelected(option: AiCharacterSearchTimeRangeOption) {
        _uiState.update { state ->
            state.copy(draftTimeRangeOption = option)
        }
    }

    fun onHideMatureContentChanged(enabled: Boolean) {
        _uiState.update { state ->
            state.copy(draftHideMatureContent = enabled)
        }
    }

    fun onAiContentAllowedInternalChanged(enabled: Boolean) {
        _uiState.update { state ->
            state.copy(draftIsAiContentAllowedInternal = enabled)
        }
    }

    fun onFilterConfirmClick() {
        applyDraftPreferences()
    }

    fun onSettingsConfirmClick() {
        applyDraftPreferences()
    }

    /**
     * Dismissing the tag sheet restores the sheet selection from the applied tags and clears its
     * search text. Dismissing any other sheet reverts every draft to its applied value, so
     * abandoned edits are discarded.
     */
    fun onBottomSheetDismiss() {
        if (_uiState.value.visibleBottomSheetType == AiCharacterSearchBottomSheetType.Tags) {
            val selectedTagNames = _uiState.value.selectedTags.map { it.name }.toSet()
            _uiState.update { state ->
                state.copy(
                    tagSheetState = state.tagSheetState.copy(
                        selectedTagNames = selectedTagNames,
                        searchQuery = "",
                        error = null
                    ),
                    visibleBottomSheetType = null
                )
            }
            updateTagSheetGroupsFromDomain()
            return
        }

        _uiState.update { state ->
            state.copy(
                draftSortOption = state.selectedSortOption,
                draftTimeRangeOption = state.selectedTimeRangeOption,
                draftHideMatureContent = state.hideMatureContent,
                draftIsAiContentAllowedInternal = state.isAiContentAllowedInternal,
                visibleBottomSheetType = null
            )
        }
    }

    /**
     * The sheet's group list is rebuilt after every keystroke so the filter is applied to the
     * cached groups. Before the groups load, that rebuild does nothing.
     */
    fun onTagSheetSearchQueryChange(query: String) {
        _uiState.update { state ->
            state.copy(
                tagSheetState = state.tagSheetState.copy(searchQuery = query)
            )
        }
        updateTagSheetGroupsFromDomain()
    }

    /**
     * Removes a deleted character locally without a new request. Example: total 5 with 3 shown,
     * deleting one shown item gives total 4 and 2 shown. The total is clamped at 0, and an emptied
     * list becomes Empty with End.
     */
    fun onCharacterDeleted(characterId: String) {
        if (characterId.isBlank()) return

        val currentState = _uiState.value
        val currentSuccess = currentState.searchState as? AiCharacterSearchUiState.Success ?: return
        // Nothing changes when the screen is not in Success or the id is not among the shown
        // items.
        val updatedItems = currentSuccess.result.items.filterNot { it.id == characterId }
        if (updatedItems.size == currentSuccess.result.items.size) return

        currentItems = currentItems.filterNot { it.id == characterId }
        val removedCount = currentSuccess.result.items.size - updatedItems.size
        val updatedTotalResultCount = (currentSuccess.result.totalResultCount - removedCount).coerceAtLeast(0)
        val requestQuery = currentState.query.trim()

        _uiState.update { state ->
            state.copy(
                searchState = if (updatedItems.isEmpty()) {
                    AiCharacterSearchUiState.Empty(
                        message = buildEmptySearchMessage(requestQuery),
                        highlightedQuery = requestQuery.ifBlank { null }
                    )
                } else {
                    AiCharacterSearchUiState.Success(
                        currentSuccess.result.copy(
                            totalResultCount = updatedTotalResultCount,
                            items = updatedItems
                        )
                    )
                },
                loadMoreState = if (updatedItems.isEmpty()) {
                    AiCharacterSearchLoadMoreState.End
                } else {
                    state.loadMoreState
                }
            )
        }
    }

    /**
     * Toggles a tag in the sheet's draft selection. Removal always works, but adding is ignored
     * once 10 names are selected. Example: with 10 selected, an 11th tap does nothing.
     */
    fun onTagSheetTagClick(tagName: String) {
        val currentState = _uiState.value.tagSheetState
        val selectedNames = if (tagName in currentState.selectedTagNames) {
            currentState.selectedTagNames - tagName
        } else {
            if (currentState.selectedTagNames.size >= 10) {
                return
            }
            currentState.selectedTagNames + tagName
        }

        _uiState.update { state ->
            state.copy(
                tagSheetState = state.tagSheetState.copy(selectedTagNames = selectedNames)
            )
        }
        updateTagSheetGroupsFromDomain()
    }

    fun onTagSheetResetClick() {
        _uiState.update { state ->
            state.copy(
                tagSheetState = state.tagSheetState.copy(selectedTagNames = emptySet())
            )
        }
        updateTagSheetGroupsFromDomain()
    }

    /**
     * Until tag groups are loaded the sheet just closes and the applied tags stay unchanged.
     * Otherwise each selected name is resolved to its domain tag, and names not found in any group
     * are dropped from both the applied tags and the sheet selection.
     */
    fun onTagSheetConfirmClick() {
        val selectedTagNames = _uiState.value.tagSheetState.selectedTagNames
        val domainGroups = tagSheetDomainGroups
        if (domainGroups == null) {
            _uiState.update { state -> state.copy(visibleBottomSheetType = null) }
            return
        }

        val selectedTags = domainGroups
            .flatMap { it.tags }
            .associateBy { it.name }
            .let { tagsByName ->
                selectedTagNames.mapNotNull { selectedName ->
                    tagsByName[selectedName]?.let { tag ->
                        AiCharacterTagUiModel(
                            id = tag.id,
                            name = tag.name,
                            value = tag.value
                        )
                    }
                }
            }

        _uiState.update { state ->
            state.copy(
                selectedTags = selectedTags,
                tagSheetState = state.tagSheetState.copy(
                    selectedTagNames = selectedTags.map { it.name }.toSet()
                ),
                visibleBottomSheetType = null
            )
        }

        // Applied tags are part of the request parameters, so the list is searched again unless
        // the focused-and-blank rule in restartSearchIfNeeded applies.
        restartSearchIfNeeded()
    }

    /**
     * Builds request parameters from the applied values, never from the drafts. A blank query
     * becomes a null keyword. Hiding mature content sends isMature = false, otherwise null is
     * sent.
     */
    internal fun buildSearchParams(
        query: String,
        cursor: String?
    ): SearchAiCharactersParams {
        val state = _uiState.value

        return SearchAiCharactersParams(
            keyword = query.ifBlank { null },
            sortBy = mapSortBy(
                sortOption = state.selectedSortOption,
                timeRangeOption = state.selectedTimeRangeOption
            ),
            cursor = cursor,
            tagNames = state.selectedTags.map { it.name },
            isMature = if (state.hideMatureContent) false else null,
            isAiContentAllowed = state.isAiContentAllowedInternal
        )
    }

    /**
     * Top-sales sorting is paired with the time range to form the sort key. Updated sorting
     * ignores the time range, so every time range gives "date".
     */
    private fun mapSortBy(
        sortOption: AiCharacterSearchSortOption,
        timeRangeOption: AiCharacterSearchTimeRangeOption
    ): String {
        return when (sortOption) {
            AiCharacterSearchSortOption.TopSales -> when (timeRangeOption) {
                AiCharacterSearchTimeRangeOption.OneDay -> "message-daily"
                AiCharacterSearchTimeRangeOption.SevenDays -> "message-weekly"
                AiCharacterSearchTimeRangeOption.ThirtyDays -> "message-monthly"
                AiCharacterSearchTimeRangeOption.AllTime -> "message-all"
            }

            AiCharacterSearchSortOption.Updated -> "date"
        }
    }

    /**
     * A blank query gets a generic empty message, while a non-blank one embeds the quoted query in
     * the text.
     */
    private fun buildEmptySearchMessage(query: String): String {
        return if (query.isBlank()) {
            "ไม่พบการค้นหา"
        } else {
            "ไม่พบคำค้นหา \"$query\" ในระบบ"
        }
    }

    /**
     * Recomputes the visible tag groups from the cached domain groups, the sheet selection and the
     * sheet search text. It must run after any change to those three inputs, because the groups in
     * state are never updated on their own.
     */
    private fun updateTagSheetGroupsFromDomain() {
        val domainGroups = tagSheetDomainGroups ?: return
        val state = _uiState.value
        val sheetGroups = CharacterTagGroupToAddTagSheetMapper.mapGroupsWithSearchFilter(
            groups = domainGroups,
            selectedTagNames = state.tagSheetState.selectedTagNames,
            searchQuery = state.tagSheetState.searchQuery
        )

        _uiState.update { current ->
            current.copy(
                tagSheetState = current.tagSheetState.copy(groups = sheetGroups)
            )
        }
    }

    /**
     * Mirrors onQueryChanged: a blank query while focused keeps the idle screen instead of loading
     * results. In every other case it searches the current trimmed query.
     */
    private fun restartSearchIfNeeded() {
        val currentQuery = _uiState.value.query.trim()
        if (currentQuery.isBlank() && _uiState.value.isSearchBarFocused) return
        search(currentQuery)
    }

    /**
     * Copies the drafts into the applied fields and closes the sheet before searching, because
     * buildSearchParams reads only the applied fields.
     */
    private fun applyDraftPreferences() {
        _uiState.update { state ->
            state.copy(
                selectedSortOption = state.draftSortOption,
                selectedTimeRangeOption = state.draftTimeRangeOption,
                hideMatureContent = state.draftHideMatureContent,
                isAiContentAllowedInternal = state.draftIsAiContentAllowedInternal,
                visibleBottomSheetType = null
            )
        }
        restartSearchIfNeeded()
    }

    /**
     * Unlike resetSearchResult alone, this also cancels the debounce, search and load-more jobs,
     * so nothing in flight can repopulate the cleared screen.
     */
    private fun resetSearch() {
        searchDebounceJob?.cancel()
        searchRequestJob?.cancel()
        loadMoreJob?.cancel()
        resetSearchResult()
    }

    /**
     * Clears paging and results. With the default keepQuery = false the query text is also
     * cleared, and history is refreshed from the data source.
     */
    private fun resetSearchResult(keepQuery: Boolean = false) {
        currentItems = emptyList()
        nextCursor = null
        isEnd = true
        _uiState.update { state ->
            state.copy(
                query = if (keepQuery) state.query else "",
                historyKeywords = historyLocalDataSource.getHistory(),
                visibleBottomSheetType = null,
                searchState = AiCharacterSearchUiState.Idle,
                loadMoreState = AiCharacterSearchLoadMoreState.Idle
            )
        }
    }

    /**
     * Seeds every draft from the applied values each time a sheet opens, so edits left from a
     * previously dismissed sheet never reappear.
     */
    private fun openBottomSheet(type: AiCharacterSearchBottomSheetType) {
        _uiState.update { state ->
            state.copy(
                draftSortOption = state.selectedSortOption,
                draftTimeRangeOption = state.selectedTimeRangeOption,
                draftHideMatureContent = state.hideMatureContent,
                draftIsAiContentAllowedInternal = state.isAiContentAllowedInternal,
                visibleBottomSheetType = type
            )
        }
    }

    /**
     * The first open shows a loading sheet and fetches groups. Later opens reuse the cache and
     * only re-sync selection and groups. The sheet selection is always reset to the applied tags.
     */
    private fun openTagBottomSheet() {
        val shouldLoadFromApi = tagSheetDomainGroups == null
        val selectedTagNames = _uiState.value.selectedTags.map { it.name }.toSet()
        _uiState.update { state ->
            state.copy(
                tagSheetState = state.tagSheetState.copy(
                    loading = shouldLoadFromApi,
                    groups = if (shouldLoadFromApi) emptyList() else state.tagSheetState.groups,
                    selectedTagNames = selectedTagNames,
                    searchQuery = "",
                    error = null
                ),
                visibleBottomSheetType = AiCharacterSearchBottomSheetType.Tags
            )
        }

        if (shouldLoadFromApi) {
            // The sheet state is still reset above, but no second load is started while one is
            // running.
            if (tagSheetLoadJob?.isActive == true) return
            tagSheetLoadJob = viewModelScope.launch {
                // Yields once so the launched coroutine suspends before loading. The open call
                // returns with the sheet state already updated.
                yield()
                loadCharacterTagGroups()
            }
            return
        }

        syncSelectedTagsWithDomainGroups()
        updateTagSheetGroupsFromDomain()
    }

    /**
     * Replaces each applied tag with the first cached domain tag whose id, name or value matches,
     * ignoring case. Example: an initial tag built from "anime" becomes the domain tag named
     * "Anime", with its real id. Tags with no match are kept as they are.
     */
    private fun syncSelectedTagsWithDomainGroups() {
        val domainGroups = tagSheetDomainGroups ?: return
        val currentSelectedTags = _uiState.value.selectedTags
        if (currentSelectedTags.isEmpty()) return

        // Replace each selected tag with the matching domain tag (by id, name or value)
        val syncedSelectedTags = currentSelectedTags.map { selectedTag ->
            domainGroups
                .asSequence()
                .flatMap { group -> group.tags.asSequence() }
                .firstOrNull { tag ->
                    tag.id.equals(selectedTag.id, ignoreCase = true) ||
                        tag.name.equals(selectedTag.name, ignoreCase = true) ||
                        tag.value.equals(selectedTag.value, ignoreCase = true)
                }
                ?.let { matchedTag ->
                    AiCharacterTagUiModel(
                        id = matchedTag.id,
                        name = matchedTag.name,
                        value = matchedTag.value
                    )
                } ?: selectedTag
        }

        val syncedSelectedNames = syncedSelectedTags.map { it.name }.toSet()
        _uiState.update { state ->
            state.copy(
                selectedTags = syncedSelectedTags,
                tagSheetState = state.tagSheetState.copy(
                    selectedTagNames = syncedSelectedNames
                )
            )
        }
    }

    /**
     * Restores the sheet selection from the applied tags if it was cleared. If groups were cached
     * in the meantime, it only re-syncs instead of loading again.
     */
    private suspend fun loadCharacterTagGroups() {
        val selectedTagNames = _uiState.value.selectedTags.map { it.name }.toSet()
        if (_uiState.value.tagSheetState.selectedTagNames.isEmpty() && selectedTagNames.isNotEmpty()) {
            _uiState.update { state ->
                state.copy(
                    tagSheetState = state.tagSheetState.copy(selectedTagNames = selectedTagNames)
                )
            }
        }

        if (tagSheetDomainGroups != null) {
            syncSelectedTagsWithDomainGroups()
            updateTagSheetGroupsFromDomain()
            return
        }

        _uiState.update { state ->
            state.copy(
                tagSheetState = state.tagSheetState.copy(loading = true, error = null)
            )
        }

        runCatching {
            val domainGroups = withContext(dispatcher.io) {
                getCharacterTagsGroupedUseCase(Unit).successOrThrow()
            }
            // The cache is filled before syncing and rebuilding groups, because both read
            // tagSheetDomainGroups and do nothing while it is null.
            tagSheetDomainGroups = domainGroups
            syncSelectedTagsWithDomainGroups()
            _uiState.update { state ->
                state.copy(
                    tagSheetState = state.tagSheetState.copy(
                        loading = false
                    )
                )
            }
            updateTagSheetGroupsFromDomain()
        }.onFailure { throwable ->
            rethrowIfCancelled(throwable)
            // On failure the cache stays null, so the next openTagBottomSheet tries the load
            // again. The throwable itself is stored for the sheet to show.
            _uiState.update { state ->
                state.copy(
                    tagSheetState = state.tagSheetState.copy(
                        loading = false,
                        error = throwable
                    )
                )
            }
        }
    }

    // Coroutine cancellation must propagate instead of being shown as an error
    private fun rethrowIfCancelled(throwable: Throwable) {
        if (throwable is CancellationException) {
            throw throwable
        }
    }
}
