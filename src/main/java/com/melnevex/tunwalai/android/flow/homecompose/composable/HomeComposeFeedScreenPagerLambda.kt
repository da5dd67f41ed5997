/*
 * Renders one page of the home feed pager. It uses the page index to find the tab at that position
 * in uiState, looks up that tab's own feed state in tabUiStates, and passes it with every stored
 * callback to HomeComposeFeedPageContent. When no state exists yet for the tab, it builds a
 * loading state instead. A remembered callback lets content inside the page write to
 * isOuterPagerSwipeLocked, the MutableState instance supplied by the caller, so a horizontal row
 * can report that it is being dragged. A page index with no matching tab, or a tab without an id,
 * draws nothing; only the trace markers run.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunMiniBannerCategoryUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedLoadingUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel

/**
 * Implements the pager's page function type (PagerScope, page index, Composer, change flags), so
 * the pager can call it for each page it composes. Every input is a val fixed at construction, so
 * changing any state or callback means creating a new instance.
 */
@Suppress("ktlint:standard:function-naming")
class HomeComposeFeedScreenPagerLambda(
    val uiState: HomeComposeFeedUiState,
    val tabUiStates: Map<String, HomeComposeFeedUiState>,
    val houseColor: Long,
    val onRetry: () -> Unit,
    val onRefresh: () -> Unit,
    val onTopUpCoinClick: () -> Unit,
    val onExchangeKeyClick: () -> Unit,
    val onTopUpKeyClick: () -> Unit,
    val onTopUpVipClick: () -> Unit,
    val onTopUpVideoTicketClick: () -> Unit,
    val onActivitiesClick: () -> Unit,
    val onBannerClick: (TunBannerCarouselItemUiModel) -> Unit,
    val onMiniBannerClick: (TunMiniBannerCategoryUiModel) -> Unit,
    val onSectionHeaderClick: (String, String) -> Unit,
    val onContinueItemClick: (TunCardBookContinueUiModel) -> Unit,
    val onExclusiveItemClick: (HomeComposeExclusiveItemUiModel) -> Unit,
    val onExclusiveAddToLibraryClick: (String, HomeComposeExclusiveItemUiModel) -> Unit,
    val onExclusiveReadClick: (HomeComposeExclusiveItemUiModel) -> Unit,
    val onRankingWriterFollowClick: (String, HomeComposeRankingItemUiModel) -> Unit,
    val onUserFollowClick: (String, HomeComposeUserItemUiModel) -> Unit,
    val onRankingTabSelected: (String, Int) -> Unit,
    val onRankingPeriodSelected: (String, Int) -> Unit,
    val isOuterPagerSwipeLocked: MutableState<Boolean>,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int,
    ) {
        // The trace start and the trace end below both sit outside the tab check, so each start is
        // paired with an end even when the page draws nothing.
        if (isTraceInProgress()) {
            traceEventStart(
                1337597718,
                changed,
                -1,
                "com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedScreen.<anonymous>.<anonymous>.<anonymous> (HomeComposeFeedScreen.kt:263)",
            )
        }
        // getOrNull keeps a page index past the end of the tab list from throwing. For example,
        // page 3 with three tabs (indices 0..2) gives null, and the page stays empty.
        val tab = this@HomeComposeFeedScreenPagerLambda.uiState.tabs.getOrNull(index = page)
        val tabId = tab?.id
        // Content is drawn only for a tab that was found and has a non-null id.
        if (tabId != null) {
            // The fallback marks only the tab at this page as selected, whatever uiState marks.
            // For example, with tabs A, B, C and page 1 missing from tabUiStates, the loading
            // state lists A(false), B(true), C(false).
            val tabState = this@HomeComposeFeedScreenPagerLambda.tabUiStates[tabId] ?: HomeComposeFeedLoadingUiState(
                tabs =
                    this@HomeComposeFeedScreenPagerLambda.uiState.tabs.mapIndexed { tabIndex, item ->
                        item.copy(isSelected = tabIndex == page)
                    },
            )
            // The fixed-key replace group keeps the remembered slot below at the same position on
            // every run of this page.
            composer.startReplaceGroup(-569019148)
            val isOuterPagerSwipeLocked = this@HomeComposeFeedScreenPagerLambda.isOuterPagerSwipeLocked
            var remembered: Any? = composer.rememberedValue()
            // Composer.Empty means the slot has never been written. The lambda is therefore
            // created on the first composition and reused afterwards, always writing to the
            // MutableState captured at that time.
            if (remembered === Composer.Empty) {
                remembered = { locked: Boolean ->
                    isOuterPagerSwipeLocked.value = locked
                }
                composer.updateRememberedValue(remembered)
            }
            // The cast holds because this group only ever stores a (Boolean) -> Unit in this slot.
            @Suppress("UNCHECKED_CAST")
            val onHorizontalRowInteractionChanged = remembered as (Boolean) -> Unit
            composer.endReplaceGroup()
            // Trailing arguments: composer, change flags and default mask (modifier left at its default).
            HomeComposeFeedPageContent(
                uiState = tabState,
                houseColor = this@HomeComposeFeedScreenPagerLambda.houseColor,
                modifier = null,
                onRetry = this@HomeComposeFeedScreenPagerLambda.onRetry,
                onRefresh = this@HomeComposeFeedScreenPagerLambda.onRefresh,
                onTopUpCoinClick = this@HomeComposeFeedScreenPagerLambda.onTopUpCoinClick,
                onExchangeKeyClick = this@HomeComposeFeedScreenPagerLambda.onExchangeKeyClick,
                onTopUpKeyClick = this@HomeComposeFeedScreenPagerLambda.onTopUpKeyClick,
                onTopUpVipClick = this@HomeComposeFeedScreenPagerLambda.onTopUpVipClick,
                onTopUpVideoTicketClick = this@HomeComposeFeedScreenPagerLambda.onTopUpVideoTicketClick,
                onActivitiesClick = this@HomeComposeFeedScreenPagerLambda.onActivitiesClick,
                onBannerClick = this@HomeComposeFeedScreenPagerLambda.onBannerClick,
                onMiniBannerClick = this@HomeComposeFeedScreenPagerLambda.onMiniBannerClick,
                onSectionHeaderClick = this@HomeComposeFeedScreenPagerLambda.onSectionHeaderClick,
                onContinueItemClick = this@HomeComposeFeedScreenPagerLambda.onContinueItemClick,
                onExclusiveItemClick = this@HomeComposeFeedScreenPagerLambda.onExclusiveItemClick,
                onExclusiveAddToLibraryClick = this@HomeComposeFeedScreenPagerLambda.onExclusiveAddToLibraryClick,
                onExclusiveReadClick = this@HomeComposeFeedScreenPagerLambda.onExclusiveReadClick,
                onRankingWriterFollowClick = this@HomeComposeFeedScreenPagerLambda.onRankingWriterFollowClick,
                onUserFollowClick = this@HomeComposeFeedScreenPagerLambda.onUserFollowClick,
                onRankingTabSelected = this@HomeComposeFeedScreenPagerLambda.onRankingTabSelected,
                onRankingPeriodSelected = this@HomeComposeFeedScreenPagerLambda.onRankingPeriodSelected,
                onHorizontalRowInteractionChanged = onHorizontalRowInteractionChanged,
                composer,
                0,
                0,
                384,
                4,
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
