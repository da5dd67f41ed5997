/*
 * Builds the item content lambda for a lazy list whose entries are ranking columns. Each index
 * selects one inner list of items, and each item in it becomes a small book, ebook or writer card,
 * chosen by one content type shared by every column. Book and ebook items whose card model
 * converts to null are left out, while writer items are always drawn. Click and follow handlers
 * are passed as null when their conditions fail.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.compose.card.TunCardBookListRankingSmall
import com.melnevex.tunwalai.android.compose.card.TunCardEbookListRankingSmall
import com.melnevex.tunwalai.android.compose.card.TunCardWriterList
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingContentType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel

private object RankingPeriodItemsIndexedContent {
    /**
     * Returns a lambda for the lazy list to call per index, and draws nothing itself; columnIndex
     * must lie within items, or the lookup below throws. The column and each card share
     * columnWidth, with 8 dp between cards.
     */
    operator fun invoke(
        items: List<List<HomeComposeRankingItemUiModel>>,
        columnWidth: Dp,
        contentType: HomeComposeRankingContentType,
        onItemClick: (String, HomeComposeRankingItemUiModel) -> Unit,
        onWriterFollowClick: (HomeComposeRankingItemUiModel) -> Unit,
    ): @Composable LazyItemScope.(Int) -> Unit =
        { columnIndex ->
            val columnItems = items[columnIndex]
            Column(
                modifier = Modifier.width(columnWidth),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The branch depends only on contentType, so every item in a column takes the same
                // branch.
                columnItems.forEach { item ->
                    when (contentType) {
                        HomeComposeRankingContentType.Book -> {
                            // return@forEach drops only this item; in a column of three where the
                            // middle item converts to null, two cards are shown.
                            val book = item.toBookRankingCardUiModel() ?: return@forEach
                            // When linkUrl is null, onClick gets null instead of a handler;
                            // otherwise the handler passes the link and the item to onItemClick.
                            TunCardBookListRankingSmall(
                                uiModel = book,
                                modifier = Modifier.width(columnWidth),
                                onClick =
                                    item.linkUrl?.let { linkUrl ->
                                        { onItemClick(linkUrl, item) }
                                    },
                            )
                        }

                        HomeComposeRankingContentType.Ebook -> {
                            val ebook = item.toEbookRankingCardUiModel() ?: return@forEach
                            TunCardEbookListRankingSmall(
                                uiModel = ebook,
                                modifier = Modifier.width(columnWidth),
                                onClick =
                                    item.linkUrl?.let { linkUrl ->
                                        { onItemClick(linkUrl, item) }
                                    },
                            )
                        }

                        HomeComposeRankingContentType.Writer -> {
                            // Unlike the book and ebook branches, the converted writer model is
                            // used without a null check.
                            val writer = item.toWriterRankingCardUiModel()
                            TunCardWriterList(
                                uiModel = writer,
                                modifier = Modifier.width(columnWidth),
                                onClick =
                                    item.linkUrl?.let { linkUrl ->
                                        { onItemClick(linkUrl, item) }
                                    },
                                onFollowClick =
                                    if (item.memberId != null && item.showFollowButton && !item.isFollowing) {
                                        { onWriterFollowClick(item) }
                                    } else {
                                        // A follow handler exists only when memberId is set,
                                        // showFollowButton is true and isFollowing is false; an
                                        // already followed writer gets null here.
                                        null
                                    },
                            )
                        }
                    }
                }
            }
        }
}
