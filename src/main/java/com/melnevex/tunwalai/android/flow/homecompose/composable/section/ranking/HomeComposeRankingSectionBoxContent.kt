/*
 * Renders one ranking section of the home feed: a header row with the title and an optional
 * see-more link, then optional filter pills, optional period tabs, and the ranked items. The class
 * holds no state of its own. Selection indices, the pager state and the scroll connection are all
 * passed in by the caller, and every user action goes back out through the callback lambdas. Tab,
 * period and follow callbacks also receive the section id, so one handler can serve several
 * sections. The content area picks exactly one mode, checked in order: a loading shimmer, a pager
 * with one page per period, or a single horizontally scrolling row of chunked pages.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeRankingFilterPills
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeRankingPeriodTabs
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSeeMoreAction
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingContentType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingTabUiModel

/**
 * The callers must keep selectedTab and selectedTabIndex pointing at the same tab, because the
 * header callback and the LazyRow keys use the tab model while the pills use the index.
 * visibleItems is only read in the no-period branch; pager pages take their items from each period
 * tab.
 */
class HomeComposeRankingSectionBoxContent(
    val layoutMetrics: HomeComposeFeedLayoutMetrics,
    val hasHeaderLink: Boolean,
    val onHeaderClick: (
        HomeComposeRankingSectionUiModel,
        HomeComposeRankingTabUiModel,
        HomeComposeRankingPeriodTabUiModel?,
    ) -> Unit,
    val uiModel: HomeComposeRankingSectionUiModel,
    val selectedTab: HomeComposeRankingTabUiModel,
    val visiblePeriodTabs: List<HomeComposeRankingPeriodTabUiModel>,
    val selectedPeriodTabIndex: Int,
    val selectedTabIndex: Int,
    val houseColor: Color,
    val onTabSelected: (sectionId: String, tabIndex: Int) -> Unit,
    val onPeriodSelected: (sectionId: String, periodTabIndex: Int) -> Unit,
    val selectedContentType: HomeComposeRankingContentType,
    val pageItemCount: Int,
    val periodPagerState: PagerState,
    val periodPagerNestedScrollConnection: NestedScrollConnection,
    val visibleItems: List<HomeComposeRankingItemUiModel>,
    val onItemClick: (storyId: String, storyUrl: String) -> Unit,
    val onWriterFollowClick: (sectionId: String, item: HomeComposeRankingItemUiModel) -> Unit,
) {
    @Composable
    operator fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope,
    ) {
        // Only vertical padding is set here. Each row adds layoutMetrics.horizontalPadding itself,
        // and the LazyRow uses it as content padding, so the scrolling content can run to the
        // screen edges.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = layoutMetrics.horizontalPadding)
                        .then(
                            if (hasHeaderLink) {
                                // The header is clickable only when hasHeaderLink is true.
                                // getOrNull passes null for the period when visiblePeriodTabs is
                                // empty or selectedPeriodTabIndex is out of range. For example, an
                                // index of 2 with two tabs gives null instead of throwing.
                                Modifier.clickable(
                                    onClick = {
                                        onHeaderClick(uiModel, selectedTab, visiblePeriodTabs.getOrNull(selectedPeriodTabIndex))
                                    },
                                )
                            } else {
                                Modifier
                            },
                        ),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all width left after the see-more action, keeping the
                // action at the end. A long title is cut to one line with an ellipsis.
                TunTypographyText(
                    text = uiModel.title,
                    token = TunTypographyTextToken.TitlePageSmall,
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.color_text_neutral_primary),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (hasHeaderLink) {
                    HomeComposeSeeMoreAction()
                }
            }
            if (shouldShowTabs(uiModel)) {
                // The pills report only a tab index. The section id is added here so the caller
                // knows which section's selection to update.
                HomeComposeRankingFilterPills(
                    tabs = uiModel.tabs,
                    selectedTabIndex = selectedTabIndex,
                    houseColor = houseColor,
                    onTabSelected = { tabIndex -> onTabSelected(uiModel.id, tabIndex) },
                )
            }
            // The same non-empty test chooses the pager below, so period tabs and the pager
            // normally appear together. While the section is loading, the tabs still show but the
            // shimmer takes the pager's place.
            if (visiblePeriodTabs.isNotEmpty()) {
                HomeComposeRankingPeriodTabs(
                    tabs = visiblePeriodTabs,
                    selectedIndex = selectedPeriodTabIndex,
                    houseColor = houseColor,
                    modifier = Modifier.padding(horizontal = layoutMetrics.horizontalPadding),
                    onTabSelected = { periodTabIndex -> onPeriodSelected(uiModel.id, periodTabIndex) },
                )
            }
            // With period tabs, each pager page shows one period; otherwise the items scroll in a single row.
            when {
                uiModel.isLoading -> {
                    // Loading is checked first, so it overrides both content modes. The shimmer is
                    // sized from the selected content type, pageItemCount and the same column
                    // metrics, so its footprint matches the real layout.
                    HomeComposeRankingSectionShimmer(
                        contentType = selectedContentType,
                        itemCount = pageItemCount,
                        columnSpacing = layoutMetrics.rankingColumnSpacing,
                        columnWidth = layoutMetrics.rankingColumnWidth,
                        horizontalPadding = layoutMetrics.horizontalPadding,
                    )
                }
                visiblePeriodTabs.isNotEmpty() -> {
                    // The page count comes from periodPagerState, not from visiblePeriodTabs.
                    // visiblePeriodTabs[page] therefore needs the state's page count to be no
                    // larger than the list, or it indexes out of bounds. The nested scroll
                    // connection is supplied by the caller to coordinate this pager's drags with
                    // the surrounding scroll.
                    HorizontalPager(
                        state = periodPagerState,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .nestedScroll(periodPagerNestedScrollConnection),
                        pageContent = { page ->
                            HomeComposeRankingPeriodPage(
                                periodTab = visiblePeriodTabs[page],
                                contentType = selectedContentType,
                                layoutMetrics = layoutMetrics,
                                onItemClick = onItemClick,
                                onWriterFollowClick = { item ->
                                    onWriterFollowClick(uiModel.id, item)
                                },
                            )
                        },
                    )
                }
                else -> {
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(layoutMetrics.rankingColumnSpacing),
                        contentPadding = PaddingValues(horizontal = layoutMetrics.horizontalPadding),
                    ) {
                        // Each element returned by chunkForRanking is drawn as one
                        // HomeComposeRankingPage column, spaced by rankingColumnSpacing.
                        val rankingPages = chunkForRanking(visibleItems, selectedContentType)
                        itemsIndexed(
                            items = rankingPages,
                            key = { index, _ -> "${selectedTab.id}-$index" },
                        ) { _, pageItems ->
                            HomeComposeRankingPage(
                                items = pageItems,
                                contentType = selectedContentType,
                                layoutMetrics = layoutMetrics,
                                onItemClick = onItemClick,
                                onWriterFollowClick = { item ->
                                    onWriterFollowClick(uiModel.id, item)
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
