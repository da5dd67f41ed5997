/*
 * Builds the item lambda for a lazy list of ranking columns, where each column is a list of
 * ranking items. The returned lambda draws the column at the given index as a fixed-width vertical
 * stack of small cards. The selected content type picks one card kind for every item in that
 * column. Click and follow handlers are wrapped in `remember` so the same lambda is reused across
 * recompositions while its keys stay equal.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.compose.card.TunCardBookListRankingSmall
import com.melnevex.tunwalai.android.compose.card.TunCardEbookListRankingSmall
import com.melnevex.tunwalai.android.compose.card.TunCardWriterList
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingContentType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel

/**
 * Returns a lambda with LazyItemScope's indexed-item shape. It ignores the list argument and reads
 * `items[index]`, so `index` must be within the bounds of `items`.
 */
@Composable
private fun RankingItemsIndexedContent(
    items: List<List<HomeComposeRankingItemUiModel>>,
    layoutMetrics: HomeComposeFeedLayoutMetrics,
    selectedContentType: HomeComposeRankingContentType,
    onItemClick: (String, HomeComposeRankingItemUiModel) -> Unit,
    onWriterFollowClick: (HomeComposeRankingSectionUiModel, HomeComposeRankingItemUiModel) -> Unit,
    uiModel: HomeComposeRankingSectionUiModel,
): @Composable LazyItemScope.(Int, List<HomeComposeRankingItemUiModel>) -> Unit = { index, _ ->
    Column(
        modifier = Modifier.width(layoutMetrics.rankingColumnWidth),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Items are drawn in list order, 8dp apart. An empty column yields an empty Column.
        items[index].forEach { item ->
            when (selectedContentType) {
                HomeComposeRankingContentType.Book -> {
                    // An item that can't map to a book card model is skipped. `return@forEach`
                    // ends only this item's iteration, not the rest of the column.
                    val cardModel = item.toBookRankingCardUiModel() ?: return@forEach
                    val itemLinkUrl = item.linkUrl
                    // When `linkUrl` is null the card gets a null click handler. Otherwise it gets
                    // a remembered lambda keyed on `onItemClick`, the URL and the item.
                    TunCardBookListRankingSmall(
                        cardModel,
                        Modifier.width(layoutMetrics.rankingColumnWidth),
                        itemLinkUrl?.let { linkUrl ->
                            remember(onItemClick, linkUrl, item) {
                                { onItemClick(linkUrl, item) }
                            }
                        },
                    )
                }

                HomeComposeRankingContentType.Ebook -> {
                    // Ebook items follow the same skip rule, so one unmappable item leaves a gap
                    // in the column rather than a placeholder.
                    val cardModel = item.toEbookRankingCardUiModel() ?: return@forEach
                    val itemLinkUrl = item.linkUrl
                    TunCardEbookListRankingSmall(
                        cardModel,
                        Modifier.width(layoutMetrics.rankingColumnWidth),
                        itemLinkUrl?.let { linkUrl ->
                            remember(onItemClick, linkUrl, item) {
                                { onItemClick(linkUrl, item) }
                            }
                        },
                    )
                }

                HomeComposeRankingContentType.Writer -> {
                    // Writer items are never skipped here, because the mapping result is passed
                    // straight to the card.
                    val cardModel = item.toWriterRankingCardUiModel()
                    val itemLinkUrl = item.linkUrl
                    // Follow action only for writers with a member id who show the button and aren't followed yet
                    val writerFollowMemberId = item.memberId?.takeIf { item.showFollowButton && !item.isFollowing }
                    // The follow handler is non-null only when `writerFollowMemberId` is. The id
                    // itself is not used beyond gating, and the handler is remembered with the
                    // section model and item as keys.
                    TunCardWriterList(
                        cardModel,
                        Modifier.width(layoutMetrics.rankingColumnWidth),
                        itemLinkUrl?.let { linkUrl ->
                            remember(onItemClick, linkUrl, item) {
                                { onItemClick(linkUrl, item) }
                            }
                        },
                        writerFollowMemberId?.let { _ ->
                            remember(onWriterFollowClick, uiModel, item) {
                                { onWriterFollowClick(uiModel, item) }
                            }
                        },
                    )
                }
            }
        }
    }
}
