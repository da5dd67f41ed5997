/*
 * Renders a home feed section as a header above a horizontally scrolling row whose columns each
 * stack up to two ebook cards. The items are split into pairs, and each pair becomes one lazy row
 * item. Padding, gaps and card widths come from the supplied layout metrics. Tapping a card passes
 * its link and title to the caller.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ebook_list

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
import com.melnevex.tunwalai.android.compose.card.TunCardEbookList
import com.melnevex.tunwalai.android.compose.card.TunCardEbookListSize
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeEbookListSectionUiModel

@Composable
fun HomeComposeEbookListSection(
    uiModel: HomeComposeEbookListSectionUiModel,
    modifier: Modifier = Modifier,
    layoutMetrics: HomeComposeFeedLayoutMetrics = homeComposeFeedLayoutMetrics(0.dp),
    onHeaderClick: (() -> Unit)? = null,
    onItemClick: (String, String) -> Unit = { _, _ -> },
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
    ) {
        HomeComposeSectionHeader(
            uiModel = uiModel.header,
            modifier = Modifier.padding(horizontal = layoutMetrics.horizontalPadding),
            onClick = onHeaderClick,
        )

        LazyRow(
            contentPadding = PaddingValues(horizontal = layoutMetrics.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
        ) {
            // For example, five items become [[a,b],[c,d],[e]], so the last column holds one card.
            // An empty list yields no row items, but the header is still shown.
            val chunkedPairs = uiModel.items.chunked(2)
            // Each row item is a vertical pair of cards, keyed by section id and chunk index.
            itemsIndexed(chunkedPairs, key = { index, _ -> "${uiModel.id}-$index" }) { _, pair ->
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    pair.forEach { card ->
                        TunCardEbookList(
                            uiModel = card,
                            modifier = Modifier
                                .width(layoutMetrics.ebookListCardWidth)
                                .clickable(
                                    enabled = !card.linkUrl.isNullOrBlank(),
                                    onClick = { onItemClick(card.linkUrl.orEmpty(), card.title) },
                                ),
                            size = TunCardEbookListSize.Medium,
                            coverWidth = layoutMetrics.listCoverWidth,
                        )
                    }
                }
            }
        }
    }
}
