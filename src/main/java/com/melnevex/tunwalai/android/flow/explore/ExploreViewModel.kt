/*
 * Drives an explore screen that shows a ranked, cursor-paged list of results for a content tab,
 * ranking tab, option filter and house/category filter, and exposes everything the screen renders
 * as one StateFlow. The host calls start once and prepareHouseCategoryFilter when house and
 * category groups are available, in either order; both paths meet in
 * applyPendingInitialSelectionIfNeeded, and page loads stay blocked while an initial selection is
 * pending. Each selection maps to a string cache key, and that key owns a PageCache filled by
 * loadPage. A generation counter and the cache key are used to drop late responses. Selections are
 * written to SavedStateHandle so they survive process death.
 */
package com.melnevex.tunwalai.android.flow.explore

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.explore.presentation.mapper.ExploreFilterDomainMapper
import com.melnevex.tunwalai.android.flow.explore.presentation.mapper.ExploreResultUiModelMapper
import com.melnevex.tunwalai.android.flow.explore.presentation.mapper.ExploreTypeDomainMapper
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreBottomSheetType
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreCategoryUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreEndStatusOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreFilterUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreInitialState
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreLoadMoreState
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExplorePeriodOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreRankingTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreResultItemUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreSupportStatusOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreUiState
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseFilterSelectionUiModel
import com.melnevex.tunwalai.android.flow.search_compose.presentation.mapper.SearchHouseFilterUiModelMapper
import com.melnevex.tunwalai.android.usecase.explore.GetExplorePageParams
import com.melnevex.tunwalai.android.usecase.explore.GetExplorePageUseCase
import com.melnevex.tunwalai.android.usecase.house.model.HouseCategoryGroup
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedGroup
import com.melnevex.tunwalai.android.usecase.search.BuildSearchHouseFiltersParams
import com.melnevex.tunwalai.android.usecase.search.BuildSearchHouseFiltersUseCase
import com.melnevex.tunwalai.android.usecase.search.NormalizeSearchHouseFilterSelectionParams
import com.melnevex.tunwalai.android.usecase.search.NormalizeSearchHouseFilterSelectionUseCase
import com.melnevex.tunwalai.android.usecase.search.model.SearchHouseFilterDomainModel
import com.melnevex.tunwalai.android.usecase.search.model.SearchHouseFilterSelectionDomainModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The house filter is held in two shapes: the flat houseIds and categoryIds in the UI state, which
 * go to the page request, and a per-house map from house id to category ids, which the sheet edits
 * as a draft and commits as the applied map.
 */
