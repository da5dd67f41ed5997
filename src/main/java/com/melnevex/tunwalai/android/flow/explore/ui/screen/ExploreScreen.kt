/*
 * Draws the explore screen from a single ExploreUiState and passes every user action back to the
 * caller through callback lambdas. A column capped at 720dp and centred at the top holds four
 * parts in order: the top bar, the ranking tabs, the filter summary and the result list. The
 * result list fills the height that remains. A saveable state holder keeps separate list state for
 * each combination of tab and selection. uiState.visibleBottomSheet decides which bottom sheet, if
 * any, is drawn on top.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.explore.ui.component.ExploreFilterSheet
import com.melnevex.tunwalai.android.flow.explore.ui.component.ExploreFilterSummary
import com.melnevex.tunwalai.android.flow.explore.ui.component.ExploreRankingTabs
import com.melnevex.tunwalai.android.flow.explore.ui.component.ExploreResultList
import com.melnevex.tunwalai.android.flow.explore.ui.component.ExploreTopBar
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreBottomSheetType
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreEndStatusOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExplorePeriodOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreRankingTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreResultItemUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreSupportStatusOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreUiState
import com.melnevex.tunwalai.android.flow.search_compose.component.SearchHouseCategoryFilterSheet

@Composable
fun ExploreScreen(
    uiState: ExploreUiState,
    showBackButton: Boolean,
    onBackClick: () -> Unit,
    onContentTabSelected: (ExploreContentTab) -> Unit,
    onRankingTabSelected: (ExploreRankingTab) -> Unit,
    onCategoryClick: () -> Unit,
    onHouseFilterHouseToggle: (Int) -> Unit,
    onHouseFilterExpandedToggle: (Int) -> Unit,
    onHouseFilterCategoryToggle: (Int, Int) -> Unit,
    onHouseFilterClearAll: () -> Unit,
    onHouseFilterConfirm: () -> Unit,
    onFilterClick: () -> Unit,
    onDraftEndStatusSelected: (ExploreEndStatusOption) -> Unit,
    onDraftPeriodSelected: (ExplorePeriodOption) -> Unit,
    onDraftSupportStatusSelected: (ExploreSupportStatusOption) -> Unit,
    onFilterConfirmed: () -> Unit,
    onBottomSheetDismiss: () -> Unit,
    onItemClick: (ExploreResultItemUiModel) -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The holder survives recomposition and keeps the saved state of each key it has seen.
    // Returning to an earlier key restores that list's saved state instead of starting fresh.
    val resultListStateHolder = rememberSaveableStateHolder()
    // The filter button is enabled when the current ranking tab supports at least one filter
    // dimension (end status, period or support status) for the current content tab. If it supports
    // none of them, the button is disabled.
    val canOpenFilterSheet = uiState.selectedRankingTab.supportsEndStatus(uiState.selectedContentTab) ||
        uiState.selectedRankingTab.supportsPeriod(uiState.selectedContentTab) ||
        uiState.selectedRankingTab.supportsSupportStatus(uiState.selectedContentTab)
    // The house/category selection count wins whenever it is positive. Otherwise, a selected
    // category with a positive id counts as 1. Examples: count 3 gives 3; count 0 with category id
    // 5 gives 1; count 0 with id 0 gives 0. takeIf turns a zero or negative count into null, so
    // the elvis fallback runs.
    val selectedCategoryCount = uiState.houseFilterSelection.selectedCategoryCount
        .takeIf { count -> count > 0 }
        ?: if (uiState.selectedCategory.id > 0) 1 else 0

    // The outer box fills the screen with the base background colour and centres the width-limited
    // column horizontally on wide displays.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_base_bg_base)),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = 720.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // selectionCount is the derived value above, and filterEnabled is the capability check
            // above; everything else is forwarded unchanged.
            ExploreTopBar(
                selectedTab = uiState.selectedContentTab,
                filterEnabled = canOpenFilterSheet,
                selectionCount = selectedCategoryCount,
                showBackButton = showBackButton,
                onBackClick = onBackClick,
                onTabSelected = onContentTabSelected,
                onCategoryClick = onCategoryClick,
                onFilterClick = onFilterClick,
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            ExploreRankingTabs(
                contentTab = uiState.selectedContentTab,
                selectedTab = uiState.selectedRankingTab,
                onTabSelected = onRankingTabSelected,
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            // The summary reads the applied filter, not draftFilter.
            ExploreFilterSummary(
                contentTab = uiState.selectedContentTab,
                rankingTab = uiState.selectedRankingTab,
                filter = uiState.filter,
                modifier = Modifier.padding(horizontal = 8.dp),
            )

            // weight(1f) gives this box all the column height left after the top bar, tabs and
            // summary. Without it, the list would not have a bounded height to fill.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // Separate saved list state per tab, ranking and category/house selection.
                val resultListStateKey = listOf(
                    uiState.selectedContentTab,
                    uiState.selectedRankingTab,
                    uiState.selectedCategory.id,
                    uiState.houseFilterSelection.houseIds.sorted().joinToString(","),
                    uiState.houseFilterSelection.categoryIds.sorted().joinToString(","),
                ).joinToString("-")
                // The ids are sorted before joining, so the same set in any order gives the same
                // key. For example, house ids [3, 1] and [1, 3] both become "1,3". The five parts
                // are then joined with "-".
                resultListStateHolder.SaveableStateProvider(key = resultListStateKey) {
                    // showRank comes from the ranking tab, and loading, refresh, error and paging
                    // state are passed through from uiState unchanged.
                    ExploreResultList(
                        items = uiState.items,
                        showRank = uiState.selectedRankingTab.showsRank(),
                        isLoading = uiState.isInitialLoading,
                        isRefreshing = uiState.isRefreshing,
                        errorMessage = uiState.errorMessage,
                        loadMoreState = uiState.loadMoreState,
                        scrollToTopRequestId = uiState.scrollToTopRequestId,
                        onItemClick = onItemClick,
                        onRefresh = onRefresh,
                        onRetry = onRetry,
                        onLoadMore = onLoadMore,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }

    // The sheets are emitted after the layout box rather than inside the column. At most one sheet
    // is shown at a time.
    when (uiState.visibleBottomSheet) {
        // The category sheet has its own sheet state, houseFilterSheet. Toggles report house ids
        // and house/category id pairs to the caller, which owns the selection.
        ExploreBottomSheetType.Category -> SearchHouseCategoryFilterSheet(
            uiState = uiState.houseFilterSheet,
            onDismiss = onBottomSheetDismiss,
            onHouseToggle = onHouseFilterHouseToggle,
            onExpandedToggle = onHouseFilterExpandedToggle,
            onCategoryToggle = onHouseFilterCategoryToggle,
            onClearAll = onHouseFilterClearAll,
            onConfirm = onHouseFilterConfirm,
        )

        // This sheet edits draftFilter, while the summary shows filter. Draft choices appear in
        // the summary only once the caller's state moves them into filter.
        ExploreBottomSheetType.Filter -> ExploreFilterSheet(
            contentTab = uiState.selectedContentTab,
            rankingTab = uiState.selectedRankingTab,
            filter = uiState.draftFilter,
            onEndStatusSelected = onDraftEndStatusSelected,
            onPeriodSelected = onDraftPeriodSelected,
            onSupportStatusSelected = onDraftSupportStatusSelected,
            onConfirm = onFilterConfirmed,
            onDismiss = onBottomSheetDismiss,
        )

        // When no sheet is visible, nothing is drawn.
        null -> Unit
    }
}
