/*
 * Shows up to the first three ranked items of a see-all ranking screen as a fixed-height column of
 * cards. Each item gets a book, ebook or writer card based on its own content type. Card clicks
 * and writer follow clicks go out through the caller's callbacks.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingContentTypeOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingScreenUiModel

@Composable
internal fun SeeAllRankingHeroSection(
    uiModel: SeeAllRankingScreenUiModel,
    height: Dp,
    onWriterFollowClick: (writerId: String) -> Unit,
    onItemClick: (linkUrl: String, title: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes after height, so it shrinks the fixed height instead of adding to it. For
    // example, a 300dp height with Ebook content leaves 200dp for cards, or 176dp for other types.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .padding(top = if (uiModel.contentType == SeeAllRankingContentTypeOption.Ebook) 100.dp else 124.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The top padding follows the screen's content type, but the card kind follows each item's
        // own type, so the two can differ. A list shorter than three renders fewer cards, and an
        // empty list leaves only the padded column.
        uiModel.items.take(3).forEach { item ->
            when (item.contentType) {
                SeeAllRankingContentTypeOption.Book -> {
                    SeeAllRankingBookCard(
                        item = item,
                        modifier = Modifier.clickable(enabled = item.linkUrl.isNullOrBlank().not()) {
                            // Clicking is enabled only for a non-blank linkUrl, so orEmpty is just
                            // a type fallback here. The item title goes along with the link.
                            onItemClick(item.linkUrl.orEmpty(), item.title)
                        },
                    )
                }

                SeeAllRankingContentTypeOption.Ebook -> {
                    SeeAllRankingEbookCard(
                        item = item,
                        modifier = Modifier.clickable(enabled = item.linkUrl.isNullOrBlank().not()) {
                            onItemClick(item.linkUrl.orEmpty(), item.title)
                        },
                    )
                }

                SeeAllRankingContentTypeOption.Writer -> {
                    // The follow callback sends the writer's id. It is separate from the card-wide
                    // click, which opens the link.
                    SeeAllRankingWriterCard(
                        item = item,
                        onFollowClick = { onWriterFollowClick(item.id) },
                        modifier = Modifier.clickable(enabled = item.linkUrl.isNullOrBlank().not()) {
                            onItemClick(item.linkUrl.orEmpty(), item.title)
                        },
                    )
                }
            }
        }
    }

}
