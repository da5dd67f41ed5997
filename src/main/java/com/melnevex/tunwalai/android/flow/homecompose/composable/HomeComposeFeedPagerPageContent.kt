/*
 * Renders one page of the home feed's horizontal pager by finding the tab at the page's index and
 * handing that tab's feed state to HomeComposeFeedPageContent. All click and selection callbacks
 * are passed through unchanged, so this class only chooses which state to show. A page whose tab
 * has no state yet shows a loading state built from the shared tab list. The child page reports
 * whether it wants the outer pager's swipe locked, and this is written into the shared
 * isOuterPagerSwipeLocked state, which other code can read.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunMiniBannerCategoryUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedLoadingUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeShortcutBarUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel

/**
 * Holds the feed-wide state, per-tab states and callbacks so the pager's page lambda can call it
 * with just the page index. The only value it writes is isOuterPagerSwipeLocked.
 */
private class HomeComposeFeedPagerPageContent(
    private val uiState: HomeComposeFeedUiState,
    private val tabUiStates: Map<String, HomeComposeFeedUiState>,
    private val shortcutBarUiModel: HomeComposeShortcutBarUiModel,
    private val houseColor: Long,
    private val onRetry: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onTopUpCoinClick: () -> Unit,
    private val onExchangeKeyClick: () -> Unit,
    private val onTopUpKeyClick: () -> Unit,
    private val onTopUpVipClick: () -> Unit,
    private val onTopUpVideoTicketClick: () -> Unit,
    private val onActivitiesClick: () -> Unit,
    private val onBannerClick: (TunBannerCarouselItemUiModel) -> Unit,
    private val onMiniBannerClick: (TunMiniBannerCategoryUiModel) -> Unit,
    private val onSectionHeaderClick: (String, String) -> Unit,
    private val onSectionSeeMoreClick: (String, Int, String) -> Unit,
    private val onRankingHeaderClick: (
        HomeComposeRankingSectionUiModel,
        HomeComposeRankingTabUiModel,
        HomeComposeRankingPeriodTabUiModel
    ) -> Unit,
    private val onContinueItemClick: (TunCardBookContinueUiModel) -> Unit,
    private val onExclusiveItemClick: (HomeComposeExclusiveItemUiModel) -> Unit,
    private val onExclusiveAddToLibraryClick: (String, HomeComposeExclusiveItemUiModel) -> Unit,
    private val onExclusiveReadClick: (HomeComposeExclusiveItemUiModel) -> Unit,
    private val onRankingWriterFollowClick: (String, HomeComposeRankingItemUiModel) -> Unit,
    private val onUserFollowClick: (String, HomeComposeUserItemUiModel) -> Unit,
    private val onRankingTabSelected: (String, Int) -> Unit,
    private val onRankingPeriodSelected: (String, Int) -> Unit,
    private val isOuterPagerSwipeLocked: MutableState<Boolean>,
) {
    // Run once for each page the pager composes. pagerScope is accepted but not used.
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        // A page index with no matching tab renders nothing rather than failing. This can happen
        // when the pager's page count and uiState.tabs are briefly out of step.
        val currentTab = uiState.tabs.getOrNull(page) ?: return
        // tabUiStates is keyed by tab id, so a tab without an id has no state to look up and its
        // page is left empty.
        val currentTabId = currentTab.id ?: return
        // Until the tab's own state arrives, a loading state is shown whose tab list marks only
        // this page's tab as selected. For example, with tabs [A, B, C] and page 1, the copies
        // have selected set to false, true and false.
        val pageUiState = tabUiStates[currentTabId] ?: HomeComposeFeedLoadingUiState(
            tabs = uiState.tabs.mapIndexed { currentIndex, tab ->
                tab.copy(
                    selected = currentIndex == page,
                )
            },
        )
        // remember with no keys keeps a single lambda instance across recompositions, so
        // HomeComposeFeedPageContent gets the same callback object every time. The lambda sets the
        // shared MutableState, and readers of that state recompose when it changes.
        HomeComposeFeedPageContent(
            uiState = pageUiState,
            shortcutBarUiModel = shortcutBarUiModel,
            houseColor = houseColor,
            onRetry = onRetry,
            onRefresh = onRefresh,
            onTopUpCoinClick = onTopUpCoinClick,
            onExchangeKeyClick = onExchangeKeyClick,
            onTopUpKeyClick = onTopUpKeyClick,
            onTopUpVipClick = onTopUpVipClick,
            onTopUpVideoTicketClick = onTopUpVideoTicketClick,
            onActivitiesClick = onActivitiesClick,
            onBannerClick = onBannerClick,
            onMiniBannerClick = onMiniBannerClick,
            onSectionHeaderClick = onSectionHeaderClick,
            onSectionSeeMoreClick = onSectionSeeMoreClick,
            onRankingHeaderClick = onRankingHeaderClick,
            onContinueItemClick = onContinueItemClick,
            onExclusiveItemClick = onExclusiveItemClick,
            onExclusiveAddToLibraryClick = onExclusiveAddToLibraryClick,
            onExclusiveReadClick = onExclusiveReadClick,
            onRankingWriterFollowClick = onRankingWriterFollowClick,
            onUserFollowClick = onUserFollowClick,
            onRankingTabSelected = onRankingTabSelected,
            onRankingPeriodSelected = onRankingPeriodSelected,
            onOuterPagerSwipeLockedChanged = remember {
                { locked: Boolean ->
                    isOuterPagerSwipeLocked.value = locked
                }
            },
        )
    }
}
