/*
 * Renders one pager page of the ranking section. It picks the period tab for that page and binds
 * the writer follow callback to the section id. It then hands the items, together with column
 * spacing, column width and horizontal padding from layoutMetrics, to RankingPeriodPageContent.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingContentType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel

@Composable
private fun PagerScope.HomeComposeRankingPeriodPage(
    page: Int,
    visiblePeriodTabs: List<HomeComposeRankingPeriodTabUiModel>,
    selectedContentType: HomeComposeRankingContentType,
    onItemClick: (String, String) -> Unit,
    onWriterFollowClick: (String, HomeComposeRankingItemUiModel) -> Unit,
    uiModel: HomeComposeRankingSectionUiModel,
    layoutMetrics: HomeComposeFeedLayoutMetrics,
) {
    // A page with no matching tab yields an empty list instead of throwing; page 3 with only 2
    // visible tabs is one example.
    val items = visiblePeriodTabs.getOrNull(page)?.items.orEmpty()
    // Captures uiModel.id so the page content passes only the item.
    val onItemFollow: (HomeComposeRankingItemUiModel) -> Unit = { item ->
        onWriterFollowClick(uiModel.id, item)
    }
    RankingPeriodPageContent(
        items,
        selectedContentType,
        onItemClick,
        onItemFollow,
        layoutMetrics.rankingColumnSpacing,
        layoutMetrics.rankingColumnWidth,
        layoutMetrics.horizontalPadding,
    )
}