class ExploreViewModel(
    private val getExplorePageUseCase: GetExplorePageUseCase,
    private val buildSearchHouseFiltersUseCase: BuildSearchHouseFiltersUseCase,
    private val normalizeSearchHouseFilterSelectionUseCase: NormalizeSearchHouseFilterSelectionUseCase,
    private val resultMapper: ExploreResultUiModelMapper,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Seeds the flat house and category ids from saved state, so a recreated instance already
     * holds them before start runs; the other saved fields are read in start.
     */
    private val _uiState = MutableStateFlow(
        ExploreUiState(
            houseFilterSelection = SearchHouseFilterSelectionUiModel(
                houseIds = savedStateHandle
                    .get<String>(KEY_HOUSE_IDS)
                    .decodeIdSelection(),
                categoryIds = savedStateHandle
                    .get<String>(KEY_CATEGORY_IDS)
                    .decodeIdSelection(),
            ),
        ),
    )
    val uiState: StateFlow<ExploreUiState> = _uiState.asStateFlow()

    /**
     * One cache per distinct selection, keyed by currentCacheKey, so switching back to an earlier
     * tab combination can show its list without a new request.
     */
    private val pageCaches = mutableMapOf<String, PageCache>()
    /**
     * Remembers the last ranking tab used under each content tab, so returning to a content tab
     * restores it if that ranking is still available there.
     */
    private val selectedRankingByContent =
        mutableMapOf<ExploreContentTab, ExploreRankingTab>()

    /**
     * The job of the latest page request. A first-page load cancels it, and a load-more request
     * replaces it.
     */
    private var pageJob: Job? = null
    /**
     * Incremented only by first-page loads. A response whose captured generation no longer matches
     * is discarded, so a new first page also invalidates any load-more that is still in flight.
     */
    private var requestGeneration = 0L
    /**
     * Makes start run once per instance, even if the screen calls it again after recomposition or
     * reattachment.
     */
    private var hasStarted = false

    /**
     * Houses with their categories, built in prepareHouseCategoryFilter. While it is empty,
     * toggles and expansion are ignored, because each of them looks the house up here first.
     */
    private var houseFilterMaster: List<SearchHouseFilterDomainModel> = emptyList()
    /**
     * The committed per-house selection. It is restored from its encoded form, and entries without
     * a positive house id or without categories are dropped during decoding.
     */
    private var appliedHouseCategoryIds = decodeHouseCategorySelection(
        savedStateHandle.get<String>(KEY_HOUSE_CATEGORY_SELECTION),
    )
    /**
     * The sheet works on this copy, and it only replaces the applied map on confirm. Cancelling or
     * dismissing copies the applied map back.
     */
    private var draftHouseCategoryIds = appliedHouseCategoryIds.copySelection()
    /**
     * Restored as is; once the master is built it is cleared if that house no longer exists.
     */
    private var expandedHouseId = savedStateHandle.get<Int?>(KEY_EXPANDED_HOUSE_ID)
    private var houseFilterJob: Job? = null
    /**
     * True once a house filter has been confirmed or an initial selection applied. While it is
     * true, requests send the house and category ids and send category 0 instead of the legacy
     * selected category.
     */
    private var hasAppliedHouseFilter =
        savedStateHandle.get<Boolean?>(KEY_HOUSE_FILTER_APPLIED) == true
    /**
     * Set after the master build finishes, even when the build fails and yields an empty master.
     */
    private var isHouseFilterPrepared = false
    /**
     * Initial ids from start that wait for the master before they can be turned into a per-house
     * selection. While either set is non-empty, showCachedOrLoad and loadFirstPage do nothing.
     */
    private var pendingInitialHouseIds: Set<Int> = emptySet()
    private var pendingInitialCategoryIds: Set<Int> = emptySet()
    /**
     * When true, initial ids that the master does not confirm are dropped instead of kept.
     */
    private var shouldValidatePendingInitialSelection = false

    /**
     * Saved values win over initialState. Each saved enum name that no longer parses falls back to
     * the initial value. The initial house filter is only used when no filter was applied earlier,
     * so a restored user choice is not overwritten by launch arguments.
     */
    fun start(initialState: ExploreInitialState) {
        if (hasStarted) return
        hasStarted = true

        val savedContentTab = savedStateHandle.get<String>(KEY_CONTENT_TAB)
            ?.let { rawValue -> runCatching { ExploreContentTab.valueOf(rawValue) }.getOrNull() }
        val contentTab = savedContentTab ?: initialState.contentTab
        val savedRankingTab = savedStateHandle.get<String>(KEY_RANKING_TAB)
            ?.let { rawValue -> runCatching { ExploreRankingTab.valueOf(rawValue) }.getOrNull() }
        // The ranking tab falls back to BestSeller when the saved or initial tab is not available
        // for the chosen content tab.
        val rankingTab = (savedRankingTab ?: initialState.rankingTab)
            .takeIf { tab -> tab.isAvailableFor(contentTab) }
            ?: ExploreRankingTab.BestSeller
        // Only positive ids are accepted, and linked sets keep their order while dropping
        // duplicates.
        val initialHouseIds = initialState.houseIds.filterTo(linkedSetOf()) { id -> id > 0 }
        val initialCategoryIds = initialState.categoryIds.filterTo(linkedSetOf()) { id -> id > 0 }
        val shouldApplyInitialHouseFilter =
            !hasAppliedHouseFilter && (initialHouseIds.isNotEmpty() || initialCategoryIds.isNotEmpty())
        pendingInitialHouseIds = if (shouldApplyInitialHouseFilter) initialHouseIds else emptySet()
        pendingInitialCategoryIds =
            if (shouldApplyInitialHouseFilter) initialCategoryIds else emptySet()
        shouldValidatePendingInitialSelection =
            initialState.validateHouseCategoryIdsAgainstMaster && shouldApplyInitialHouseFilter
        // This legacy single category is only restored from saved state; initialState does not
        // supply it.
        val initialCategoryId = savedStateHandle.get<Int?>(KEY_CATEGORY_ID) ?: 0
        // When initial ids apply, the count equals the number of initial category ids. It is
        // recomputed once the master resolves them.
        val houseFilterSelection = if (shouldApplyInitialHouseFilter) {
            SearchHouseFilterSelectionUiModel(
                houseIds = initialHouseIds,
                categoryIds = initialCategoryIds,
                selectedCategoryCount = initialCategoryIds.size,
            )
        } else {
            _uiState.value.houseFilterSelection
        }

        val endStatus = savedStateHandle.get<String>(KEY_END_STATUS)
            ?.let { name -> runCatching { ExploreEndStatusOption.valueOf(name) }.getOrNull() }
            ?: initialState.filter.endStatus
        val period = savedStateHandle.get<String>(KEY_PERIOD)
            ?.let { name -> runCatching { ExplorePeriodOption.valueOf(name) }.getOrNull() }
            ?: initialState.filter.period
        val supportStatus = savedStateHandle.get<String>(KEY_SUPPORT_STATUS)
            ?.let { name -> runCatching { ExploreSupportStatusOption.valueOf(name) }.getOrNull() }
            ?: initialState.filter.supportStatus
        val filter = ExploreFilterUiModel(
            endStatus = endStatus,
            period = period,
            supportStatus = supportStatus,
        )

        selectedRankingByContent[contentTab] = rankingTab
        // Replaces the whole state instead of copying it, so any values set before start are reset
        // to the ones built here.
        _uiState.value = ExploreUiState(
            selectedContentTab = contentTab,
            selectedRankingTab = rankingTab,
            selectedCategory = ExploreCategoryUiModel(
                id = initialCategoryId,
                label = EXPLORE_CATEGORY_ALL_LABEL,
            ),
            filter = filter,
            draftFilter = filter,
            houseFilterSelection = houseFilterSelection,
        )
        persistState()
        // With an initial house filter, the screen shows loading and waits for the master; the
        // load is triggered once the pending ids are resolved, from here if the master is already
        // prepared, or later from prepareHouseCategoryFilter.
        if (shouldApplyInitialHouseFilter) {
            _uiState.update { state ->
                state.copy(isInitialLoading = true)
            }
            normalizePendingInitialSelectionIfHouseFilterIsReady()
        } else {
            showCachedOrLoad()
        }
    }

    /**
     * Switching content tabs cancels the current request and clears items and categories, then
     * shows the cached list for the new key or loads it.
     */
    fun onContentTabSelected(tab: ExploreContentTab) {
        val currentState = _uiState.value
        if (currentState.selectedContentTab == tab) return

        pageJob?.cancel()
        val rankingTab = selectedRankingByContent[tab]
            ?.takeIf { savedTab -> savedTab.isAvailableFor(tab) }
            ?: ExploreRankingTab.BestSeller
        selectedRankingByContent[tab] = rankingTab
        _uiState.update { state ->
            state.copy(
                selectedContentTab = tab,
                selectedRankingTab = rankingTab,
                categories = emptyList(),
                items = emptyList(),
                errorMessage = null,
                isRefreshing = false,
                isInitialLoading = false,
                loadMoreState = ExploreLoadMoreState.Idle,
                visibleBottomSheet = null,
            )
        }
        persistState()
        showCachedOrLoad()
    }

    /**
     * Ignored when the tab is not offered for the current content tab or is already selected.
     * Otherwise the choice is remembered per content tab and the list is reloaded or taken from
     * cache.
     */
    fun onRankingTabSelected(tab: ExploreRankingTab) {
        val currentState = _uiState.value
        if (!tab.isAvailableFor(currentState.selectedContentTab)) return
        if (currentState.selectedRankingTab == tab) return

        pageJob?.cancel()
        selectedRankingByContent[currentState.selectedContentTab] = tab
        _uiState.update { state ->
            state.copy(
                selectedRankingTab = tab,
                items = emptyList(),
                errorMessage = null,
                isRefreshing = false,
                isInitialLoading = false,
                loadMoreState = ExploreLoadMoreState.Idle,
                visibleBottomSheet = null,
            )
        }
        persistState()
        showCachedOrLoad()
    }

    /**
     * Before opening the sheet, the applied map is rebuilt from the flat ids if needed, or from
     * the legacy category, and the draft is reset to it, so edits left from an earlier dismissal
     * don't show.
     */
    fun onCategoryClick() {
        seedAppliedHouseCategorySelectionIfNeeded()
        seedLegacyCategoryIfNeeded()
        draftHouseCategoryIds = appliedHouseCategoryIds.copySelection()
        renderHouseFilter(openSheet = true)
    }

    /**
     * Builds the master only once. Later calls just retry applying pending initial ids, which
     * covers start running after preparation. A failed build leaves an empty master, with
     * cancellation rethrown so the coroutine still stops.
     */
    fun prepareHouseCategoryFilter(
        categoryGroups: List<HouseCategoryGroup>,
        feedGroups: List<HouseFeedGroup>,
    ) {
        if (isHouseFilterPrepared) {
            normalizePendingInitialSelectionIfHouseFilterIsReady()
            return
        }

        houseFilterJob?.cancel()
        houseFilterJob = viewModelScope.launch {
            val master = runCatching {
                buildSearchHouseFiltersUseCase(
                    BuildSearchHouseFiltersParams(
                        categoryGroups = categoryGroups,
                        feedGroups = feedGroups,
                    ),
                ).successOrThrow()
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
            }.getOrDefault(emptyList())

            houseFilterMaster = master
            isHouseFilterPrepared = true
            // Pending initial ids take priority. Only without them is the applied map restored
            // from the flat ids or the legacy category.
            val appliedPendingSelection = applyPendingInitialSelectionIfNeeded()
            if (!appliedPendingSelection) {
                seedAppliedHouseCategorySelectionIfNeeded()
                seedLegacyCategoryIfNeeded()
            }
            draftHouseCategoryIds = appliedHouseCategoryIds.copySelection()
            expandedHouseId = expandedHouseId?.takeIf { houseId ->
                houseFilterMaster.any { it.id == houseId }
            }
            renderHouseFilter()
            // Only an applied initial selection triggers a load here, because start held the load
            // back while those ids were pending.
            if (appliedPendingSelection) {
                persistState()
                showCachedOrLoad()
            }
        }
    }

    /**
     * Tapping the expanded house collapses it and tapping another house moves the expansion. Ids
     * not in the master are ignored.
     */
    fun onHouseFilterExpanded(houseId: Int) {
        if (houseFilterMaster.none { it.id == houseId }) return
        expandedHouseId = if (houseId == expandedHouseId) null else houseId
        savedStateHandle[KEY_EXPANDED_HOUSE_ID] = expandedHouseId
        renderHouseFilter()
    }

    /**
     * Toggles a whole house. If its draft already holds every category of the house, the entry is
     * removed; otherwise all its categories are selected. For example, with categories {10,11} and
     * draft {10}, the draft becomes {10,11}, and a second tap removes house 1.
     */
    fun onHouseFilterHouseToggled(houseId: Int) {
        val house = houseFilterMaster.firstOrNull { it.id == houseId } ?: return
        val categoryIds = house.categories.mapTo(linkedSetOf()) { it.id }
        val selected = draftHouseCategoryIds[houseId].orEmpty()
        val nextDraft = draftHouseCategoryIds.toMutableMap().apply {
            if (selected.containsAll(categoryIds)) remove(houseId) else put(houseId, categoryIds)
        }
        draftHouseCategoryIds = nextDraft
        renderHouseFilter()
    }

    /**
     * Categories that don't belong to the house are ignored. When the last category is removed,
     * the house entry is removed too, so the map never holds an empty set, the same rule
     * decodeHouseCategorySelection keeps.
     */
    fun onHouseFilterCategoryToggled(houseId: Int, categoryId: Int) {
        val house = houseFilterMaster.firstOrNull { it.id == houseId } ?: return
        if (house.categories.none { it.id == categoryId }) return
        val nextIds = draftHouseCategoryIds[houseId].orEmpty().toMutableSet()
        if (!nextIds.add(categoryId)) nextIds.remove(categoryId)
        val nextDraft = draftHouseCategoryIds.toMutableMap().apply {
            if (nextIds.isEmpty()) remove(houseId) else put(houseId, nextIds)
        }
        draftHouseCategoryIds = nextDraft
        renderHouseFilter()
    }

    fun onHouseFilterClearAll() {
        draftHouseCategoryIds = emptyMap()
        renderHouseFilter()
    }

    /**
     * Shows the confirming state while the selection is normalized. If normalization fails, the
     * sheet stays open with the draft unchanged and nothing is applied.
     */
    fun onHouseFilterConfirmed() {
        viewModelScope.launch {
            renderHouseFilter(isConfirming = true)
            val domainSelection = normalizeHouseFilterSelection(draftHouseCategoryIds)
            if (domainSelection == null) {
                renderHouseFilter()
                return@launch
            }
            val selection = SearchHouseFilterSelectionUiModel(
                houseIds = domainSelection.houseIds,
                categoryIds = domainSelection.categoryIds,
                selectedCategoryCount = domainSelection.selectedCategoryCount,
            )
            // The draft becomes the applied map, and the per-house form and the flat ids are both
            // persisted.
            appliedHouseCategoryIds = draftHouseCategoryIds.copySelection()
            hasAppliedHouseFilter = true
            savedStateHandle[KEY_HOUSE_CATEGORY_SELECTION] = appliedHouseCategoryIds
                .encodeHouseCategorySelection()
            savedStateHandle[KEY_HOUSE_FILTER_APPLIED] = true
            savedStateHandle[KEY_HOUSE_IDS] = selection.houseIds.encodeIdSelection()
            savedStateHandle[KEY_CATEGORY_IDS] = selection.categoryIds.encodeIdSelection()
            // Every cache is dropped, not just the current key, and the legacy category is reset
            // to 0 because the house filter now decides the request.
            pageCaches.clear()
            _uiState.update { state ->
                state.copy(
                    selectedCategory = ExploreCategoryUiModel(
                        id = 0,
                        label = EXPLORE_CATEGORY_ALL_LABEL,
                    ),
                    items = emptyList(),
                    houseFilterSelection = selection,
                    visibleBottomSheet = null,
                    errorMessage = null,
                )
            }
            renderHouseFilter()
            persistState()
            loadFirstPage(force = true)
        }
    }

    /**
     * Does nothing while a load-more is running, after the end was reached, or with no items yet.
     * A missing cache for the current key also stops it, since there is no cursor to continue
     * from.
     */
    fun loadMore() {
        val currentState = _uiState.value
        if (currentState.loadMoreState == ExploreLoadMoreState.Loading) return
        if (currentState.loadMoreState == ExploreLoadMoreState.End || currentState.items.isEmpty()) return

        val cache = pageCaches[currentCacheKey()] ?: return
        // A cache without a next cursor marks the list ended instead of requesting again.
        if (!cache.hasNextPage()) {
            _uiState.update { state ->
                state.copy(loadMoreState = ExploreLoadMoreState.End)
            }
            return
        }
        loadPage(firstPage = false, cache = cache)
    }

    /**
     * Always reloads the first page, even when a loaded cache exists for the key.
     */
    fun retry() {
        loadFirstPage(force = true)
    }

    /**
     * Ignored while a refresh or initial load is already running. The refresh flag makes
     * loadFirstPage keep the current rows visible during the reload.
     */
    fun refresh() {
        val currentState = _uiState.value
        if (currentState.isRefreshing || currentState.isInitialLoading) return
        _uiState.update { state ->
            state.copy(
                isRefreshing = true,
                errorMessage = null,
            )
        }
        loadFirstPage(force = true)
    }

    /**
     * The filter sheet opens only when the ranking tab supports at least one of the end-status,
     * period or support-status options for the current content tab. The draft starts as a copy of
     * the applied filter.
     */
    fun onFilterClick() {
        val currentState = _uiState.value
        val isEligible =
            currentState.selectedRankingTab.supportsEndStatus(currentState.selectedContentTab) ||
                currentState.selectedRankingTab.supportsPeriod(currentState.selectedContentTab) ||
                currentState.selectedRankingTab.supportsSupportStatus(currentState.selectedContentTab)
        if (!isEligible) return

        _uiState.update { state ->
            state.copy(
                draftFilter = state.filter,
                visibleBottomSheet = ExploreBottomSheetType.Filter,
            )
        }
    }

    /**
     * Each draft change only edits draftFilter; nothing loads until onFilterConfirmed.
     */
    fun onDraftEndStatusSelected(option: ExploreEndStatusOption) {
        _uiState.update { state ->
            state.copy(draftFilter = state.draftFilter.copy(endStatus = option))
        }
    }

    fun onDraftPeriodSelected(option: ExplorePeriodOption) {
        _uiState.update { state ->
            state.copy(draftFilter = state.draftFilter.copy(period = option))
        }
    }

    fun onDraftSupportStatusSelected(option: ExploreSupportStatusOption) {
        _uiState.update { state ->
            state.copy(draftFilter = state.draftFilter.copy(supportStatus = option))
        }
    }

    /**
     * An unchanged draft just closes the sheet, without clearing caches or reloading.
     */
    fun onFilterConfirmed() {
        val currentState = _uiState.value
        val draft = currentState.draftFilter
        if (draft == currentState.filter) {
            dismissBottomSheet()
            return
        }

        // Every cache is cleared because the filter is part of every key.
        pageCaches.clear()
        _uiState.update { state ->
            state.copy(
                filter = draft,
                items = emptyList(),
                visibleBottomSheet = null,
                errorMessage = null,
            )
        }
        persistState()
        loadFirstPage(force = true)
    }

    /**
     * A counter is used because a StateFlow does not emit a value equal to the current one, so
     * each request needs a new number for the screen to see it.
     */
    fun requestScrollToTop() {
        _uiState.update { state ->
            state.copy(scrollToTopRequestId = state.scrollToTopRequestId + 1)
        }
    }

    /**
     * The filter draft is always reset. The house draft is reset only when the category sheet was
     * the one showing, and the sheet is redrawn to match.
     */
    fun dismissBottomSheet() {
        val shouldCollapseHouseFilter =
            _uiState.value.visibleBottomSheet == ExploreBottomSheetType.Category
        _uiState.update { state ->
            state.copy(
                draftFilter = state.filter,
                visibleBottomSheet = null,
            )
        }
        if (shouldCollapseHouseFilter) {
            draftHouseCategoryIds = appliedHouseCategoryIds.copySelection()
            renderHouseFilter()
        }
    }

    /**
     * Reuses a loaded cache for the current key without any request; otherwise it loads the first
     * page without forcing.
     */
    private fun showCachedOrLoad() {
        if (pendingInitialHouseIds.isNotEmpty() || pendingInitialCategoryIds.isNotEmpty()) return
        val cache = pageCaches[currentCacheKey()]
        if (cache?.hasLoaded == true) {
            renderCache(cache)
        } else {
            loadFirstPage(force = false)
        }
    }

    /**
     * With force, a new PageCache replaces the old one for the key. During a refresh the old rows,
     * cursor and requested cursors are copied into it, so the list stays on screen until the new
     * first page arrives.
     */
    private fun loadFirstPage(force: Boolean) {
        if (pendingInitialHouseIds.isNotEmpty() || pendingInitialCategoryIds.isNotEmpty()) return
        val key = currentCacheKey()
        val existingCache = pageCaches[key]
        if (!force && existingCache?.hasLoaded == true) {
            renderCache(existingCache)
            return
        }

        val cache = PageCache()
        if (_uiState.value.isRefreshing && existingCache?.hasLoaded == true) {
            cache.copyFrom(existingCache)
        }
        pageCaches[key] = cache
        loadPage(firstPage = true, cache = cache)
    }

    /**
     * A first-page load cancels the previous request and starts a new generation. A load-more
     * keeps the generation and is skipped while another load-more is running.
     */
    private fun loadPage(firstPage: Boolean, cache: PageCache) {
        if (firstPage) {
            pageJob?.cancel()
        } else if (_uiState.value.loadMoreState == ExploreLoadMoreState.Loading) {
            return
        }

        val generation = if (firstPage) {
            requestGeneration += 1
            requestGeneration
        } else {
            requestGeneration
        }
        // The request uses a snapshot of the state taken now. The key stamped on the cache is
        // compared again when the response arrives, so a result for a selection that changed
        // meanwhile is thrown away.
        val loadState = _uiState.value
        val cursor = if (firstPage) null else cache.nextCursor
        cache.key = currentCacheKey()

        _uiState.update { state ->
            if (firstPage) {
                // The full-screen loader shows only when not refreshing and the cache has no rows
                // yet, for example on a first visit but not during a pull-to-refresh that copied
                // rows.
                state.copy(
                    isInitialLoading = !state.isRefreshing && cache.items.isEmpty(),
                    loadMoreState = ExploreLoadMoreState.Idle,
                    errorMessage = null,
                )
            } else {
                state.copy(
                    loadMoreState = ExploreLoadMoreState.Loading,
                )
            }
        }

        val job = viewModelScope.launch {
            runCatching {
                // House and category ids are sent as sorted lists only when a house filter is
                // applied; otherwise they are null and the legacy category id is sent.
                val page = getExplorePageUseCase(
                    GetExplorePageParams(
                        contentType = ExploreTypeDomainMapper.map(loadState.selectedContentTab),
                        rankingType = ExploreTypeDomainMapper.map(loadState.selectedRankingTab),
                        categoryId = if (hasAppliedHouseFilter) 0 else loadState.selectedCategory.id,
                        filter = ExploreFilterDomainMapper.map(loadState.filter),
                        houseIds = loadState.houseFilterSelection.houseIds.sorted()
                            .takeIf { hasAppliedHouseFilter },
                        catIds = loadState.houseFilterSelection.categoryIds.sorted()
                            .takeIf { hasAppliedHouseFilter },
                        cursor = cursor,
                    ),
                ).successOrThrow()
                // Drop responses of a superseded request or of a selection that has changed since.
                if (generation != requestGeneration || currentCacheKey() != cache.key) {
                    return@launch
                }

                // First-page ranks start at the server's startRank, raised to at least 1. Later
                // pages go on from the rows already cached: with 20 cached rows, the next page is
                // ranked from 21.
                val rankStart = if (firstPage) {
                    page.startRank.coerceAtLeast(1)
                } else {
                    cache.items.size + 1
                }
                val mappedItems = page.items.mapIndexed { index, item ->
                    resultMapper.map(item = item, rank = rankStart + index)
                }
                val rows = if (firstPage) mappedItems else cache.items + mappedItems
                cache.items = rows
                // A first page resets the history of requested cursors; a load-more records the
                // cursor it just used.
                if (firstPage) {
                    cache.requestedCursors.clear()
                } else if (cursor != null) {
                    cache.requestedCursors.add(cursor)
                }
                // A cursor that was already requested would loop, so paging stops there.
                cache.nextCursor = page.nextCursor?.takeIf { nextCursor ->
                    !cache.requestedCursors.contains(nextCursor)
                }
                cache.hasLoaded = true
                renderCache(cache)
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // Failures of superseded or changed requests are ignored just like their results.
                // A first-page failure sets an error message, with a fixed fallback text when the
                // exception has none, while a load-more failure only flags the footer and keeps
                // the rows.
                if (generation != requestGeneration || currentCacheKey() != cache.key) return@launch
                _uiState.update { state ->
                    val message = throwable.localizedMessage
                        ?: "ไม่สามารถโหลดอันดับได้ กรุณาลองใหม่"
                    if (firstPage) {
                        state.copy(
                            isInitialLoading = false,
                            isRefreshing = false,
                            errorMessage = message,
                        )
                    } else {
                        state.copy(
                            loadMoreState = ExploreLoadMoreState.Error,
                        )
                    }
                }
            }
        }
        // Load-more requests also become pageJob, so a later first-page load cancels them.
        pageJob = job
    }

    /**
     * Shows a cache's rows and clears the loading flags and the error. The footer is Idle while a
     * next cursor exists and End otherwise.
     */
    private fun renderCache(cache: PageCache) {
        _uiState.update { state ->
            state.copy(
                isInitialLoading = false,
                isRefreshing = false,
                items = cache.items,
                loadMoreState = if (cache.hasNextPage()) {
                    ExploreLoadMoreState.Idle
                } else {
                    ExploreLoadMoreState.End
                },
                errorMessage = null,
            )
        }
    }

    /**
     * Rebuilds the sheet model from the master, the draft and applied maps and the expanded house.
     * The sheet is opened only on request; otherwise whichever sheet is showing stays.
     */
    private fun renderHouseFilter(
        openSheet: Boolean = false,
        isConfirming: Boolean = false,
    ) {
        val houseFilterSheetState = SearchHouseFilterUiModelMapper.map(
            houses = houseFilterMaster,
            selectedCategoryIdsByHouse = draftHouseCategoryIds,
            appliedCategoryIdsByHouse = appliedHouseCategoryIds,
            expandedHouseId = expandedHouseId,
            isConfirming = isConfirming,
        )
        _uiState.update { state ->
            state.copy(
                houseFilterSheet = houseFilterSheetState,
                visibleBottomSheet = if (openSheet) {
                    ExploreBottomSheetType.Category
                } else {
                    state.visibleBottomSheet
                },
            )
        }
    }

    /** [selection] checked against the house master; null when that fails, other than by cancellation. */
    private suspend fun normalizeHouseFilterSelection(selection: Map<Int, Set<Int>>): SearchHouseFilterSelectionDomainModel? =
        runCatching {
            normalizeSearchHouseFilterSelectionUseCase(
                NormalizeSearchHouseFilterSelectionParams(
                    houses = houseFilterMaster,
                    selectedCategoryIdsByHouse = selection,
                ),
            ).successOrThrow()
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
        }.getOrNull()

    /**
     * Copies each inner set so the draft and the applied map never share a set instance, including
     * the mutable set built in onHouseFilterCategoryToggled.
     */
    private fun Map<Int, Set<Int>>.copySelection(): Map<Int, Set<Int>> =
        entries.associate { (houseId, categoryIds) -> houseId to categoryIds.toSet() }

    /**
     * Rebuilds the per-house map when the applied flag was restored without it. Houses named in
     * the flat house ids get all their categories, other houses get the flat category ids they
     * contain, and houses left with nothing are dropped. The category count is then recomputed
     * from the rebuilt map.
     */
    private fun seedAppliedHouseCategorySelectionIfNeeded() {
        if (
            !hasAppliedHouseFilter ||
                appliedHouseCategoryIds.isNotEmpty()
        ) {
            return
        }

        val houseFilterSelection = _uiState.value.houseFilterSelection
        val seededSelection = houseFilterMaster.mapNotNull { house ->
            val categoryIds = if (house.id in houseFilterSelection.houseIds) {
                house.categories.mapTo(linkedSetOf()) { category -> category.id }
            } else {
                house.categories
                    .map { category -> category.id }
                    .intersect(houseFilterSelection.categoryIds)
            }
            categoryIds
                .takeIf(Set<Int>::isNotEmpty)
                ?.let { selectedCategoryIds -> house.id to selectedCategoryIds }
        }.toMap()
        appliedHouseCategoryIds = seededSelection
        savedStateHandle[KEY_HOUSE_CATEGORY_SELECTION] = seededSelection
            .encodeHouseCategorySelection()
        _uiState.update { state ->
            state.copy(
                houseFilterSelection = state.houseFilterSelection.copy(
                    selectedCategoryCount = seededSelection.values.sumOf(Set<Int>::size),
                ),
            )
        }
    }

    /**
     * Runs only when initial ids are pending and the master is ready. It cancels any running
     * house-filter job so two coroutines can't resolve the same pending ids.
     */
    private fun normalizePendingInitialSelectionIfHouseFilterIsReady() {
        if (
            (pendingInitialHouseIds.isEmpty() && pendingInitialCategoryIds.isEmpty()) ||
                !isHouseFilterPrepared
        ) {
            return
        }

        houseFilterJob?.cancel()
        houseFilterJob = viewModelScope.launch {
            val shouldLoad = applyPendingInitialSelectionIfNeeded()
            if (shouldLoad) {
                draftHouseCategoryIds = appliedHouseCategoryIds.copySelection()
                renderHouseFilter()
                persistState()
                showCachedOrLoad()
            }
        }
    }

    /**
     * Turns pending initial ids into an applied per-house selection and returns false when none
     * are pending. Example: master house 1 has {10,11} and house 2 has {20}; initial houses {1}
     * and categories {20,99} give the draft {1:{10,11}, 2:{20}}. Without validation, 99 stays in
     * the flat category ids and adds one to the count; with validation it is dropped.
     */
    private suspend fun applyPendingInitialSelectionIfNeeded(): Boolean {
        val initialHouseIds = pendingInitialHouseIds
        val initialCategoryIds = pendingInitialCategoryIds
        if (initialHouseIds.isEmpty() && initialCategoryIds.isEmpty()) return false

        val draftSelection = houseFilterMaster.mapNotNull { house ->
            val allCategoryIds = house.categories.mapTo(linkedSetOf()) { category -> category.id }
            val selectedCategoryIds = if (house.id in initialHouseIds) {
                allCategoryIds
            } else {
                allCategoryIds.intersect(initialCategoryIds)
            }
            selectedCategoryIds
                .takeIf(Set<Int>::isNotEmpty)
                ?.let { ids -> house.id to ids }
        }.toMap()
        // The category ids the master placed under some house. Initial ids outside this set are
        // the unknown ones handled below.
        val selectedCategoryIdsInDraft = draftSelection.values.flatten().toSet()
        val normalizedSelection = normalizeHouseFilterSelection(draftSelection)
        // Without validation, initial category ids unknown to the master are kept as they are.
        val normalizedCategoryIds = buildSet {
            if (normalizedSelection == null) {
                if (!shouldValidatePendingInitialSelection) {
                    addAll(initialCategoryIds)
                }
            } else {
                addAll(normalizedSelection.categoryIds)
                if (!shouldValidatePendingInitialSelection) {
                    addAll(initialCategoryIds - selectedCategoryIdsInDraft)
                }
            }
        }
        // When normalization gives no houses, either because it failed or because it returned
        // none, the initial house ids are kept unless validation is on.
        val normalizedHouseIds = normalizedSelection?.houseIds.orEmpty()
            .ifEmpty {
                if (shouldValidatePendingInitialSelection) {
                    emptySet()
                } else {
                    initialHouseIds
                }
            }
        val selectedCategoryCount =
            (if (shouldValidatePendingInitialSelection) 0 else (initialCategoryIds - selectedCategoryIdsInDraft).size) +
                (normalizedSelection?.selectedCategoryCount ?: 0)

        // Clearing the pending sets here is what unblocks showCachedOrLoad and loadFirstPage. The
        // caller then starts the load.
        appliedHouseCategoryIds = draftSelection.copySelection()
        draftHouseCategoryIds = appliedHouseCategoryIds.copySelection()
        pendingInitialHouseIds = emptySet()
        pendingInitialCategoryIds = emptySet()
        shouldValidatePendingInitialSelection = false
        hasAppliedHouseFilter = true
        savedStateHandle[KEY_HOUSE_CATEGORY_SELECTION] = appliedHouseCategoryIds
            .encodeHouseCategorySelection()
        _uiState.update { state ->
            state.copy(
                selectedCategory = ExploreCategoryUiModel(
                    id = 0,
                    label = EXPLORE_CATEGORY_ALL_LABEL,
                ),
                houseFilterSelection = SearchHouseFilterSelectionUiModel(
                    houseIds = normalizedHouseIds,
                    categoryIds = normalizedCategoryIds,
                    selectedCategoryCount = selectedCategoryCount,
                ),
            )
        }
        return true
    }

    /**
     * Without any house filter, an earlier single category selection is shown in the sheet under
     * the first house that contains it. Only the applied map changes; the applied flag stays false
     * until the user confirms.
     */
    private fun seedLegacyCategoryIfNeeded() {
        if (hasAppliedHouseFilter || appliedHouseCategoryIds.isNotEmpty()) return
        val legacyCategoryId = _uiState.value.selectedCategory.id
        if (legacyCategoryId <= 0) return
        val matchingHouse = houseFilterMaster.firstOrNull { house ->
            house.categories.any { category -> category.id == legacyCategoryId }
        } ?: return
        appliedHouseCategoryIds = mapOf(matchingHouse.id to setOf(legacyCategoryId))
    }

    /**
     * Encoded as sorted, comma-joined ids, so {3,1} is stored as "1,3".
     */
    private fun Set<Int>.encodeIdSelection(): String = sorted()
        .joinToString(separator = ",")

    /**
     * Null or blank input gives an empty set, and any part that is not a positive integer is
     * skipped: "3,,a,-1,2" decodes to {3,2}.
     */
    private fun String?.decodeIdSelection(): Set<Int> = orEmpty()
        .split(',')
        .mapNotNull(String::toIntOrNull)
        .filterTo(linkedSetOf()) { id -> id > 0 }

    /**
     * Houses sorted by id, each written as id, colon and sorted category ids, with entries joined
     * by semicolons: {2:{5,4}, 1:{7}} becomes "1:7;2:4,5".
     */
    private fun Map<Int, Set<Int>>.encodeHouseCategorySelection(): String = entries
        .sortedBy { it.key }
        .joinToString(separator = ";") { (houseId, categoryIds) ->
            "$houseId:${categoryIds.sorted().joinToString(separator = ",")}"
        }

    /**
     * Entries with a non-numeric or non-positive house id, or with no positive category id, are
     * dropped: "1:7;x:3;2:" decodes to {1:{7}}.
     */
    private fun decodeHouseCategorySelection(value: String?): Map<Int, Set<Int>> {
        if (value.isNullOrBlank()) return emptyMap()
        return value.split(';').mapNotNull { entry ->
            val houseId = entry.substringBefore(':').toIntOrNull() ?: return@mapNotNull null
            val categoryIds = entry.substringAfter(':', missingDelimiterValue = "")
                .split(',')
                .mapNotNull(String::toIntOrNull)
                .filterTo(linkedSetOf()) { categoryId -> categoryId > 0 }
            (houseId to categoryIds).takeIf {
                houseId > 0 && categoryIds.isNotEmpty()
            }
        }.toMap()
    }

    /**
     * Joins every input that changes the request, with ids sorted so the key does not depend on
     * the order of the sets. The key picks the cache and is checked when a response arrives.
     */
    private fun currentCacheKey(): String {
        val state = _uiState.value
        return listOf(
            state.selectedContentTab.name,
            state.selectedRankingTab.name,
            state.selectedCategory.id.toString(),
            state.filter.endStatus.name,
            state.filter.period.name,
            state.filter.supportStatus.name,
            hasAppliedHouseFilter.toString(),
            state.houseFilterSelection.houseIds.sorted().joinToString(separator = ","),
            state.houseFilterSelection.categoryIds.sorted().joinToString(separator = ","),
        ).joinToString(separator = "|")
    }

    /**
     * Writes the tabs, legacy category, filter and flat house ids. The per-house map and expanded
     * house are saved only where they change.
     */
    private fun persistState() {
        val state = _uiState.value
        savedStateHandle[KEY_CONTENT_TAB] = state.selectedContentTab.name
        savedStateHandle[KEY_RANKING_TAB] = state.selectedRankingTab.name
        savedStateHandle[KEY_CATEGORY_ID] = state.selectedCategory.id
        savedStateHandle[KEY_END_STATUS] = state.filter.endStatus.name
        savedStateHandle[KEY_PERIOD] = state.filter.period.name
        savedStateHandle[KEY_SUPPORT_STATUS] = state.filter.supportStatus.name
        savedStateHandle[KEY_HOUSE_FILTER_APPLIED] = hasAppliedHouseFilter
        savedStateHandle[KEY_HOUSE_IDS] = state.houseFilterSelection.houseIds.encodeIdSelection()
        savedStateHandle[KEY_CATEGORY_IDS] = state.houseFilterSelection.categoryIds.encodeIdSelection()
    }

    /**
     * Mutable page state for one cache key. The key field records which selection the latest
     * request was made for.
     */
    class PageCache {
        var key: String = ""
        var items: List<ExploreResultItemUiModel> = emptyList()
        var nextCursor: String? = null
        /**
         * Cursors already used for load-more on this list, used to stop paging when the server
         * repeats a cursor.
         */
        val requestedCursors = mutableSetOf<String>()
        var hasLoaded: Boolean = false

        /**
         * The list has more pages only while a next cursor is held.
         */
        fun hasNextPage(): Boolean = nextCursor != null

        /**
         * Copies loaded state into a fresh cache during refresh. Items are shared as a read-only
         * list, and the cursor history is added into this cache's own set.
         */
        fun copyFrom(other: PageCache) {
            items = other.items
            nextCursor = other.nextCursor
            hasLoaded = other.hasLoaded
            requestedCursors += other.requestedCursors
        }
    }

    /**
     * SavedStateHandle keys and the label of the all-categories entry, which the view model sets
     * whenever it resets the legacy category.
     */
    companion object {
        private const val KEY_CONTENT_TAB = "explore.content_tab"
        private const val KEY_RANKING_TAB = "explore.ranking_tab"
        private const val KEY_CATEGORY_ID = "explore.category_id"
        private const val KEY_END_STATUS = "explore.end_status"
        private const val KEY_PERIOD = "explore.period"
        private const val KEY_SUPPORT_STATUS = "explore.support_status"
        private const val KEY_HOUSE_FILTER_APPLIED = "explore.house_filter_applied"
        private const val KEY_HOUSE_IDS = "explore.house_ids"
        private const val KEY_CATEGORY_IDS = "explore.cat_ids"
        private const val KEY_HOUSE_CATEGORY_SELECTION = "explore.house_category_selection"
        private const val KEY_EXPANDED_HOUSE_ID = "explore.expanded_house_id"
        private const val EXPLORE_CATEGORY_ALL_LABEL = "ทั้งหมด"
    }
}
