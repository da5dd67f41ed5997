package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselItemUiModel
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunMiniBannerCategoryUiModel
import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedEmptyUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedErrorUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedHouseUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedLoadingUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSuccessUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeHouseCategoryBottomSheetUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeHouseCategoryItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeShortcutBarUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeWalletActionSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.previews.HomeComposeFeedPreviewData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeComposeFeedScreen(
    uiState: HomeComposeFeedUiState,
    shortcutBar: HomeComposeShortcutBarUiModel = HomeComposeShortcutBarUiModel(),
    feedStates: Map<String, HomeComposeFeedUiState> = emptyMap(),
    houses: List<HomeComposeFeedHouseUiModel> = emptyList(),
    selectedHouse: HomeComposeFeedHouseUiModel? = null,
    categorySheet: HomeComposeHouseCategoryBottomSheetUiModel? = null,
    title: String = "",
    showBanner: Boolean = false,
    showHeader: Boolean = false,
    headerText: String = "",
    subtitle: String = "",
    modifier: Modifier = Modifier,
    isRefreshing: Boolean = false,
    onRetry: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onPageChanged: (Int) -> Unit = {},
    onHouseSelected: (HomeComposeFeedHouseUiModel) -> Unit = {},
    onSearchClick: () -> Unit = {},
    onTopBarActionClick: () -> Unit = {},
    onTopBarSecondaryActionClick: () -> Unit = {},
    onTabSelected: (String) -> Unit = {},
    onTopBarTabSelected: (HomeComposeFeedTopTabUiModel) -> Boolean = { false },
    onHouseSelectorClick: () -> Unit = {},
    onCategoryOpen: () -> Unit = {},
    onCategoryDismiss: () -> Unit = {},
    onCategoryItemClick: (HomeComposeHouseCategoryItemUiModel) -> Unit = {},
    onHouseAction: () -> Unit = {},
    onHouseActionAlt: () -> Unit = {},
    onWalletAction: () -> Unit = {},
    onWalletDetail: () -> Unit = {},
    onWalletTopUp: () -> Unit = {},
    onShortcutAction: () -> Unit = {},
    onShortcutActionAlt: () -> Unit = {},
    onShortcutMore: () -> Unit = {},
    onBannerItemClick: (TunBannerCarouselItemUiModel) -> Unit = {},
    onMiniBannerClick: (TunMiniBannerCategoryUiModel) -> Unit = {},
    onSectionClick: (String, String) -> Unit = { _, _ -> },
    onRankingClick: (String, Int, String) -> Unit = { _, _, _ -> },
    onRankingTabClick: (HomeComposeRankingSectionUiModel, HomeComposeRankingTabUiModel, HomeComposeRankingPeriodTabUiModel?) -> Unit = { _, _, _ -> },
    onBookClick: (TunCardBookContinueUiModel) -> Unit = {},
    onExclusiveClick: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onExclusiveItemClick: (String, HomeComposeExclusiveItemUiModel) -> Unit = { _, _ -> },
    onExclusiveDetailClick: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onRankingItemClick: (String, HomeComposeRankingItemUiModel) -> Unit = { _, _ -> },
    onUserItemClick: (String, HomeComposeUserItemUiModel) -> Unit = { _, _ -> },
    onUserAction: (String, Int) -> Unit = { _, _ -> },
    onUserActionAlt: (String, Int) -> Unit = { _, _ -> },
) {
    // Falls back to page 0 when no tab is flagged selected, including when the tab list is empty.
    val selectedTabIndex = uiState.tabs.indexOfFirst { it.isSelected }.takeIf { it >= 0 } ?: 0

    val isDarkTheme = isSystemInDarkTheme()
    // Recomputed only when the selected house or the system theme changes.
    val houseColor = remember(selectedHouse, isDarkTheme) {
        resolveHouseColor(selectedHouse, isDarkTheme)
    }

    var isFeedScrolled by remember {
        mutableStateOf(false)
    }

    // initialPage is read only on first composition. Later selection changes reach the pager
    // through the effect below. The page count lambda always reads the current tab list.
    val pagerState = rememberPagerState(initialPage = selectedTabIndex) { uiState.tabs.size }
    val scope = rememberCoroutineScope()
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = onRefresh)

    // Keeps the pager in step with a selection made outside it. The check avoids starting an
    // animation when the pager is already on that page.
    LaunchedEffect(selectedTabIndex) {
        if (pagerState.currentPage != selectedTabIndex) {
            pagerState.animateScrollToPage(selectedTabIndex)
        }
    }

    // Reports pages settled by swiping; the first emission is the current page and is skipped.
    LaunchedEffect(pagerState, uiState.tabs, selectedTabIndex) {
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .drop(1)
            .collectLatest { page ->
                if (page == selectedTabIndex) return@collectLatest
                // The tab list can shrink while a swipe settles, so an out-of-range page is
                // ignored.
                val tab = uiState.tabs.getOrNull(page) ?: return@collectLatest
                // When the callback returns true, the pager animates back to the selected tab and
                // onTabSelected is not called. When it returns false, the settled tab's feedSlug
                // is reported as the new selection.
                if (onTopBarTabSelected(tab)) {
                    pagerState.animateScrollToPage(selectedTabIndex)
                } else {
                    onTabSelected(tab.feedSlug)
                }
            }
    }

    // The top bar gets pagerState.currentPage rather than selectedTabIndex, so its indicator
    // follows a swipe before the selection is reported.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            HomeComposeFeedTopBar(
                uiState = uiState,
                houses = houses,
                selectedHouse = selectedHouse,
                title = title,
                showBanner = showBanner,
                showHeader = showHeader,
                headerText = headerText,
                subtitle = subtitle,
                selectedTabIndex = pagerState.currentPage,
                onPageChanged = onPageChanged,
                onHouseSelected = onHouseSelected,
                onSearchClick = onSearchClick,
                onTopBarActionClick = onTopBarActionClick,
                onTopBarSecondaryActionClick = onTopBarSecondaryActionClick,
                onTabClick = { index ->
                    val tab = uiState.tabs.getOrNull(index)
                    if (tab != null && !onTopBarTabSelected(tab)) {
                        // The pager only moves when the callback returns false. onTabSelected is
                        // then fired by the settledPage collector once the page settles, not here.
                        scope.launch { pagerState.animateScrollToPage(index) }
                    }
                },
                onHouseSelectorClick = onHouseSelectorClick,
                onCategoryOpen = onCategoryOpen,
                onHouseAction = onHouseAction,
                onHouseActionAlt = onHouseActionAlt,
            )
        },
        containerColor = colorResource(R.color.color_base_bg_base),
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .pullRefresh(pullRefreshState),
        ) {
            // Every page renders its own feed state, so neighbouring pages can show content while
            // being swiped in.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                val pageState = uiState.tabs.getOrNull(page)?.let { feedStates[it.feedSlug] } ?: uiState
                HomeComposeFeedPageContent(
                    state = pageState,
                    shortcutBar = shortcutBar,
                    houseColor = houseColor,
                    onRetry = onRetry,
                    onRefresh = onRefresh,
                    onWalletAction = onWalletAction,
                    onWalletDetail = onWalletDetail,
                    onWalletTopUp = onWalletTopUp,
                    onShortcutAction = onShortcutAction,
                    onShortcutActionAlt = onShortcutActionAlt,
                    onShortcutMore = onShortcutMore,
                    onBannerItemClick = onBannerItemClick,
                    onMiniBannerClick = onMiniBannerClick,
                    onSectionClick = onSectionClick,
                    onRankingClick = onRankingClick,
                    onRankingTabClick = onRankingTabClick,
                    onBookClick = onBookClick,
                    onExclusiveClick = onExclusiveClick,
                    onExclusiveItemClick = onExclusiveItemClick,
                    onExclusiveDetailClick = onExclusiveDetailClick,
                    onRankingItemClick = onRankingItemClick,
                    onUserItemClick = onUserItemClick,
                    onUserAction = onUserAction,
                    onUserActionAlt = onUserActionAlt,
                    onScrolledChange = { isFeedScrolled = it },
                )
            }
            // Declared after the pager so the Box draws it on top of the page content.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }

    // The sheet is shown for as long as a model is passed in. It closes only when the caller
    // clears categorySheet, for example in response to onCategoryDismiss.
    if (categorySheet != null) {
        HomeComposeHouseCategorySelectionSheet(categorySheet, onCategoryDismiss, onCategoryItemClick)
    }
}

