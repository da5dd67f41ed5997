/*
 * Runs the home feed screen. It picks a house, from the list saved in shared preferences or else
 * from the network, and loads the feed for that house's selected tab. The feed widgets become
 * section UI models, which are exposed through state flows and one-shot event channels. A load
 * runs loadFeed, then requestHouseFeedContent, buildFeedSections, applyWriterFollowStates and
 * applyExclusiveLibraryStates, and ends with a cache write and updateTabState. Sections are cached
 * per house-and-tab key, or the key is marked empty. Every optimistic edit (ranking tab, follow,
 * library) rewrites that cache first and then republishes it. _selectedHouse and selectedTabId
 * together decide the current key and tab list, so they must be set before createTabs or loadFeed
 * runs.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.daily_checkin.viewmodel.GetDailyCheckInUseCase
import com.melnevex.tunwalai.android.domain.usecase.story.CheckStoryFavoritesParams
import com.melnevex.tunwalai.android.domain.usecase.story.CheckStoryFavoritesUseCase
import com.melnevex.tunwalai.android.domain.usecase.story.UpdateStoryFavoriteParams
import com.melnevex.tunwalai.android.domain.usecase.story.UpdateStoryFavoriteUseCase
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain.GetKeyCoinCampaignUseCase
import com.melnevex.tunwalai.android.flow.follow.FollowUserUseCase
import com.melnevex.tunwalai.android.flow.follow.GetWritersFollowedUseCase
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveContentType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedEmptyUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedErrorUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedHouseUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedLoadingUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSuccessUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeHouseCategoryBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper.HomeComposeBannerSectionUiModelMapper
import com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper.HomeComposeExclusiveLibraryStateUiModelMapper
import com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper.HomeComposeFeedHouseUiModelMapper
import com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper.HomeComposeFeedSectionUiModelMapper
import com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper.HomeComposeFeedTopTabUiModelMapper
import com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper.HomeComposeHouseCategoryBottomSheetUiModelMapper
import com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper.HomeComposeWalletActionSectionUiModelMapper
import com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper.HomeComposeWriterFollowStateUiModelMapper
import com.melnevex.tunwalai.android.model.KeyCoinCampaignResponse
import com.melnevex.tunwalai.android.usecase.ebook_detail.AddEbookWishlistUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.EbookWishlistParams
import com.melnevex.tunwalai.android.usecase.ebook_detail.RemoveEbookWishlistUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHomeComposeContinueBookmarksUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHouseFeedContentParams
import com.melnevex.tunwalai.android.usecase.house.GetHouseFeedContentUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHouseFeedsUseCase
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * All collaborators arrive through the constructor, and init starts house selection at once, so
 * they must be usable as soon as the object is built.
 */
