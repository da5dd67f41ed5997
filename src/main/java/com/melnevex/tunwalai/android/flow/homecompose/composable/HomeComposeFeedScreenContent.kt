/*
 * Renders the home feed body inside a pull-to-refresh container: a single feed page when the state
 * has no house tabs, otherwise a horizontal pager with one page per tab. All state and callbacks
 * are fixed at construction and used by the composable invoke, which takes the scaffold padding.
 * Callbacks pass unchanged into the page composables. The only shared mutable state is the
 * outer-pager swipe lock: child pages write it through onOuterPagerSwipeLockChanged, and the pager
 * reads it to turn user swiping on or off. The refresh indicator is declared after the content, so
 * it draws above it.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunMiniBannerCategoryUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel

/**
 * Holds everything one frame of the screen needs; tabUiStates is keyed by a tab's houseCode and
 * may lack entries, in which case the root uiState is used for that page.
 * isOuterPagerSwipeLockedState is the one field written from below, so it must be a MutableState
 * that outlives this object for the lock to persist across recompositions.
 */
internal class HomeComposeFeedScreenContent(
    private val pullRefreshState: PullRefreshState,
    private val uiState: HomeComposeFeedUiState,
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
    private val onContinueItemClick: (TunCardBookContinueUiModel) -> Unit,
    private val onRankingWriterFollowClick: (String, HomeComposeRankingItemUiModel) -> Unit,
    private val onUserFollowClick: (String, HomeComposeUserItemUiModel) -> Unit,
    private val onRankingTabSelected: (String, Int) -> Unit,
    private val onRankingPeriodSelected: (String, Int) -> Unit,
    private val pagerState: PagerState,
    private val isRefreshing: Boolean,
    private val isOuterPagerSwipeLockedState: MutableState<Boolean>,
    private val tabUiStates: Map<String, HomeComposeFeedUiState>,
    private val onExclusiveItemClick: (HomeComposeExclusiveItemUiModel) -> Unit,
    private val onExclusiveAddToLibraryClick: (String, HomeComposeExclusiveItemUiModel) -> Unit,
    private val onExclusiveReadClick: (HomeComposeExclusiveItemUiModel) -> Unit,
) {
    // The operator form lets a caller render the content as content(paddingValues); the padding is
    // applied to the page content and its top part also offsets the refresh indicator.
    @OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The pullRefresh modifier sits on the outer box, so a pull that starts inside either the
        // single page or any pager page drives the same pullRefreshState and ends in onRefresh.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(state = pullRefreshState),
            contentAlignment = Alignment.TopStart,
        ) {
            // Without house tabs a single feed page is shown instead of the outer pager.
            if (uiState.tabs.isEmpty()) {
                // The single page gets the root uiState directly and takes no exclusive-item
                // callbacks, so those three handlers are used only in the tabbed branch.
                HomeComposeFeedPageContent(
                    uiState = uiState,
                    houseColor = houseColor,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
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
                    onContinueItemClick = onContinueItemClick,
                    onRankingWriterFollowClick = onRankingWriterFollowClick,
                    onUserFollowClick = onUserFollowClick,
                    onRankingTabSelected = onRankingTabSelected,
                    onRankingPeriodSelected = onRankingPeriodSelected,
                    onOuterPagerSwipeLockChanged = { isOuterPagerSwipeLockedState.value = it },
                )
            } else {
                // Reading isOuterPagerSwipeLockedState.value here subscribes the pager to it: when
                // a child sets the lock to true, the pager recomposes with user swiping disabled,
                // and horizontal drags stay with the child until it sets false again. The page
                // count comes from pagerState, not from uiState.tabs, so the getOrNull guard below
                // renders an empty page for any index past the end of the tab list instead of
                // throwing.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    userScrollEnabled = !isOuterPagerSwipeLockedState.value,
                ) { index ->
                    val tab = uiState.tabs.getOrNull(index) ?: return@HorizontalPager
                    // The per-tab state is looked up by houseCode, and the root state stands in
                    // when there is no entry yet. hasLoadedOnce is always taken from the root
                    // state, so every tab sees the same value whatever its own state holds.
                    HomeComposeFeedTabContent(
                        tab = tab,
                        uiState = tabUiStates[tab.houseCode] ?: uiState,
                        houseColor = houseColor,
                        hasLoadedOnce = uiState.hasLoadedOnce,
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
                        onContinueItemClick = onContinueItemClick,
                        onExclusiveItemClick = onExclusiveItemClick,
                        onExclusiveAddToLibraryClick = onExclusiveAddToLibraryClick,
                        onExclusiveReadClick = onExclusiveReadClick,
                        onRankingWriterFollowClick = onRankingWriterFollowClick,
                        onUserFollowClick = onUserFollowClick,
                        onRankingTabSelected = onRankingTabSelected,
                        onRankingPeriodSelected = onRankingPeriodSelected,
                        onOuterPagerSwipeLockChanged = { isOuterPagerSwipeLockedState.value = it },
                    )
                }
            }
            // refreshing comes from isRefreshing rather than from uiState. The top padding puts
            // the indicator below whatever the padding reserves at the top, such as a top bar,
            // instead of under it.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = paddingValues.calculateTopPadding()),
            )
        }
    }
}
