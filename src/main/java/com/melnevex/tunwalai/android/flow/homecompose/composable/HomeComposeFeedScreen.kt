/*
 * Renders a tabbed home feed with pull-to-refresh, a top bar and one horizontal pager page per
 * tab, while the caller owns all state and receives every user action through callbacks. Tab
 * selection runs both ways. A change to the selected tab in uiState scrolls the pager. A page
 * settled by a swipe or a tab click is reported through onTopBarTabSelected and then onSelectTab,
 * and it becomes the selection once the caller passes uiState back with that tab marked selected.
 * Each page shows loading, empty, error or success content. Success content moves the first banner
 * and wallet sections into a list header and spaces the remaining sections using
 * gapBetweenFeedSections.
 */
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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The opt-in is needed for the Material pull-refresh APIs used below. Every callback defaults to a
 * no-op, and onTopBarTabSelected defaults to false, so by default every tab change is allowed and
 * reported through onSelectTab.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeComposeFeedScreen(
    uiState: HomeComposeFeedUiState,
    tabUiStates: Map<String, HomeComposeFeedUiState> = emptyMap(),
    availableHouses: List<HomeComposeFeedHouseUiModel> = emptyList(),
    selectedHouse: HomeComposeFeedHouseUiModel? = null,
    houseCategoryBottomSheet: HomeComposeHouseCategoryBottomSheetUiModel? = null,
    userImageUrl: String = "",
    shouldShowHouseSelector: Boolean = false,
    shouldShowHomeHouseSelector: Boolean = false,
    userProfileFrameUrl: String = "",
    userProfileBadgeUrl: String = "",
    modifier: Modifier = Modifier,
    shortcutBar: HomeComposeShortcutBarUiModel = HomeComposeShortcutBarUiModel(),
    isRefreshing: Boolean = false,
    onRetry: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onSelectBannerCategory: () -> Unit = {},
    onSelectHouse: (HomeComposeFeedHouseUiModel) -> Unit = {},
    onCloseHouseSelector: () -> Unit = {},
    onCloseHomeHouseSelector: () -> Unit = {},
    onShowHouseChangeTutorial: () -> Unit = {},
    onSelectTab: (String) -> Unit = {},
    onTopBarTabSelected: (HomeComposeFeedTopTabUiModel) -> Boolean = { false },
    onOpenSearch: () -> Unit = {},
    onDismissHouseCategoryBottomSheet: () -> Unit = {},
    onSelectHouseCategory: (HomeComposeHouseCategoryItemUiModel) -> Unit = {},
    onClickAppHistory: () -> Unit = {},
    onClickAppMenu: () -> Unit = {},
    onClickWalletCoin: () -> Unit = {},
    onClickWalletKey: () -> Unit = {},
    onClickWalletKeyPlus: () -> Unit = {},
    onClickWalletConcertKey: () -> Unit = {},
    onClickWalletGift: () -> Unit = {},
    onClickTunwalaiActivity: () -> Unit = {},
    onClickHeroBanner: (TunBannerCarouselItemUiModel) -> Unit = {},
    onClickMiniBannerItem: (TunMiniBannerCategoryUiModel) -> Unit = {},
    onClickRecommendedStoryLink: (String, String?) -> Unit = { _, _ -> },
    onClickContinueItem: (TunCardBookContinueUiModel) -> Unit = {},
    onClickHouseTrending: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onClickHouseExclusive: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onRankingTabClick: (HomeComposeRankingSectionUiModel, HomeComposeRankingTabUiModel, HomeComposeRankingPeriodTabUiModel?) -> Unit = { _, _, _ -> },
    onRankingItemClick: (String, HomeComposeRankingItemUiModel) -> Unit = { _, _ -> },
    onUserItemClick: (String, HomeComposeUserItemUiModel) -> Unit = { _, _ -> },
) {
    // indexOfFirst returns -1 when no tab is selected, and that case and an empty tab list both
    // fall back to page 0. For example, tabs [A unselected, B selected] give 1, while [A, B] with
    // neither selected gives 0.
    val selectedTabIndex = uiState.tabs.indexOfFirst { it.isSelected }.takeIf { it >= 0 } ?: 0

    val isDarkTheme = isSystemInDarkTheme()
    // The color is remembered against both the house and the theme, so it is resolved again only
    // when the user picks another house or the system switches between light and dark.
    val houseColor = remember(selectedHouse, isDarkTheme) {
        selectedHouse.resolveHouseColor(isDarkTheme)
    }

    var isFeedScrolled by remember {
        mutableStateOf(false)
    }

    // initialPage is read only when the state is first created. Later selections reach the pager
    // through the effect below. The page count follows uiState.tabs.size, so an empty tab list
    // gives a pager with no pages.
    val pagerState = rememberPagerState(initialPage = selectedTabIndex) { uiState.tabs.size }
    val scope = rememberCoroutineScope()
    // The pull gesture only calls onRefresh. Whether the indicator spins comes entirely from
    // isRefreshing, so the caller must set it back to false when the refresh finishes.
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = onRefresh)

    // Moves the pager when the caller changes the selection. The page check skips the animation
    // when the pager already sits on that page, which is the case after a swipe that the caller
    // has just confirmed through onSelectTab.
    LaunchedEffect(selectedTabIndex) {
        if (pagerState.currentPage != selectedTabIndex) {
            pagerState.animateScrollToPage(selectedTabIndex)
        }
    }

    // Reports pages settled by swiping; the first emission is the current page and is skipped.
    LaunchedEffect(pagerState, uiState.tabs, selectedTabIndex) {
        // The effect restarts whenever the tabs or the selection change, and drop(1) discards the
        // value re-emitted after each restart. For example, with tabs [A, B, C] and A selected, a
        // swipe to page 2 reports C. The caller then marks C selected, selectedTabIndex becomes 2,
        // and the restarted flow skips its first value of 2. collectLatest cancels any handler
        // still animating when a newer page settles.
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .drop(1)
            .collectLatest { page ->
                if (page == selectedTabIndex) return@collectLatest
                // A settled page past the end of the tab list, which can happen after the list
                // shrinks, is ignored.
                val tab = uiState.tabs.getOrNull(page) ?: return@collectLatest
                // When the callback returns true, the pager animates back to the selected tab and
                // onSelectTab is not called. When it returns false, the settled tab's feedSlug
                // is reported as the new selection.
                if (onTopBarTabSelected(tab)) {
                    pagerState.animateScrollToPage(selectedTabIndex)
                } else {
                    onSelectTab(tab.feedSlug)
                }
            }
    }

    // The content lambda receives the top bar's height as innerPadding, which the Box applies so
    // the pager starts below the top bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            HomeComposeFeedTopBar(
                tabs = uiState.tabs,
                houses = availableHouses,
                selectedHouse = selectedHouse,
                imageUrl = userImageUrl,
                initialHouseSelectorVisible = shouldShowHouseSelector,
                showHouseSelector = shouldShowHomeHouseSelector,
                topImageUrl = userProfileFrameUrl,
                bottomImageUrl = userProfileBadgeUrl,
                // The house is looked up by id so the caller gets the whole model.
                onHouseSelected = { houseId -> availableHouses.firstOrNull { it.id == houseId }?.let(onSelectHouse) },
                onDreamChatClick = onSelectHouse,
                onHouseSelectorRequestConsumed = onCloseHomeHouseSelector,
                onHouseSelectorDismissed = {
                    onCloseHouseSelector()
                    onShowHouseChangeTutorial()
                },
                onTabClick = { tab ->
                    val index = uiState.tabs.indexOf(tab)
                    if (index >= 0 && !onTopBarTabSelected(tab)) {
                        // The pager only moves when the callback returns false. onSelectTab is
                        // then fired by the settledPage collector once the page settles, not here.
                        scope.launch { pagerState.animateScrollToPage(index) }
                    }
                },
                onSearchClick = onOpenSearch,
                onNotificationClick = onClickAppHistory,
                onHouseSearchClick = onClickAppMenu,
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
            // Pages are composed on demand, and each one owns its own list scroll state inside
            // HomeComposeFeedPageContent.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                val pageState = uiState.tabs.getOrNull(page)?.let { tabUiStates[it.feedSlug] } ?: uiState
                // Every page receives the same callbacks, so a click on any page reaches the
                // caller without saying which tab it came from, except through the arguments the
                // callback itself carries.
                HomeComposeFeedPageContent(
                    state = pageState,
                    shortcutBar = shortcutBar,
                    houseColor = houseColor,
                    onRetry = onRetry,
                    onRefresh = onRefresh,
                    onSelectBannerCategory = onSelectBannerCategory,
                    onClickWalletCoin = onClickWalletCoin,
                    onClickWalletKey = onClickWalletKey,
                    onClickWalletKeyPlus = onClickWalletKeyPlus,
                    onClickTunwalaiActivity = onClickTunwalaiActivity,
                    onClickHeroBanner = onClickHeroBanner,
                    onClickMiniBannerItem = onClickMiniBannerItem,
                    onClickRecommendedStoryLink = onClickRecommendedStoryLink,
                    onClickContinueItem = onClickContinueItem,
                    onClickHouseTrending = onClickHouseTrending,
                    onClickHouseExclusive = onClickHouseExclusive,
                    onRankingTabClick = onRankingTabClick,
                    onRankingItemClick = onRankingItemClick,
                    onUserItemClick = onUserItemClick,
                    onScrolledChange = { isFeedScrolled = it },
                )
            }
            // The indicator is declared after the pager so that it draws on top of the page
            // content, centered at the top edge.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }

    // The sheet is shown for as long as a model is passed in. It closes only when the caller
    // clears houseCategoryBottomSheet, for example in response to onDismissHouseCategoryBottomSheet.
    if (houseCategoryBottomSheet != null) {
        HomeComposeHouseCategorySelectionSheet(houseCategoryBottomSheet, onDismissHouseCategoryBottomSheet, onSelectHouseCategory)
    }
}

