/*
 * The screen state flows down through uiState, and user actions flow back up through the
 * callbacks. Nearly every callback is passed straight to SearchComposeScreen under the screen's
 * own parameter name. For example, the genre callbacks become the house filter ones,
 * onLoadMoreSecond becomes onLoadMoreRetry, and onMaxCategoryAlertDismiss becomes onSnackbarShown.
 * The book and e-book clicks are the only actions handled here instead of in the view model.
 */
package com.melnevex.tunwalai.android.flow.search_compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.melnevex.tunwalai.android.flow.search_compose.component.SearchComposeScreen
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchCategoryUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchComposeUiState
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchContentTab
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchSortOption
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchSortPeriodOption
import com.melnevex.tunwalai.android.utils.ActivityNavigate

/**
 * Content of SearchComposeActivity: binds the activity's view-model callbacks to the search
 * screen. A tapped result opens its detail through its link; a result without a link does nothing.
 * uiState is read inside this content, so a new state recomposes only here.
 */
@Composable
internal fun SearchComposeContent(
    uiState: () -> SearchComposeUiState,
    onQueryChanged: (String) -> Unit,
    onClearQueryClick: () -> Unit,
    onSubmitSearch: () -> Unit,
    onTabSelected: (SearchContentTab) -> Unit,
    onCategorySelected: (SearchCategoryUiModel) -> Unit,
    onHouseFilterClick: () -> Unit,
    onSortClick: () -> Unit,
    onSortSelected: (SearchSortOption) -> Unit,
    onSortPeriodSelected: (SearchSortPeriodOption) -> Unit,
    onSortConfirmed: () -> Unit,
    onSettingsClick: () -> Unit,
    onGenreGroupSelected: (Int) -> Unit,
    onGenreExpanded: (Int) -> Unit,
    onGenreSelected: (Int, Int) -> Unit,
    onClearAllGenreClick: () -> Unit,
    onConfirmGenreClick: () -> Unit,
    onDraftPromotionChanged: (Boolean) -> Unit,
    onDraftEndChanged: (Boolean) -> Unit,
    onDraftHideAiChanged: (Boolean) -> Unit,
    onConfirmSettingsClick: () -> Unit,
    onRetryClick: () -> Unit,
    onLoadMore: () -> Unit,
    onLoadMoreSecond: () -> Unit,
    onDismissBottomSheet: () -> Unit,
    onBackClick: () -> Unit,
    onMaxCategoryAlertDismiss: () -> Unit,
) {
    // A CompositionLocal can only be read in composable scope, not inside the click lambdas. So
    // the context is captured here, and the lambdas below close over it.
    val context = LocalContext.current
    // The book and e-book clicks follow the same rule. A null link, an empty link, or a link of
    // only spaces fails takeIf, so nothing opens. Any other link is opened by ActivityNavigate,
    // with the card title passed along. onCategoryClick opens the house filter, not the
    // onCategorySelected path.
    SearchComposeScreen(
        uiState = uiState(),
        onBack = onBackClick,
        onQueryChanged = onQueryChanged,
        onSearch = onSubmitSearch,
        onClearQuery = onClearQueryClick,
        onTabSelected = onTabSelected,
        onCategoryClick = onHouseFilterClick,
        onCategorySelected = onCategorySelected,
        onSortClick = onSortClick,
        onSortSelected = onSortSelected,
        onSortPeriodSelected = onSortPeriodSelected,
        onSortConfirmed = onSortConfirmed,
        onSettingsClick = onSettingsClick,
        onDraftPromotionChanged = onDraftPromotionChanged,
        onDraftEndChanged = onDraftEndChanged,
        onDraftHideAiChanged = onDraftHideAiChanged,
        onSettingsConfirmed = onConfirmSettingsClick,
        onBottomSheetDismiss = onDismissBottomSheet,
        onBookClick = { item ->
            item.card.linkUrl?.takeIf { it.isNotBlank() }?.let { link ->
                ActivityNavigate.getInstance().onOpenActivityByScheme(context, link, item.card.title)
            }
        },
        onEbookClick = { item ->
            item.card.linkUrl?.takeIf { it.isNotBlank() }?.let { link ->
                ActivityNavigate.getInstance().onOpenActivityByScheme(context, link, item.card.title)
            }
        },
        onRetry = onRetryClick,
        onLoadMore = onLoadMore,
        onLoadMoreRetry = onLoadMoreSecond,
        onSnackbarShown = onMaxCategoryAlertDismiss,
        onHouseCategorySelected = onGenreGroupSelected,
        onHouseSubCategorySelected = onGenreExpanded,
        onHouseFilterChanged = onGenreSelected,
        onHouseFilterReset = onClearAllGenreClick,
        onHouseFilterApply = onConfirmGenreClick,
    )
}
