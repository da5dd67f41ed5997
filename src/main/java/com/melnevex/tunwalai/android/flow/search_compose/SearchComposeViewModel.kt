/*
 * Drives a search screen. It keeps the query, tab, sort, settings toggles and a per-house category
 * filter in one StateFlow of SearchComposeUiState, writes most of them into SavedStateHandle, and
 * runs paged searches through SearchContentUseCase. Most user actions edit the state, persist it
 * and call searchFirstPage, which resets paging, emits the query on searchKeywordEvents and starts
 * search; loadMore continues from nextCursor. Each sheet works on draft fields that are copied to
 * the applied fields only on confirm, and dismissing resets the drafts. The house filter's master
 * list is loaded lazily from category and feed groups, and start restores saved state once and
 * runs the first search.
 */
package com.melnevex.tunwalai.android.flow.search_compose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchBottomSheetType
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchCategoryUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchComposeInitialState
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchComposeUiState
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchContentTab
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseFilterSelectionUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchLoadMoreState
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchSortOption
import com.melnevex.tunwalai.android.flow.search_compose.model.availableSortOptions
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchSortPeriodOption
import com.melnevex.tunwalai.android.flow.search_compose.model.requiresPeriod
import com.melnevex.tunwalai.android.flow.search_compose.presentation.mapper.SearchHouseFilterUiModelMapper
import com.melnevex.tunwalai.android.flow.search_compose.presentation.mapper.SearchResultUiModelMapper
import com.melnevex.tunwalai.android.usecase.house.model.HouseCategoryGroup
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedGroup
import com.melnevex.tunwalai.android.usecase.search.BuildSearchHouseFiltersParams
import com.melnevex.tunwalai.android.usecase.search.BuildSearchHouseFiltersUseCase
import com.melnevex.tunwalai.android.usecase.search.GetSearchCategoriesUseCase
import com.melnevex.tunwalai.android.usecase.search.NormalizeSearchHouseFilterSelectionParams
import com.melnevex.tunwalai.android.usecase.search.NormalizeSearchHouseFilterSelectionUseCase
import com.melnevex.tunwalai.android.usecase.search.SearchContentParams
import com.melnevex.tunwalai.android.usecase.search.SearchContentUseCase
import com.melnevex.tunwalai.android.usecase.search.model.SearchContentType
import com.melnevex.tunwalai.android.usecase.search.model.SearchHouseFilterDomainModel
import com.melnevex.tunwalai.android.usecase.search.model.SearchSort
import com.melnevex.tunwalai.android.usecase.search.model.SearchSortPeriod
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds search filters and results and emits the keyword of each first-page search.
 */
