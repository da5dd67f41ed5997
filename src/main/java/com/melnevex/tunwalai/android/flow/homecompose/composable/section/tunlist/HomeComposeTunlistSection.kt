/*
 * Renders a home feed section: a header above a horizontally scrolling row of tunlist cards, with
 * all spacing and padding taken from the layout metrics. A header click goes to onSeeAllClick, and
 * a card click passes that card's link and title to onItemClick.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.tunlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.melnevex.tunwalai.android.compose.card.TunCardTunlistGrid
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeTunlistSectionUiModel

@Composable
internal fun HomeComposeTunlistSection(
    uiModel: HomeComposeTunlistSectionUiModel,
    modifier: Modifier = Modifier,
    metrics: HomeComposeFeedLayoutMetrics = homeComposeFeedLayoutMetrics(Dp(0f)),
    onSeeAllClick: (() -> Unit)? = null,
    onItemClick: (tunlistId: String, title: String) -> Unit = { _, _ -> },
) {
    // The same sectionHeaderContentGap separates the header from the row and also each card from
    // the next.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(metrics.sectionHeaderContentGap),
    ) {
        // The header uses the same horizontal padding as the row's content padding, so it lines up
        // with the first card.
        HomeComposeSectionHeader(
            uiModel = uiModel.header,
            modifier = Modifier.padding(horizontal = metrics.horizontalPadding),
            onClick = onSeeAllClick,
        )

        // Padding given as contentPadding sits inside the scrolling area, so cards can scroll into
        // the edge padding instead of being clipped at it.
        LazyRow(
            contentPadding = PaddingValues(horizontal = metrics.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(metrics.sectionHeaderContentGap),
        ) {
            // Keys come from the section id and the position, for example id "a" and the third
            // item give "a-2", so they follow position rather than item identity.
            itemsIndexed(
                items = uiModel.items,
                key = { index, _ -> "${uiModel.id}-$index" },
            ) { _, item ->
                val linkUrl = item.linkUrl
                // Items without a link are shown but not clickable.
                val canNavigate = linkUrl.isNullOrBlank().not()
                // onItemClick's first argument, named tunlistId, receives the item's linkUrl.
                // orEmpty never produces an empty string here, because clicks are disabled when
                // the link is blank.
                TunCardTunlistGrid(
                    uiModel = item,
                    modifier = Modifier
                        .width(metrics.tunlistCardWidth)
                        .clickable(
                            enabled = canNavigate,
                            onClick = {
                                onItemClick(linkUrl.orEmpty(), item.title)
                            },
                        ),
                )
            }
        }
    }
}
