/*
 * Draws one blog section of the home feed: a header, then the section's items in one of two
 * layouts chosen by the model's display value. Grid shows a horizontally scrolling row of
 * fixed-width cards, and List shows a vertical column of full-width cards. In both layouts a card
 * reports its link and title to onItemClick only when the link is not blank. The header padding
 * and every gap come from the same layout metrics, so both layouts line up with the header.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.blog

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.card.TunCardBlogGrid
import com.melnevex.tunwalai.android.compose.card.TunCardBlogList
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBlogSectionDisplay
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBlogSectionUiModel

@Composable
fun HomeComposeBlogSection(
    uiModel: HomeComposeBlogSectionUiModel,
    modifier: Modifier = Modifier,
    layoutMetrics: HomeComposeFeedLayoutMetrics = homeComposeFeedLayoutMetrics(0.dp),
    onHeaderClick: (() -> Unit)? = null,
    onItemClick: (linkUrl: String, title: String) -> Unit = { _, _ -> },
) {
    // The same gap separates the header from the content and, below, each card from the next.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
        horizontalAlignment = Alignment.Start,
    ) {
        HomeComposeSectionHeader(
            uiModel.header,
            Modifier.padding(horizontal = layoutMetrics.horizontalPadding),
            onHeaderClick,
        )

        // Each display value gets its own branch, so the Grid and List layouts never appear
        // together.
        when (uiModel.display) {
            HomeComposeBlogSectionDisplay.Grid -> {
                // The horizontal padding goes in as content padding, not as a modifier, so the
                // first card starts in line with the header while scrolled cards can still reach
                // the screen edge.
                LazyRow(
                    contentPadding = PaddingValues(horizontal = layoutMetrics.horizontalPadding),
                    horizontalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
                ) {
                    itemsIndexed(
                        items = uiModel.items,
                        key = { index, _ -> "${uiModel.id}-$index" },
                    ) { _, item ->
                        val linkUrl = item.linkUrl
                        // A null, empty or blank link turns off clicks for this card. The orEmpty
                        // below only satisfies the non-null parameter, since the handler cannot
                        // fire without a non-blank link.
                        val clickable = !linkUrl.isNullOrBlank()
                        TunCardBlogGrid(
                            item,
                            Modifier
                                .width(layoutMetrics.blogGridCardWidth)
                                .clickable(
                                    enabled = clickable,
                                    onClick = { onItemClick(item.linkUrl.orEmpty(), item.title) },
                                ),
                        )
                    }
                }
            }
            HomeComposeBlogSectionDisplay.List -> {
                Column(
                    modifier = Modifier.padding(horizontal = layoutMetrics.horizontalPadding),
                    verticalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Every item is composed at once here; unlike the grid row, nothing is lazy.
                    uiModel.items.forEach { item ->
                        val linkUrl = item.linkUrl
                        // This uses the same click rule as the grid branch.
                        val clickable = !linkUrl.isNullOrBlank()
                        TunCardBlogList(
                            item,
                            Modifier.fillMaxWidth().clickable(
                                enabled = clickable,
                                onClick = { onItemClick(item.linkUrl.orEmpty(), item.title) },
                            ),
                        )
                    }
                }
            }
        }
    }
}
