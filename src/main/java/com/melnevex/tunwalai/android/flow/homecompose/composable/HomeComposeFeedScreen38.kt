/*
 * Shows the home feed inside a pull-to-refresh container, choosing between a single feed page and
 * a horizontal pager with one list per tab, depending on whether the state has tabs. The
 * constructor captures the state and every callback, and `invoke(paddingValues)` draws the screen
 * and forwards those values to the child composables. The one piece of shared mutable state is
 * `isOuterPagerSwipeLocked`: child content writes it through `onOuterPagerSwipeLockedChanged`, and
 * the pager reads it to turn user swiping on or off.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunMiniBannerCategoryUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeShortcutBarUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel

/**
 * All constructor values are read-only, so an instance always draws the same data. Showing new
 * data needs a new instance. `isRefreshing` only drives the indicator. The refresh action comes
 * from however `pullRefreshState` was built outside this class.
 */
class HomeComposeFeedScreen38(
    private val pullRefreshState: PullRefreshState,
    private val uiState: HomeComposeFeedUiState,
    private val shortcutBarUiModel: HomeComposeShortcutBarUiModel?,
    private val houseColor: Color,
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
    private val onSectionHeaderClick: (String?, String?) -> Unit,
    private val onSectionSeeMoreClick: (String, Int, String?) -> Unit,
    private val onRankingHeaderClick: (HomeComposeRankingSectionUiModel, HomeComposeRankingTabUiModel, HomeComposeRankingPeriodTabUiModel) -> Unit,
    private val onContinueItemClick: (TunCardBookContinueUiModel) -> Unit,
    private val onRankingWriterFollowClick: (String, HomeComposeRankingItemUiModel) -> Unit,
    private val onUserFollowClick: (String, HomeComposeUserItemUiModel) -> Unit,
    private val onRankingTabSelected: (String, Int) -> Unit,
    private val onRankingPeriodSelected: (String, Int) -> Unit,
    private val pagerState: PagerState,
    private val isRefreshing: Boolean,
    private val isOuterPagerSwipeLocked: MutableState<Boolean>,
    private val tabUiStates: Map<String, HomeComposeFeedUiState>,
    private val onExclusiveItemClick: (HomeComposeExclusiveItemUiModel) -> Unit,
    private val onExclusiveAddToLibraryClick: (String, HomeComposeExclusiveItemUiModel) -> Unit,
    private val onExclusiveReadClick: (HomeComposeExclusiveItemUiModel) -> Unit
) {

    // `operator invoke` lets a caller use an instance like a composable, as in `screen(padding)`.
    // The only snapshot state read during composition is `isOuterPagerSwipeLocked.value`, so
    // changes to that flag recompose the pager.
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // `pullRefresh` sits on the outer `Box` rather than on either child, so the pull gesture
        // is caught over both branches and over the padded area. `paddingValues` is applied only
        // to the children and the indicator.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(state = pullRefreshState)
        ) {
            // An empty tab list means one page built from the whole `uiState`. Otherwise each tab
            // gets its own page. For example, three tabs give pages 0 to 2, and each page looks up
            // its own state.
            if (uiState.tabs.isEmpty()) {
                // This branch gets no exclusive-item callbacks. The lock callback still writes the
                // shared flag, though only the pager branch in this method reads it.
                HomeComposeFeedPageContent(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    uiState = uiState,
                    shortcutBarUiModel = shortcutBarUiModel,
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
                    onRankingWriterFollowClick = onRankingWriterFollowClick,
                    onUserFollowClick = onUserFollowClick,
                    onRankingTabSelected = onRankingTabSelected,
                    onRankingPeriodSelected = onRankingPeriodSelected,
                    onOuterPagerSwipeLockedChanged = { isLocked ->
                        isOuterPagerSwipeLocked.value = isLocked
                    },
                    houseColor = houseColor
                )
            } else {
                // The page count comes from `pagerState`, which is built outside this class, so
                // `pageIndex` is not tied to `tabs.size` here. Setting `userScrollEnabled` to
                // false blocks finger swipes between tabs while inner content holds the lock.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    // Inner horizontally scrolling content can lock the outer pager's swipe
                    userScrollEnabled = !isOuterPagerSwipeLocked.value
                ) { pageIndex ->
                    val tabUiModel = uiState.tabs.getOrNull(pageIndex) ?: return@HorizontalPager
                    // Both lookups return from the page lambda only, leaving that page blank
                    // instead of failing. For example, with tabs `[a, b]` and states only for `a`,
                    // page 1 draws nothing. An index past the end of `tabs` does the same.
                    val tabUiState = tabUiStates[tabUiModel.id] ?: return@HorizontalPager
                    // Each page gets its own `tabUiState` and `tabUiModel`, but all pages share
                    // the same callbacks. Retry and refresh map to `onRetry` and `onRefresh` with
                    // no arguments, so those handlers get no tab information from the call itself.
                    HomeComposeYourTabList(
                        onTabRetryClick = onRetry,
                        onTabRefreshClick = onRefresh,
                        tabUiState = tabUiState,
                        tabUiModel = tabUiModel,
                        shortcutBarUiModel = shortcutBarUiModel,
                        onTopUpCoinClick = onTopUpCoinClick,
                        onExchangeKeyClick = onExchangeKeyClick,
                        onTopUpKeyClick = onTopUpKeyClick,
                        onBannerClick = onBannerClick,
                        onMiniBannerClick = onMiniBannerClick,
                        onSectionHeaderClick = onSectionHeaderClick,
                        onSectionSeeMoreClick = onSectionSeeMoreClick,
                        onRankingHeaderClick = onRankingHeaderClick,
                        onContinueItemClick = onContinueItemClick,
                        onTopUpVipClick = onTopUpVipClick,
                        onTopUpVideoTicketClick = onTopUpVideoTicketClick,
                        onActivitiesClick = onActivitiesClick,
                        onExclusiveItemClick = onExclusiveItemClick,
                        onExclusiveAddToLibraryClick = onExclusiveAddToLibraryClick,
                        onExclusiveReadClick = onExclusiveReadClick,
                        onRankingWriterFollowClick = onRankingWriterFollowClick,
                        onUserFollowClick = onUserFollowClick,
                        onRankingTabSelected = onRankingTabSelected,
                        onRankingPeriodSelected = onRankingPeriodSelected,
                        onOuterPagerSwipeLockedChanged = { isLocked ->
                            isOuterPagerSwipeLocked.value = isLocked
                        },
                        houseColor = houseColor
                    )
                }
            }

            // Declared last in the `Box`, so it is drawn above whichever branch is shown.
            // `refreshing` comes from `isRefreshing`, while the pull distance is tracked through
            // `pullRefreshState`. The top padding matches the content's top inset, so the
            // indicator appears below that inset instead of behind it.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = paddingValues.calculateTopPadding())
            )
        }
    }

}
