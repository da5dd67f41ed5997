/*
 * Renders one home feed section as a header above a horizontally scrolling row of medium book
 * cards. Both parts take their horizontal padding and header-to-content gap from the passed layout
 * metrics. Each card's width comes from those metrics, and tapping a card reports its link and
 * title to the caller.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.book_grid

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
import com.melnevex.tunwalai.android.compose.card.TunCardBookGridMedium
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookGridSectionUiModel

@Composable
fun HomeComposeBookGridSection(
    uiModel: HomeComposeBookGridSectionUiModel,
    modifier: Modifier = Modifier,
    layoutMetrics: HomeComposeFeedLayoutMetrics = homeComposeFeedLayoutMetrics(0.dp),
    onHeaderClick: (() -> Unit)? = null,
    onItemClick: (deepLink: String, itemTitle: String) -> Unit = { _, _ -> },
) {
    // The same gap separates the header from the row and, below, each card from the next.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
    ) {
        // The header gets outer padding while the row uses contentPadding, so the first card lines
        // up with the header but cards can scroll to the screen edge.
        HomeComposeSectionHeader(
            uiModel.header,
            Modifier.padding(horizontal = layoutMetrics.horizontalPadding),
            onHeaderClick,
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = layoutMetrics.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
        ) {
            // Keys are built from the section id and the position, for example "books-2" for the
            // third card. Equal items therefore never clash, but a card's key follows its index
            // rather than its content.
            itemsIndexed(
                items = uiModel.items,
                key = { index, _ -> "${uiModel.id}-$index" },
            ) { _, item ->
                val itemModifier =
                    Modifier
                        .width(layoutMetrics.bookGridCardWidth)
                        .clickable(
                            enabled = !item.linkUrl.isNullOrBlank(),
                            onClick = { onItemClick(item.linkUrl.orEmpty(), item.title) },
                        )
                // A null or blank linkUrl disables the click, so onItemClick only ever receives a
                // non-blank link.
                TunCardBookGridMedium(
                    uiModel = item,
                    modifier = itemModifier,
                )
            }
        }
    }
}
