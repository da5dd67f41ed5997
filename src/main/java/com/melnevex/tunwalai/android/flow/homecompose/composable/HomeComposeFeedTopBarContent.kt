/*
 * Builds the home feed top bar from the feed's tab list plus house selector and profile data,
 * passing most callbacks straight to HomeComposeFeedTopBar. Tab taps are the one case it handles
 * itself. The caller's onTopBarTabSelected runs first, and only when it returns false is the
 * shared pagerState animated to the tapped tab's page, in the supplied coroutineScope.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedHouseUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * pagerState and coroutineScope must belong to the pager that shows uiState.tabs, because tab
 * indices here are used directly as page numbers.
 */
private class HomeComposeFeedTopBarContent(
    private val uiState: HomeComposeFeedUiState,
    private val availableHouses: List<HomeComposeFeedHouseUiModel>,
    private val selectedHouse: HomeComposeFeedHouseUiModel,
    private val profileImageUrl: String,
    private val showHouseSelectorInitially: Boolean,
    private val showHouseSelector: Boolean,
    private val profileFrameUrl: String,
    private val profileBadgeUrl: String,
    private val onHouseSelected: (Int) -> Unit,
    private val onHouseSelectionAction: (HomeComposeFeedHouseUiModel) -> Unit,
    private val onHouseSelectorShown: () -> Unit,
    private val onHouseSelectorRequestConsumed: () -> Unit,
    private val onHouseSelectorDismissed: () -> Unit,
    private val onTopBarTabSelected: (HomeComposeFeedTopTabUiModel) -> Boolean,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val onSearchClick: () -> Unit,
    private val onCategoryClick: () -> Unit,
    private val onNotificationClick: () -> Unit,
    private val onProfileClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Only onTabSelected is wrapped; every other parameter goes to the top bar as it was
        // given.
        HomeComposeFeedTopBar(
            tabs = uiState.tabs,
            availableHouses = availableHouses,
            selectedHouse = selectedHouse,
            profileImageUrl = profileImageUrl,
            showHouseSelectorInitially = showHouseSelectorInitially,
            showHouseSelector = showHouseSelector,
            profileFrameUrl = profileFrameUrl,
            profileBadgeUrl = profileBadgeUrl,
            onHouseSelected = onHouseSelected,
            onHouseSelectionAction = onHouseSelectionAction,
            onHouseSelectorShown = onHouseSelectorShown,
            onHouseSelectorRequestConsumed = onHouseSelectorRequestConsumed,
            onHouseSelectorDismissed = onHouseSelectorDismissed,
            onTabSelected = { tab ->
                handleTabSelected(
                    onTopBarTabSelected = onTopBarTabSelected,
                    uiState = uiState,
                    pagerState = pagerState,
                    coroutineScope = coroutineScope,
                    tab = tab,
                )
            },
            onSearchClick = onSearchClick,
            onCategoryClick = onCategoryClick,
            onNotificationClick = onNotificationClick,
            onProfileClick = onProfileClick,
        )
    }

    /**
     * handleTabSelected gets everything it needs as parameters rather than reading the instance's
     * fields.
     */
    companion object {
        private fun handleTabSelected(
            onTopBarTabSelected: (HomeComposeFeedTopTabUiModel) -> Boolean,
            uiState: HomeComposeFeedUiState,
            pagerState: PagerState,
            coroutineScope: CoroutineScope,
            tab: HomeComposeFeedTopTabUiModel,
        ) {
            // The caller decides first. Returning true means the tap is already handled, so the
            // pager is not moved.
            val handled = onTopBarTabSelected(tab)
            // The tab is matched by id, not by object, so a tab copy with a different selected
            // flag still finds its page. An id not in the list gives -1.
            val tabIndex = uiState.tabs.indexOfFirst { item -> item.id == tab.id }
            // Scrolling is skipped when the tab is unknown or already shown. For example, with
            // tabs [x, y, z] on page 0, tapping z with the callback returning false gives index 2,
            // and the pager animates to page 2.
            if (!handled && tabIndex >= 0 && tabIndex != pagerState.currentPage) {
                // animateScrollToPage is a suspend function and a tap handler cannot suspend, so
                // the scroll is launched in the given scope.
                coroutineScope.launch {
                    pagerState.animateScrollToPage(tabIndex)
                }
            }
        }
    }
}