class HomeComposeFeedViewModel(
    private val appContext: Context,
    private val getHouseFeedsUseCase: GetHouseFeedsUseCase,
    private val getHouseFeedContentUseCase: GetHouseFeedContentUseCase,
    private val getHomeComposeContinueBookmarksUseCase: GetHomeComposeContinueBookmarksUseCase,
    private val getKeyCoinCampaignUseCase: GetKeyCoinCampaignUseCase,
    private val followUserUseCase: FollowUserUseCase,
    private val getWritersFollowedUseCase: GetWritersFollowedUseCase,
    private val getDailyCheckInUseCase: GetDailyCheckInUseCase,
    private val checkStoryFavoritesUseCase: CheckStoryFavoritesUseCase,
    private val updateStoryFavoriteUseCase: UpdateStoryFavoriteUseCase,
    private val addEbookWishlistUseCase: AddEbookWishlistUseCase,
    private val removeEbookWishlistUseCase: RemoveEbookWishlistUseCase,
) : ViewModel() {

    //region state stores
    private val _uiState = MutableStateFlow<HomeComposeFeedUiState>(
        HomeComposeFeedLoadingUiState(emptyList())
    )
    /**
     * Starts as Loading with no tabs until a house is known. Later values come from
     * updateTabState, from loadFeed's own Loading or restore steps, or from house bootstrapping.
     */
    val uiState: StateFlow<HomeComposeFeedUiState> = _uiState.asStateFlow()

    /**
     * Last published state per tab, keyed by tab id alone and not by house. This is why
     * onHouseSelected clears it, and why onTabSelected reads it before anything else.
     */
    private val _tabUiStates = MutableStateFlow<Map<String, HomeComposeFeedUiState>>(emptyMap())
    val tabUiStates: StateFlow<Map<String, HomeComposeFeedUiState>> = _tabUiStates.asStateFlow()

    /**
     * True only while a pull-to-refresh load runs. loadFeed's finally resets it on success,
     * failure and cancellation alike.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Houses the user can switch between. onHouseSelected and rememberSelectedHouse look ids up
     * here, so an id missing from this list is ignored.
     */
    private val _availableHouses = MutableStateFlow<List<HomeComposeFeedHouseUiModel>>(emptyList())
    val availableHouses: StateFlow<List<HomeComposeFeedHouseUiModel>> =
        _availableHouses.asStateFlow()

    /**
     * Stays null until applyHouseOptions runs. While it is null, refresh, retry and loadFeed
     * restart house bootstrapping instead of loading content, and createTabs returns an empty
     * list.
     */
    private val _selectedHouse = MutableStateFlow<HomeComposeFeedHouseUiModel?>(null)
    val selectedHouse: StateFlow<HomeComposeFeedHouseUiModel?> = _selectedHouse.asStateFlow()

    /**
     * A non-null value means the category sheet is open. It is cleared on dismiss and whenever a
     * house is picked.
     */
    private val _houseCategoryBottomSheetUiModel =
        MutableStateFlow<HomeComposeHouseCategoryBottomSheetUiModel?>(null)
    val houseCategoryBottomSheetUiModel: StateFlow<HomeComposeHouseCategoryBottomSheetUiModel?> =
        _houseCategoryBottomSheetUiModel.asStateFlow()

    /**
     * Buffered so an event sent while nothing collects waits in the channel instead of being lost,
     * as long as there is room. receiveAsFlow hands each event to a single collector.
     */
    private val _dailyCheckInEvents = Channel<DailyModel>(capacity = Channel.BUFFERED)
    val dailyCheckInEvents = _dailyCheckInEvents.receiveAsFlow()

    /**
     * Emits Unit when a library action is attempted without a usable logged-in id.
     */
    private val _exclusiveRequireLoginEvents = Channel<Unit>(capacity = Channel.BUFFERED)
    val exclusiveRequireLoginEvents = _exclusiveRequireLoginEvents.receiveAsFlow()

    /**
     * Carries string resource ids for library action results, both success and failure messages.
     */
    private val _exclusiveLibraryMessageEvents = Channel<Int>(capacity = Channel.BUFFERED)
    val exclusiveLibraryMessageEvents = _exclusiveLibraryMessageEvents.receiveAsFlow()

    /**
     * loadFeed cancels this job before starting a new one. Only the most recent load keeps
     * running, and an older response cannot overwrite a newer tab.
     */
    private var loadJob: Job? = null
    /**
     * Lets loadHouseOptionsFromNetwork ignore calls while a bootstrap is active. The job's finally
     * sets it back to null.
     */
    private var houseOptionsLoadJob: Job? = null
    /**
     * Last successful campaign response. loadKeyCoinCampaign reuses it unless forceRefresh is set,
     * and a failed request leaves the previous value in place.
     */
    private var keyCoinCampaignCache: KeyCoinCampaignResponse? = null
    /**
     * Set before the check-in flow is collected and cleared in its finally. A call made while a
     * request is running is dropped, not queued.
     */
    private var isDailyCheckInRequestInFlight = false
    /**
     * Initial tab id. Whenever a house is applied or selected, it is passed through
     * resolveSelectedTabId, so the value actually used comes from that mapper and the house's
     * tabs.
     */
    private var selectedTabId: String = "home"

    /**
     * Keyed by createCacheKey. It holds the final sections after follow and library states were
     * merged, and every optimistic update edits this map before republishing.
     */
    private val cachedSectionsByTab = mutableMapOf<String, List<HomeComposeFeedSectionUiModel>>()
    /**
     * Cache keys whose last load produced no sections. After a load, loadFeed keeps each key in at
     * most one of this set and cachedSectionsByTab.
     */
    private val emptyTabs = mutableSetOf<String>()
    /**
     * Member ids with a follow request in flight. add returns false for an id already present,
     * which drops a repeated tap.
     */
    private val pendingWriterFollowMemberIds = mutableSetOf<String>()
    /**
     * Keys for library requests in flight, built from content type plus item id. An ebook and a
     * story that share an id therefore do not block each other.
     */
    private val pendingExclusiveLibraryItemIds = mutableSetOf<String>()
    //endregion

    //region initialization
    init {
        // Runs at construction. When preferences already hold houses, a feed load starts before
        // any UI collects the state.
        initializeHouseOptions()
    }
    //endregion

    //region user actions
    fun onHouseSelected(houseId: Int) {
        // An id not in the available list leaves all state untouched.
        val nextHouse = _availableHouses.value.firstOrNull { it.id == houseId } ?: return
        _houseCategoryBottomSheetUiModel.value = null
        // The house is persisted and set before the tab id is resolved, because createTabs and
        // resolveSelectedTabId depend on the new house's tabs.
        persistSelectedHouse(nextHouse)
        _selectedHouse.value = nextHouse
        selectedTabId = resolveSelectedTabId(
            selectedTabId = selectedTabId,
            house = nextHouse,
        )
        // Per-tab states are keyed only by tab id, so they are wiped to keep the old house's
        // content from appearing under a shared tab id. cachedSectionsByTab survives because its
        // keys include the house slug.
        _tabUiStates.value = emptyMap()
        _uiState.value = HomeComposeFeedLoadingUiState(
            tabs = createTabs(selectedTabId),
        )
        // This load does not force a refresh. If sections for this house and tab are already
        // cached, they are shown without a request.
        loadFeed()
    }

    /**
     * Saves the choice for the next start without switching the current feed. Unknown ids do
     * nothing.
     */
    fun rememberSelectedHouse(houseId: Int) {
        _availableHouses.value.firstOrNull { it.id == houseId }
            ?.let { house -> persistSelectedHouse(house) }
    }

    /**
     * Pull-to-refresh bypasses the cache, and on failure it keeps content already shown. With no
     * house yet it reruns the bootstrap instead.
     */
    fun refresh() {
        if (_selectedHouse.value == null) {
            initializeHouseOptions()
            return
        }
        loadFeed(forceRefresh = true, isPullRefresh = true)
    }

    /**
     * Same as refresh except it is not a pull. Loading is shown during the request, and a failure
     * ends in the Error state.
     */
    fun retry() {
        if (_selectedHouse.value == null) {
            initializeHouseOptions()
            return
        }
        loadFeed(forceRefresh = true)
    }

    /**
     * Ignores the call while an earlier check-in request is still collecting.
     */
    fun loadDailyCheckIn(melnevexNumericId: String) {
        if (isDailyCheckInRequestInFlight) return
        isDailyCheckInRequestInFlight = true
        viewModelScope.launch {
            try {
                // Each emission goes to DailyCheckInCollector along with this view model. The
                // finally clears the flag whether the flow completes, fails or is cancelled.
                getDailyCheckInUseCase(melnevexNumericId).collect(DailyCheckInCollector(this@HomeComposeFeedViewModel))
            } finally {
                isDailyCheckInRequestInFlight = false
            }
        }
    }

    /**
     * Emits an event only when the reward data is complete and the current reward is unclaimed. A
     * claimed reward just records the check-in locally.
     */
    suspend fun handleDailyCheckIn(dailyModel: DailyModel) {
        val rewards = dailyModel.rewards
        val currentReward = rewards.currentReward ?: return
        // If either neighbouring reward list is missing, the method returns without an event and
        // without marking the user checked in.
        if (rewards.nextRewards == null || rewards.previousRewards == null) return
        if (currentReward.isClaimed) {
            UserPref.setCheckedIn(appContext)
            return
        }
        // send suspends the caller when the buffer is full, so it waits rather than dropping the
        // event.
        _dailyCheckInEvents.send(dailyModel)
    }

    /**
     * Builds the sheet from categories stored in shared preferences, not from the network. Nothing
     * happens while no house is selected.
     */
    fun showHouseCategoryBottomSheet() {
        val selectedHouse = _selectedHouse.value ?: return
        val categories = SharePrefUtil.getHouseCategories(appContext).data.items
        _houseCategoryBottomSheetUiModel.value = HomeComposeHouseCategoryBottomSheetUiModelMapper.map(
            house = selectedHouse,
            groups = categories,
        )
    }

    fun dismissHouseCategoryBottomSheet() {
        _houseCategoryBottomSheetUiModel.value = null
    }

    fun onTabSelected(tabId: String) {
        // Reselecting the current tab is a no-op.
        if (selectedTabId == tabId) return
        // Continues only when the mapper resolves the requested id to itself for the current
        // house. Any other id is rejected.
        if (resolveSelectedTabId(tabId, _selectedHouse.value) != tabId) return

        selectedTabId = tabId
        val tabCacheKey = createCacheKey(selectedTabId)
        val tabs = createTabs(selectedTabId)
        // Sources are checked in order: the live per-tab state first, then the known-empty key.
        // Only after that does it call loadFeed, which may still find sections in
        // cachedSectionsByTab.
        val cachedUiState = _tabUiStates.value[tabId]
        when {
            cachedUiState != null -> {
                // Restores whatever was last published for the tab, including Loading or Error,
                // with tabs rebuilt so the selected marker matches.
                _uiState.value = cachedUiState.withTabs(tabs)
            }
            tabCacheKey in emptyTabs -> {
                updateTabState(
                    tabId = tabId,
                    state = HomeComposeFeedEmptyUiState(
                        tabs = tabs,
                    ),
                )
            }
            else -> loadFeed()
        }
    }

    /**
     * Switches the visible tab inside a ranking section, using only cached sections of the current
     * house and tab.
     */
    fun onRankingTabSelected(sectionId: String, tabIndex: Int) {
        val currentTabId = selectedTabId
        val currentCacheKey = createCacheKey(currentTabId)
        val currentSection = findRankingSection(
            cacheKey = currentCacheKey,
            sectionId = sectionId,
        ) ?: return
        // Clamps the requested index to the section's tabs. For example, tabIndex 5 with three
        // tabs becomes 2.
        val safeTabIndex = tabIndex.coerceIn(0, currentSection.tabs.lastIndex)
        val activePeriodTabs = currentSection.tabs.getOrNull(safeTabIndex)?.periodTabs.orEmpty()
        // Keeps the current period index but clamps it to the new tab's periods. For example,
        // index 3 with two periods becomes 1, and a tab with no periods gets 0.
        val safePeriodIndex =
            if (activePeriodTabs.isEmpty()) {
                0
            } else {
                currentSection.defaultSelectedPeriodTabIndex.coerceIn(0, activePeriodTabs.lastIndex)
            }
        // Reselecting the current ranking tab changes nothing.
        if (safeTabIndex == currentSection.defaultSelectedTabIndex) return

        updateRankingSelection(
            cacheKey = currentCacheKey,
            tabId = currentTabId,
            sectionId = sectionId,
            selectedTabIndex = safeTabIndex,
            selectedPeriodIndex = safePeriodIndex,
        )
    }

    /**
     * Changes the period inside the ranking tab that is currently selected in the section.
     */
    fun onRankingPeriodSelected(sectionId: String, periodIndex: Int) {
        val currentTabId = selectedTabId
        val currentCacheKey = createCacheKey(currentTabId)
        val currentSection = findRankingSection(
            cacheKey = currentCacheKey,
            sectionId = sectionId,
        ) ?: return
        // The stored tab index is clamped before use, so an out-of-range default still picks a
        // real tab.
        val safeSelectedTabIndex = currentSection.defaultSelectedTabIndex.coerceIn(
            0,
            currentSection.tabs.lastIndex,
        )
        val activePeriodTabs = currentSection.tabs.getOrNull(safeSelectedTabIndex)?.periodTabs.orEmpty()
        // Period selection is ignored for tabs that have no periods.
        if (activePeriodTabs.isEmpty()) return
        // For example, periodIndex -1 becomes 0, and 9 with three periods becomes 2.
        val safePeriodIndex = periodIndex.coerceIn(0, activePeriodTabs.lastIndex)
        if (safePeriodIndex == currentSection.defaultSelectedPeriodTabIndex) return

        updateRankingSelection(
            cacheKey = currentCacheKey,
            tabId = currentTabId,
            sectionId = sectionId,
            selectedTabIndex = safeSelectedTabIndex,
            selectedPeriodIndex = safePeriodIndex,
        )
    }

    fun onRankingWriterFollowClick(
        sectionId: String,
        item: HomeComposeRankingItemUiModel,
    ) {
        // The tab and cache key are captured at click time. A later rollback then edits the
        // section that was visible at the click, even if the user has switched tabs.
        val currentTabId = selectedTabId
        val currentCacheKey = createCacheKey(currentTabId)
        // If memberId is null or blank, or nobody is logged in, the callback never runs and
        // nothing changes.
        toggleWriterFollow(
            memberId = item.memberId,
            isFollowing = item.isFollowing,
        ) { nextIsFollowing ->
            updateRankingWriterFollowState(
                cacheKey = currentCacheKey,
                tabId = currentTabId,
                sectionId = sectionId,
                memberId = item.memberId.orEmpty(),
                isFollowing = nextIsFollowing,
            )
        }
    }

    fun onUserFollowClick(
        sectionId: String,
        item: HomeComposeUserItemUiModel,
    ) {
        // Same flow as the ranking follow, but it edits user sections through
        // updateUserWriterFollowState.
        val currentTabId = selectedTabId
        val currentCacheKey = createCacheKey(currentTabId)
        toggleWriterFollow(
            memberId = item.memberId,
            isFollowing = item.isFollowing,
        ) { nextIsFollowing ->
            updateUserWriterFollowState(
                cacheKey = currentCacheKey,
                tabId = currentTabId,
                sectionId = sectionId,
                memberId = item.memberId.orEmpty(),
                isFollowing = nextIsFollowing,
            )
        }
    }

    fun onExclusiveAddToLibraryClick(
        sectionId: String,
        item: HomeComposeExclusiveItemUiModel,
    ) {
        // A blank id counts as logged out.
        val melnevexNumericId = UserStorage.getMelnevexIdOrNull()?.takeIf(String::isNotBlank)
        if (melnevexNumericId == null) {
            // trySend never suspends, and the event is dropped if the buffer is full.
            _exclusiveRequireLoginEvents.trySend(Unit)
            return
        }

        val requestKey = item.contentType.toString() + ":" + item.id
        // A tap on an item whose request is still in flight is ignored.
        if (!pendingExclusiveLibraryItemIds.add(requestKey)) return

        val currentTabId = selectedTabId
        val currentCacheKey = createCacheKey(currentTabId)
        val nextIsInLibrary = !item.isInLibrary
        // Optimistic step: the flipped state and the in-progress flag are shown before the request
        // starts.
        updateExclusiveLibraryState(
            cacheKey = currentCacheKey,
            tabId = currentTabId,
            sectionId = sectionId,
            itemId = item.id,
            isInLibrary = nextIsInLibrary,
            isAddingToLibrary = true,
        )

        viewModelScope.launch {
            try {
                requestExclusiveLibraryState(
                    melnevexId = melnevexNumericId,
                    item = item,
                    targetIsInLibrary = nextIsInLibrary,
                )
                // On success, only the in-progress flag is cleared and the new state stays.
                updateExclusiveLibraryState(
                    cacheKey = currentCacheKey,
                    tabId = currentTabId,
                    sectionId = sectionId,
                    itemId = item.id,
                    isInLibrary = nextIsInLibrary,
                    isAddingToLibrary = false,
                )
                // Only novel and comic changes adjust the stored favourite counter; ebook changes
                // go through the wishlist use cases.
                if (item.contentType != HomeComposeExclusiveContentType.Ebook) {
                    updateFavoriteUserState(isFavorite = nextIsInLibrary)
                }
                _exclusiveLibraryMessageEvents.send(
                    item.resolveLibraryMessage(
                        isInLibrary = nextIsInLibrary,
                    ),
                )
            } catch (throwable: CancellationException) {
                // Cancellation is rethrown rather than handled as a failure, so no rollback or
                // error message is sent. The finally still frees the key.
                throw throwable
            } catch (throwable: Throwable) {
                Timber.e(
                    throwable,
                    "Failed to update exclusive library state for itemId=%s",
                    item.id,
                )
                // Rolls back to the item's isInLibrary as captured at click time.
                updateExclusiveLibraryState(
                    cacheKey = currentCacheKey,
                    tabId = currentTabId,
                    sectionId = sectionId,
                    itemId = item.id,
                    isInLibrary = item.isInLibrary,
                    isAddingToLibrary = false,
                )
                _exclusiveLibraryMessageEvents.send(R.string.exclusive_library_request_failed)
            } finally {
                // The key is always freed, so the item can be tapped again after any outcome.
                pendingExclusiveLibraryItemIds.remove(requestKey)
            }
        }
    }
    //endregion

    //region software processing
    fun toggleWriterFollow(
        memberId: String?,
        isFollowing: Boolean,
        updateState: (Boolean) -> Unit,
    ) {
        // Optimistic toggle. The flipped value is applied through updateState at once, the request
        // runs in the background, and a thrown error reapplies the original value through the same
        // callback.
        val targetMemberId = memberId?.takeIf { it.isNotBlank() } ?: return
        // Without a logged-in id the method returns before any state change.
        val melnevexNumericId = UserStorage.getMelnevexIdOrNull() ?: return
        if (!pendingWriterFollowMemberIds.add(targetMemberId)) return

        val nextIsFollowing = !isFollowing
        updateState(nextIsFollowing)
        viewModelScope.launch {
            try {
                // The request gets the value from before the click. Only a thrown error triggers
                // the rollback; the returned Boolean is not used here.
                requestWriterFollowState(
                    melnevexId = melnevexNumericId,
                    memberId = targetMemberId,
                    isFollowing = isFollowing,
                )
            } catch (throwable: Throwable) {
                updateState(isFollowing)
            } finally {
                // The member id is freed in every case, so the next tap can start a new request.
                pendingWriterFollowMemberIds.remove(targetMemberId)
            }
        }
    }

    /**
     * Shows the selected tab's feed. It uses the cache unless forceRefresh is set; otherwise it
     * fetches, builds and enriches the sections, caches them, and publishes Success, Empty or
     * Error.
     */
    fun loadFeed(
        forceRefresh: Boolean = false,
        isPullRefresh: Boolean = false,
    ) {
        val selectedHouse = _selectedHouse.value
        // With no house, it bootstraps houses instead. That path calls loadFeed again once a house
        // is applied.
        if (selectedHouse == null) {
            initializeHouseOptions()
            return
        }

        // Cancels a load still running, for example for a tab the user just left, before any new
        // state is set.
        loadJob?.cancel()

        // Re-resolves the tab against the house, since the stored id may not exist in that house's
        // tabs.
        val nextSelectedTabId = resolveSelectedTabId(selectedTabId, selectedHouse)
        selectedTabId = nextSelectedTabId
        val tabs = createTabs(nextSelectedTabId)
        val tabCacheKey = createCacheKey(nextSelectedTabId, selectedHouse)
        // For example, if the key for this house and tab is cached, the sections are shown at once
        // with no request and no Loading state.
        if (!forceRefresh) {
            val cachedSections = cachedSectionsByTab[tabCacheKey]
            if (cachedSections != null) {
                updateTabState(
                    tabId = nextSelectedTabId,
                    state = HomeComposeFeedSuccessUiState(
                        tabs = tabs,
                        sections = cachedSections,
                    ),
                )
                return
            }
            if (tabCacheKey in emptyTabs) {
                updateTabState(
                    tabId = nextSelectedTabId,
                    state = HomeComposeFeedEmptyUiState(
                        tabs = tabs,
                    ),
                )
                return
            }
        }
        // Captured before the job can replace uiState with Loading, so a failed pull-to-refresh
        // can restore it.
        val currentState = _uiState.value
        // Uses the tab's feedSlug when one is set, otherwise the tab id itself.
        val selectedFeedSlug = resolveSelectedFeedSlug(
            selectedTabId = nextSelectedTabId,
            house = selectedHouse,
        )

        loadJob = viewModelScope.launch {
            try {
                // A pull keeps the current content visible and only raises the refresh flag. Other
                // loads switch to Loading.
                if (isPullRefresh) {
                    _isRefreshing.value = true
                } else {
                    _uiState.value = HomeComposeFeedLoadingUiState(tabs = tabs)
                }

                val feedContent = requestHouseFeedContent(
                    selectedHouseSlug = selectedHouse.slug,
                    feedSlug = selectedFeedSlug,
                )
                // forceRefresh also bypasses the cached key coin campaign inside the section
                // build.
                val builtSections = buildFeedSections(
                    feedContent = feedContent,
                    selectedTabId = nextSelectedTabId,
                    forceRefresh = forceRefresh,
                )
                // Follow states are merged first, then library states. Each step returns its input
                // unchanged when logged out or when its lookup fails.
                val sections = applyExclusiveLibraryStates(
                    sections = applyWriterFollowStates(sections = builtSections),
                )
                val nextState = if (sections.isEmpty()) {
                    HomeComposeFeedEmptyUiState(tabs = tabs)
                } else {
                    HomeComposeFeedSuccessUiState(
                        tabs = tabs,
                        sections = sections,
                    )
                }

                // Records the result so later tab switches or non-forced loads can answer from
                // memory.
                if (sections.isEmpty()) {
                    cachedSectionsByTab.remove(tabCacheKey)
                    emptyTabs.add(tabCacheKey)
                } else {
                    cachedSectionsByTab[tabCacheKey] = sections
                    emptyTabs.remove(tabCacheKey)
                }
                // Stores the state for the tab, and also publishes it when that tab is still
                // selected.
                updateTabState(nextSelectedTabId, nextState)
            } catch (throwable: CancellationException) {
                // Cancellation is rethrown, so a superseded load publishes neither an error nor a
                // restore.
                throw throwable
            } catch (throwable: Throwable) {
                // A failed pull-to-refresh keeps the content that is already shown.
                val hasTabContent =
                    (currentState is HomeComposeFeedSuccessUiState && currentState.sections.isNotEmpty()) ||
                        currentState is HomeComposeFeedEmptyUiState
                // Non-pull loads, and pulls with nothing meaningful on screen, end in Error with
                // the exception message or a generic text.
                if (isPullRefresh && hasTabContent) {
                    // Writes uiState only. The tab's entry in _tabUiStates keeps its previous
                    // value.
                    _uiState.value = currentState
                } else {
                    updateTabState(
                        tabId = nextSelectedTabId,
                        state = HomeComposeFeedErrorUiState(
                            tabs = tabs,
                            message = throwable.message ?: "Something went wrong.",
                        ),
                    )
                }
            } finally {
                // Clears the refresh flag even for non-pull loads and cancelled jobs.
                _isRefreshing.value = false
            }
        }
    }

    /**
     * Prefers the house list stored in preferences and goes to the network only when that list
     * maps to nothing.
     */
    fun initializeHouseOptions() {
        val localHouseFeeds = HomeComposeFeedHouseUiModelMapper.mapAll(
            items = SharePrefUtil.getHouseFeeds(appContext).data.items,
        )
        if (localHouseFeeds.isNotEmpty()) {
            applyHouseOptions(localHouseFeeds)
            loadFeed()
            return
        }

        loadHouseOptionsFromNetwork()
    }

    fun loadHouseOptionsFromNetwork() {
        // Ignores the call while a bootstrap request is still active.
        if (houseOptionsLoadJob?.isActive == true) return

        // No house is known yet, so Loading is shown with no tabs.
        _uiState.value = HomeComposeFeedLoadingUiState(tabs = emptyList())
        houseOptionsLoadJob = viewModelScope.launch {
            try {
                val response = getHouseFeedsUseCase.execute(Unit)
                // The raw response is stored before the emptiness check below.
                SharePrefUtil.setHouseFeeds(appContext, response)

                val houses = HomeComposeFeedHouseUiModelMapper.mapAll(response.data.items)
                if (houses.isEmpty()) {
                    // An empty result becomes an error, so the screen shows Error instead of
                    // staying in Loading.
                    throw IllegalStateException("House feed master data is empty.")
                }

                applyHouseOptions(houses)
                // After houses are applied, _selectedHouse is non-null, so loadFeed loads content
                // instead of bootstrapping again.
                loadFeed()
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to bootstrap home house options")
                // Bootstrap errors go straight to uiState with no tabs, because there is no tab to
                // store them under.
                _uiState.value = HomeComposeFeedErrorUiState(
                    tabs = emptyList(),
                    message = throwable.message ?: "Something went wrong.",
                )
            } finally {
                // Cleared in finally so a later refresh or retry can start a new bootstrap.
                houseOptionsLoadJob = null
            }
        }
    }

    /**
     * Callers must pass a non-empty list, because first() below throws otherwise. Both callers
     * check for this.
     */
    fun applyHouseOptions(houses: List<HomeComposeFeedHouseUiModel>) {
        _availableHouses.value = houses
        val lastSelectedHouseSlug = SharePrefUtil.getLastSelectedHouseSlug(appContext)
        // Matches the saved slug ignoring case and falls back to the first house when nothing
        // matches or nothing was saved.
        _selectedHouse.value =
            houses.firstOrNull { it.slug.equals(lastSelectedHouseSlug, ignoreCase = true) }
                ?: houses.first()
        // The tab id is resolved after the house is set, so it is checked against that house's
        // tabs.
        selectedTabId = resolveSelectedTabId(
            selectedTabId = selectedTabId,
            house = _selectedHouse.value,
        )
    }

    fun persistSelectedHouse(house: HomeComposeFeedHouseUiModel) {
        SharePrefUtil.setLastSelectedHouseSlug(appContext, house.slug)
    }

    /**
     * Reads the cache, not uiState. Returns null when the key has no sections, no section has that
     * id, or the matching section is not a ranking section.
     */
    fun findRankingSection(
        cacheKey: String,
        sectionId: String,
    ): HomeComposeRankingSectionUiModel? =
        cachedSectionsByTab[cacheKey]
            ?.firstOrNull { it.id == sectionId } as? HomeComposeRankingSectionUiModel

    /**
     * Stores the state under its tab with that tab marked selected, and publishes it only if the
     * tab is current. For example, a load for tab B that finishes after the user moved to a
     * restored tab A is stored for B but leaves the screen alone.
     */
    fun updateTabState(tabId: String, state: HomeComposeFeedUiState) {
        val nextState = state.withTabs(createTabs(tabId))
        _tabUiStates.value = _tabUiStates.value + (tabId to nextState)
        if (selectedTabId == tabId) {
            _uiState.value = nextState.withTabs(createTabs(selectedTabId))
        }
    }

    /**
     * Rebuilds any state variant with new tabs. Because the when is exhaustive, a new state type
     * must add a branch here.
     */
    fun HomeComposeFeedUiState.withTabs(tabs: List<HomeComposeFeedTopTabUiModel>): HomeComposeFeedUiState =
        when (val currentState = this) {
            is HomeComposeFeedLoadingUiState -> currentState.copy(tabs = tabs)
            is HomeComposeFeedEmptyUiState -> currentState.copy(tabs = tabs)
            is HomeComposeFeedErrorUiState -> currentState.copy(tabs = tabs)
            is HomeComposeFeedSuccessUiState -> currentState.copy(tabs = tabs)
        }

    /**
     * Writes the chosen indices into the section's default selection fields, which the other
     * ranking handlers read as the current selection.
     */
    fun updateRankingSelection(
        cacheKey: String,
        tabId: String,
        sectionId: String,
        selectedTabIndex: Int,
        selectedPeriodIndex: Int,
    ) {
        updateRankingSection(
            cacheKey = cacheKey,
            tabId = tabId,
            sectionId = sectionId,
        ) { rankingSection ->
            rankingSection.copy(
                defaultSelectedTabIndex = selectedTabIndex,
                defaultSelectedPeriodTabIndex = selectedPeriodIndex,
            )
        }
    }

    /**
     * Applies the transform to the matching ranking section in the cache. It republishes only when
     * the tab's state is Success and the key still belongs to the selected house. After a house
     * switch, the cache changes but the screen does not.
     */
    fun updateRankingSection(
        cacheKey: String,
        tabId: String,
        sectionId: String,
        transform: (HomeComposeRankingSectionUiModel) -> HomeComposeRankingSectionUiModel,
    ) {
        // Does nothing when the key has no cached sections, for example after a load for that key
        // produced an empty result.
        val currentSections = cachedSectionsByTab[cacheKey] ?: return
        val nextSections = currentSections.map { section ->
            if (section.id != sectionId || section !is HomeComposeRankingSectionUiModel) {
                section
            } else {
                transform(section)
            }
        }
        cachedSectionsByTab[cacheKey] = nextSections

        val currentUiState = _tabUiStates.value[tabId]
        // This is the same republish rule used by updateUserWriterFollowState and
        // updateExclusiveLibraryState.
        if (currentUiState is HomeComposeFeedSuccessUiState && cacheKey == createCacheKey(tabId)) {
            updateTabState(
                tabId = tabId,
                state = currentUiState.copy(sections = nextSections),
            )
        }
    }

    /**
     * Updates the member in every item list of the section: each ranking tab's items, each tab's
     * period tabs, and the section-level period tabs.
     */
    fun updateRankingWriterFollowState(
        cacheKey: String,
        tabId: String,
        sectionId: String,
        memberId: String,
        isFollowing: Boolean,
    ) {
        updateRankingSection(
            cacheKey = cacheKey,
            tabId = tabId,
            sectionId = sectionId,
        ) { rankingSection ->
            rankingSection.copy(
                tabs = rankingSection.tabs.map { rankTab ->
                    rankTab.copy(
                        items = rankTab.items.updateWriterFollowState(
                            memberId = memberId,
                            isFollowing = isFollowing,
                        ),
                        periodTabs = rankTab.periodTabs.map { periodTab ->
                            periodTab.copy(
                                items = periodTab.items.updateWriterFollowState(
                                    memberId = memberId,
                                    isFollowing = isFollowing,
                                ),
                            )
                        },
                    )
                },
                periodTabs = rankingSection.periodTabs.map { periodTab ->
                    periodTab.copy(
                        items = periodTab.items.updateWriterFollowState(
                            memberId = memberId,
                            isFollowing = isFollowing,
                        ),
                    )
                },
            )
        }
    }

    /**
     * Every item whose memberId matches gets the new follow state, re-enabled following, and a
     * label chosen from two fixed strings by isFollowing. All other items are returned unchanged.
     */
    fun List<HomeComposeRankingItemUiModel>.updateWriterFollowState(
        memberId: String,
        isFollowing: Boolean,
    ): List<HomeComposeRankingItemUiModel> =
        map { item ->
            if (item.memberId != memberId) return@map item
            item.copy(
                isFollowing = isFollowing,
                isFollowEnabled = true,
                followLabel = if (isFollowing) "ติดตามแล้ว" else "ติดตาม",
            )
        }

    /**
     * Same update as the ranking version, for user sections. It edits the cache first and then
     * republishes under the same conditions.
     */
    fun updateUserWriterFollowState(
        cacheKey: String,
        tabId: String,
        sectionId: String,
        memberId: String,
        isFollowing: Boolean,
    ) {
        // Returns quietly when the key has no cached sections.
        val currentSections = cachedSectionsByTab[cacheKey] ?: return
        val nextSections = currentSections.map { section ->
            if (section.id != sectionId || section !is HomeComposeUserSectionUiModel) return@map section
            section.copy(
                items = section.items.map { item ->
                    if (item.memberId != memberId) return@map item
                    item.copy(
                        isFollowing = isFollowing,
                        isFollowEnabled = true,
                        followLabel = if (isFollowing) "ติดตามแล้ว" else "ติดตาม",
                    )
                },
            )
        }
        cachedSectionsByTab[cacheKey] = nextSections

        val currentUiState = _tabUiStates.value[tabId]
        if (currentUiState is HomeComposeFeedSuccessUiState && cacheKey == createCacheKey(tabId)) {
            updateTabState(
                tabId = tabId,
                state = currentUiState.copy(sections = nextSections),
            )
        }
    }

    /**
     * Reads the current house's tabs, so it returns an empty list while no house is selected.
     */
    fun createTabs(selectedTabId: String): List<HomeComposeFeedTopTabUiModel> =
        HomeComposeFeedTopTabUiModelMapper.normalizeSelectedTab(
            tabs = _selectedHouse.value?.tabs.orEmpty(),
            selectedTabId = selectedTabId,
        )

    /**
     * Takes the house as a parameter, so callers can resolve against a house before it is
     * published in _selectedHouse.
     */
    fun resolveSelectedTabId(
        selectedTabId: String,
        house: HomeComposeFeedHouseUiModel?,
    ): String =
        HomeComposeFeedTopTabUiModelMapper.resolveSelectedTabId(
            tabs = house?.tabs.orEmpty(),
            selectedTabId = selectedTabId,
        )

    // Cache entries are keyed per house and tab.
    fun createCacheKey(
        tabId: String,
        house: HomeComposeFeedHouseUiModel? = _selectedHouse.value,
    ): String = "${house?.slug.orEmpty()}::$tabId"

    /**
     * Falls back to the tab id when the house lacks that tab or the tab's feedSlug is null.
     */
    fun resolveSelectedFeedSlug(
        selectedTabId: String,
        house: HomeComposeFeedHouseUiModel?,
    ): String = house?.tabs.orEmpty().firstOrNull { it.id == selectedTabId }?.feedSlug
        ?: selectedTabId
    //endregion

    //region logical code
    suspend fun buildFeedSections(
        feedContent: List<HouseFeedContentWidgetModel>,
        selectedTabId: String,
        forceRefresh: Boolean,
    ): List<HomeComposeFeedSectionUiModel> {
        // The widget with type id 1 is taken out of the content list and shown as a banner at the top.
        val walletWidgetIndex = feedContent.indexOfFirst { it.widgetTypeId == 1 }
        // If no widget matches, the index is -1: getOrNull returns null and the filter below keeps
        // every widget.
        val walletWidget = feedContent.getOrNull(walletWidgetIndex)
        val remainingWidgets = feedContent.filterIndexed { index, _ -> index != walletWidgetIndex }
        // When the campaign cannot be loaded, this is null but the wallet section is still built
        // and added.
        val keyCoinCampaign = loadKeyCoinCampaign(forceRefresh = forceRefresh)
        val walletSection = HomeComposeWalletActionSectionUiModelMapper.map(
            campaign = keyCoinCampaign,
        )
        // Bookmark lookup scans the full content list, including any widget taken out as the
        // banner.
        val continueBookmarkSectionsByWidgetTypeId = loadContinueBookmarks(feedContent = feedContent)
        val contentSections = HomeComposeFeedSectionUiModelMapper.map(
            rawWidgets = remainingWidgets,
            selectedTabId = selectedTabId,
            continueBookmarksByWidgetType = continueBookmarkSectionsByWidgetTypeId,
        )

        // Order is banner (if present), then wallet section, then content sections, before section
        // ids are normalized.
        return buildList {
            walletWidget
                ?.let(HomeComposeBannerSectionUiModelMapper::map)
                ?.let(::add)
            add(walletSection)
            addAll(contentSections)
        }.let(HomeComposeFeedSectionUiModelMapper::normalizeSectionIds)
    }

    /**
     * Changes the stored favourite count by one and records that the favourites list needs a
     * refresh. It stops silently if any level of the user model is missing.
     */
    private fun updateFavoriteUserState(isFavorite: Boolean) {
        val userInfoModel = AppConfig.getInstance().userInfoModel ?: return
        val userProfileModel = userInfoModel.userProfileModel ?: return
        val followingStat = userProfileModel.followingStat ?: return

        // The count never goes below zero. For example, removing a favourite when the count is 0
        // computes -1 and stores 0.
        followingStat.totalFavorite = (followingStat.totalFavorite + if (isFavorite) 1 else -1)
            .coerceAtLeast(0)

        // The changed model is saved, and the refresh flag is set for this user's id.
        Util.saveUserInfo(appContext, userInfoModel)
        UserPref.setShouldRefreshFavorite(
            appContext,
            userInfoModel.authorizeModel.melnevexNumericId.orEmpty(),
            true,
        )
    }

    suspend fun loadKeyCoinCampaign(forceRefresh: Boolean): KeyCoinCampaignResponse? {
        if (!forceRefresh) {
            // Returns the cached response without a request when one exists and no refresh is
            // forced.
            keyCoinCampaignCache?.let { return it }
        }

        return try {
            requestKeyCoinCampaign().also { keyCoinCampaignCache = it }
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Failed to load key coin campaign")
            // A failure yields null so the feed still builds; the cache keeps its older value.
            null
        }
    }
    //endregion

    //region api processing
    suspend fun requestHouseFeedContent(
        selectedHouseSlug: String,
        feedSlug: String,
    ): List<HouseFeedContentWidgetModel> {
        // Logs and then rethrows every error, including cancellation, so loadFeed's catch decides
        // the result.
        return try {
            getHouseFeedContentUseCase.execute(
                params = GetHouseFeedContentParams(
                    appCode = "TUNWALAI_202",
                    houseSlug = selectedHouseSlug,
                    feedSlug = feedSlug,
                ),
            )
        } catch (throwable: Throwable) {
            Timber.e(
                throwable,
                "Failed to load home feed content for houseSlug=%s, feedSlug=%s",
                selectedHouseSlug,
                feedSlug,
            )
            throw throwable
        }
    }

    /**
     * Logs and rethrows. loadKeyCoinCampaign turns any non-cancellation error into null.
     */
    suspend fun requestKeyCoinCampaign(): KeyCoinCampaignResponse {
        return try {
            getKeyCoinCampaignUseCase.execute(Unit)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Failed to request key coin campaign")
            throw throwable
        }
    }

    /**
     * Requests bookmarks only for widget types that are both in the feed and in
     * CONTINUE_WIDGET_TYPE_IDS, without duplicates. A failure yields an empty map, so sections
     * build without bookmarks.
     */
    suspend fun loadContinueBookmarks(
        feedContent: List<HouseFeedContentWidgetModel>,
    ): Map<Int, List<HomeBookmarkModel>?> {
        val widgetTypeIds = feedContent
            .map { it.widgetTypeId }
            .filter { it in CONTINUE_WIDGET_TYPE_IDS }
            .toSet()

        // When no such widget type is present, no request is made.
        if (widgetTypeIds.isEmpty()) return emptyMap()

        return try {
            getHomeComposeContinueBookmarksUseCase.execute(widgetTypeIds)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Failed to load continue bookmarks for HomeCompose")
            emptyMap()
        }
    }

    /**
     * Logs and rethrows, so toggleWriterFollow's catch can roll back the optimistic state.
     */
    suspend fun requestWriterFollowState(
        melnevexId: String,
        memberId: String,
        isFollowing: Boolean,
    ): Boolean {
        return try {
            followUserUseCase.execute(
                FollowUserUseCase.Params(
                    melnevexId = melnevexId,
                    targetMemberId = memberId,
                    isFollowing = isFollowing,
                ),
            )
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Failed to update writer follow state for memberId=%s", memberId)
            throw throwable
        }
    }

    /**
     * Marks writers the user follows, using one lookup for all writer ids found in the sections.
     */
    suspend fun applyWriterFollowStates(
        sections: List<HomeComposeFeedSectionUiModel>,
    ): List<HomeComposeFeedSectionUiModel> {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return sections
        val writerIds = HomeComposeWriterFollowStateUiModelMapper.collectWriterIds(sections)
        // When there are no writer ids, no request is made.
        if (writerIds.isEmpty()) return sections

        // If the lookup fails, the sections are returned unchanged rather than failing the whole
        // load.
        val followedWriterIds = requestWritersFollowed(
            melnevexId = melnevexId,
            writerIds = writerIds,
        ) ?: return sections

        // The returned ids become a set before being handed to the mapper.
        return HomeComposeWriterFollowStateUiModelMapper.map(
            sections = sections,
            followedWriterIds = followedWriterIds.toSet(),
        )
    }

    /**
     * Returns null instead of throwing on any non-cancellation error, so the caller can skip the
     * merge.
     */
    suspend fun requestWritersFollowed(
        melnevexId: String,
        writerIds: List<Long>,
    ): List<Int>? {
        return try {
            getWritersFollowedUseCase.execute(
                GetWritersFollowedUseCase.Params(
                    melnevexId = melnevexId,
                    writerIds = writerIds,
                ),
            )
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Failed to check followed writers for melnevexId=%s", melnevexId)
            null
        }
    }

    /**
     * Marks stories already in the user's favourites. It is skipped when logged out, when there
     * are no story ids, or when the lookup fails.
     */
    suspend fun applyExclusiveLibraryStates(
        sections: List<HomeComposeFeedSectionUiModel>,
    ): List<HomeComposeFeedSectionUiModel> {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return sections
        val storyIds = HomeComposeExclusiveLibraryStateUiModelMapper.collectStoryIds(sections)
        if (storyIds.isEmpty()) return sections

        val favoriteStoryIds = requestFavoriteStories(
            melnevexId = melnevexId,
            storyIds = storyIds,
        ) ?: return sections

        return HomeComposeExclusiveLibraryStateUiModelMapper.map(
            sections = sections,
            favoriteStoryIds = favoriteStoryIds.toSet(),
        )
    }

    /**
     * Unwraps the use case result with successOrThrow. Any non-cancellation error becomes null
     * after logging.
     */
    suspend fun requestFavoriteStories(
        melnevexId: String,
        storyIds: List<Long>,
    ): List<Long>? {
        return try {
            checkStoryFavoritesUseCase(
                CheckStoryFavoritesParams(
                    melnevexId = melnevexId,
                    storyIds = storyIds,
                ),
            ).successOrThrow()
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Failed to check favorite stories for melnevexId=%s", melnevexId)
            null
        }
    }

    /**
     * Sends the add or remove request for the item's content type and throws unless the result is
     * true.
     */
    suspend fun requestExclusiveLibraryState(
        melnevexId: String,
        item: HomeComposeExclusiveItemUiModel,
        targetIsInLibrary: Boolean,
    ) {
        val isSuccess = when (item.contentType) {
            HomeComposeExclusiveContentType.Ebook -> {
                // toInt() throws for ids that are not valid Ints. The caller's catch then rolls
                // back as for any other failure.
                val params = EbookWishlistParams(
                    melnevexId = melnevexId.toInt(),
                    ebookId = item.id.toInt(),
                )
                if (targetIsInLibrary) {
                    addEbookWishlistUseCase(params).successOrThrow()
                } else {
                    removeEbookWishlistUseCase(params).successOrThrow()
                }
            }
            // Novels and comics share one story favourite request. Only ebooks use the separate
            // wishlist calls.
            HomeComposeExclusiveContentType.Novel,
            HomeComposeExclusiveContentType.Comic,
            -> updateStoryFavoriteUseCase(
                UpdateStoryFavoriteParams(
                    melnevexId = melnevexId,
                    storyId = item.id,
                    isFavorite = targetIsInLibrary,
                ),
            ).successOrThrow()
        }

        // A false result becomes an exception, so the caller handles it the same way as a network
        // error.
        if (!isSuccess) {
            throw IllegalStateException("Exclusive library request was unsuccessful.")
        }
    }
    //endregion

    //region mapper
    fun updateExclusiveLibraryState(
        cacheKey: String,
        tabId: String,
        sectionId: String,
        itemId: String,
        isInLibrary: Boolean,
        isAddingToLibrary: Boolean,
    ) {
        // Edits only the matching item in the matching exclusive section of the cache. It
        // republishes under the same conditions as the ranking and user updates, and returns when
        // nothing is cached for the key.
        val currentSections = cachedSectionsByTab[cacheKey] ?: return
        val nextSections = currentSections.map { section ->
            if (section.id != sectionId || section !is HomeComposeExclusiveSectionUiModel) {
                return@map section
            }

            section.copy(
                items = section.items.map { item ->
                    if (item.id != itemId) item else item.copy(
                        isInLibrary = isInLibrary,
                        isAddingToLibrary = isAddingToLibrary,
                    )
                },
            )
        }
        cachedSectionsByTab[cacheKey] = nextSections

        val currentUiState = _tabUiStates.value[tabId]
        if (currentUiState is HomeComposeFeedSuccessUiState && cacheKey == createCacheKey(tabId)) {
            updateTabState(
                tabId = tabId,
                state = currentUiState.copy(sections = nextSections),
            )
        }
    }

    /**
     * Chooses the success message by the item's content type and its new library state.
     */
    fun HomeComposeExclusiveItemUiModel.resolveLibraryMessage(
        isInLibrary: Boolean,
    ): Int = when (contentType) {
        HomeComposeExclusiveContentType.Ebook -> {
            if (isInLibrary) {
                R.string.ebook_detail_add_to_collect_success
            } else {
                R.string.ebook_detail_remove_from_collect_success
            }
        }
        HomeComposeExclusiveContentType.Novel -> {
            if (isInLibrary) {
                R.string.exclusive_library_add_novel_success
            } else {
                R.string.exclusive_library_remove_novel_success
            }
        }
        HomeComposeExclusiveContentType.Comic -> {
            if (isInLibrary) {
                R.string.exclusive_library_add_comic_success
            } else {
                R.string.exclusive_library_remove_comic_success
            }
        }
    }
    //endregion

    companion object {
        /**
         * Widget type ids for which loadContinueBookmarks makes a request. Other ids never trigger
         * it.
         */
        private val CONTINUE_WIDGET_TYPE_IDS = setOf(42, 44, 45, 47)
    }
}
