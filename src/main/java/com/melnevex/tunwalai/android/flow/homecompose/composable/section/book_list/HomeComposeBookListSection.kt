/*
 * Renders a titled, horizontally scrolling carousel of book cards for the home feed. The section
 * model supplies the header, the items, the card size and whether stats show. Items are grouped
 * into columns of two stacked cards inside a LazyRow, and paddings, gaps and widths come from the
 * layout metrics passed in. Header taps go to onSeeAll, and card taps go to onItemClick with the
 * card's link and title.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.book_list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.compose.card.TunCardBookList
import com.melnevex.tunwalai.android.compose.card.TunCardBookListSize
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookListCardSize
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookListSectionUiModel

/**
 * Home Compose section: horizontal BookList carousel.
 *
 * The section orders the items as top/bottom pairs per column and all visible
 * sizing comes from [HomeComposeFeedLayoutMetrics].
 */
@Composable
fun HomeComposeBookListSection(
    uiModel: HomeComposeBookListSectionUiModel,
    modifier: Modifier = Modifier,
    layoutMetrics: HomeComposeFeedLayoutMetrics = homeComposeFeedLayoutMetrics(0.dp),
    onSeeAll: (() -> Unit)? = null,
    onItemClick: (String, String) -> Unit = { _, _ -> },
) {
    // Mapped once so every card in the section shares one size, which also picks the cover width
    // below.
    val cardSize = uiModel.cardSize.toTunCardBookListSize()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
    ) {
        // The header pads itself, while the LazyRow pads through contentPadding, so the first card
        // lines up with the header text but cards can still scroll into the edge padding.
        HomeComposeSectionHeader(
            uiModel = uiModel.header,
            modifier = Modifier.padding(horizontal = layoutMetrics.horizontalPadding),
            onClick = onSeeAll,
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = layoutMetrics.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
        ) {
            // Pairs items into columns. Five books give three columns, [0,1], [2,3] and [4], so an
            // odd count leaves one card in the last column, and no items give no columns.
            val bookRows = uiModel.items.chunked(2)
            // Keys combine the section id and the column position, so they are unique across
            // sections but follow position rather than the books in each column.
            items(
                count = bookRows.size,
                key = { index -> "${uiModel.id}-$index" },
            ) { index ->
                val rowBooks = bookRows[index]
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    rowBooks.forEach { book ->
                        TunCardBookList(
                            uiModel = book,
                            modifier = Modifier
                                .width(layoutMetrics.bookListCardWidth)
                                .clickable(enabled = !book.linkUrl.isNullOrBlank()) {
                                    // orEmpty only satisfies the String parameter, because
                                    // clickable is disabled whenever the link is null or blank.
                                    onItemClick(book.linkUrl.orEmpty(), book.title)
                                },
                            size = cardSize,
                            showStats = uiModel.showStats,
                            coverWidth = if (cardSize == TunCardBookListSize.Small) 70.dp else layoutMetrics.listCoverWidth,
                        )
                    }
                }
            }
        }
    }
}

/**
 * A when expression with no else, so a new model size fails to compile until it is mapped here.
 */
fun HomeComposeBookListCardSize.toTunCardBookListSize(): TunCardBookListSize = when (this) {
    HomeComposeBookListCardSize.Medium -> TunCardBookListSize.Medium
    HomeComposeBookListCardSize.Small -> TunCardBookListSize.Small
}
