/*
 * Renders a home feed section: a header above a horizontally scrolling row of medium ebook cards.
 * Padding, gaps and card width come from the layout metrics, which by default are built from 0.dp.
 * Header taps go to onHeaderClick and card taps go to onItemClick with the item's link and title.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ebook_grid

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
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.compose.card.TunCardEbookGridMedium
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeEbookGridSectionUiModel

@Composable
fun HomeComposeEbookGridSection(
    uiModel: HomeComposeEbookGridSectionUiModel,
    modifier: Modifier = Modifier,
    layoutMetrics: HomeComposeFeedLayoutMetrics = homeComposeFeedLayoutMetrics(0.dp),
    onHeaderClick: (() -> Unit)? = null,
    onItemClick: (linkUrl: String, displayTitle: String) -> Unit = { _, _ -> },
) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap)) {
        HomeComposeSectionHeader(
            uiModel = uiModel.header,
            modifier = Modifier.padding(horizontal = layoutMetrics.horizontalPadding),
            onClick = onHeaderClick,
        )
        // Padding the content instead of the row keeps the first and last cards inset, while
        // scrolled cards can still pass through the edge area.
        LazyRow(
            contentPadding = PaddingValues(horizontal = layoutMetrics.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
        ) {
            itemsIndexed(
                items = uiModel.items,
                key = { index, _ -> "${uiModel.id}-$index" },
            ) { _, item ->
                val linkUrl = item.linkUrl
                TunCardEbookGridMedium(
                    uiModel = item,
                    modifier =
                        Modifier
                            .width(layoutMetrics.ebookGridCardWidth)
                            .clickable(
                                enabled = !linkUrl.isNullOrBlank(),
                                onClick = { onItemClick(item.linkUrl.orEmpty(), item.title) },
                            ),
                )
            }
        }
    }
}
