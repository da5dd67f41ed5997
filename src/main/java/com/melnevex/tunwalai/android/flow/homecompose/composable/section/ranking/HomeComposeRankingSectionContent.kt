/*
 * Renders one ranking section of the home feed: a header row, optional filter pills and period
 * tabs, and then a loading shimmer, a pager of period lists, or a single horizontal list of ranked
 * columns. All state comes in through the constructor (selected indices, pager state, visible
 * items), and the class only reads it. User actions go back out through the callbacks, each tagged
 * with uiModel.id so the caller can tell which section fired. Before layout, chunkForRanking
 * groups items into columns according to the selected content type.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeRankingFilterPills
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeRankingPeriodTabs
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingContentType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingTabUiModel

/**
 * Holds every input for a single render of the section. The caller builds an instance and calls it
 * like a composable function through invoke. Selected indices are only forwarded to child
 * composables for highlighting; this class never changes them.
 */
internal class HomeComposeRankingSectionContent(
    private val layoutMetrics: HomeComposeFeedLayoutMetrics,
    private val resolvedLinkUrl: String?,
    private val onHeaderClick: (linkUrl: String, clickTitle: String) -> Unit,
    private val clickTitle: String,
    private val uiModel: HomeComposeRankingSectionUiModel,
    private val selectedTabIndex: Int,
    private val houseColor: Color,
    private val onTabSelected: (String, Int) -> Unit,
    private val visiblePeriodTabs: List<HomeComposeRankingPeriodTabUiModel>,
    private val selectedPeriodTabIndex: Int,
    private val onPeriodSelected: (String, Int) -> Unit,
    private val selectedContentType: HomeComposeRankingContentType,
    private val pageItemCount: Int,
    private val periodPagerState: androidx.compose.foundation.pager.PagerState,
    private val periodPagerNestedScrollConnection: NestedScrollConnection,
    private val visibleItems: List<HomeComposeRankingItemUiModel>,
    private val selectedTab: HomeComposeRankingTabUiModel,
    private val onItemClick: (String, String) -> Unit,
    private val onWriterFollowClick: (String, HomeComposeRankingItemUiModel) -> Unit,
) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The header is clickable only when resolvedLinkUrl is non-blank, so a null, empty or
            // whitespace link leaves the row inert.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = layoutMetrics.horizontalPadding)
                    .clickable(enabled = !resolvedLinkUrl.isNullOrBlank()) {
                        // The empty-string fallback only satisfies the non-null parameter type,
                        // because a disabled clickable does not invoke this lambda.
                        onHeaderClick(resolvedLinkUrl ?: "", clickTitle)
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    uiModel.title,
                    TunTypographyTextToken.TitlePageSmall,
                    color = colorResource(R.color.color_text_neutral_primary),
                    maxLines = 1,
                )
                // Arrow icon is shown only when the header leads somewhere
                if (!resolvedLinkUrl.isNullOrBlank()) {
                    Icon(
                        painter = painterResource(2131232429),
                        contentDescription = null,
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp),
                        tint = colorResource(R.color.color_icon_brand_default),
                    )
                }
            }

            // The pills report only the tapped index, so the section id is added here before the
            // call reaches the caller.
            if (shouldShowTabs(uiModel)) {
                HomeComposeRankingFilterPills(uiModel.tabs, selectedTabIndex, houseColor) { index ->
                    onTabSelected(uiModel.id, index)
                }
            }

            // The same non-empty check also selects the pager branch below, so the period tabs and
            // the period pager appear together unless the section is loading.
            if (visiblePeriodTabs.isNotEmpty()) {
                HomeComposeRankingPeriodTabs(
                    visiblePeriodTabs,
                    selectedPeriodTabIndex,
                    houseColor,
                    Modifier.padding(horizontal = layoutMetrics.horizontalPadding),
                ) { index ->
                    onPeriodSelected(uiModel.id, index)
                }
            }

            if (uiModel.isLoading) {
                // The shimmer gets the page item count and the real column width, spacing and
                // padding, so its placeholder occupies the same shape as the loaded columns.
                HomeComposeRankingSectionShimmer(
                    selectedContentType,
                    pageItemCount,
                    layoutMetrics.rankingColumnSpacing,
                    layoutMetrics.rankingColumnWidth,
                    layoutMetrics.horizontalPadding,
                )
            } else if (visiblePeriodTabs.isNotEmpty()) {
                // The page count comes from periodPagerState rather than from visiblePeriodTabs,
                // so the two can disagree. The nested scroll connection is attached so the pager's
                // horizontal drags interact with the enclosing scroll through that connection.
                HorizontalPager(
                    state = periodPagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .nestedScroll(periodPagerNestedScrollConnection),
                ) { page ->
                    val periodItems = visiblePeriodTabs.getOrNull(page)?.items.orEmpty()
                    // Each pager page holds its own horizontally scrolling row of columns, so
                    // within a period the user scrolls columns while swiping between pages
                    // switches periods.
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = layoutMetrics.horizontalPadding),
                        horizontalArrangement = Arrangement.spacedBy(layoutMetrics.rankingColumnSpacing),
                    ) {
                        // No key is given here, so columns are identified by position within each
                        // page.
                        itemsIndexed(chunkForRanking(periodItems, selectedContentType)) { _, chunk ->
                            HomeComposeRankingColumn(
                                items = chunk,
                                contentType = selectedContentType,
                                modifier = Modifier.width(layoutMetrics.rankingColumnWidth),
                                onItemClick = { item -> onItemClick(uiModel.id, item.id) },
                                onWriterFollowClick = { item -> onWriterFollowClick(uiModel.id, item) },
                            )
                        }
                    }
                }
            } else {
                // This is the fallback when there are no period tabs: the items of the selected
                // filter tab are laid out directly in one scrolling row.
                LazyRow(
                    contentPadding = PaddingValues(horizontal = layoutMetrics.horizontalPadding),
                    horizontalArrangement = Arrangement.spacedBy(layoutMetrics.rankingColumnSpacing),
                ) {
                    val chunks = chunkForRanking(visibleItems, selectedContentType)
                    // The key joins the selected tab id and the chunk index, so the third column
                    // of tab "a" gets "a-2". Switching tabs changes every key, so columns are
                    // recreated instead of reused across tabs. The index keeps keys unique within
                    // one tab.
                    itemsIndexed(chunks, key = { index, _ -> "${selectedTab.id}-$index" }) { _, chunk ->
                        HomeComposeRankingColumn(
                            items = chunk,
                            contentType = selectedContentType,
                            modifier = Modifier.width(layoutMetrics.rankingColumnWidth),
                            onItemClick = { item -> onItemClick(uiModel.id, item.id) },
                            onWriterFollowClick = { item -> onWriterFollowClick(uiModel.id, item) },
                        )
                    }
                }
            }
        }
    }
}
