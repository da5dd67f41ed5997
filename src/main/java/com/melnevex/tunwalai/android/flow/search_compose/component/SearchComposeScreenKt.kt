/*
 * Renders the search screen as a stateless composable driven entirely by a SearchComposeUiState
 * and a set of event callbacks. A top bar, content tabs and a filter row sit above a body that
 * shows loading, error, empty or paged results depending on the state. At most one bottom sheet is
 * drawn after the Scaffold, chosen by visibleBottomSheet. Sort and settings sheets edit draft
 * values, while the filter row reflects the applied ones. Snackbar messages come from the state,
 * and the screen reports back once each has been displayed.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchBookResultUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchBottomSheetType
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchCategoryUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchComposeUiState
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchContentTab
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchEbookResultUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchResultItemUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchSortOption
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchSortPeriodOption

/**
 * Holds no search state of its own: every visible value comes from uiState, and every user action
 * is forwarded through a callback. The five house-filter callbacks default to no-ops, so the house
 * category sheet does nothing unless the caller supplies them, as the preview does not.
 */
@Composable
internal fun SearchComposeScreen(
    uiState: SearchComposeUiState,
    onBack: () -> Unit,
    onQueryChanged: (String) -> Unit,
    onSearch: () -> Unit,
    onClearQuery: () -> Unit,
    onTabSelected: (SearchContentTab) -> Unit,
    onCategoryClick: () -> Unit,
    onCategorySelected: (SearchCategoryUiModel) -> Unit,
    onSortClick: () -> Unit,
    onSortSelected: (SearchSortOption) -> Unit,
    onSortPeriodSelected: (SearchSortPeriodOption) -> Unit,
    onSortConfirmed: () -> Unit,
    onSettingsClick: () -> Unit,
    onDraftPromotionChanged: (Boolean) -> Unit,
    onDraftEndChanged: (Boolean) -> Unit,
    onDraftHideAiChanged: (Boolean) -> Unit,
    onSettingsConfirmed: () -> Unit,
    onBottomSheetDismiss: () -> Unit,
    onBookClick: (SearchBookResultUiModel) -> Unit,
    onEbookClick: (SearchEbookResultUiModel) -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onLoadMoreRetry: () -> Unit,
    onSnackbarShown: () -> Unit,
    onHouseCategorySelected: (Int) -> Unit = {},
    onHouseSubCategorySelected: (Int) -> Unit = {},
    onHouseFilterChanged: (Int, Int) -> Unit = { _, _ -> },
    onHouseFilterReset: () -> Unit = {},
    onHouseFilterApply: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the message, so the effect restarts only when the message value changes; setting an
    // identical message again without passing through null does not show it twice. showSnackbar
    // suspends until the snackbar is dismissed or times out, so onSnackbarShown runs after the
    // message has been displayed.
    LaunchedEffect(uiState.snackbarMessage) {
        uiState.snackbarMessage?.let {
            snackbarHostState.showSnackbar(it)
            onSnackbarShown()
        }
    }

    // The background is applied before the status-bar and IME paddings, so the base colour fills
    // behind the status bar while the content area shrinks when the keyboard opens.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_base_bg_base))
            .statusBarsPadding()
            .imePadding(),
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = colorResource(R.color.color_base_bg_base),
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Width is capped at 720dp and centred by the outer Box's TopCenter alignment; on the
            // 840dp tablet preview this leaves 60dp on each side, while on a 360dp phone the cap
            // has no effect.
            Column(
                modifier = Modifier
                    .widthIn(max = 720.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SearchComposeTopBar(
                    query = uiState.query,
                    onQueryChanged = onQueryChanged,
                    onSearch = onSearch,
                    onClear = onClearQuery,
                    onBack = onBack,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )

                SearchComposeTabs(
                    selectedTab = uiState.selectedTab,
                    onTabSelected = onTabSelected,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )

                // The badge count is the larger of the house selection count and 1 for a plain
                // category with a positive id. For example, house count 0 with category id 5 gives
                // 1, and house count 3 with any category gives 3. An id of 0 or below counts as no
                // category. Settings show as active when any applied flag differs from its
                // default; AI content is the inverted one, active when it is not allowed.
                SearchComposeFilterRow(
                    selectedTab = uiState.selectedTab,
                    houseCategoryCount = maxOf(
                        uiState.houseFilterSelection.selectedCategoryCount,
                        if (uiState.selectedCategory.id > 0) 1 else 0
                    ),
                    selectedSort = uiState.selectedSort,
                    // "End only" does not apply to the ebook tab
                    isSettingsActive = uiState.isPromotionOnly ||
                        (uiState.isEndOnly && uiState.selectedTab != SearchContentTab.Ebook) ||
                        !uiState.isAiContentAllowed,
                    onCategoryClick = onCategoryClick,
                    onSortClick = onSortClick,
                    onSettingsClick = onSettingsClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                )

                // weight(1f) gives this box all the height left below the filter row, so the
                // result list scrolls inside it rather than pushing the header off screen.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Branch order sets priority: initial loading hides everything else, and an
                    // error message hides any items still in the state. The empty view appears
                    // only when neither applies and the list is empty. Paging errors are not
                    // handled here; they reach the list through loadMoreState.
                    when {
                        uiState.isInitialLoading -> {
                            SearchComposeLoading(modifier = Modifier.fillMaxSize())
                        }
                        uiState.errorMessage != null -> {
                            SearchComposeError(
                                onRetry = onRetry,
                            )
                        }
                        uiState.items.isEmpty() -> {
                            SearchComposeEmpty()
                        }
                        else -> {
                            // Merges the two typed click callbacks into one item handler and
                            // dispatches by runtime type. Keying remember on both callbacks keeps
                            // the same lambda instance across recompositions until either callback
                            // changes.
                            val onItemClick = remember(onBookClick, onEbookClick) {
                                { item: SearchResultItemUiModel ->
                                    when (item) {
                                        is SearchBookResultUiModel -> onBookClick(item)
                                        is SearchEbookResultUiModel -> onEbookClick(item)
                                    }
                                }
                            }
                            SearchComposeResultList(
                                items = uiState.items,
                                loadMoreState = uiState.loadMoreState,
                                onItemClick = onItemClick,
                                onLoadMore = onLoadMore,
                                onLoadMoreRetry = onLoadMoreRetry,
                            )
                        }
                    }
                }
            }
        }
    }

    // Drawn outside the Scaffold so a sheet overlays the whole screen. Because visibleBottomSheet
    // holds a single value, no more than one sheet is visible at a time, and null shows none.
    when (uiState.visibleBottomSheet) {
        SearchBottomSheetType.Category -> {
            SearchComposeCategorySheet(
                categories = uiState.categories,
                selectedCategoryId = uiState.selectedCategory.id,
                onSelected = onCategorySelected,
                onDismiss = onBottomSheetDismiss,
            )
        }
        // Receives its own sheet state from uiState.houseFilterSheet rather than individual
        // fields. Each toggle, reset and apply action goes to the house callbacks, which are
        // no-ops by default.
        SearchBottomSheetType.HouseCategory -> {
            SearchHouseCategoryFilterSheet(
                uiState = uiState.houseFilterSheet,
                onDismiss = onBottomSheetDismiss,
                onHouseToggle = onHouseCategorySelected,
                onExpandedToggle = onHouseSubCategorySelected,
                onCategoryToggle = onHouseFilterChanged,
                onClearAll = onHouseFilterReset,
                onConfirm = onHouseFilterApply
            )
        }

        // The sheet shows draftSort and draftSortPeriod, not the applied selectedSort, so choices
        // made here stay drafts until onSortConfirmed. Dismissing goes through
        // onBottomSheetDismiss instead.
        SearchBottomSheetType.Sort -> {
            SearchComposeSortSheet(
                selectedTab = uiState.selectedTab,
                selectedSort = uiState.draftSort,
                selectedSortPeriod = uiState.draftSortPeriod,
                onSelected = onSortSelected,
                onPeriodSelected = onSortPeriodSelected,
                onConfirm = onSortConfirmed,
                onDismiss = onBottomSheetDismiss,
            )
        }
        // showEndFilter follows the same rule as isSettingsActive above: the end-only option is
        // hidden on the Ebook tab. The toggles edit draft flags that take effect only through
        // onSettingsConfirmed.
        SearchBottomSheetType.Settings -> {
            SearchComposeSettingsSheet(
                promotionOnly = uiState.draftPromotionOnly,
                endOnly = uiState.draftEndOnly,
                showEndFilter = uiState.selectedTab != SearchContentTab.Ebook,
                hideAiContent = uiState.draftHideAiContent,
                onPromotionChanged = onDraftPromotionChanged,
                onEndChanged = onDraftEndChanged,
                onHideAiChanged = onDraftHideAiChanged,
                onConfirm = onSettingsConfirmed,
                onDismiss = onBottomSheetDismiss,
            )
        }
        null -> Unit
    }
}