@Suppress("TooManyFunctions")
internal class SearchComposeViewModel(
    private val searchContentUseCase: SearchContentUseCase,
    private val getSearchCategoriesUseCase: GetSearchCategoriesUseCase,
    private val buildSearchHouseFiltersUseCase: BuildSearchHouseFiltersUseCase,
    private val normalizeSearchHouseFilterSelectionUseCase: NormalizeSearchHouseFilterSelectionUseCase,
    private val resultMapper: SearchResultUiModelMapper,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The initial state already carries the house and category ids saved by an earlier instance. A
     * null or malformed saved string decodes to an empty set, so a fresh screen starts with no
     * house filter ids.
     */
    private val _uiState = MutableStateFlow(
        SearchComposeUiState(
            houseFilterSelection = SearchHouseFilterSelectionUiModel(
                houseIds = savedStateHandle
                    .get<String>(KEY_HOUSE_IDS)
                    .decodeIdSelection(),
                categoryIds = savedStateHandle
                    .get<String>(KEY_CAT_IDS)
                    .decodeIdSelection()
            )
        )
    )
    val uiState: StateFlow<SearchComposeUiState> = _uiState.asStateFlow()

    /**
     * With one slot of extra buffer, the non-suspending tryEmit in searchFirstPage can hand off a
     * keyword without waiting for a collector. If a slow collector leaves that slot full, tryEmit
     * returns false and the keyword is dropped.
     */
    private val _searchKeywordEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val searchKeywordEvents: SharedFlow<String> = _searchKeywordEvents.asSharedFlow()

    /**
     * Keeping each handle lets a newer request cancel the one in flight: a new first-page search
     * cancels searchJob, a tab change also cancels categoryJob, and a new keystroke cancels
     * queryDebounceJob.
     */
    private var searchJob: Job? = null
    private var categoryJob: Job? = null
    private var queryDebounceJob: Job? = null
    private var houseFilterJob: Job? = null
    /**
     * Guards start so that state restoration and the first search run only once per ViewModel
     * instance.
     */
    private var hasStarted: Boolean = false
    /**
     * Cursor for the next page, set only after a successful search. Null means there is nothing
     * more to load, and loadMore then does nothing.
     */
    private var nextCursor: String? = null
    private val categoryCache = mutableMapOf<SearchContentTab, List<SearchCategoryUiModel>>()
    /**
     * Cursors already used for a load-more request. A page that points back to one of these ends
     * paging, which stops a server that repeats cursors from looping forever. searchFirstPage
     * clears the set.
     */
    private val requestedCursors = mutableSetOf<String>()
    /**
     * Bumped by every search call. A response whose captured generation no longer matches is
     * ignored, so a slow older request cannot overwrite newer results or errors.
     */
    private var requestGeneration: Long = 0
    /**
     * Stays empty until loadHouseCategoryFilterMaster succeeds. Its emptiness is the test for
     * whether the master still has to be built.
     */
    private var houseFilterMaster: List<SearchHouseFilterDomainModel> = emptyList()
    /**
     * Maps house id to the applied category ids, restored from the encoded string. It is declared
     * before draftHouseCategoryIds because that initializer copies it.
     */
    private var appliedHouseCategoryIds: Map<Int, Set<Int>> = savedStateHandle
        .get<String>(KEY_HOUSE_CATEGORY_SELECTION)
        .decodeHouseCategorySelection()
    private var draftHouseCategoryIds: Map<Int, Set<Int>> = appliedHouseCategoryIds.copySelection()
    /**
     * True once the user has confirmed a house filter. Only then are the house and category id
     * lists sent to the search, and only then can the per-house map be rebuilt from them.
     */
    private var hasAppliedHouseFilter: Boolean = savedStateHandle.get<Boolean>(KEY_HOUSE_FILTER_APPLIED) == true
    /**
     * Restored from saved state and kept only if that house still exists once the master list
     * loads.
     */
    private var expandedHouseId: Int? = savedStateHandle.get<Int>(KEY_EXPANDED_HOUSE_ID)

    /**
     * Later calls return at once, so the caller's initial state is used only on the first call.
     * Saved values, when present, take precedence over it.
     */
    fun start(initialState: SearchComposeInitialState) {
        if (hasStarted) return
        hasStarted = true
        val restoredState = restoredInitialState(initialState)
        // A saved sort survives only if the restored tab offers it, with Recommended always
        // allowed. For example, a saved sort that is missing from the tab's availableSortOptions
        // falls back to MostViewed, and both the applied and draft sort use the sanitized value.
        val sanitizedSort = restoredState.selectedSort.takeIf {
            it in restoredState.selectedTab.availableSortOptions() || it == SearchSortOption.Recommended
        } ?: SearchSortOption.MostViewed
        // This call also sets hasAppliedHouseFilter and rewrites the house filter keys in saved
        // state, so it runs before the state update that uses its result.
        val restoredHouseFilterState = restoreHouseFilterState(restoredState)
        _uiState.update {
            it.copy(
                query = restoredState.query,
                selectedTab = restoredState.selectedTab,
                selectedSort = sanitizedSort,
                selectedSortPeriod = restoredState.selectedSortPeriod,
                draftSort = sanitizedSort,
                draftSortPeriod = restoredState.selectedSortPeriod,
                selectedCategory = allCategory(),
                draftPromotionOnly = restoredState.isPromotionOnly,
                draftEndOnly = restoredState.isEndOnly,
                isPromotionOnly = restoredState.isPromotionOnly,
                isEndOnly = restoredState.isEndOnly,
                isAiContentAllowed = restoredState.isAiContentAllowed,
                draftHideAiContent = !restoredState.isAiContentAllowed,
                houseFilterSelection = restoredHouseFilterState
            )
        }
        // State is persisted before the search, so a process death during the request still
        // restores these values.
        persistState()
        searchFirstPage()
    }

    /**
     * The query is persisted on every keystroke, but the search waits for the debounce. An empty
     * query cancels any pending search and starts none.
     */
    fun onQueryChanged(query: String) {
        _uiState.update {
            it.copy(
                query = query,
                snackbarMessage = null
            )
        }
        persistState()
        scheduleDebouncedSearch(query)
    }

    /**
     * Pressing submit replaces any pending debounced search. An empty query shows a fixed snackbar
     * message instead of searching.
     */
    fun onSearchSubmitted() {
        cancelPendingQuerySearch()
        if (_uiState.value.query.isEmpty()) {
            _uiState.update { state -> state.copy(snackbarMessage = "กรุณาใส่คำค้น") }
            return
        }
        searchFirstPage()
    }

    /**
     * Unlike typing an empty query, clearing runs a search at once, with an empty keyword.
     */
    fun onClearQueryClick() {
        _uiState.update {
            it.copy(
                query = "",
                snackbarMessage = null
            )
        }
        persistState()
        searchFirstPage()
    }

    /**
     * Selecting the current tab does nothing. Any other tab resets paging, the sort (to
     * MostViewed, Weekly), the category and every house filter key, because the ids of one tab are
     * not valid for another.
     */
    fun onTabSelected(tab: SearchContentTab) {
        if (_uiState.value.selectedTab == tab) return
        searchJob?.cancel()
        categoryJob?.cancel()
        nextCursor = null
        appliedHouseCategoryIds = emptyMap()
        draftHouseCategoryIds = emptyMap()
        hasAppliedHouseFilter = false
        // The saved keys are cleared by hand, since persistState does not write the house filter
        // keys.
        savedStateHandle[KEY_HOUSE_CATEGORY_SELECTION] = ""
        savedStateHandle[KEY_HOUSE_FILTER_APPLIED] = false
        savedStateHandle[KEY_HOUSE_IDS] = ""
        savedStateHandle[KEY_CAT_IDS] = ""
        _uiState.update {
            it.copy(
                selectedTab = tab,
                selectedSort = SearchSortOption.MostViewed,
                selectedSortPeriod = SearchSortPeriodOption.Weekly,
                draftSort = SearchSortOption.MostViewed,
                draftSortPeriod = SearchSortPeriodOption.Weekly,
                selectedCategory = allCategory(),
                categories = categoryCache[tab].orEmpty(),
                items = emptyList(),
                errorMessage = null,
                loadMoreState = SearchLoadMoreState.Idle,
                visibleBottomSheet = null,
                houseFilterSelection = SearchHouseFilterSelectionUiModel()
            )
        }
        // Rerenders the filter sheet from the now-empty draft and applied maps without changing
        // which sheet is visible.
        renderHouseFilter()
        persistState()
        searchFirstPage()
    }

    /**
     * Choosing the category that is already selected only closes the sheet and starts no new
     * search.
     */
    fun onCategorySelected(category: SearchCategoryUiModel) {
        if (_uiState.value.selectedCategory.id == category.id) {
            dismissBottomSheet()
            return
        }
        _uiState.update {
            it.copy(
                selectedCategory = category,
                visibleBottomSheet = null
            )
        }
        persistState()
        searchFirstPage()
    }

    /**
     * If the master list is loaded, the draft is reset to the applied selection and the sheet
     * opens at once. Otherwise the master is built first and the sheet opens when that finishes.
     */
    fun openHouseCategoryFilter(
        categoryGroups: List<HouseCategoryGroup>,
        feedGroups: List<HouseFeedGroup>
    ) = if (houseFilterMaster.isNotEmpty()) {
            seedAppliedHouseCategorySelectionIfNeeded()
            draftHouseCategoryIds = appliedHouseCategoryIds.copySelection()
            renderHouseFilter(visible = true)
        } else {
            loadHouseCategoryFilterMaster(
                categoryGroups = categoryGroups,
                feedGroups = feedGroups,
                visible = true
            )
        }

    /**
     * Builds the master list in the background without showing the sheet, so a later open can
     * render at once. It does nothing once the master exists.
     */
    fun prepareHouseCategoryFilter(
        categoryGroups: List<HouseCategoryGroup>,
        feedGroups: List<HouseFeedGroup>
    ) {
        if (houseFilterMaster.isNotEmpty()) return
        loadHouseCategoryFilterMaster(
            categoryGroups = categoryGroups,
            feedGroups = feedGroups,
            visible = false
        )
    }

    private fun loadHouseCategoryFilterMaster(
        categoryGroups: List<HouseCategoryGroup>,
        feedGroups: List<HouseFeedGroup>,
        visible: Boolean
    ) {
        // Cancelling the previous build means that only the newest groups set houseFilterMaster.
        houseFilterJob?.cancel()
        houseFilterJob = viewModelScope.launch {
            val houses = buildSearchHouseFiltersUseCase(
                BuildSearchHouseFiltersParams(categoryGroups, feedGroups)
            ).successOrThrow()
            houseFilterMaster = houses
            seedAppliedHouseCategorySelectionIfNeeded()
            draftHouseCategoryIds = appliedHouseCategoryIds.copySelection()
            // The remembered expanded house is cleared if it is not in the new master, so no
            // missing row stays expanded.
            expandedHouseId = expandedHouseId?.takeIf { selectedId ->
                houses.any { it.id == selectedId }
            }
            renderHouseFilter(visible = visible)
        }
    }

    /**
     * With visible true the house sheet is shown. With visible false the current
     * visibleBottomSheet is kept, not cleared, so rows can be rerendered while the sheet stays
     * open. The mapper receives both the draft and the applied maps, so it can tell them apart.
     */
    private fun renderHouseFilter(visible: Boolean = false, isConfirming: Boolean = false) {
        val houseFilter = SearchHouseFilterUiModelMapper.map(
            houses = houseFilterMaster,
            selectedCategoryIdsByHouse = draftHouseCategoryIds,
            appliedCategoryIdsByHouse = appliedHouseCategoryIds,
            expandedHouseId = expandedHouseId,
            isConfirming = isConfirming
        )
        _uiState.update {
            it.copy(
                houseFilterSheet = houseFilter,
                visibleBottomSheet = houseFilter
                    .takeIf { visible }
                    ?.let { SearchBottomSheetType.HouseCategory }
                    ?: it.visibleBottomSheet
            )
        }
    }

    private fun seedAppliedHouseCategorySelectionIfNeeded() {
        // Rebuilds the per-house selection from the saved house and category ids of an applied filter.
        if (!hasAppliedHouseFilter || appliedHouseCategoryIds.isNotEmpty()) return
        val existingSelection = _uiState.value.houseFilterSelection
        val selectedHouseIds = existingSelection.houseIds
        val selectedCategoryIds = existingSelection.categoryIds
        // Example: with saved houseIds {1} and categoryIds {7}, house 1 with categories 5 and 6,
        // and house 2 with categories 7 and 8, the result is {1:{5,6}, 2:{7}}. A house with no
        // match is dropped by the filter below.
        appliedHouseCategoryIds = houseFilterMaster
            .associate { house ->
                house.id to if (selectedHouseIds.contains(house.id)) {
                    house.categories.map { category -> category.id }.toSet()
                } else {
                    house.categories
                        .map { category -> category.id }
                        .toSet()
                        .intersect(selectedCategoryIds)
                }
            }
            .filterValues { selectedIds -> selectedIds.isNotEmpty() }
        // The rebuilt map is saved, so the next restore decodes it directly and this rebuild does
        // not run again.
        savedStateHandle[KEY_HOUSE_CATEGORY_SELECTION] =
            appliedHouseCategoryIds.encodeHouseCategorySelection()
        _uiState.update {
            it.copy(
                houseFilterSelection = it.houseFilterSelection.copy(
                    selectedCategoryCount = appliedHouseCategoryIds.values.sumOf { ids -> ids.size }
                )
            )
        }
    }

    /**
     * Only the house sheet rolls its draft back to the applied map. Sort drafts are always reset
     * to the applied sort, whichever sheet was open.
     */
    fun dismissBottomSheet() {
        if (_uiState.value.visibleBottomSheet == SearchBottomSheetType.HouseCategory) {
            draftHouseCategoryIds = appliedHouseCategoryIds.copySelection()
            renderHouseFilter()
        }
        _uiState.update {
            it.copy(
                draftSort = it.selectedSort,
                draftSortPeriod = it.selectedSortPeriod,
                visibleBottomSheet = null
            )
        }
    }

    fun onDraftEndChanged(enabled: Boolean) {
        _uiState.update { state -> state.copy(draftEndOnly = enabled) }
    }

    fun onDraftHideAiChanged(enabled: Boolean) {
        _uiState.update { state -> state.copy(draftHideAiContent = enabled) }
    }

    fun onDraftPromotionChanged(enabled: Boolean) {
        _uiState.update { state -> state.copy(draftPromotionOnly = enabled) }
    }

    /**
     * Opening the settings sheet refreshes the drafts from the applied values, so edits left over
     * from an earlier dismiss are discarded.
     */
    fun onSettingsClick() {
        _uiState.update {
            it.copy(
                visibleBottomSheet = SearchBottomSheetType.Settings,
                draftPromotionOnly = it.isPromotionOnly,
                draftEndOnly = it.isEndOnly,
                draftHideAiContent = !it.isAiContentAllowed
            )
        }
    }

    /**
     * Any applied change to these values triggers a new first-page search. Confirming with nothing
     * changed only closes the sheet.
     */
    fun onSettingsConfirmed() {
        val state = _uiState.value
        // The draft stores "hide", the opposite of "allowed", so equal values mean the setting
        // changed. For example, allowed true with hide true means AI content goes from allowed to
        // hidden.
        val allowAiChanged = state.draftHideAiContent == state.isAiContentAllowed
        val shouldSearch = state.isPromotionOnly != state.draftPromotionOnly ||
            state.isEndOnly != state.draftEndOnly ||
            allowAiChanged
        _uiState.update {
            it.copy(
                isPromotionOnly = it.draftPromotionOnly,
                isEndOnly = it.draftEndOnly,
                isAiContentAllowed = !state.draftHideAiContent,
                visibleBottomSheet = null
            )
        }
        persistState()
        if (shouldSearch) searchFirstPage()
    }

    fun onSnackbarShown() {
        _uiState.update { it.copy(snackbarMessage = null) }
    }

    /**
     * Copying the applied sort into the draft means that cancelling and reopening shows the last
     * confirmed choice.
     */
    fun onSortClick() {
        _uiState.update {
            it.copy(
                visibleBottomSheet = SearchBottomSheetType.Sort,
                draftSort = it.selectedSort,
                draftSortPeriod = it.selectedSortPeriod
            )
        }
    }

    /**
     * The comparison runs before the update, because afterwards the selected and draft fields are
     * always equal.
     */
    fun onSortConfirmed() {
        val shouldSearch = _uiState.value.let {
            it.selectedSort != it.draftSort || it.selectedSortPeriod != it.draftSortPeriod
        }
        _uiState.update {
            it.copy(
                selectedSort = it.draftSort,
                selectedSortPeriod = it.draftSortPeriod,
                visibleBottomSheet = null
            )
        }
        persistState()
        if (shouldSearch) searchFirstPage()
    }

    fun onSortPeriodSelected(period: SearchSortPeriodOption) {
        _uiState.update {
            it.copy(draftSortPeriod = period)
        }
    }

    /**
     * Sorts the current tab does not offer are ignored, so the draft never holds a sort that the
     * tab lacks.
     */
    fun onSortSelected(sort: SearchSortOption) {
        if (sort in _uiState.value.selectedTab.availableSortOptions()) {
            _uiState.update {
                it.copy(draftSort = sort)
            }
        }
    }

    /**
     * A first page cancels the running search, while a load-more keeps it. The request uses a
     * snapshot of the state taken before the loading flags are set.
     */
    private fun search(loadMore: Boolean) {
        if (!loadMore) {
            searchJob?.cancel()
        }
        val generation = ++requestGeneration
        val state = _uiState.value
        // A first page always sends a null cursor. A load-more sends the stored nextCursor.
        val cursor = if (loadMore) nextCursor else null
        if (loadMore) {
            _uiState.update {
                it.copy(
                    loadMoreState = SearchLoadMoreState.Loading
                )
            }
        } else {
            // The list is cleared while the first page loads, so stale results are not shown under
            // the new filters.
            _uiState.update {
                it.copy(
                    items = emptyList(),
                    isInitialLoading = true,
                    errorMessage = null,
                    snackbarMessage = null,
                    loadMoreState = SearchLoadMoreState.Idle
                )
            }
        }
        searchJob = viewModelScope.launch {
            runCatching {
                searchContentUseCase(
                    SearchContentParams(
                        state.selectedTab.toDomain(),
                        state.query,
                        0,
                        state.selectedSort.toDomain(),
                        state.selectedSortPeriod
                            .takeIf { state.selectedSort.requiresPeriod() }
                            ?.toDomain(),
                        cursor,
                        state.isPromotionOnly,
                        state.isAiContentAllowed,
                        state
                            .takeIf { hasAppliedHouseFilter }
                            ?.houseFilterSelection
                            ?.houseIds
                            ?.sorted(),
                        when {
                            // An applied house filter takes precedence over the category chip.
                            // Category id 0, the "all" entry, sends no category filter.
                            hasAppliedHouseFilter -> state.houseFilterSelection.categoryIds.sorted()
                            state.selectedCategory.id > 0 -> listOf(state.selectedCategory.id)
                            else -> null
                        },
                        if (state.isEndOnly && state.selectedTab != SearchContentTab.Ebook) true else null
                    )
                ).successOrThrow()
            }.onSuccess { page ->
                if (generation != requestGeneration) return@onSuccess
                // Duplicates within one page are removed by id. On load-more, items already shown
                // in the snapshot are removed too.
                val mappedItems = page.items.map(resultMapper::map).distinctBy { it.id }
                val loadedIds = state.items.map { it.id }.toSet()
                val newItems = if (loadMore) mappedItems.filterNot { it.id in loadedIds } else mappedItems
                // The cursor is recorded only after its page has arrived, so a failed load-more
                // can be retried with the same cursor.
                if (loadMore && cursor != null) requestedCursors.add(cursor)

                val nextCursorValue = page.nextCursor
                // Paging ends on a blank cursor, on a page that adds no new items, or on a cursor
                // already requested. Example: page two returns cursor "a" again after "a" was
                // used, so nextCursor becomes null and loadMoreState becomes End.
                nextCursor = when {
                    nextCursorValue.isNullOrBlank() -> null
                    newItems.isEmpty() -> null
                    nextCursorValue in requestedCursors -> null
                    else -> nextCursorValue
                }
                _uiState.update {
                    it.copy(
                        items = (if (loadMore) it.items + newItems else newItems).distinctBy { item -> item.id },
                        isInitialLoading = false,
                        errorMessage = null,
                        snackbarMessage = null,
                        loadMoreState = if (nextCursor.isNullOrBlank()) SearchLoadMoreState.End else SearchLoadMoreState.Idle
                    )
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                if (generation != requestGeneration) return@onFailure
                _uiState.update {
                    // A failed load-more keeps the items and shows a snackbar with an Error load
                    // state. A failed first page shows a full error message instead.
                    if (loadMore) {
                        it.copy(
                            loadMoreState = SearchLoadMoreState.Error,
                            snackbarMessage = throwable.message ?: "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง"
                        )
                    } else {
                        it.copy(
                            isInitialLoading = false,
                            loadMoreState = SearchLoadMoreState.Idle,
                            errorMessage = throwable.message ?: "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง"
                        )
                    }
                }
            }
        }
    }

    fun retry() {
        searchFirstPage()
    }

    /**
     * Does nothing while any load is running, after paging has ended, or when there is no cursor.
     * This keeps scroll triggers from stacking requests.
     */
    fun loadMore() {
        val state = _uiState.value
        if (state.isInitialLoading || state.loadMoreState == SearchLoadMoreState.Loading) return
        if (state.loadMoreState == SearchLoadMoreState.End || nextCursor.isNullOrBlank()) return
        search(loadMore = true)
    }

    /**
     * Tapping the expanded house collapses it, and tapping another house expands that one. The
     * choice is saved at once and ignores ids that are not in the master.
     */
    fun onHouseFilterExpanded(houseId: Int) {
        if (houseFilterMaster.none { it.id == houseId }) return
        expandedHouseId = houseId.takeIf { it != expandedHouseId }
        savedStateHandle[KEY_EXPANDED_HOUSE_ID] = expandedHouseId
        renderHouseFilter(visible = false)
    }

    /**
     * Toggles a whole house. If every category is in the draft, the house is removed; otherwise
     * all of its categories are selected. Example: with categories {5,6} and draft {5}, the draft
     * becomes {5,6}.
     */
    fun onHouseFilterHouseToggled(houseId: Int) {
        val house = houseFilterMaster.firstOrNull { it.id == houseId } ?: return
        val allCategoryIds = house.categories.map { it.id }.toSet()
        val selected = draftHouseCategoryIds[houseId].orEmpty()
        val nextSelection = draftHouseCategoryIds.toMutableMap()
        if (selected.containsAll(allCategoryIds)) {
            nextSelection.remove(houseId)
        } else {
            nextSelection[houseId] = allCategoryIds
        }
        draftHouseCategoryIds = nextSelection
        renderHouseFilter(visible = false)
    }

    /**
     * Adds the category if it is absent and removes it if present. A house whose last category is
     * removed is dropped from the map, so the map never holds empty sets.
     */
    fun onHouseFilterCategoryToggled(houseId: Int, categoryId: Int) {
        val house = houseFilterMaster.firstOrNull { it.id == houseId } ?: return
        if (house.categories.none { it.id == categoryId }) return
        val selected = draftHouseCategoryIds[houseId].orEmpty().toMutableSet()
        if (!selected.add(categoryId)) selected.remove(categoryId)
        val nextSelection = draftHouseCategoryIds.toMutableMap()
        if (selected.isEmpty()) {
            nextSelection.remove(houseId)
        } else {
            nextSelection[houseId] = selected
        }
        draftHouseCategoryIds = nextSelection
        renderHouseFilter(visible = false)
    }

    // Clear draft filters
    fun onHouseFilterClearAll() {
        // Only the draft is cleared. The applied selection and the search stay unchanged until
        // confirm, and dismissing restores the applied map.
        draftHouseCategoryIds = emptyMap()
        renderHouseFilter(visible = false)
    }

    fun onHouseFilterConfirmed() {
        viewModelScope.launch {
            // Marks the sheet as confirming while the draft is normalized. Visibility is left as
            // it was.
            renderHouseFilter(isConfirming = true)
            val normalized = normalizeSearchHouseFilterSelectionUseCase(
                NormalizeSearchHouseFilterSelectionParams(
                    houses = houseFilterMaster,
                    selectedCategoryIdsByHouse = draftHouseCategoryIds
                )
            ).successOrThrow()
            val normalizedSelection = SearchHouseFilterSelectionUiModel(
                houseIds = normalized.houseIds,
                categoryIds = normalized.categoryIds,
                selectedCategoryCount = normalized.selectedCategoryCount
            )
            // The applied map keeps the per-house draft, while the search uses the normalized flat
            // id lists that are saved below.
            appliedHouseCategoryIds = draftHouseCategoryIds.copySelection()
            hasAppliedHouseFilter = true
            savedStateHandle[KEY_HOUSE_CATEGORY_SELECTION] =
                appliedHouseCategoryIds.encodeHouseCategorySelection()
            savedStateHandle[KEY_HOUSE_FILTER_APPLIED] = true
            savedStateHandle[KEY_HOUSE_IDS] = normalizedSelection.houseIds.encodeIdSelection()
            savedStateHandle[KEY_CAT_IDS] = normalizedSelection.categoryIds.encodeIdSelection()
            // Applying a house filter resets the category chip to "all", since the house filter's
            // category ids take precedence in the request anyway.
            _uiState.update {
                it.copy(
                    houseFilterSelection = normalizedSelection,
                    selectedCategory = allCategory(),
                    visibleBottomSheet = null
                )
            }
            // Rerenders the rows so that they show the new applied selection after the sheet
            // closes.
            renderHouseFilter(visible = false)
            persistState()
            searchFirstPage()
        }
    }

    /**
     * Every first-page search cancels a pending debounced search, forgets the cursors and emits
     * the current query once, even when the query is empty.
     */
    private fun searchFirstPage() {
        cancelPendingQuerySearch()
        nextCursor = null
        requestedCursors.clear()
        _searchKeywordEvents.tryEmit(_uiState.value.query)
        search(loadMore = false)
    }

    /**
     * Each keystroke restarts the delay, so only the last query, after a 500 ms pause, triggers a
     * search.
     */
    private fun scheduleDebouncedSearch(query: String) {
        cancelPendingQuerySearch()
        if (query.isEmpty()) return
        queryDebounceJob = viewModelScope.launch {
            delay(SEARCH_DEBOUNCE_MS)
            // Skips the search if the query changed while waiting, for example when it was cleared
            // without a new debounce.
            if (_uiState.value.query != query) return@launch
            // The handle is cleared before the search, so the cancel call inside searchFirstPage
            // does not cancel this running coroutine.
            queryDebounceJob = null
            searchFirstPage()
        }
    }

    private fun cancelPendingQuerySearch() {
        queryDebounceJob?.cancel()
        queryDebounceJob = null
    }

    /**
     * Copies each set, so later edits to one map's sets cannot reach the other map.
     */
    private fun Map<Int, Set<Int>>.copySelection(): Map<Int, Set<Int>> {
        return mapValues { (_, ids) -> ids.toSet() }
    }

    /**
     * Sorted by house and by category for stable output. Example: {3:{2,1}, 1:{5}} becomes
     * "1:5;3:1,2".
     */
    private fun Map<Int, Set<Int>>.encodeHouseCategorySelection(): String {
        return entries
            .sortedBy { it.key }
            .joinToString(";") { (houseId, categoryIds) ->
                "$houseId:${categoryIds.sorted().joinToString(",")}"
            }
    }

    /**
     * Entries with a non-numeric or non-positive house id, or with no positive category ids, are
     * dropped. Example: "1:5;x:2;4:" decodes to {1:{5}}.
     */
    private fun String?.decodeHouseCategorySelection(): Map<Int, Set<Int>> {
        if (this.isNullOrBlank()) return emptyMap()
        return split(';').mapNotNull { entry ->
            val houseId = entry.substringBefore(':').toIntOrNull() ?: return@mapNotNull null
            // An entry without a colon gets an empty category part, so the check below drops it.
            val categoryIds = entry.substringAfter(':', missingDelimiterValue = "")
                .split(',')
                .mapNotNull { id -> id.toIntOrNull() }
                .filter { id -> id > 0 }
                .toSet()
            if (houseId <= 0 || categoryIds.isEmpty()) return@mapNotNull null
            houseId to categoryIds
        }.toMap()
    }

    private fun Set<Int>.encodeIdSelection(): String {
        return sorted().joinToString(",")
    }

    /**
     * Null becomes an empty string, and tokens that are non-numeric or not positive are dropped.
     * Example: "3,x,-1,5" gives {3,5}.
     */
    private fun String?.decodeIdSelection(): Set<Int> {
        return orEmpty()
            .split(',')
            .mapNotNull { it.toIntOrNull() }
            .filter { it > 0 }
            .toSet()
    }

    companion object {
        private const val SEARCH_DEBOUNCE_MS = 500L
        /**
         * Set by persistState. Until it is true, restoredInitialState uses the caller's initial
         * state as it is.
         */
        private const val KEY_STATE_INITIALIZED = "search_state_initialized"
        private const val KEY_QUERY = "search_query"
        private const val KEY_TAB = "search_tab"
        private const val KEY_SORT = "search_sort"
        private const val KEY_SORT_PERIOD = "search_sort_period"
        private const val KEY_PROMOTION_ONLY = "search_promotion_only"
        private const val KEY_END_ONLY = "search_end_only"
        private const val KEY_AI_ALLOWED = "search_ai_allowed"
        private const val KEY_HOUSE_IDS = "search_house_ids"
        private const val KEY_CAT_IDS = "search_cat_ids"
        private const val KEY_HOUSE_FILTER_APPLIED = "search_house_filter_applied"
        private const val KEY_EXPANDED_HOUSE_ID = "search_expanded_house_id"
        private const val KEY_HOUSE_CATEGORY_SELECTION = "search_house_category_selection"
    }

    private fun SearchContentTab.toDomain(): SearchContentType {
        return when (this) {
            SearchContentTab.Novel -> SearchContentType.Novel
            SearchContentTab.Comic -> SearchContentType.Comic
            SearchContentTab.Ebook -> SearchContentType.Ebook
        }
    }

    private fun SearchSortOption.toDomain(): SearchSort {
        return when (this) {
            SearchSortOption.Latest -> SearchSort.Latest
            SearchSortOption.MostViewed -> SearchSort.MostViewed
            SearchSortOption.Recommended -> SearchSort.Recommended
            SearchSortOption.MostLiked -> SearchSort.MostLiked
            SearchSortOption.MostSupported -> SearchSort.MostSupported
            SearchSortOption.PublishDate -> SearchSort.PublishDate
            SearchSortOption.PriceAscending -> SearchSort.PriceAscending
            SearchSortOption.PriceDescending -> SearchSort.PriceDescending
        }
    }

    private fun SearchSortPeriodOption.toDomain(): SearchSortPeriod {
        return when (this) {
            SearchSortPeriodOption.Daily -> SearchSortPeriod.Daily
            SearchSortPeriodOption.Weekly -> SearchSortPeriod.Weekly
            SearchSortPeriodOption.Monthly -> SearchSortPeriod.Monthly
            SearchSortPeriodOption.AllTime -> SearchSortPeriod.AllTime
        }
    }

    /**
     * Id 0 marks the "all" entry. The search sends a category filter only for ids above 0.
     */
    private fun allCategory(): SearchCategoryUiModel {
        return SearchCategoryUiModel(id = 0, label = "ทั้งหมด")
    }

    /**
     * Each saved enum name is matched against entries. A missing or unknown name falls back to the
     * caller's value.
     */
    private fun restoredInitialState(fallback: SearchComposeInitialState): SearchComposeInitialState {
        if (savedStateHandle.get<Boolean>(KEY_STATE_INITIALIZED) != true) return fallback
        val restoredPeriod = savedStateHandle.get<String>(KEY_SORT_PERIOD)
            ?.let { name -> SearchSortPeriodOption.entries.firstOrNull { period -> period.name == name } }
            ?: fallback.selectedSortPeriod
        return SearchComposeInitialState(
            query = savedStateHandle.get<String>(KEY_QUERY) ?: fallback.query,
            selectedTab = savedStateHandle.get<String>(KEY_TAB)
                ?.let { name -> SearchContentTab.entries.firstOrNull { tab -> tab.name == name } }
                ?: fallback.selectedTab,
            selectedSort = savedStateHandle.get<String>(KEY_SORT)
                ?.let { name -> SearchSortOption.entries.firstOrNull { sort -> sort.name == name } }
                ?: fallback.selectedSort,
            selectedSortPeriod = restoredPeriod,
            houseIds = savedStateHandle.get<String>(KEY_HOUSE_IDS).decodeIdSelection().toList(),
            catIds = savedStateHandle.get<String>(KEY_CAT_IDS).decodeIdSelection().toList(),
            hasHouseCategoryFilter = savedStateHandle.get<Boolean>(KEY_HOUSE_FILTER_APPLIED)
                ?: fallback.hasHouseCategoryFilter,
            isPromotionOnly = savedStateHandle.get<Boolean>(KEY_PROMOTION_ONLY) ?: fallback.isPromotionOnly,
            isEndOnly = savedStateHandle.get<Boolean>(KEY_END_ONLY) ?: fallback.isEndOnly,
            isAiContentAllowed = savedStateHandle.get<Boolean>(KEY_AI_ALLOWED) ?: fallback.isAiContentAllowed
        )
    }

    /**
     * Keeps only positive ids, sets hasAppliedHouseFilter and writes the filter keys back to saved
     * state. Without an applied filter, both per-house maps and their saved string are cleared.
     */
    private fun restoreHouseFilterState(
        initialState: SearchComposeInitialState
    ): SearchHouseFilterSelectionUiModel {
        val houseIds = initialState.houseIds.filter { it > 0 }.toSet()
        val categoryIds = initialState.catIds.filter { it > 0 }.toSet()
        hasAppliedHouseFilter = initialState.hasHouseCategoryFilter
        savedStateHandle[KEY_HOUSE_FILTER_APPLIED] = hasAppliedHouseFilter
        savedStateHandle[KEY_HOUSE_IDS] = houseIds.encodeIdSelection()
        savedStateHandle[KEY_CAT_IDS] = categoryIds.encodeIdSelection()
        if (!hasAppliedHouseFilter) {
            appliedHouseCategoryIds = emptyMap()
            draftHouseCategoryIds = emptyMap()
            savedStateHandle[KEY_HOUSE_CATEGORY_SELECTION] = ""
        }
        // The count here is the number of house ids plus the number of category ids. The per-house
        // total is computed once the master list allows seeding.
        return SearchHouseFilterSelectionUiModel(
            houseIds = houseIds,
            categoryIds = categoryIds,
            selectedCategoryCount = houseIds.size + categoryIds.size
        )
    }

    /**
     * Writes the query, tab, sort, period and the three settings toggles, and marks the state as
     * initialized. The selected category and the drafts are not saved, and the house filter keys
     * are written by the methods that change them.
     */
    private fun persistState() {
        val state = _uiState.value
        savedStateHandle.run {
            set(KEY_STATE_INITIALIZED, true)
            set(KEY_QUERY, state.query)
            set(KEY_TAB, state.selectedTab.name)
            set(KEY_SORT, state.selectedSort.name)
            set(KEY_SORT_PERIOD, state.selectedSortPeriod.name)
            set(KEY_PROMOTION_ONLY, state.isPromotionOnly)
            set(KEY_END_ONLY, state.isEndOnly)
            set(KEY_AI_ALLOWED, state.isAiContentAllowed)
        }
    }
}