/**
 * Renders one pager page, choosing loading, empty, error or feed content from the concrete type of
 * state.
 */
@Composable
private fun HomeComposeFeedPageContent(
    state: HomeComposeFeedUiState,
    shortcutBar: HomeComposeShortcutBarUiModel,
    houseColor: Color,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onWalletAction: () -> Unit = {},
    onWalletDetail: () -> Unit = {},
    onWalletTopUp: () -> Unit = {},
    onShortcutAction: () -> Unit = {},
    onShortcutActionAlt: () -> Unit = {},
    onShortcutMore: () -> Unit = {},
    onBannerItemClick: (TunBannerCarouselItemUiModel) -> Unit = {},
    onMiniBannerClick: (TunMiniBannerCategoryUiModel) -> Unit = {},
    onSectionClick: (String, String) -> Unit = { _, _ -> },
    onRankingClick: (String, Int, String) -> Unit = { _, _, _ -> },
    onRankingTabClick: (HomeComposeRankingSectionUiModel, HomeComposeRankingTabUiModel, HomeComposeRankingPeriodTabUiModel?) -> Unit = { _, _, _ -> },
    onBookClick: (TunCardBookContinueUiModel) -> Unit = {},
    onExclusiveClick: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onExclusiveItemClick: (String, HomeComposeExclusiveItemUiModel) -> Unit = { _, _ -> },
    onExclusiveDetailClick: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onRankingItemClick: (String, HomeComposeRankingItemUiModel) -> Unit = { _, _ -> },
    onUserItemClick: (String, HomeComposeUserItemUiModel) -> Unit = { _, _ -> },
    onUserAction: (String, Int) -> Unit = { _, _ -> },
    onUserActionAlt: (String, Int) -> Unit = { _, _ -> },
    onScrolledChange: (Boolean) -> Unit = {},
) {
    when (state) {
        is HomeComposeFeedLoadingUiState -> HomeComposeLoadingShimmerScreen(modifier)

        is HomeComposeFeedEmptyUiState -> {
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TunTypographyText(
                    text = "No supported sections for this tab yet.",
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(R.color.color_text_neutral_secondary),
                )
                // The empty state offers onRefresh, while the error state below offers onRetry.
                TextButton(onClick = onRefresh) {
                    Text(text = "Refresh")
                }
            }
        }

        is HomeComposeFeedErrorUiState -> {
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(2131233396),
                    contentDescription = null,
                    modifier = Modifier.size(200.dp),
                )
                TunTypographyText(
                    text = "\u0e44\u0e21\u0e48\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07",
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(R.color.color_text_neutral_secondary),
                )
                // widthIn comes before fillMaxWidth, so the button fills the width up to 480dp and
                // stops there on wide screens.
                TunButton(
                    text = "\u0e25\u0e2d\u0e07\u0e43\u0e2b\u0e21\u0e48",
                    onClick = onRetry,
                    modifier = Modifier
                        .widthIn(max = 480.dp)
                        .fillMaxWidth(),
                )
            }
        }

        is HomeComposeFeedSuccessUiState -> {
            // Prefers the selected tab's slug, then the first tab's slug. With no tabs it ends up
            // as an empty string.
            val feedSlug = state.tabs.firstOrNull { it.isSelected }?.feedSlug
                ?: state.tabs.firstOrNull()?.feedSlug
                ?: ""
            // The banner and wallet sections are shown in the header, so they are left out of the list.
            val bannerSection = state.sections.filterIsInstance<HomeComposeBannerSectionUiModel>().firstOrNull()
            // Only the first banner section and the first wallet section are moved to the header.
            // Any further sections of those types stay in the list.
            val walletSection = state.sections.filterIsInstance<HomeComposeWalletActionSectionUiModel>().firstOrNull()
            // Removal is by id, so a list section that shares an id with either header section is
            // dropped as well.
            val headerSectionIds = setOfNotNull(bannerSection?.id, walletSection?.id)
            val feedSections = state.sections.filterNot { it.id in headerSectionIds }

            // maxWidth is handed down to each section so it can size its content to the space the
            // page actually has.
            BoxWithConstraints(modifier = modifier.fillMaxSize()) {
                val availableWidth = maxWidth
                val sectionGap = 16.dp
                val listState = rememberLazyListState()

                // Scrolled means the list is past its first item or the first item is partly
                // scrolled off. distinctUntilChanged makes the callback fire only when that flips.
                LaunchedEffect(listState) {
                    snapshotFlow { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
                        .distinctUntilChanged()
                        .collect { onScrolledChange(it) }
                }

                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // Section ids share one key space with "header". They must be unique and must
                    // not equal "header", because LazyColumn rejects duplicate keys.
                    item(key = "header") {
                        HomeComposeFeedHeader(
                            bannerSection = bannerSection,
                            walletSection = walletSection,
                            shortcutBar = shortcutBar,
                            houseColor = houseColor,
                            onBannerItemClick = onBannerItemClick,
                            onWalletAction = onWalletAction,
                            onWalletTopUp = onWalletTopUp,
                            onShortcutMore = onShortcutMore,
                        )
                    }
                    // The gap is drawn inside the same item as the section below it, so the first
                    // section has no gap above it and a gap always scrolls with its section.
                    itemsIndexed(items = feedSections, key = { _, section -> section.id }) { index, section ->
                        val previous = feedSections.getOrNull(index - 1)
                        if (previous != null) {
                            // Example with ranking, ranking, then any other section: the second
                            // section gets 0dp above it and the third gets 16dp.
                            Spacer(modifier = Modifier.height(gapBetweenFeedSections(previous, section, sectionGap)))
                        }
                        HomeComposeFeedSection(
                            section = section,
                            feedSlug = feedSlug,
                            houseColor = houseColor,
                            availableWidth = availableWidth,
                            onMiniBannerClick = onMiniBannerClick,
                            onSectionClick = onSectionClick,
                            onRankingClick = onRankingClick,
                            onRankingTabClick = onRankingTabClick,
                            onBookClick = onBookClick,
                            onExclusiveClick = onExclusiveClick,
                            onExclusiveItemClick = onExclusiveItemClick,
                            onExclusiveDetailClick = onExclusiveDetailClick,
                            onRankingItemClick = onRankingItemClick,
                            onUserItemClick = onUserItemClick,
                            onUserAction = onUserAction,
                            onUserActionAlt = onUserActionAlt,
                        )
                    }
                }
            }
        }
    }
}