/**
 * The four previews cover phone and tablet widths, each in day and night mode, so every state from
 * the provider is rendered in each combination.
 */
@Preview(
    name = "Phone - Day",
    showBackground = true,
    widthDp = 360,
    heightDp = 800,
)
@Preview(
    name = "Phone - Dark",
    showBackground = true,
    widthDp = 360,
    heightDp = 800,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Tablet - Day",
    showBackground = true,
    widthDp = 840,
    heightDp = 900,
)
@Preview(
    name = "Tablet - Dark",
    showBackground = true,
    widthDp = 840,
    heightDp = 900,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
/**
 * Each SearchComposeUiState from SearchComposePreviewStateProvider produces its own preview. All
 * required callbacks are empty lambdas, and the house-filter callbacks fall back to their
 * defaults.
 */
@Composable
private fun SearchComposeScreenPreview(
    @PreviewParameter(SearchComposePreviewStateProvider::class) uiState: SearchComposeUiState,
) {
    // Wraps the screen in MaterialTheme so the Material3 components used by the Scaffold and the
    // sheets have a theme to read from in preview.
    MaterialTheme {
        SearchComposeScreen(
            uiState = uiState,
            onBack = {},
            onQueryChanged = {},
            onSearch = {},
            onClearQuery = {},
            onTabSelected = {},
            onCategoryClick = {},
            onCategorySelected = {},
            onSortClick = {},
            onSortSelected = {},
            onSortPeriodSelected = {},
            onSortConfirmed = {},
            onSettingsClick = {},
            onDraftPromotionChanged = {},
            onDraftEndChanged = {},
            onDraftHideAiChanged = {},
            onSettingsConfirmed = {},
            onBottomSheetDismiss = {},
            onBookClick = {},
            onEbookClick = {},
            onRetry = {},
            onLoadMore = {},
            onLoadMoreRetry = {},
            onSnackbarShown = {}
        )
    }
}