/**
 * Picks the layout from the concrete state type and draws the whole page for one tab. Only the
 * success branch builds a scrollable list and reports scroll changes.
 */
@Composable
private fun HomeComposeFeedPageContent(
    state: HomeComposeFeedUiState,
    shortcutBar: HomeComposeShortcutBarUiModel,
    houseColor: Color,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onSelectBannerCategory: () -> Unit = {},
    onClickWalletCoin: () -> Unit = {},
    onClickWalletKey: () -> Unit = {},
    onClickWalletKeyPlus: () -> Unit = {},
    onClickTunwalaiActivity: () -> Unit = {},
    onClickHeroBanner: (TunBannerCarouselItemUiModel) -> Unit = {},
    onClickMiniBannerItem: (TunMiniBannerCategoryUiModel) -> Unit = {},
    onClickRecommendedStoryLink: (String, String?) -> Unit = { _, _ -> },
    onClickContinueItem: (TunCardBookContinueUiModel) -> Unit = {},
    onClickHouseTrending: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onClickHouseExclusive: (HomeComposeExclusiveItemUiModel) -> Unit = {},
    onRankingTabClick: (HomeComposeRankingSectionUiModel, HomeComposeRankingTabUiModel, HomeComposeRankingPeriodTabUiModel?) -> Unit = { _, _, _ -> },
    onRankingItemClick: (String, HomeComposeRankingItemUiModel) -> Unit = { _, _ -> },
    onUserItemClick: (String, HomeComposeUserItemUiModel) -> Unit = { _, _ -> },
    onScrolledChange: (Boolean) -> Unit = {},
) {
    when (state) {
        is HomeComposeFeedLoadingUiState -> HomeComposeLoadingShimmerScreen(modifier)

        is HomeComposeFeedEmptyUiState -> {
            // The empty state offers refresh through onRefresh rather than onRetry, and the column
            // centers the message and the button in the page.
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
                TextButton(onClick = onRefresh) {
                    Text(text = "Refresh")
                }
            }
        }

        is HomeComposeFeedErrorUiState -> {
            // spacedBy with CenterVertically keeps 16dp between the image, the text and the button
            // while centering the group vertically.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.home_compose_feed_screen_drawable_7f080a74),
                    contentDescription = null,
                    modifier = Modifier.size(200.dp),
                )
                TunTypographyText(
                    text = "\u0e44\u0e21\u0e48\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07",
                    token = TunTypographyTextToken.BodyBase,
                    color = colorResource(R.color.color_text_neutral_secondary),
                )
                // widthIn comes before fillMaxWidth, so the button fills the row only up to 480dp.
                // On an 834dp-wide page, the 802dp left after 16dp padding on each side gives a
                // 480dp button.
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
            val feedSlug = state.tabs.firstOrNull { it.isSelected }?.feedSlug
                ?: state.tabs.firstOrNull()?.feedSlug
                ?: ""
            // The banner and wallet sections are shown in the header, so they are left out of the list.
            val bannerSection = state.sections.filterIsInstance<HomeComposeBannerSectionUiModel>().firstOrNull()
            // Only the first section of each type is lifted out. A second wallet section with a
            // different id stays in the list.
            val walletSection = state.sections.filterIsInstance<HomeComposeWalletActionSectionUiModel>().firstOrNull()
            // setOfNotNull drops the missing ones, so a feed with neither section gives an empty
            // set and filters out nothing.
            val headerSectionIds = setOfNotNull(bannerSection?.id, walletSection?.id)
            // For example, sections [banner b1, wallet w1, ranking r1, ranking r2, x] leave the
            // list as [r1, r2, x]. Any section sharing an id with b1 or w1 is removed along with
            // them.
            val feedSections = state.sections.filterNot { it.id in headerSectionIds }

            // maxWidth is the page's own width, passed to every section so that it can size
            // itself. On the tablet preview this is 834dp.
            BoxWithConstraints(modifier = modifier.fillMaxSize()) {
                val availableWidth = maxWidth
                val sectionGap = 16.dp
                val listState = rememberLazyListState()

                // The flow emits true as soon as the list leaves its top, whether by a whole item
                // or just a partial offset. distinctUntilChanged means onScrolledChange hears only
                // the transitions, not every scroll frame.
                LaunchedEffect(listState) {
                    snapshotFlow { listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0 }
                        .distinctUntilChanged()
                        .collect { onScrolledChange(it) }
                }

                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The header is always the first item, even when both the banner and the
                    // wallet are null. Its fixed key must not match any section id.
                    item(key = "header") {
                        HomeComposeFeedHeader(
                            bannerSection = bannerSection,
                            walletSection = walletSection,
                            shortcutBar = shortcutBar,
                            onClickHeroBanner = onClickHeroBanner,
                            onClickWalletCoin = onClickWalletCoin,
                            onClickWalletKey = onClickWalletKey,
                            onClickWalletKeyPlus = onClickWalletKeyPlus,
                            onClickTunwalaiActivity = onClickTunwalaiActivity,
                        )
                    }
                    // Section ids serve as item keys, so they must be unique within feedSections,
                    // because LazyColumn rejects duplicate keys.
                    itemsIndexed(items = feedSections, key = { _, section -> section.id }) { index, section ->
                        val previous = feedSections.getOrNull(index - 1)
                        // The first list section has no predecessor, since getOrNull(-1) is null,
                        // so nothing is inserted between it and the header.
                        if (previous != null) {
                            // The gap sits inside the later section's item, so it moves and
                            // disappears together with that section. For [r1, r2, x], r2 gets 0dp
                            // and x gets 16dp.
                            Spacer(modifier = Modifier.height(gapBetweenFeedSections(previous, section, sectionGap)))
                        }
                        HomeComposeFeedSection(
                            section = section,
                            houseColor = houseColor,
                            availableWidth = availableWidth,
                            onSelectBannerCategory = onSelectBannerCategory,
                            onClickHeroBanner = onClickHeroBanner,
                            onClickMiniBannerItem = onClickMiniBannerItem,
                            onClickRecommendedStoryLink = onClickRecommendedStoryLink,
                            onClickContinueItem = onClickContinueItem,
                            onClickHouseTrending = onClickHouseTrending,
                            onClickHouseExclusive = onClickHouseExclusive,
                            onRankingTabClick = onRankingTabClick,
                            onRankingItemClick = onRankingItemClick,
                            onUserItemClick = onUserItemClick,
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
        // Only a ranking section directly followed by another ranking section gets 0dp. A ranking
        // section followed by any other type, or the reverse, keeps the default gap.
        0.dp
    } else {
        defaultGap
    }

/**
 * One selected "home" tab with an empty feed; the tab's own state comes from tabUiStates.
 */
private val previewTabs = listOf(HomeComposeFeedTopTabUiModel(id = "home", label = "Home", isSelected = true))
/**
 * With no sections, the success branch renders only the header item, with null banner and wallet
 * sections and the default shortcut bar.
 */
private val previewSuccessState = HomeComposeFeedSuccessUiState(tabs = previewTabs, sections = emptyList())

/**
 * Renders the screen at the default preview size, so the phone layout can be checked against the
 * tablet preview below.
 */
@Preview(name = "Mobile", showBackground = true)
@Composable
private fun HomeComposeFeedScreenPreview() {
    // The per-tab map is keyed "home" so that the page's lookup in tabUiStates can resolve to the
    // same success state as uiState.
    HomeComposeFeedScreen(
        uiState = previewSuccessState,
        tabUiStates = mapOf("home" to previewSuccessState),
        isRefreshing = false,
    )
}

/**
 * A fixed 834 by 1200dp canvas exercises the wider layout, where availableWidth and the error
 * button's 480dp cap both come into play.
 */
@Preview(name = "Tablet", showBackground = true, widthDp = 834, heightDp = 1200)
@Composable
private fun HomeComposeFeedScreenTabletPreview() {
    HomeComposeFeedScreen(
        uiState = previewSuccessState,
        tabUiStates = mapOf("home" to previewSuccessState),
        isRefreshing = false,
    )
}