// Consecutive ranking sections sit flush against each other.
private fun gapBetweenFeedSections(
    first: HomeComposeFeedSectionUiModel,
    second: HomeComposeFeedSectionUiModel,
    defaultGap: Dp,
): Dp =
    if (first is HomeComposeRankingSectionUiModel && second is HomeComposeRankingSectionUiModel) {
        0.dp
    } else {
        defaultGap
    }

/**
 * The "home" entry only applies to tabs whose feedSlug is "home". Other tabs fall back to
 * successState through uiState.
 */
@Preview(name = "Mobile", showBackground = true)
@Composable
private fun HomeComposeFeedScreenPreview() {
    HomeComposeFeedScreen(
        uiState = HomeComposeFeedPreviewData.successState,
        feedStates = mapOf("home" to HomeComposeFeedPreviewData.successState),
        houses = HomeComposeFeedPreviewData.previewHouses,
        selectedHouse = HomeComposeFeedPreviewData.previewHouses.firstOrNull(),
        title = "",
        isRefreshing = false,
    )
}

/**
 * Same content as the mobile preview at an 834×1200dp size, to check wide-layout limits such as
 * the 480dp button cap.
 */
@Preview(name = "Tablet", showBackground = true, widthDp = 834, heightDp = 1200)
@Composable
private fun HomeComposeFeedScreenTabletPreview() {
    HomeComposeFeedScreen(
        uiState = HomeComposeFeedPreviewData.successState,
        feedStates = mapOf("home" to HomeComposeFeedPreviewData.successState),
        houses = HomeComposeFeedPreviewData.previewHouses,
        selectedHouse = HomeComposeFeedPreviewData.previewHouses.firstOrNull(),
        title = "",
        isRefreshing = false,
    )
}
