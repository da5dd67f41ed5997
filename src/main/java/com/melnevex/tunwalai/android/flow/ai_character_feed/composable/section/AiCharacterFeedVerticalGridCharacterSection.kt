/*
 * Adds a vertical grid of character cards to a lazy list, with an optional load-more footer. The
 * extension function emits one item that holds the header and the grid. It emits a second item,
 * keyed by verticalGridLoadMoreKey, only when the section supports load more. The grid works out a
 * column count from the width it is given, splits the characters into rows of that size and gives
 * every card the same computed width. The click callbacks pass straight through to the header
 * action, to each card and to the footer's retry button.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedVerticalGridCharacterCard
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLoadMoreState
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSectionLayout
import com.melnevex.tunwalai.android.flow.ai_character_feed.previews.AiCharacterFeedPreviewData

/**
 * Both items get stable keys from the section id. The footer key adds a suffix, so the two never
 * clash: for example "trending" and "trending-loadMore".
 */
internal fun LazyListScope.aiCharacterFeedVerticalGridCharacterSection(
    section: AiCharacterFeedCarouselSectionUiModel,
    onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit = {},
    onSeeAllClick: () -> Unit = {},
    onLoadMore: () -> Unit = {}
) {
    item(key = section.id) {
        AiCharacterFeedVerticalGridContent(
            section = section,
            onCharacterClick = onCharacterClick,
            onSeeAllClick = onSeeAllClick
        )
    }

    // When supportsLoadMore is false, no footer item is emitted at all, so onLoadMore can never be
    // called from this section.
    if (section.supportsLoadMore) {
        item(key = verticalGridLoadMoreKey(section.id)) {
            AiCharacterFeedLoadMoreFooter(section.loadMoreState, onLoadMore)
        }
    }
}

@Composable
private fun AiCharacterFeedVerticalGridContent(
    section: AiCharacterFeedCarouselSectionUiModel,
    onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit,
    onSeeAllClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        AiCharacterFeedVerticalGridHeader(section, onSeeAllClick)
        // maxWidth here is the width left after the Column's 16dp horizontal padding, so the
        // column count depends on the screen width minus 32dp.
        BoxWithConstraints {
            val gap = 8.dp
            val cardWidth = 122.dp
            // Fit as many cards of the base width as possible, kept between 3 and 6 per row
            val columns = ((maxWidth + gap) / (cardWidth + gap))
                .toInt()
                .coerceIn(3, 6)
            // The leftover width is shared evenly after the gaps are taken out, so cards can be
            // narrower or wider than 122dp. With maxWidth 328dp there are 336/130 = 2.58, or 2
            // columns, which is raised to 3, giving cells of (328 - 16) / 3 = 104dp. With 800dp
            // there are 6 columns of (800 - 40) / 6 ≈ 126.7dp.
            val cellWidth = (maxWidth - gap * (columns - 1)) / columns

            Column(
                verticalArrangement = Arrangement.spacedBy(gap),
                horizontalAlignment = Alignment.Start
            ) {
                // chunked leaves the last row short when the count is not a multiple of columns.
                // Those cards keep cellWidth and stay left-aligned instead of stretching. An empty
                // list produces no rows, and only the header is shown.
                section.characters.chunked(columns).forEach { rowCharacters ->
                    AiCharacterFeedVerticalGridRow(
                        characters = rowCharacters,
                        cardWidth = cellWidth,
                        onCharacterClick = onCharacterClick
                    )
                }
            }
        }
    }
}

@Composable
private fun AiCharacterFeedLoadMoreFooter(
    state: AiCharacterFeedLoadMoreState,
    onLoadMore: () -> Unit
) {
    // Idle and End still fill the footer item, but with a zero-height spacer, so it takes no
    // space. Loading shows a spinner. In this file, onLoadMore is only called from the button
    // shown in the Error state.
    when (state) {
        AiCharacterFeedLoadMoreState.Idle -> Spacer(modifier = Modifier.height(0.dp))
        AiCharacterFeedLoadMoreState.End -> Spacer(modifier = Modifier.height(0.dp))
        AiCharacterFeedLoadMoreState.Loading -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = colorResource(id = R.color.colorTunwalaiPrimaryDark),
                    strokeWidth = 3.dp
                )
            }
        }

        is AiCharacterFeedLoadMoreState.Error -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(onClick = onLoadMore) {
                    Text(text = "Load more")
                }
            }
        }
    }
}

@Composable
private fun AiCharacterFeedVerticalGridHeader(
    model: AiCharacterFeedCarouselSectionUiModel,
    onSeeAllClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TunDBHelvethaicaText(
            text = model.title,
            modifier = Modifier.weight(1f),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            color = darkColorResource(colorRes = R.color.colorGray900),
            textOverflow = TextOverflow.Ellipsis
        )
        // Copying the label into a local lets the null check smart-cast it, so it can be passed as
        // non-null text below.
        val actionLabel = model.actionLabel
        // The "see all" button is dropped when either the label or linkUrl is blank. return@Row
        // leaves only the Row lambda, so the weighted title then takes the whole row.
        if (actionLabel.isNullOrBlank() || model.linkUrl.isBlank()) return@Row

        TextButton(onClick = onSeeAllClick) {
            TunDBHelvethaicaText(
                text = actionLabel,
                fontSize = 20.sp,
                color = darkColorResource(colorRes = R.color.colorTunwalai700)
            )
        }
    }
}

@Composable
private fun AiCharacterFeedVerticalGridRow(
    characters: List<AiCharacterFeedCharacterUiModel>,
    cardWidth: Dp,
    onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit
) {
    // The 8dp spacing here must match gap in AiCharacterFeedVerticalGridContent. cellWidth is
    // computed on the assumption of that spacing, and a larger value would push full rows past the
    // available width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        characters.forEach { character ->
            AiCharacterFeedVerticalGridCharacterCard(
                character = character,
                onClick = { onCharacterClick(character) },
                modifier = Modifier.width(cardWidth)
            )
        }
    }
}

/**
 * Shared with any caller that needs to find the footer item, for example to scroll to it. It must
 * stay in step with the key used when the footer is emitted.
 */
internal fun verticalGridLoadMoreKey(sectionId: String): String = "$sectionId-loadMore"

@Preview(name = "Section - Vertical grid")
@Composable
private fun AiCharacterFeedVerticalGridCharacterSectionPreview() {
    // The preview takes the first carousel section with the VerticalGrid layout. first throws if
    // the preview data has no such section.
    val section = AiCharacterFeedPreviewData.successState.items
        .filterIsInstance<AiCharacterFeedCarouselSectionUiModel>()
        .first { it.layout == AiCharacterFeedSectionLayout.VerticalGrid }

    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        aiCharacterFeedVerticalGridCharacterSection(section = section)
    }
}
